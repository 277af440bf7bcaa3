package eu.quamera.lab.smartpos.sdk.client

import android.content.Context
import androidx.activity.result.ActivityResultCaller

/**
 * Transaction status queries through the selection app's bound service, for the task [taskId].
 */
class StatusManager(val context: Context, val taskId: Int)

/**
 * Transaction status queries through the Activity Result API (the older form of [StatusManager]).
 */
class OldStatusManager(val resultCaller: ActivityResultCaller)

/**
 * Administrative functions of the payment terminal.
 */
class AdminManager(val context: Context)

/**
 * Advanced administrative functions of the payment terminal.
 */
class AdvancedAdminManager(val context: Context)

/**
 * Payments with loyalty cards.
 */
class LoyaltyManager(val resultCaller: ActivityResultCaller)

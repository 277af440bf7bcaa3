/*
 * Setup parameters: a completion callback, a handler and a context.
 */
package com.solralio.payment_sdk.scanner

import android.content.Context
import android.os.Handler

data class SetupData(
    val onComplete: () -> Unit,
    val handler: Handler,
    val context: Context
)

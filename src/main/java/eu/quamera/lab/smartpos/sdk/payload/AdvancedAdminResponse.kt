package eu.quamera.lab.smartpos.sdk.payload

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/**
 * The response from an advanced admin message.
 */
@Parcelize
data class AdvancedAdminResponse(override val result: Map<AdminKeys, AuxValue>): Parcelable, GenericAdminResponse

package eu.quamera.lab.smartpos.sdk.payload

import android.os.Parcelable

/**
 * An auxiliary value: a number, boolean, string, list or map of further values.
 */
sealed class AuxValue : Parcelable

package eu.quamera.lab.smartpos.sdk.utility.scanner.s1f2

/**
 * Nullable so that leaving enable out differs from an explicit false.
 */
data class CouponcodeSettings(
        /** If true, couponcode reading is enabled */
        val enable: Boolean? = null
)

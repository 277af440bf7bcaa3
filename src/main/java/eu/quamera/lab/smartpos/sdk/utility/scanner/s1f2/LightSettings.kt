package eu.quamera.lab.smartpos.sdk.utility.scanner.s1f2

/**
 * Which of the imager's lights are on while scanning; [value] is the decoder's lights mode.
 */
enum class LightSettings(val value: Int) {
    AIMER_ONLY(1)
}

package eu.quamera.lab.smartpos.sdk.utility.scanner.s1f2

/**
 * The one postal symbology, besides China Post and Korea Post, that the decoder reads.
 */
enum class OtherPostalSettings {
    NO_POSTAL,
    DUTCH_POST,
    USPS_4_STATE,
    UPU_4_STATE,
    US_POSTALS,
    CANADIAN,
    AUS_POST,
    BRITISH_POST,
    PLANET_CODE,
    JAPAN_POST
}

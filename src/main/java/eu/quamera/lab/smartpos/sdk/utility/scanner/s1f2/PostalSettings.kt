package eu.quamera.lab.smartpos.sdk.utility.scanner.s1f2

/**
 * Container for all postal settings.
 */
data class PostalSettings(
    val chinapost: ChinapostSettings,
    val koreapost: KoreapostSettings,
    val auspost: AuspostSettings,
    val others: OtherPostalSettings
)

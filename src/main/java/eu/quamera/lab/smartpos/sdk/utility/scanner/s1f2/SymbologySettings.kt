/*
 * Gathers one settings object for each barcode symbology into a single value, and provides a
 * shared default built from each settings type's no-argument constructor. Because this is a data
 * class, callers can derive a variant from DEFAULT with copy(), replacing only the symbologies
 * they want to change while the rest keep their defaults.
 */
package eu.quamera.lab.smartpos.sdk.utility.scanner.s1f2

/**
 * The constructor has no default arguments, so a direct call must supply all 33 settings objects
 * in this order; starting from DEFAULT and calling copy() avoids that.
 */
data class SymbologySettings(
        val aztec: AztecSettings,
        val codabar: CodabarSettings,
        val codablock: CodablockSettings,
        val code11: Code11Settings,
        val code128: Code128Settings,
        val code32: Code32Settings,
        val code39: Code39Settings,
        val code93: Code93Settings,
        val composite: CompositeSettings,
        val couponcode: CouponcodeSettings,
        val datamatrix: DatamatixSettings,
        val ean8: Ean8Settings,
        val ean13: Ean13Settings,
        val gs1128: Gs1128Settings,
        val hanxin: HanxinSettings,
        val iata25: Iata25Settings,
        val int25: Int25Settings,
        val isbt: IsbtSettings,
        val matrix25: Matrix25Settings,
        val maxicode: MaxicodeSettings,
        val micropdf: MicropdfSettings,
        val msi: MsiSettings,
        val pdf417: Pdf417Settings,
        val qr: QrSettings,
        val rss: RssSettings,
        val strt25: Strt25Settings,
        val telepen: TelepenSettings,
        val tlcode39: Tlcode39Settings,
        val trioptic: TriopticSettings,
        val upca: UpcaSettings,
        val upce0: Upce0Settings,
        val upce1: Upce1Settings,
        val postal: PostalSettings
) {
    /**
     * DEFAULT is created once, when the companion object is first initialized, and that same
     * instance is returned on every access.
     */
    companion object {
        @JvmStatic
        val DEFAULT = SymbologySettings(
                AztecSettings(),
                CodabarSettings(),
                CodablockSettings(),
                Code11Settings(),
                Code128Settings(),
                Code32Settings(),
                Code39Settings(),
                Code93Settings(),
                CompositeSettings(),
                CouponcodeSettings(),
                DatamatixSettings(),
                Ean8Settings(),
                Ean13Settings(),
                Gs1128Settings(),
                HanxinSettings(),
                Iata25Settings(),
                Int25Settings(),
                IsbtSettings(),
                Matrix25Settings(),
                MaxicodeSettings(),
                MicropdfSettings(),
                MsiSettings(),
                Pdf417Settings(),
                QrSettings(),
                RssSettings(),
                Strt25Settings(),
                TelepenSettings(),
                Tlcode39Settings(),
                TriopticSettings(),
                UpcaSettings(),
                Upce0Settings(),
                Upce1Settings(),
                PostalSettings(ChinapostSettings(), KoreapostSettings(), AuspostSettings(AuspostInterpretMode.NONE), OtherPostalSettings.NO_POSTAL)
        )
    }
}

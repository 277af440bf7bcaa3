package eu.quamera.lab.smartpos.sdk.utility.scanner.s1f2

/**
 * The decoder's OCR mode; [value] is passed to the decoder.
 */
enum class OcrMode(val value: Int) {
    OFF(0)
}

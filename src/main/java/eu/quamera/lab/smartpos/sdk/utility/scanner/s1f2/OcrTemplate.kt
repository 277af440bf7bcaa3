package eu.quamera.lab.smartpos.sdk.utility.scanner.s1f2

/**
 * The template OCR reads with; [value] is passed to the decoder.
 */
enum class OcrTemplate(val value: Int) {
    USER_TEMPLATE(1)
}

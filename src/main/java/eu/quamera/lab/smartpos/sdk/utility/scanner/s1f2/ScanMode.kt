package eu.quamera.lab.smartpos.sdk.utility.scanner.s1f2

/**
 * SINGLE reads one barcode per scan request, CONTINUOUS asks for the next read after each one until
 * scanning is stopped, MULTI reads up to the multi-scan limit in one request.
 */
enum class ScanMode {
    SINGLE,
    CONTINUOUS,
    MULTI
}

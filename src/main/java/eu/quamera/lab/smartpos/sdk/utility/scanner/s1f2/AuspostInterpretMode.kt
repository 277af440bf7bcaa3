package eu.quamera.lab.smartpos.sdk.utility.scanner.s1f2

/**
 * How the customer information of an Australia Post code is interpreted; NONE keeps the decoder
 * default.
 */
enum class AuspostInterpretMode {
    NONE,
    NUMERIC_N_TABLE,
    ALPHANUMERIC_C_TABLE,
    COMBINATION_N_AND_C_TABLES
}

package eu.quamera.lab.smartpos.sdk.utility.scanner.s1f2

/**
 * Lengths are non-null Int. DatamatixSettings defaults them to -1 when no length is given.
 */
interface EnableAndLengthsSettings {
    /** If true, reading of this barcode type is enabled */
    val enable: Boolean?

    /** Max read length */
    val maxLength: Int
    /** Min read length */
    val minLength: Int
}

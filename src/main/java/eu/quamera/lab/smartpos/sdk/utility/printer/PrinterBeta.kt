/*
 * A deprecated opt-in marker: any use of a class or function it tags must be explicitly opted
 * into.
 */
package eu.quamera.lab.smartpos.sdk.utility.printer

@RequiresOptIn(
    message = "This functionality is still in beta, and may not produce certifiable receipt slips yet"
)
@Deprecated(
    level = DeprecationLevel.WARNING,
    message = "PrinterBeta is being retired from 1.0.26"
)
/**
 * BINARY retention keeps the marker in compiled output but hides it from reflection.
 */
@Retention(AnnotationRetention.BINARY)
@Target(AnnotationTarget.CLASS, AnnotationTarget.FUNCTION)
annotation class PrinterBeta

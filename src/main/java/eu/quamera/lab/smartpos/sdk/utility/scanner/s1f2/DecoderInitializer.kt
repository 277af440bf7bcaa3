/*
 * Creates a new Decoder on every call, so each invocation returns a separate instance.
 */
package eu.quamera.lab.smartpos.sdk.utility.scanner.s1f2

import com.hsm.barcode.Decoder

internal object DecoderInitializer : () -> Decoder { override operator fun invoke() = Decoder() }

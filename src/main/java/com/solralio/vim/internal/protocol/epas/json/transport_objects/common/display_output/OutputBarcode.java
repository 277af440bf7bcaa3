/*
 * Pairs a barcode symbology with the string value to encode.
 */
package com.solralio.vim.internal.protocol.epas.json.transport_objects.common.display_output;

import java.io.Serializable;

public class OutputBarcode implements Serializable {
	public BarcodeType BarcodeType;
	public String BarcodeValue;
}

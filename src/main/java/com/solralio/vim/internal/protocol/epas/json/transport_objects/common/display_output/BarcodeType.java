/*
 * Lists the barcode symbologies an OutputBarcode can specify.
 */
package com.solralio.vim.internal.protocol.epas.json.transport_objects.common.display_output;

public enum BarcodeType {
	EAN8,
	EAN13,
	UPCA,
	Code25,
	Code128,
	PDF417
}

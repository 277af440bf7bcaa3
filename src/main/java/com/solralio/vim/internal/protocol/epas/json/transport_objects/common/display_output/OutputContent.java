/*
 * Bundles the forms that display output can take: menu entries, a barcode, formatting, text lines,
 * raw XHTML bytes, predefined content and a signature.
 */
package com.solralio.vim.internal.protocol.epas.json.transport_objects.common.display_output;

import java.io.Serializable;

public class OutputContent implements Serializable{
	public MenuEntry[] MenuEntry;
	public OutputBarcode OutputBarcode;
	public OutputFormat OutputFormat;
	public OutputText[] OutputText;
	public byte[] OutputXHTML;
	public PredefinedContent PredefinedContent;
	public _vf_OutputSignature _vf_OutputSignature;
}

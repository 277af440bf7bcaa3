package com.solralio.vim.internal.protocol.epas.json.transport_objects.common.display_output;

/**
 * Constant names are the wire values.
 */
public enum OutputFormat {
 MessageRef,
 Text,
 XHTML,
 BarCode
}

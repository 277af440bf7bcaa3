package com.solralio.vim.internal.protocol.epas.json.transport_objects.common;

/**
 * Constant names are the wire values. The same constants as request.payment.TerminalEnvironment.
 */
public enum TerminalEnvironment {
 Attended,
 SemiAttended,
 Unattended
}

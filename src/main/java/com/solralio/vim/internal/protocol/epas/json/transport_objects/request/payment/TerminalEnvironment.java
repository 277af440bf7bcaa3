/*
 * Lists how a terminal is staffed; this enum is separate from the same-named one in the common
 * package.
 */
package com.solralio.vim.internal.protocol.epas.json.transport_objects.request.payment;

public enum TerminalEnvironment {
 Attended,
 SemiAttended,
 Unattended
}

package com.solralio.vim.internal.protocol.epas.json.transport_objects.request.display;

/**
 * Message body; no job reads or writes its content yet, so it carries no field.
 */
public class DisplayRequest {
}

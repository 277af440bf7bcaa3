package com.solralio.vim.internal.protocol.epas.json.transport_objects.response.enable_service;

/**
 * Message body; no job reads or writes its content yet, so it carries no field.
 */
public class EnableServiceResponse {
}

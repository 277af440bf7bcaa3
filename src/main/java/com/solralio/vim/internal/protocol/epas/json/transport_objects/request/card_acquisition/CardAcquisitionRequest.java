package com.solralio.vim.internal.protocol.epas.json.transport_objects.request.card_acquisition;

/**
 * Message body; no job reads or writes its content yet, so it carries no field.
 */
public class CardAcquisitionRequest {
}

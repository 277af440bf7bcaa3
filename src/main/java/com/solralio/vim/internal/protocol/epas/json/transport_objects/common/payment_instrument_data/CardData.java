package com.solralio.vim.internal.protocol.epas.json.transport_objects.common.payment_instrument_data;

/**
 * Part of a message body; no job reads or writes its content yet, so it carries no field.
 */
public class CardData {
}

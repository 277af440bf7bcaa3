/*
 * Lists the kinds of payment instrument, including cash.
 */
package com.solralio.vim.internal.protocol.epas.json.transport_objects.common.payment_instrument_data;

public enum PaymentInstrumentType {
	Card,
	Check,
	Mobile,
	StoredValue,
	Cash
}

/*
 * Describes a payment instrument by its type plus separate fields for card, check, mobile or
 * stored-value account data.
 */
package com.solralio.vim.internal.protocol.epas.json.transport_objects.common.payment_instrument_data;

import java.io.Serializable;

public class PaymentInstrumentData implements Serializable {
	public CardData CardData;
	public CheckData CheckData;
	public MobileData MobileData;
	public PaymentInstrumentType PaymentInstrumentType;
	public StoredValueAccountID StoredValueAccountID;

	public PaymentInstrumentData() {    }
}

/*
 * Holds loyalty details: a card acquisition reference, the loyalty account ID and a loyalty
 * amount, with a public no-argument constructor.
 */
package com.solralio.vim.internal.protocol.epas.json.transport_objects.common.loyalty_data;

import com.solralio.vim.internal.protocol.epas.json.transport_objects.request.payment.CardAcquisitionReference;

import java.io.Serializable;

public class LoyaltyData implements Serializable {
	public CardAcquisitionReference CardAcquisitionReference;
	public LoyaltyAccountID LoyaltyAccountID;
	public LoyaltyAmount LoyaltyAmount;

	public LoyaltyData() {    }
}

/*
 * Names the message categories. Under Gson's default enum handling, each constant's exact spelling
 * is its JSON value.
 */
package com.solralio.vim.internal.protocol.epas.json.transport_objects.common;

public enum MessageCategory {
	Abort,
	Admin,
	BalanceInquiry,
	CardAcquisition,
	Diagnosis,
	Display,
	EnableService,
	Event,
	GetTotals,
	Input,
	Login,
	Logout,
	Loyalty,
	Payment,
	PIN,
	Print,
	CardReaderAPDU,
	CardReaderInit,
	CardReaderPowerOff,
	Reconciliation,
	Reversal,
	StoredValue,
	TransactionStatus
}

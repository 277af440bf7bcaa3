package com.solralio.vim.api.common.payment_instrument_data;

/**
 * Kind of payment instrument; the same constants as the wire type.
 */
public enum PaymentInstrumentType {
    Card,
    Check,
    Mobile,
    StoredValue,
    Cash
}

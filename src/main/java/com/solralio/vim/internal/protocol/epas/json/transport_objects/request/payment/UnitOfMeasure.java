package com.solralio.vim.internal.protocol.epas.json.transport_objects.request.payment;

/**
 * Constant names are the wire values.
 */
public enum UnitOfMeasure {
 Case,
 Gram,
 Kilogram,
 Litre,
 Meter,
 Other
}

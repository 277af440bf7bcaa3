/*
 * Kinds of payment a request can name, from a normal sale or refund to reservations and
 * instalments.
 */
package com.solralio.vim.internal.protocol.epas.json.transport_objects.request.payment;

/**
 * Constant names are the wire values.
 */
public enum PaymentType {
 Normal,
 Refund,
 OneTimeReservation,
 FirstReservation,
 UpdateReservation,
 Completion,
 CashAdvance,
 CashDeposit,
 Recurring,
 Instalment,
 IssuerInstalment,
 PaidOut
}

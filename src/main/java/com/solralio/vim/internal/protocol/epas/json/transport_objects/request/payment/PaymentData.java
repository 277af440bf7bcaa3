/*
 * Serializable payment settings: the payment type, split and reservation options, and either
 * instrument data or a card acquisition reference as nested objects.
 */
package com.solralio.vim.internal.protocol.epas.json.transport_objects.request.payment;

import com.solralio.vim.internal.protocol.epas.json.transport_objects.common.payment_instrument_data.PaymentInstrumentData;

import java.io.Serializable;

public class PaymentData implements Serializable {
 public PaymentType PaymentType;
 /**
  * Boxed Boolean and Integer can stay null, so an unset value is told apart from false or zero.
  */
 public Boolean SplitPaymentFlag;
 public Integer RequestedReservationTimePeriod;

 public PaymentInstrumentData PaymentInstrumentData;
 public CardAcquisitionReference CardAcquisitionReference;
}

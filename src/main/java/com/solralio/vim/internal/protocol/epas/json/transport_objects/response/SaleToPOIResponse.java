/*
 * Top-level container for a response message: a message header, a security trailer string, and one
 * field for each kind of response from login to card acquisition. Because each kind has its own
 * field, a reader finds the payload by checking which field is non-null. Nothing in the class ties
 * the header to a particular body field.
 */
package com.solralio.vim.internal.protocol.epas.json.transport_objects.response;

import com.solralio.vim.internal.protocol.epas.json.transport_objects.common.MessageHeader;
import com.solralio.vim.internal.protocol.epas.json.transport_objects.response.admin.AdminResponse;
import com.solralio.vim.internal.protocol.epas.json.transport_objects.response.card_acquisition.CardAcquisitionResponse;
import com.solralio.vim.internal.protocol.epas.json.transport_objects.response.diagnosis.DiagnosisResponse;
import com.solralio.vim.internal.protocol.epas.json.transport_objects.response.display.DisplayResponse;
import com.solralio.vim.internal.protocol.epas.json.transport_objects.response.enable_service.EnableServiceResponse;
import com.solralio.vim.internal.protocol.epas.json.transport_objects.response.input.InputResponse;
import com.solralio.vim.internal.protocol.epas.json.transport_objects.response.login.LoginResponse;
import com.solralio.vim.internal.protocol.epas.json.transport_objects.response.logout.LogoutResponse;
import com.solralio.vim.internal.protocol.epas.json.transport_objects.response.payment.PaymentResponse;
import com.solralio.vim.internal.protocol.epas.json.transport_objects.response.print.PrintResponse;
import com.solralio.vim.internal.protocol.epas.json.transport_objects.response.reconciliation.ReconciliationResponse;
import com.solralio.vim.internal.protocol.epas.json.transport_objects.response.reversal.ReversalResponse;
import com.solralio.vim.internal.protocol.epas.json.transport_objects.response.transaction_status.TransactionStatusResponse;

public class SaleToPOIResponse {
 /**
  * The header is held separately from the body fields, so it is present whichever body is set.
  */
 public MessageHeader MessageHeader;
 /**
  * Held as a raw string rather than a parsed object, so this class never looks inside it.
  */
 public String SecurityTrailer;

 /**
  * The body fields below are independent and have no setter logic. Any combination of them can be
  * set, including none, so readers must not assume that exactly one is non-null.
  */
 public LoginResponse LoginResponse;
 public LogoutResponse LogoutResponse;
 public PaymentResponse PaymentResponse;
 public ReconciliationResponse ReconciliationResponse;
 public DisplayResponse DisplayResponse;
 public PrintResponse PrintResponse;
 public InputResponse InputResponse;
 public AdminResponse AdminResponse;
 public EnableServiceResponse EnableServiceResponse;
 public TransactionStatusResponse TransactionStatusResponse;
 public DiagnosisResponse DiagnosisResponse;
 public ReversalResponse ReversalResponse;
 public CardAcquisitionResponse CardAcquisitionResponse;
}

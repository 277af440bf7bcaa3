/*
 * Models one sale-to-POI request message: a MessageHeader, an optional SecurityTrailer string, and
 * one field for each request kind, plus EventNotification from the response package. The fields
 * are public and named exactly like their JSON keys, so Gson's default naming maps them without
 * annotations.
 */
package com.solralio.vim.internal.protocol.epas.json.transport_objects.request;

import com.solralio.vim.internal.protocol.epas.json.transport_objects.common.MessageHeader;
import com.solralio.vim.internal.protocol.epas.json.transport_objects.request.abort.AbortRequest;
import com.solralio.vim.internal.protocol.epas.json.transport_objects.request.admin.AdminRequest;
import com.solralio.vim.internal.protocol.epas.json.transport_objects.request.card_acquisition.CardAcquisitionRequest;
import com.solralio.vim.internal.protocol.epas.json.transport_objects.request.diagnosis.DiagnosisRequest;
import com.solralio.vim.internal.protocol.epas.json.transport_objects.request.display.DisplayRequest;
import com.solralio.vim.internal.protocol.epas.json.transport_objects.request.enable_service.EnableServiceRequest;
import com.solralio.vim.internal.protocol.epas.json.transport_objects.request.input.InputRequest;
import com.solralio.vim.internal.protocol.epas.json.transport_objects.request.login.LoginRequest;
import com.solralio.vim.internal.protocol.epas.json.transport_objects.request.logout.LogoutRequest;
import com.solralio.vim.internal.protocol.epas.json.transport_objects.request.payment.PaymentRequest;
import com.solralio.vim.internal.protocol.epas.json.transport_objects.request.print.PrintRequest;
import com.solralio.vim.internal.protocol.epas.json.transport_objects.request.reconciliation.ReconciliationRequest;
import com.solralio.vim.internal.protocol.epas.json.transport_objects.request.reversal.ReversalRequest;
import com.solralio.vim.internal.protocol.epas.json.transport_objects.request.transaction_status.TransactionStatusRequest;
import com.solralio.vim.internal.protocol.epas.json.transport_objects.response.event.EventNotification;

public class SaleToPOIRequest {

	/**
	 * Each request kind has its own field, and nothing in this class checks how many of them are
	 * set.
	 */
	public AbortRequest AbortRequest;
	public AdminRequest AdminRequest;
	public CardAcquisitionRequest CardAcquisitionRequest;
	public DiagnosisRequest DiagnosisRequest;
	public DisplayRequest DisplayRequest;
	public EnableServiceRequest EnableServiceRequest;
	/**
	 * This field's type comes from the response package, yet it is carried here as part of a
	 * request.
	 */
	public EventNotification EventNotification;
	public InputRequest InputRequest;
	public LoginRequest LoginRequest;
	public LogoutRequest LogoutRequest;
	public MessageHeader MessageHeader;
	public PaymentRequest PaymentRequest;
	public PrintRequest PrintRequest;
	public ReconciliationRequest ReconciliationRequest;
	public ReversalRequest ReversalRequest;
	/**
	 * Held as an opaque string and not parsed into a structure here.
	 */
	public String SecurityTrailer;
	public TransactionStatusRequest TransactionStatusRequest;

	/**
	 * Gson can build instances through this no-argument constructor, leaving every unset field
	 * null. Under Gson's defaults, null fields are left out of the output.
	 */
	public SaleToPOIRequest() {    }
}

package com.solralio.vim.internal.protocol.epas.json.transport_objects;

import com.solralio.vim.internal.protocol.epas.json.transport_objects.request.SaleToPOIRequest;
import com.solralio.vim.internal.protocol.epas.json.transport_objects.response.SaleToPOIResponse;

/**
 * One EPAS message: either a request or a response, under its JSON key.
 */
public class MessageEnvelope {
	public SaleToPOIRequest SaleToPOIRequest;
	public SaleToPOIResponse SaleToPOIResponse;
}

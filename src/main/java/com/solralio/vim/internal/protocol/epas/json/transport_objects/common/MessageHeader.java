package com.solralio.vim.internal.protocol.epas.json.transport_objects.common;

/**
 * SaleID names the ECR and POIID the terminal that the message is between.
 */
public class MessageHeader {
	public MessageCategory MessageCategory;
	public String SaleID;
	public String POIID;
}

package com.solralio.vim.internal.protocol.epas.json.transport_objects.response.event;

import com.solralio.vim.internal.protocol.epas.json.transport_objects.common.display_output.OutputBarcode;

import java.util.Date;

/**
 * An event the terminal reports unasked. OutputBarcode is set for BarcodeScanned.
 */
public class EventNotification {
 public Date TimeStamp;
 public EventToNotify EventToNotify;
 public String EventDetails;
 public OutputBarcode OutputBarcode;
}

/*
 * Lists the event kinds a notification can report, from maintenance and shutdown states to card,
 * rejection and barcode events.
 */
package com.solralio.vim.internal.protocol.epas.json.transport_objects.response.event;

public enum EventToNotify {
 BeginMaintenance,
 EndMaintenance,
 Shutdown,
 Initialised,
 OutOfOrder,
 Completed,
 Abort,
 SecurityAlarm,
 StopAssistance,
 CardInserted,
 CardRemoved,
 Reject,
 BarcodeScanned
}

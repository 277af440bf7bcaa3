/*
 * Lists the six kinds of maintenance event a MaintenanceEvent can report.
 */
package com.solralio.vim.api.events;

public enum MaintenanceEventType {
    BeginMaintenance,
    EndMaintenance,
    Shutdown,
    Initialised,
    OutOfOrder,
    SecurityAlarm
}

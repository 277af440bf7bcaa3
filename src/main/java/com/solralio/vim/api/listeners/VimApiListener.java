package com.solralio.vim.api.listeners;

import com.solralio.vim.api.events.BarcodeScanEvent;
import com.solralio.vim.api.events.CardEvent;
import com.solralio.vim.api.events.CommunicationErrorEvent;
import com.solralio.vim.api.events.ConnectionChangedEvent;
import com.solralio.vim.api.events.MaintenanceEvent;

/**
 * Notifies the application that events and notifications just happened
 */
public interface VimApiListener {

    /**
     * A card movement or a card event sent from the reader
     * @param cardEvent the card event
     */
    void onCardEvent(CardEvent cardEvent);

    /**
     * A barcode scan sent from the reader
     * @param barcodeScanEvent the barcode scan event
     */
    void onBarcodeScanEvent(BarcodeScanEvent barcodeScanEvent);

    /**
     * The connection state changed
     * @param connectionChangedEvent the connection changed event
     */
    void onConnectionChangedEvent(ConnectionChangedEvent connectionChangedEvent);

    /**
     * A terminal maintenance event
     * @param maintenanceEvent the maintenance event
     */
    void onTerminalMaintenanceEvent(MaintenanceEvent maintenanceEvent);

    /**
     * A communication error occurred
     * @param communicationErrorEvent the communication error event
     */
    void onCommunicationErrorEvent(CommunicationErrorEvent communicationErrorEvent);
}

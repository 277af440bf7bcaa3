/*
 * Turns the framed messages of one terminal into calls on its VimApiListener, reading each
 * connection on a daemon thread of its own. Event notifications become card, barcode scan or
 * maintenance events, text that does not convert becomes an InvalidMessage communication error,
 * and other messages are only logged. setListener starts the first reader; handover makes a new
 * connection current, closes the old one and, once a listener exists, reads the new one. A reader
 * reports the end of its stream as a Closed connection change and a read failure as
 * ConnectionBroken, but only while its connection is still current and the handler is not closed.
 */
package com.solralio.vim.internal.protocol;

import com.solralio.vim.api.common.Barcode;
import com.solralio.vim.api.common.BarcodeType;
import com.solralio.vim.api.events.BarcodeScanEvent;
import com.solralio.vim.api.events.CardEvent;
import com.solralio.vim.api.events.CardEventType;
import com.solralio.vim.api.events.CommunicationErrorEvent;
import com.solralio.vim.api.events.CommunicationErrorType;
import com.solralio.vim.api.events.ConnectionChangedEvent;
import com.solralio.vim.api.events.ConnectionChangedEventType;
import com.solralio.vim.api.events.MaintenanceEvent;
import com.solralio.vim.api.events.MaintenanceEventType;
import com.solralio.vim.api.listeners.VimApiListener;
import com.solralio.vim.api.terminal_information.TerminalInformation;
import com.solralio.vim.internal.e.TerminalTransport;
import com.solralio.vim.internal.protocol.epas.json.MessageEnvelopeConverter;
import com.solralio.vim.internal.protocol.epas.json.transport_objects.MessageEnvelope;
import com.solralio.vim.internal.protocol.epas.json.transport_objects.common.MessageHeader;
import com.solralio.vim.internal.protocol.epas.json.transport_objects.common.display_output.OutputBarcode;
import com.solralio.vim.internal.protocol.epas.json.transport_objects.response.event.EventNotification;
import com.solralio.vim.internal.protocol.epas.json.transport_objects.response.event.EventToNotify;

import java.io.IOException;
import java.util.Date;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * Talks EPAS with one terminal over its current connection. Reading starts once a listener is set,
 * and the terminal's messages become that listener's events. When the terminal connects again its
 * new connection is handed over here, so the listener stays.
 */
public class ProtocolHandler {
    private static final Logger logger = LoggerFactory.getLogger(ProtocolHandler.class);

    private final TerminalInformation terminalInformation;
    private final MessageEnvelopeConverter converter = new MessageEnvelopeConverter();
    /**
     * Set under the lock but read by reader threads without it, hence volatile.
     */
    private volatile VimApiListener listener;
    private TerminalTransport transport;
    /**
     * The connection a reader was started on; a reader stops quietly once it is no longer current.
     */
    private TerminalTransport readTransport;
    /**
     * Set by close and cleared by handover, so a connection handed over after close is reported on
     * again.
     */
    private boolean closed;

    public ProtocolHandler(TerminalTransport transport, TerminalInformation terminalInformation) {
        this.transport = transport;
        this.terminalInformation = terminalInformation;
    }

    /**
     * Calling it again only swaps the listener, because startReading finds a reader already on
     * this transport.
     */
    public synchronized void setListener(VimApiListener listener) {
        this.listener = listener;
        startReading();
    }

    synchronized TerminalTransport getTransport() {
        return transport;
    }

    /**
     * The new transport becomes current before the old one is closed, so the old reader's
     * resulting failure or end of stream fails isCurrent and is not reported.
     */
    synchronized void handover(TerminalTransport newTransport) {
        TerminalTransport oldTransport = transport;
        transport = newTransport;
        closed = false;
        oldTransport.close();
        // With no listener yet, no reader starts; setListener later starts one on this newest
        // transport.
        if (listener != null) {
            startReading();
        }
    }

    /**
     * closed is set before closing, so whatever the reader's blocked receive then ends with is not
     * reported.
     */
    synchronized void close() {
        closed = true;
        transport.close();
    }

    /**
     * Runs with the lock held by its callers; the identity check allows at most one reader per
     * transport.
     */
    private void startReading() {
        if (readTransport == transport) {
            return;
        }
        // Captured in a final local so the thread keeps reading this connection even after
        // handover replaces the field.
        final TerminalTransport current = transport;
        readTransport = current;
        Thread reader = new Thread(() -> read(current), "vim-terminal-" + terminalInformation.getSerialNumber());
        reader.setDaemon(true);
        reader.start();
    }

    private synchronized boolean isCurrent(TerminalTransport connection) {
        return !closed && transport == connection;
    }

    private void read(TerminalTransport connection) {
        try {
            String text;
            // receive gives null only on a clean end between messages; a bad length or a cut frame
            // throws IOException instead.
            while ((text = connection.receive()) != null) {
                onMessage(text);
            }
            // Reports only when the terminal itself ended the stream on the current connection;
            // after close or handover nothing is reported.
            if (isCurrent(connection)) {
                logger.info("Terminal {} closed the connection", terminalInformation.getSerialNumber());
                listener.onConnectionChangedEvent(new ConnectionChangedEvent.Builder()
                        .terminalId(terminalInformation.getSerialNumber())
                        .terminalInformation(terminalInformation)
                        .timestamp(new Date())
                        .type(ConnectionChangedEventType.Closed)
                        .build());
            }
        } catch (IOException e) {
            if (isCurrent(connection)) {
                logger.error("Connection to terminal {} broken", terminalInformation.getSerialNumber(), e);
                fireCommunicationError(CommunicationErrorType.ConnectionBroken, e.toString());
            }
        }
    }

    private void onMessage(String text) {
        MessageEnvelope message = converter.toMessage(text);
        if (message == null) {
            fireCommunicationError(CommunicationErrorType.InvalidMessage, "Invalid message: " + text);
        } else if (message.SaleToPOIRequest != null && message.SaleToPOIRequest.EventNotification != null) {
            onEvent(message.SaleToPOIRequest.MessageHeader, message.SaleToPOIRequest.EventNotification);
        } else {
            logger.warn("Unhandled message: {}", text);
        }
    }

    private void onEvent(MessageHeader header, EventNotification event) {
        // A missing header leaves ecrId and terminalId null in the event rather than dropping it.
        String ecrId = header == null ? null : header.SaleID;
        String terminalId = header == null ? null : header.POIID;
        EventToNotify type = event.EventToNotify;
        if (type == null) {
            logger.warn("Event of unknown type from terminal {}", terminalId);
            return;
        }
        // The API's card and maintenance event types take the wire names.
        switch (type) {
            case CardInserted:
            case CardRemoved:
                listener.onCardEvent(new CardEvent.Builder()
                        .ecrId(ecrId)
                        .terminalId(terminalId)
                        .timestamp(event.TimeStamp)
                        .type(CardEventType.valueOf(type.name()))
                        .build());
                break;
            case BarcodeScanned:
                listener.onBarcodeScanEvent(new BarcodeScanEvent.Builder()
                        .ecrId(ecrId)
                        .terminalId(terminalId)
                        .timestamp(event.TimeStamp)
                        .barcode(toBarcode(event.OutputBarcode))
                        .build());
                break;
            case BeginMaintenance:
            case EndMaintenance:
            case Shutdown:
            case Initialised:
            case OutOfOrder:
            case SecurityAlarm:
                listener.onTerminalMaintenanceEvent(new MaintenanceEvent.Builder()
                        .ecrId(ecrId)
                        .terminalId(terminalId)
                        .timestamp(event.TimeStamp)
                        .type(MaintenanceEventType.valueOf(type.name()))
                        .details(event.EventDetails)
                        .build());
                break;
            // Wire event types not listed above are only logged, never passed to the listener.
            default:
                logger.warn("Unhandled event from terminal {}: {}", terminalId, type);
        }
    }

    /**
     * A null wire barcode gives null; a missing type becomes BarcodeType.Unknown, and any other
     * type is mapped by its constant name.
     */
    private static Barcode toBarcode(OutputBarcode outputBarcode) {
        if (outputBarcode == null) {
            return null;
        }
        return new Barcode.Builder()
                .barcodeType(outputBarcode.BarcodeType == null ? BarcodeType.Unknown : BarcodeType.valueOf(outputBarcode.BarcodeType.name()))
                .barcodeValue(outputBarcode.BarcodeValue)
                .build();
    }

    /**
     * Uses the identified serial number and the local time, whereas events from messages carry the
     * header's POIID and the terminal's TimeStamp.
     */
    private void fireCommunicationError(CommunicationErrorType type, String details) {
        listener.onCommunicationErrorEvent(new CommunicationErrorEvent.Builder()
                .terminalId(terminalInformation.getSerialNumber())
                .timestamp(new Date())
                .type(type)
                .details(details)
                .build());
    }
}

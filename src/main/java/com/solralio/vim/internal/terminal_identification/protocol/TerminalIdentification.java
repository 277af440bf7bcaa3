/*
 * Identification runs once per connection on whatever thread executes run, while the answer may
 * come later from the VIM's thread through TerminalAcceptor. Both paths, and closePending, go
 * through resolve, which lets only the first of them send or close. The static pending set holds
 * each identification created and not yet resolved. Accepting leaves the connection open and
 * passes it to a new protocol handler, while every refusal closes it.
 */
package com.solralio.vim.internal.terminal_identification.protocol;

import com.solralio.vim.api.Terminal;
import com.solralio.vim.api.terminal_information.TerminalInformation;
import com.solralio.vim.api.terminal_information.TerminalSubDevice;
import com.solralio.vim.internal.terminal_identification.TerminalAcceptor;
import com.solralio.vim.internal.terminal_identification.protocol.json.TIPMessageEnvelope;
import com.solralio.vim.internal.terminal_identification.protocol.json.TIPMessageEnvelopeConverter;
import com.solralio.vim.internal.terminal_identification.protocol.json.transport_objects.POIIdentificationRequest;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * The identification of one new connection: the terminal's first message must be an
 * identification request. A malformed one gets the message-format answer, a new terminal past the
 * configured maximum the unavailable-service answer; otherwise the terminal is offered to the VIM,
 * which accepts or rejects it through {@link TerminalAcceptor}. Until then the identification is pending.
 */
public class TerminalIdentification implements Runnable {
    private static final Logger logger = LoggerFactory.getLogger(TerminalIdentification.class);

    /**
     * closePending walks this set, and resolve removes each entry whether it was answered or not.
     */
    private static final Set<TerminalIdentification> pending = ConcurrentHashMap.newKeySet();

    private final com.solralio.vim.internal.e.TerminalTransport transport;
    private final com.solralio.vim.internal.a.ConnectionServerListener listener;
    private final com.solralio.vim.internal.a.ConnectionServer server;
    private final TIPMessageEnvelopeConverter converter = new TIPMessageEnvelopeConverter();
    private TerminalInformation terminalInformation;
    /**
     * Guarded by the object's lock in resolve; once true, no answer is sent and closeUnanswered
     * does nothing.
     */
    private boolean answered;

    public TerminalIdentification(com.solralio.vim.internal.e.TerminalTransport transport, com.solralio.vim.internal.a.ConnectionServerListener listener, com.solralio.vim.internal.a.ConnectionServer server) {
        this.transport = transport;
        this.listener = listener;
        this.server = server;
        // Added before run starts, so closePending also reaches identifications still waiting for
        // a first message.
        pending.add(this);
    }

    @Override
    public void run() {
        try {
            // Blocks for the terminal's first message; null is taken as the connection ending
            // first.
            String text = transport.receive();
            if (text == null) {
                logger.info("Connection closed before identification");
                closeUnanswered();
                return;
            }
            TIPMessageEnvelope envelope = converter.toEnvelope(text);
            // Unparseable text, an invalid envelope, a response instead of a request, or a missing
            // serial number all get the message-format answer, and the connection is closed.
            if (envelope == null || !envelope.isValid() || !envelope.isRequest()
                    || envelope.getRequest().POISerialNumber == null) {
                logger.warn("Invalid identification: {}", text);
                answer(TIPMessageEnvelope.createMessageFormatErrorResponse(), true);
                return;
            }
            terminalInformation = toTerminalInformation(envelope.getRequest());
            // A terminal the listener reports as already connected passes even when the server is
            // full; only a new terminal is refused.
            if (!listener.isTerminalAlreadyConnected(terminalInformation) && server.isFull()) {
                logger.warn("Maximum number of terminals reached, refusing {}", terminalInformation);
                answer(TIPMessageEnvelope.createUnavailableServiceResponse(), true);
                return;
            }
            // Nothing is sent here; the identification stays pending until accept, reject or
            // closePending resolves it.
            listener.onTerminalConnectionEventHandler(new com.solralio.vim.internal.a.VimTerminalConnectionEvent(terminalInformation, new TerminalAcceptor(this)));
        } catch (IOException e) {
            // The connection closes unanswered, unless an answer has already gone out.
            logger.warn("Identification failed", e);
            closeUnanswered();
        }
    }

    /**
     * Accepts the terminal: answers it, then hands it to the VIM with a new protocol handler.
     */
    public void accept() {
        // False means an answer already went out or the send failed, so the terminal is neither
        // counted nor handed on; otherwise the connection stays open for the protocol handler.
        if (!answer(TIPMessageEnvelope.createAcceptResponse(), false)) {
            return;
        }
        // Counted only after the accept answer was sent.
        server.countAccepted(terminalInformation.getSerialNumber());
        com.solralio.vim.internal.protocol.TerminalProtocolHandler protocolHandler = new com.solralio.vim.internal.protocol.TerminalProtocolHandler(transport, terminalInformation);
        Terminal terminal = new Terminal(terminalInformation, protocolHandler);
        listener.onTerminalReadyEventHandler(new VimTerminalReadyEvent(terminal, terminalInformation, protocolHandler));
    }

    /**
     * Rejects the terminal and closes its connection.
     */
    public void reject() {
        answer(TIPMessageEnvelope.createRejectResponse(), true);
    }

    /**
     * Closes the connections of the identifications still pending.
     */
    public static void closePending() {
        for (TerminalIdentification identification : pending) {
            identification.closeUnanswered();
        }
    }

    /**
     * Sends the answer unless one was given; false if one was, or sending failed.
     */
    private boolean answer(TIPMessageEnvelope response, boolean close) {
        // Resolving before sending means concurrent accept, reject or closePending calls produce
        // at most one message.
        if (!resolve()) {
            return false;
        }
        try {
            transport.send(converter.toText(response));
        } catch (IOException e) {
            logger.warn("Answering the identification failed", e);
            // Closed even when close is false, since the terminal did not get its answer.
            transport.close();
            return false;
        }
        if (close) {
            transport.close();
        }
        return true;
    }

    private void closeUnanswered() {
        if (resolve()) {
            transport.close();
        }
    }

    /**
     * Removes this from pending on every call, but returns true only to the first caller.
     */
    private synchronized boolean resolve() {
        pending.remove(this);
        if (answered) {
            return false;
        }
        answered = true;
        return true;
    }

    /**
     * A request without SubDevices yields an empty sub-device list rather than null.
     */
    private static TerminalInformation toTerminalInformation(POIIdentificationRequest request) {
        List<TerminalSubDevice> subDevices = new ArrayList<>();
        if (request.SubDevices != null) {
            for (POIIdentificationRequest.SubDevice subDevice : request.SubDevices) {
                subDevices.add(new TerminalSubDevice(subDevice.Type, subDevice.SerialNumber));
            }
        }
        return new TerminalInformation.Builder(request.POISerialNumber)
                .protocolName(request.ProtocolName)
                .protocolVersion(request.ProtocolVersion)
                .subDevices(subDevices)
                .build();
    }
}

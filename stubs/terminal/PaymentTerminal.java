// Stand-in for a payment terminal (a device): connects to the VIM's port, identifies itself, reads
// the answer, then sends the EPAS event notifications it is told to, and closes or drops the
// connection on request. It speaks the VIM's framing and JSON, with the VIM's own converters.
package terminal;

import com.solralio.vim.internal.protocol.epas.json.MessageEnvelopeConverter;
import com.solralio.vim.internal.protocol.epas.json.transport_objects.MessageEnvelope;
import com.solralio.vim.internal.protocol.epas.json.transport_objects.common.MessageCategory;
import com.solralio.vim.internal.protocol.epas.json.transport_objects.common.MessageHeader;
import com.solralio.vim.internal.protocol.epas.json.transport_objects.common.display_output.BarcodeType;
import com.solralio.vim.internal.protocol.epas.json.transport_objects.common.display_output.OutputBarcode;
import com.solralio.vim.internal.protocol.epas.json.transport_objects.request.SaleToPOIRequest;
import com.solralio.vim.internal.protocol.epas.json.transport_objects.response.event.EventNotification;
import com.solralio.vim.internal.protocol.epas.json.transport_objects.response.event.EventToNotify;
import com.solralio.vim.internal.terminal_identification.protocol.json.TIPMessageEnvelope;
import com.solralio.vim.internal.terminal_identification.protocol.json.TIPMessageEnvelopeConverter;
import com.solralio.vim.internal.terminal_identification.protocol.json.transport_objects.POIIdentificationRequest;
import com.solralio.vim.internal.terminal_identification.protocol.json.transport_objects.Response;

import java.io.IOException;
import java.net.Socket;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class PaymentTerminal {
	private final POIIdentificationRequest identification = new POIIdentificationRequest();
	private final List<POIIdentificationRequest.SubDevice> subDevices = new ArrayList<>();
	private Socket socket;
	private com.solralio.vim.internal.e.TerminalTransport connection;

	public PaymentTerminal(String serialNumber, String protocolName, String protocolVersion)
	{
		identification.POISerialNumber = serialNumber;
		identification.ProtocolName = protocolName;
		identification.ProtocolVersion = protocolVersion;
	}

	public PaymentTerminal addSubDevice(String type, String serialNumber)
	{
		POIIdentificationRequest.SubDevice subDevice = new POIIdentificationRequest.SubDevice();
		subDevice.Type = type;
		subDevice.SerialNumber = serialNumber;
		subDevices.add(subDevice);
		return this;
	}

	/**
	 * Connects, sends the identification and waits for the answer; null when the VIM closed the
	 * connection without one.
	 */
	public Response connect(String host, int port) throws IOException
	{
		identification.SubDevices = subDevices.toArray(new POIIdentificationRequest.SubDevice[0]);
		socket = new Socket(host, port);
		connection = new com.solralio.vim.internal.e.TerminalTransport(socket);
		TIPMessageEnvelopeConverter converter = new TIPMessageEnvelopeConverter();
		connection.send(converter.toText(new TIPMessageEnvelope(identification)));
		String answer = connection.receive();
		return answer == null ? null : converter.toEnvelope(answer).getResponse().Response;
	}

	public void sendEvent(EventToNotify type, String details) throws IOException
	{
		send(type, details, null);
	}

	public void sendBarcodeScanned(BarcodeType type, String value) throws IOException
	{
		OutputBarcode barcode = new OutputBarcode();
		barcode.BarcodeType = type;
		barcode.BarcodeValue = value;
		send(EventToNotify.BarcodeScanned, null, barcode);
	}

	/** Sends any text as one message. */
	public void sendText(String text) throws IOException
	{
		connection.send(text);
	}

	/** Closes the connection in order. */
	public void close() throws IOException
	{
		socket.close();
	}

	/** Drops the connection: the VIM's side sees it reset. */
	public void drop() throws IOException
	{
		socket.setSoLinger(true, 0);
		socket.close();
	}

	private void send(EventToNotify type, String details, OutputBarcode barcode) throws IOException
	{
		EventNotification event = new EventNotification();
		event.TimeStamp = new Date();
		event.EventToNotify = type;
		event.EventDetails = details;
		event.OutputBarcode = barcode;
		MessageEnvelope message = new MessageEnvelope();
		message.SaleToPOIRequest = new SaleToPOIRequest();
		message.SaleToPOIRequest.MessageHeader = new MessageHeader();
		message.SaleToPOIRequest.MessageHeader.MessageCategory = MessageCategory.Event;
		message.SaleToPOIRequest.MessageHeader.POIID = identification.POISerialNumber;
		message.SaleToPOIRequest.EventNotification = event;
		connection.send(new MessageEnvelopeConverter().toText(message));
	}
}

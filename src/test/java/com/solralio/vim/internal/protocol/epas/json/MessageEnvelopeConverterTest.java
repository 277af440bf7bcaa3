/*
 * Checks MessageEnvelopeConverter on one event notification read and written back, and on
 * truncated JSON. For truncated input, the held config's debug mode decides between getting null
 * and getting Gson's JsonSyntaxException. Each test sets the config it needs, and forgetConfig
 * clears it afterwards.
 */
package com.solralio.vim.internal.protocol.epas.json;

import static com.solralio.vim.VimTestSupport.config;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertThrows;

import com.google.gson.JsonSyntaxException;
import com.solralio.vim.internal.protocol.epas.json.transport_objects.MessageEnvelope;
import com.solralio.vim.internal.protocol.epas.json.transport_objects.response.event.EventToNotify;

import org.junit.After;
import org.junit.Test;

public class MessageEnvelopeConverterTest {
    /**
     * A minimal event request: a timestamp with milliseconds and an explicit offset, the event
     * kind, and a header naming the sale and the terminal.
     */
    private static final String EVENT = "{\"SaleToPOIRequest\":{\"EventNotification\":{\"TimeStamp\":\"2024-05-06T07:08:09.010+0000\","
            + "\"EventToNotify\":\"CardInserted\"},\"MessageHeader\":{\"MessageCategory\":\"Event\",\"SaleID\":\"ECR-1\",\"POIID\":\"T-1\"}}}";

    @After
    public void forgetConfig() {
        com.solralio.vim.internal.b.SingleVimConfigHolder.set(null, null);
    }

    @Test
    public void anEventNotificationReadsAndWritesBack() throws Exception {
        com.solralio.vim.internal.b.SingleVimConfigHolder.set(config(9600).build(), null);
        MessageEnvelopeConverter converter = new MessageEnvelopeConverter();

        MessageEnvelope message = converter.toMessage(EVENT);

        assertEquals(EventToNotify.CardInserted, message.SaleToPOIRequest.EventNotification.EventToNotify);
        // The expected epoch milliseconds are the string's time read at offset +0000, ending in
        // 010 from the fraction, so the offset in the text is honoured rather than the local time
        // zone.
        assertEquals(1714979289010L, message.SaleToPOIRequest.EventNotification.TimeStamp.getTime());
        assertEquals("T-1", message.SaleToPOIRequest.MessageHeader.POIID);
        // Writing the message out and reading it again yields an equal Date, so the format the
        // writer produces is one the reader accepts.
        assertEquals(message.SaleToPOIRequest.EventNotification.TimeStamp,
                converter.toMessage(converter.toText(message)).SaleToPOIRequest.EventNotification.TimeStamp);
    }

    @Test
    public void unreadableTextIsDiscardedUnlessInDebugMode() throws Exception {
        com.solralio.vim.internal.b.SingleVimConfigHolder.set(config(9600).build(), null);
        // Outside debug mode, the parse failure is swallowed and toMessage yields null.
        assertNull(new MessageEnvelopeConverter().toMessage("{\"SaleToPOIRequest\":"));

        com.solralio.vim.internal.b.SingleVimConfigHolder.set(config(9600).debugMode(true).build(), null);
        // The same text under debug mode lets Gson's exception through to the caller.
        assertThrows(JsonSyntaxException.class, () -> new MessageEnvelopeConverter().toMessage("{\"SaleToPOIRequest\":"));
    }
}

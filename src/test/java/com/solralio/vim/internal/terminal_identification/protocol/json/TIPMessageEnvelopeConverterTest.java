/*
 * Checks TIPMessageEnvelopeConverter, which turns identification envelopes into JSON text and
 * back. It covers the exact text of the reject and accept responses, reading a request with its
 * sub-devices, and the debug-mode switch between null and an exception on unreadable text.
 */
package com.solralio.vim.internal.terminal_identification.protocol.json;

import static com.solralio.vim.VimTestSupport.config;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertThrows;

import com.google.gson.JsonSyntaxException;

import org.junit.After;
import org.junit.Test;

public class TIPMessageEnvelopeConverterTest {

    @After
    public void forgetConfig() {
        com.solralio.vim.internal.b.SingleVimConfigHolder.set(null, null);
    }

    @Test
    public void identificationMessagesBothWays() throws Exception {
        com.solralio.vim.internal.b.SingleVimConfigHolder.set(config(9600).build(), null);
        TIPMessageEnvelopeConverter converter = new TIPMessageEnvelopeConverter();

        // The comparison is on exact text, so key order and the leaving out of null fields are
        // part of what is checked. The accept response has no ErrorCondition key at all.
        assertEquals("{\"POIIdentificationResponse\":{\"Response\":{\"ErrorCondition\":\"Refusal\",\"Result\":\"Failure\"}}}",
                converter.toText(TIPMessageEnvelope.createRejectResponse()));
        assertEquals("{\"POIIdentificationResponse\":{\"Response\":{\"Result\":\"Success\"}}}",
                converter.toText(TIPMessageEnvelope.createAcceptResponse()));
        TIPMessageEnvelope request = converter.toEnvelope("{\"POIIdentificationRequest\":{\"POISerialNumber\":\"T-1\","
                + "\"SubDevices\":[{\"Type\":\"PinPad\",\"SerialNumber\":\"P-7\"}]}}");
        // Sub-devices arrive as an array, read here by index.
        assertEquals("T-1", request.getRequest().POISerialNumber);
        assertEquals("P-7", request.getRequest().SubDevices[0].SerialNumber);
    }

    @Test
    public void unreadableTextIsDiscardedUnlessInDebugMode() throws Exception {
        com.solralio.vim.internal.b.SingleVimConfigHolder.set(config(9600).build(), null);
        // [1, stops in the middle of an array. Without debug mode the converter returns null
        // instead of throwing.
        assertNull(new TIPMessageEnvelopeConverter().toEnvelope("[1,"));

        com.solralio.vim.internal.b.SingleVimConfigHolder.set(config(9600).debugMode(true).build(), null);
        assertThrows(JsonSyntaxException.class, () -> new TIPMessageEnvelopeConverter().toEnvelope("[1,"));
    }
}

/*
 * Converts terminal identification envelopes to and from JSON text with a default Gson instance.
 * Parse failures are logged together with the offending text. Unless debug mode is configured,
 * they are swallowed and toEnvelope returns null.
 */
package com.solralio.vim.internal.terminal_identification.protocol.json;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.solralio.vim.internal.b.VimConfigHolder;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class TIPMessageEnvelopeConverter {
    private static final Logger logger = LoggerFactory.getLogger(TIPMessageEnvelopeConverter.class);
    private Gson gson;
    /**
     * Read once, from the global config holder, when each converter is constructed; when true,
     * parse errors are rethrown.
     */
    private final boolean forceCrashOnParsingErrors = VimConfigHolder.getInstance().getVimConfig().getDebugMode();

    public TIPMessageEnvelopeConverter(){
        initGson();
    }

    private void initGson() {
        gson = new GsonBuilder().create();
    }

    public TIPMessageEnvelope toEnvelope(String text) {
        TIPMessageEnvelope envelope = null;

        try {
            // Gson fills the private fields by reflection, bypassing the envelope's constructors.
            envelope = gson.fromJson(text, TIPMessageEnvelope.class);
        }
        catch (Exception e)
        {
            logger.error("Failed to parse received message: " + text, e);
            if (forceCrashOnParsingErrors) {
                // This compiles because the try block throws no checked exceptions, so the rethrow
                // counts as unchecked.
                throw e;
            }
            logger.warn("Discarding message");
        }

        return envelope;
    }

    public String toText(TIPMessageEnvelope envelope){
        return gson.toJson(envelope);
    }
}

/*
 * Converts MessageEnvelope objects to and from JSON through one Gson instance built in the
 * constructor. Its date pattern depends on whether an Android class can be loaded. A failed parse
 * is logged, then rethrown in debug mode or turned into a null result otherwise.
 */
package com.solralio.vim.internal.protocol.epas.json;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.solralio.vim.internal.b.VimConfigHolder;
import com.solralio.vim.internal.protocol.epas.json.transport_objects.MessageEnvelope;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class MessageEnvelopeConverter {
    private static final Logger logger = LoggerFactory.getLogger(MessageEnvelopeConverter.class);

    private Gson gson;

    private static final String DATEFORMAT_PATTERN_REGULAR = "yyyy-MM-dd'T'HH:mm:ss.SSSXXX";
    private static final String DATEFORMAT_PATTERN_ANDROID = "yyyy-MM-dd'T'HH:mm:ss.SSSZZZZZ";

    /**
     * Read once per instance from the global config at construction, so later debug-mode changes
     * do not affect an existing converter.
     */
    private final boolean forceCrashOnParsingErrors  = VimConfigHolder.getInstance().getVimConfig().getDebugMode();

    public MessageEnvelopeConverter() {
        initGson();
    }

    public String toText(MessageEnvelope message) {
        return gson.toJson(message);
    }

    /**
     * Returns null when parsing fails outside debug mode. Gson also returns null for null or empty
     * text, so callers must handle null.
     */
    public MessageEnvelope toMessage(String text) {
        MessageEnvelope messageEnvelope;
        try {
            messageEnvelope = gson.fromJson(text, MessageEnvelope.class);
        } catch (Exception e) {
            logger.error("Failed to parse received message: " + text, e);
            if (forceCrashOnParsingErrors) {
                // Rethrows the original Gson exception unchanged.
                throw e;
            } else {
                logger.warn("Discarding message");
                messageEnvelope = null;
            }
        }
        return messageEnvelope;
    }

    private void initGson() {
        String dateFormatPatternBasedOnRunTimeOS = getDateFormatPatternBasedOnRunTimeOS();
        gson = new GsonBuilder().setDateFormat(dateFormatPatternBasedOnRunTimeOS).create();
    }

    private String getDateFormatPatternBasedOnRunTimeOS() {
        return isAndroid() ? DATEFORMAT_PATTERN_ANDROID : DATEFORMAT_PATTERN_REGULAR;
    }
    
    private boolean isAndroid() {
        boolean android = false;

        try {
            // Only whether loading succeeds matters: success marks Android, and
            // ClassNotFoundException leaves the result false.
            Class.forName("android.app.Activity");
            android = true;
        } catch (ClassNotFoundException e) {
        }

        return android;
    }
}

// Stand-in for the imager (scan engine) that the com.hsm.barcode decoder library drives, a device:
// the codes put in front of it, one after another, and the settings the decoder has written to it.
package com.hsm.barcode;

import java.nio.charset.StandardCharsets;
import java.util.Map;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.LinkedBlockingQueue;

public final class Imager {
    /** False: the decoder's native library is not on this device. */
    public static volatile boolean libraryInstalled = true;
    /** False: the scan engine does not answer, so connecting fails with error 8. */
    public static volatile boolean engineAttached = true;

    public static volatile int[] exposureSettings;
    public static volatile int exposureMode;
    public static volatile int ocrMode;
    public static volatile int ocrTemplates;
    public static volatile byte[] ocrUserTemplate;
    public static volatile int showDecodeWindow;
    public static volatile int decodeAttemptLimit;
    public static volatile DecodeOptions decodeOptions;
    public static volatile int lightsMode;

    /** What the imager sees next: a code, or a failure with a decoder error code. */
    static final class Read {
        final String text;
        final byte[] bytes;
        final byte codeId;
        final byte aimId;
        final byte aimModifier;
        final int errorCode;

        Read(String text, byte[] bytes, char codeId, char aimId, char aimModifier, int errorCode) {
            this.text = text;
            this.bytes = bytes;
            this.codeId = (byte) codeId;
            this.aimId = (byte) aimId;
            this.aimModifier = (byte) aimModifier;
            this.errorCode = errorCode;
        }
    }

    static final BlockingQueue<Read> reads = new LinkedBlockingQueue<>();
    /** The symbology configs written to the engine, by ID; an ID never written has its defaults. */
    static final Map<Integer, SymbologyConfig> symbologies = new ConcurrentHashMap<>();

    private Imager() {
    }

    /** Puts a code in front of the imager: its text, the decoder's code ID, AIM ID and AIM modifier. */
    public static void present(String text, char codeId, char aimId, char aimModifier) {
        reads.add(new Read(text, text.getBytes(StandardCharsets.ISO_8859_1), codeId, aimId, aimModifier, 0));
    }

    /** Puts a binary code in front of the imager, one that has no text. */
    public static void presentBinary(byte[] bytes, char codeId, char aimId, char aimModifier) {
        reads.add(new Read("", bytes.clone(), codeId, aimId, aimModifier, 0));
    }

    /** The next decode fails with this decoder error code (6: no image). */
    public static void fail(int errorCode) {
        reads.add(new Read(null, null, '\0', '\0', '\0', errorCode));
    }

    /** The codes still in front of the imager. */
    public static int pending() {
        return reads.size();
    }

    /** The config the engine holds for a symbology ID. */
    public static SymbologyConfig symbology(int symID) {
        SymbologyConfig config = new SymbologyConfig(symID);
        SymbologyConfig written = symbologies.get(symID);
        if (written == null) {
            Decoder.defaults(config);
        } else {
            config.Flags = written.Flags;
            config.MinLength = written.MinLength;
            config.MaxLength = written.MaxLength;
        }
        return config;
    }

    /** A new device: library installed, engine attached, nothing in front of the imager, no settings. */
    public static void reset() {
        libraryInstalled = true;
        engineAttached = true;
        reads.clear();
        symbologies.clear();
        exposureSettings = null;
        exposureMode = 0;
        ocrMode = 0;
        ocrTemplates = 0;
        ocrUserTemplate = null;
        showDecodeWindow = 0;
        decodeAttemptLimit = 0;
        decodeOptions = null;
        lightsMode = 0;
    }
}

// Stand-in for the com.hsm.barcode imager decoder library (a device library): connects to the Imager
// stand-in, writes the settings to it and decodes the codes put in front of it.
package com.hsm.barcode;

import java.util.concurrent.TimeUnit;

/**
 * Unlike the device library, this stub reads no camera. Each setter only records its value in
 * Imager's static fields, which every Decoder instance shares. The two waits take the codes that
 * Imager.present, presentBinary or fail have queued, through nextRead. nextRead asks the
 * listener's onKeepGoingCallback, then polls the queue for at most 10 ms, and repeats until a read
 * arrives or the deadline passes. A queued failure turns into a DecoderException carrying its
 * error code.
 */
public class Decoder {
    /** Symbology IDs 0..LAST_SYMBOLOGY have configs; others are not supported. */
    private static final int LAST_SYMBOLOGY = 51;
    private static final long POLL_MS = 10;

    private volatile boolean connected;
    private volatile DecoderListener listener;
    private volatile Imager.Read last = new Imager.Read("", new byte[0], '\0', '\0', '\0', 0);

    public void connectDecoderLibrary() throws DecoderException {
        if (!Imager.libraryInstalled) {
            throw new UnsatisfiedLinkError("decoder library not found");
        }
        if (!Imager.engineAttached) {
            throw new DecoderException(8, "not connected to the scan engine");
        }
        connected = true;
    }

    public void disconnectDecoderLibrary() throws DecoderException {
        connected = false;
    }

    public void setExposureSettings(int[] settings) throws DecoderException {
        checkConnected();
        Imager.exposureSettings = settings.clone();
    }

    public void setExposureMode(int mode) throws DecoderException {
        checkConnected();
        Imager.exposureMode = mode;
    }

    public void setDecoderListeners(DecoderListener listener) throws DecoderException {
        checkConnected();
        this.listener = listener;
    }

    public void getSymbologyConfigDefaults(SymbologyConfig config) throws DecoderException {
        checkSymbology(config);
        defaults(config);
    }

    static void defaults(SymbologyConfig config) {
        config.Flags = 0;
        config.Mask = 0;
        config.MinLength = 1;
        config.MaxLength = 80;
    }

    /** Writes the fields the config's Mask names. */
    public void setSymbologyConfig(SymbologyConfig config) throws DecoderException {
        checkSymbology(config);
        SymbologyConfig held = Imager.symbology(config.symID);
        if ((config.Mask & 1) != 0) held.Flags = config.Flags;
        if ((config.Mask & 2) != 0) held.MinLength = config.MinLength;
        if ((config.Mask & 4) != 0) held.MaxLength = config.MaxLength;
        Imager.symbologies.put(config.symID, held);
    }

    public void setOCRMode(int mode) throws DecoderException {
        checkConnected();
        Imager.ocrMode = mode;
    }

    public void setOCRTemplates(int templates) throws DecoderException {
        checkConnected();
        Imager.ocrTemplates = templates;
    }

    public void setOCRUserTemplate(byte[] template) throws DecoderException {
        checkConnected();
        Imager.ocrUserTemplate = template.clone();
    }

    public void setShowDecodeWindow(int show) throws DecoderException {
        checkConnected();
        Imager.showDecodeWindow = show;
    }

    public void setDecodeAttemptLimit(int limit) throws DecoderException {
        checkConnected();
        Imager.decodeAttemptLimit = limit;
    }

    public void setDecodeOptions(DecodeOptions options) throws DecoderException {
        checkConnected();
        DecodeOptions held = new DecodeOptions();
        held.DecAttemptLimit = options.DecAttemptLimit;
        held.VideoReverse = options.VideoReverse;
        held.MultiReadCount = options.MultiReadCount;
        Imager.decodeOptions = held;
    }

    public void setLightsMode(int mode) throws DecoderException {
        checkConnected();
        Imager.lightsMode = mode;
    }

    /** Waits up to timeoutMs for one code; error 5 when none comes or the listener stops the wait. */
    public void waitForDecodeTwo(int timeoutMs, DecodeResult result) throws DecoderException {
        checkConnected();
        Imager.Read read = nextRead(System.currentTimeMillis() + timeoutMs);
        if (read == null) {
            throw new DecoderException(5, "no decode");
        }
        last = read;
        result.barcodeData = read.text;
        result.length = read.bytes.length;
        result.aimId = read.aimId;
        result.aimModifier = read.aimModifier;
        result.codeId = read.codeId;
        result.byteBarcodeData = read.bytes.clone();
    }

    /**
     * Reads codes for up to timeoutMs, telling the listener of each, until it returns false; error 5
     * when no code comes at all.
     */
    public void waitMultipleDecode(int timeoutMs) throws DecoderException {
        checkConnected();
        long deadline = System.currentTimeMillis() + timeoutMs;
        boolean any = false;
        while (true) {
            Imager.Read read = nextRead(deadline);
            if (read == null) {
                if (!any) {
                    throw new DecoderException(5, "no decode");
                }
                return;
            }
            any = true;
            last = read;
            DecoderListener current = listener;
            if (current == null || !current.onMultiReadCallback()) {
                return;
            }
        }
    }

    public int getBarcodeLength() {
        return last.bytes.length;
    }

    public String getBarcodeData() {
        return last.text;
    }

    public byte getBarcodeAimID() {
        return last.aimId;
    }

    public byte getBarcodeAimModifier() {
        return last.aimModifier;
    }

    public byte getBarcodeCodeID() {
        return last.codeId;
    }

    public byte[] getBarcodeByteData() {
        return last.bytes.clone();
    }

    private void checkSymbology(SymbologyConfig config) throws DecoderException {
        checkConnected();
        if (config.symID < 0 || config.symID > LAST_SYMBOLOGY) {
            throw new DecoderException(3, "symbology " + config.symID + " not supported");
        }
    }

    private void checkConnected() throws DecoderException {
        if (!connected) {
            throw new DecoderException(8, "not connected to the scan engine");
        }
    }

    /** The next code in front of the imager, or null at the deadline or when the listener says stop. */
    private Imager.Read nextRead(long deadline) throws DecoderException {
        while (true) {
            DecoderListener current = listener;
            if (current != null && !current.onKeepGoingCallback()) {
                return null;
            }
            long left = deadline - System.currentTimeMillis();
            if (left <= 0) {
                return null;
            }
            Imager.Read read;
            try {
                read = Imager.reads.poll(Math.min(left, POLL_MS), TimeUnit.MILLISECONDS);
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
                return null;
            }
            if (read != null) {
                if (read.errorCode != 0) {
                    throw new DecoderException(read.errorCode, "decode failed");
                }
                return read;
            }
        }
    }
}

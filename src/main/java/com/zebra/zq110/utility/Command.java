package com.zebra.zq110.utility;

/**
 * The command bytes the library sends. The ESC/POS ones follow the public ESC/POS command set;
 * the vendor's own queries (battery, MSR setting, sentinel characters) start with DC2 and repeat
 * the identifier of their reply.
 */
public final class Command {
    private Command() {
    }

    /** ESC @ */
    public static final byte[] INITIALIZATION = {0x1B, 0x40};
    /** ESC t, followed by the code page number. */
    public static final byte[] CHARACTER_CODE_PAGE = {0x1B, 0x74};

    /** GS I n: transmit printer ID; replies with '_', the text and NUL for n = 65 to 69. */
    public static final byte[] PRINTER_ID_MODEL_ID = {0x1D, 0x49, 0x01};
    public static final byte[] PRINTER_ID_FIRMWARE_VERSION = {0x1D, 0x49, 65};
    public static final byte[] PRINTER_ID_MANUFACTURER = {0x1D, 0x49, 66};
    public static final byte[] PRINTER_ID_PRINTER_MODEL = {0x1D, 0x49, 67};
    public static final byte[] PRINTER_ID_CODE_PAGE = {0x1D, 0x49, 69};

    /** DLE EOT 2: off-line status, one byte. */
    public static final byte[] REAL_TIME_OFF_LINE_STATUS = {0x10, 0x04, 0x02};
    /** DLE EOT 4: paper roll sensor status, one byte. */
    public static final byte[] REAL_TIME_PAPER_ROLL_SENSOR_STATUS = {0x10, 0x04, 0x04};

    /** GS ( L fn 64: key codes of the defined NV graphics; replies 37h 72h 40h, key codes, NUL. */
    public static final byte[] NV_IMAGE_KEY_CODE_LIST = {0x1D, 0x28, 0x4C, 0x04, 0x00, 0x30, 0x40, 0x4B, 0x43};

    /** Replies 37h 45h, the battery condition and NUL. */
    public static final byte[] BATTERY_STATUS = {0x12, 0x45};
    /** Replies 37h 80h, the MSR setting and NUL. */
    public static final byte[] MSR_SETTING_VALUE = {0x12, (byte) 0x80};
    /** Reply 37h 81h, the track digit, start sentinel, 1Fh, end sentinel and NUL. */
    public static final byte[] SENTINEL_CHARACTER_TRACK1 = {0x12, (byte) 0x81, '1'};
    public static final byte[] SENTINEL_CHARACTER_TRACK2 = {0x12, (byte) 0x81, '2'};
    public static final byte[] SENTINEL_CHARACTER_TRACK3 = {0x12, (byte) 0x81, '3'};
}

/*
 * Carries a numeric status from CtSystem as a checked exception, mapping the known codes to
 * readable text that showStatus logs, while getError returns the raw code.
 */
package CTOS;

import android.util.Log;

/**
 * OK (0) is the success status that CtSystem checks for.
 */
public class CtSystemException extends Exception {
    public static final int OK = 0;
    public static final int SYSTEM_NOT_SUPPORT = 0xFF70;
    public static final int SYSTEM_INVALID_PARA = 0x0201;
    public static final int SYSTEM_HALT_FAULT = 0x0202;
    public static final int SYSTEM_SYS_PARA_ABSENT = 0x0203;
    private int istatus;
    private String status;
    private static final String TAG = "CtSystemException";

    /**
     * The text stays in the status field and is not passed to Exception, so getMessage returns
     * null.
     */
    public CtSystemException(int ret) {
        this.istatus = ret;

        switch (ret) {
            case SYSTEM_NOT_SUPPORT:
                status = "SYSTEM_NOT_SUPPORT";
                break;
            case SYSTEM_INVALID_PARA:
                status = "SYSTEM INVALID PARA";
                break;
            case SYSTEM_HALT_FAULT:
                status = "SYSTEM HALT FAULT";
                break;
            case SYSTEM_SYS_PARA_ABSENT:
                status = "SYSTEM SYS PARA ABSENT";
                break;
            // Unknown codes, such as a service status passed through by getKeyHash, are logged in
            // decimal and get generic text.
            default:
                Log.d(TAG, String.format("ret = %d", ret));
                status = "System Exception Default";
        }
    }

    public void showStatus() {
        Log.e("CtSystemException : ", status);
    }

    public int getError() {
        return istatus;
    }
}

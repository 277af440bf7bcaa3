/*
 * Wraps two Android binder system services behind one class whose instance methods return status
 * codes, strings or booleans, or throw CtSystemException. Most public methods first run initCheck,
 * which retries binding until both service proxies exist or twenty attempts pass, then sets a
 * static flag so later calls skip the check. Most methods then make one remote call on mService or
 * mService2 (a few call both and keep one result). On any exception they log it, rebind with
 * init(0) and return a default failure value. Proxies, flags and cached results are static, so all
 * CtSystem instances share them, and getModelName runs a shell command instead of a binder call.
 */
package CTOS;

import android.binder.aidl.ISystemAPI;
import android.binder.aidl.ISystemAPI2;
import android.os.RemoteException;
import android.util.Log;

import java.io.BufferedReader;
import java.io.File;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.Calendar;
import java.util.Date;

public class CtSystem {
    private final static String TAG = "CtSystem SDK";
    private final static String _VERSION = "0.0.51";

    /**
     * Mode values accepted by shutdown; any other byte makes it return SYSTEM_INVALID_PARA without
     * a remote call.
     */
    public static final byte d_PWR_REBOOT = 0x00;
    public static final byte d_PWR_POWER_OFF = 0x01;

    /**
     * Set by initCheck after its first run whatever the outcome and never cleared, so the retry
     * loop runs at most once per process; later recovery relies on init(0) in the catch blocks.
     */
    private static boolean init_flag = false;

    private static final String SERVICE_NAME = "android.binder.system";
    private static final String SERVICE2_NAME = "android.binder.CastlesSystem";

    /**
     * One CtBinder per service name; init reads each one's binder only after its getAPIService
     * returns 0.
     */
    private static CtBinder ctBinder = new CtBinder();
    private static CtBinder ctBinder2 = new CtBinder();

    private static ISystemAPI mService = null;
    private static ISystemAPI2 mService2 = null;

    /**
     * Static holders for the last result of their getters, which reset them to empty before each
     * remote call.
     */
    private static String moduleVersion = "";
    private static String keyHash = "";
    private static String passwordHash = "";
    private static String apDefPackage = "";
    /**
     * Device model cached by beep; -1 means it has not been read successfully yet.
     */
    private static int bDeviceMode = -1;


    /**
     * Binds with timeout 0 at once; a failed bind is only logged, and the first method call
     * retries through initCheck.
     */
    public CtSystem() {
        Log.d(TAG, "version : " + _VERSION);
        init(0);
    }

    /**
     * Tries each service independently, so one can bind while the other stays null; a proxy is
     * replaced only on success, so a failed retry keeps any earlier proxy.
     */
    private void init(int timeout) {
        if (ctBinder.getAPIService(SERVICE_NAME, timeout) == 0) {
            mService = ISystemAPI.Stub.asInterface(ctBinder.getBinder());
        } else {
            Log.d(TAG, "init timeout");
        }

        if (ctBinder2.getAPIService(SERVICE2_NAME, timeout) == 0) {
            mService2 = ISystemAPI2.Stub.asInterface(ctBinder2.getBinder());
        } else {
            Log.d(TAG, "init2 timeout");
        }
    }

    /**
     * Calls init(1) up to 20 times while either proxy is null, stopping early once both exist; the
     * function name is only logged.
     */
    private void initCheck(String function) {
        int timeout = 20;
        Log.d(TAG, "Call " + function);
        Log.d(TAG, "init_flag = " + init_flag);
        if (init_flag == true)
            return;
        Log.d(TAG, "Check service");
        while ((timeout > 0) && ((mService == null) || (mService2 == null))) {
            timeout--;
            init(1);
        }
        // Set even after a timeout, so a later call with a null proxy goes straight to the remote
        // call, which throws NullPointerException into the caller's catch block and so triggers
        // init(0).
        init_flag = true;
        if (timeout <= 0) {
            Log.d(TAG, "initCheck timeOut");
        }
    }

    /**
     * Asks the second service to sync time after mService has set it; RemoteException is swallowed
     * here, so the caller's status reflects only mService.
     */
    private void timeUpdate() {
        try {
            mService2.syncTime();
        } catch (RemoteException e) {
            Log.d(TAG, e.toString());
        }
    }

    /**
     * Same pattern as timeUpdate for the zone: a RemoteException here does not change
     * setTimeZone's status.
     */
    private void timeZoneUpdate(String zone) {
        try {
            mService2.syncTimeZone(zone);
        } catch (RemoteException e) {
            Log.d(TAG, e.toString());
        }
    }

    /**
     * Runs cmdname with one argument, using /system/bin as working directory, merges stderr into
     * stdout and joins all output lines with no separator. Any exception is logged and whatever
     * was read so far is kept; the process is destroyed in finally.
     */
    private static String command(String cmdname, String cmd) {
        String cmdResult = "";
        String[] myExecStrings;
        String line = "";
        BufferedReader br;
        InputStream input;
        int length = 0;
        Process myProcess = null;
        myExecStrings = new String[]{cmdname, cmd};
        try {
            ProcessBuilder myProcessBuilder = new ProcessBuilder(myExecStrings);
            myProcessBuilder.directory(new File("/system/bin/"));
            myProcessBuilder.redirectErrorStream(true);
            myProcess = myProcessBuilder.start();

            input = myProcess.getInputStream();
            InputStreamReader reader = new InputStreamReader(input);
            br = new BufferedReader(reader, 8 * 1024);
            while ((line = br.readLine()) != null) {
                cmdResult += line;
            }
            input.close();
        } catch (Exception e) {
            Log.d(TAG, e.toString());
        } finally {
            if (myProcess != null) {
                myProcess.destroy();
            }
        }
        length = cmdResult.length();

        // If the joined output contains "Spi", its last four characters are dropped; otherwise, if
        // it contains "Uart", its last five. For example, a ten-character result containing "Uart"
        // comes back as its first five characters.
        if (cmdResult.contains("Spi")) {
            length = length - 4;
            cmdResult = cmdResult.substring(0, length);
        } else if (cmdResult.contains("Uart")) {
            length = length - 5;
            cmdResult = cmdResult.substring(0, length);
        }
        return cmdResult;
    }

    /**
     * The status comes back through the one-element ret array. Any non-OK status or exception ends
     * in SYSTEM_NOT_SUPPORT, not the service's own code.
     */
    public String getModuleVersion(int type) throws CtSystemException {
        int status;
        int[] ret = new int[1];
        moduleVersion = "";
        try {
            initCheck("getModuleVersion");
            moduleVersion = mService.getModuleVersion(type, ret);
            status = ret[0];
            if (status == CtSystemException.OK)
                return moduleVersion;
        } catch (Exception e) {
            Log.d(TAG, e.toString());
            init(0);
        }
        throw new CtSystemException(CtSystemException.SYSTEM_NOT_SUPPORT);
    }

    /**
     * A -1 in either field disables auto reboot by sending 0:00 with enabled false. For example,
     * (-1, 30) becomes (0, 0, false), while (-2, 30) reaches the range check and returns
     * SYSTEM_INVALID_PARA.
     */
    public int setAutoRebootTime(int hh, int mm) {
        if (hh == -1 || mm == -1)
            return setAutoRebootTime(0, 0, false);
        else
            return setAutoRebootTime(hh, mm, true);
    }

    /**
     * The range check (hh 0..23, mm 0..59) runs before any binding. Both services receive the
     * setting, but only mService's status is returned; mService2's result is ignored.
     */
    public int setAutoRebootTime(int hh, int mm, boolean bEnabled) {
        int status = CtSystemException.SYSTEM_INVALID_PARA;
        if(hh > 23 || mm > 59 || hh < 0 || mm < 0)
            return status;
        try {
            initCheck("setAutoRebootTime");
            mService2.setAutoRebootTime(hh, mm, (bEnabled ? 1 : 0));
            status = mService.setAutoRebootTime(hh, mm, (bEnabled ? 1 : 0));
        } catch (Exception e) {
            Log.d(TAG, e.toString());
            init(0);
        }
        return status;
    }
    /**
     * yy counts years since 1900 and mo is zero-based as in Calendar, so yy=5, mo=0 gives year
     * 1905, first month. Only mo above 11 and negative yy are rejected here; other fields go to
     * Calendar.set, whose default lenient mode rolls out-of-range values over, so dd=32 with mo=0
     * becomes day 1 of the next month.
     */
    public int setSystemTime(int yy, int mo, int dd, int hh, int mm, int ss) {
        Calendar mCalendar = Calendar.getInstance();
        yy += 1900;
        if (mo > 11 || yy < 1900) {
            return CtSystemException.SYSTEM_INVALID_PARA;
        } else {
            // Milliseconds from getInstance remain, but the other overload passes only whole
            // seconds on.
            mCalendar.set(yy, mo, dd, hh, mm, ss);
            return setSystemTime(mCalendar.getTime());
        }
    }

    /**
     * Splits the Date back into fields in the default time zone, turning the year into years since
     * 1900 so mService gets the same form the other overload takes.
     */
    public int setSystemTime(Date mDate) {
        int status = CtSystemException.SYSTEM_INVALID_PARA;
        Calendar mCalendar = Calendar.getInstance();
        mCalendar.setTime(mDate);
        try {
            initCheck("setSystemTime");
            status = mService.setSystemTime(mCalendar.get(mCalendar.YEAR) - 1900,
                    mCalendar.get(mCalendar.MONTH),
                    mCalendar.get(mCalendar.DAY_OF_MONTH),
                    mCalendar.get(mCalendar.HOUR_OF_DAY),
                    mCalendar.get(mCalendar.MINUTE),
                    mCalendar.get(mCalendar.SECOND));
            // Runs only after mService returned, whatever status it gave.
            timeUpdate();
        }  catch (Exception e) {
            Log.d(TAG, e.toString());
            init(0);
            // Also reached when mService2 is null inside timeUpdate, since only RemoteException is
            // caught there, so a time already set by mService can still report
            // SYSTEM_INVALID_PARA.
            status = CtSystemException.SYSTEM_INVALID_PARA;
        }
        return status;
    }

    /**
     * The service fills the caller's buffer; its size is the caller's choice and is passed on as
     * is.
     */
    public int getSerialNumber(byte[] SerialNum) {
        int status = CtSystemException.SYSTEM_INVALID_PARA;
        try {
            initCheck("getSerialNumber");
            status = mService.getSerialNumber(SerialNum);
        } catch (Exception e) {
            Log.d(TAG, e.toString());
            init(0);
        }
        return status;
    }

    /**
     * Unlike getModuleVersion, this throws with the service's own status; after an exception the
     * status stays SYSTEM_INVALID_PARA.
     */
    public String getKeyHash(int index) throws CtSystemException {
        int[] ret = new int[1];
        keyHash = "";
        int status = CtSystemException.SYSTEM_INVALID_PARA;
        try {
            initCheck("getKeyHash");
            keyHash = mService.getKeyHash(index, ret);
            status = ret[0];
        } catch (Exception e) {
            Log.d(TAG, e.toString());
            init(0);
        }

        if (status != CtSystemException.OK)
            throw new CtSystemException(status);

        return keyHash;
    }

    /**
     * Reads a single byte, and the cast keeps Java's sign, so a byte above 0x7F comes back
     * negative.
     */
    public int getDeviceModel() throws CtSystemException {
        byte[] devicemodel = new byte[1];
        int status = CtSystemException.SYSTEM_INVALID_PARA;
        try {
            initCheck("getDeviceModel");
            status = mService.deviceModelGet(devicemodel);
        } catch (Exception e) {
            Log.d(TAG, e.toString());
            init(0);
        }
        if (status != CtSystemException.OK)
            throw new CtSystemException(status);

        return (int) devicemodel[0];
    }

    /**
     * Same as setBackLight(1, enabled).
     */
    public int setBackLight(boolean enabled) {
        int status = CtSystemException.SYSTEM_INVALID_PARA;

        try {
            initCheck("setBackLight");
            status = mService.backLightSet(1, (enabled ? 1 : 0));
        } catch (Exception e) {
            Log.d(TAG, e.toString());
            init(0);
        }
        return status;
    }

    public int setBackLight(int on, boolean enabled) {
        int status = CtSystemException.SYSTEM_INVALID_PARA;
        try {
            initCheck("setBackLight");
            status = mService.backLightSet(on, (enabled ? 1 : 0));
        } catch (Exception e) {
            Log.d(TAG, e.toString());
            init(0);
        }
        return status;
    }

    public int setULDPassword(String str) {
        int status = CtSystemException.SYSTEM_INVALID_PARA;
        try {
            initCheck("setULDPassword");
            status = mService.setULDPassword(str);
        } catch (Exception e) {
            Log.d(TAG, e.toString());
            init(0);
        }
        return status;
    }

    public String getULDPasswordHash() throws CtSystemException {
        int[] ret = new int[1];
        passwordHash = "";
        int status = CtSystemException.SYSTEM_INVALID_PARA;
        try {
            initCheck("getULDPasswordHash");
            passwordHash = mService.getULDPasswordHash(ret);
            status = ret[0];
        } catch (Exception e) {
            Log.d(TAG, e.toString());
            init(0);
        }
        if (status != CtSystemException.OK)
            throw new CtSystemException(status);

        return passwordHash;
    }

    /**
     * The second service is updated first and its RemoteException is swallowed in timeZoneUpdate;
     * the returned status is mService's.
     */
    public int setTimeZone(String zone) {
        int status = CtSystemException.SYSTEM_INVALID_PARA;
        
        try {
            initCheck("setTimeZone");
            timeZoneUpdate(zone);
            status = mService.setTimeZone(zone);
        } catch (Exception e) {
            Log.d(TAG, e.toString());
            init(0);
        }
        return status;
    }

    /**
     * Accepts only port "123" and an hour of at least 1, returning SYSTEM_INVALID_PARA otherwise
     * without binding; a null port throws NullPointerException from equals. OK only means that the
     * remote call returned without an exception, since its result isn't read.
     */
    public int updateNTPSetting(String host, String port, boolean enabled, int hour) {
        int status = CtSystemException.SYSTEM_INVALID_PARA;

        if (!port.equals("123") || hour < 1)
            return status;

        try {
            initCheck("updateNTPSetting");
            mService2.updateNTPSetting(host, port, enabled, hour);
            status = CtSystemException.OK;
        } catch (Exception e) {
            Log.d(TAG, e.toString());
            init(0);
        }
        return status;
    }

    /**
     * Uses a fresh 16-byte buffer each time and returns it only when the status is OK.
     */
    public byte[] getFactorySN() throws CtSystemException {
        int status = CtSystemException.SYSTEM_INVALID_PARA;
        byte[] SerialNum = new byte[16];
        try {
            initCheck("getFactorySN");
            status = mService.getFactorySN(SerialNum);
        } catch (Exception e) {
            Log.d(TAG, e.toString());
            init(0);
        }

        if (status != CtSystemException.OK)
            throw new CtSystemException(status);

        return SerialNum;
    }

    /**
     * Builds a 16-character string: a literal 0 followed by bytes 0 to 14 as characters, so byte
     * 15 is not used. For bytes "ABCDEFGHIJKLMNOP" the result is "0ABCDEFGHIJKLMNO"; exceptions
     * from getFactorySN pass through.
     */
    public String getFactorySNEx() throws CtSystemException {
        byte[] factorySN = getFactorySN();
        return String.format("0%c%c%c%c%c%c%c%c%c%c%c%c%c%c%c",
                factorySN[0],factorySN[1],factorySN[2],factorySN[3],factorySN[4],
                factorySN[5],factorySN[6],factorySN[7],factorySN[8],factorySN[9],
                factorySN[10],factorySN[11],factorySN[12],factorySN[13],factorySN[14]
        );
    }

    public int cl_led(int led) {
        int status = CtSystemException.SYSTEM_INVALID_PARA;

        try {
            initCheck("cl_led");
            status = mService.cl_led(led);
        } catch (Exception e) {
            Log.d(TAG, e.toString());
            init(0);
        }
        return status;
    }

    public int sc_led(int led) {
        int status = CtSystemException.SYSTEM_INVALID_PARA;
        try {
            initCheck("sc_led");
            status = mService.sc_led(led);
        } catch (Exception e) {
            Log.d(TAG, e.toString());
            init(0);
        }
        return status;
    }

    /**
     * Returns an empty string on failure, with no status to tell it apart from an empty hash.
     */
    public String getUldmsHash() {
        String uldmshash = "";
        try {
            initCheck("getUldmsHash");
            uldmshash = mService.getUldmsHash();
        } catch (Exception e) {
            Log.d(TAG, e.toString());
            init(0);
        }
        return uldmshash;
    }

    /**
     * Reads the system property through the getprop command rather than a binder. command catches
     * its own errors, so a failure yields an empty or partial string, and this catch does not
     * rebind.
     */
    public String getModelName() {
        String modelname = "";
        try {
            initCheck("getModelName");
            modelname = CtSystem.command("getprop", "ro.oem.device");
        } catch (Exception e) {
            Log.d(TAG, e.toString());
        }
        return modelname;
    }

    /**
     * Power-off maps to PowerMode code 3 and reboot to code 2; the status stays
     * SYSTEM_INVALID_PARA for any other mode.
     */
    public int shutdown(byte mode) {
        int status = CtSystemException.SYSTEM_INVALID_PARA;
        try {
            initCheck("shutdown");
            if (mode == d_PWR_POWER_OFF) {
                status = mService2.PowerMode(3);
            } else if (mode == d_PWR_REBOOT) {
                status = mService2.PowerMode(2);
            }
        } catch (Exception e) {
            Log.d(TAG, e.toString());
            init(0);
        }
        return status;
    }

    /**
     * Uses PowerMode code 1, next to codes 2 and 3 used by shutdown.
     */
    public int gotoSleep() {
        int status = CtSystemException.SYSTEM_INVALID_PARA;
        try {
            initCheck("gotoSleep");
            status = mService2.PowerMode(1);
        } catch (Exception e) {
            Log.d(TAG, e.toString());
            init(0);
        }
        return status;
    }

    /**
     * Void setters like this one only log failures, so the caller gets no signal.
     */
    public void setDefaultApp(String packageName) {
        try {
            initCheck("setDefaultApp");
            mService2.setDefaultApp(packageName);
        } catch (Exception e) {
            Log.d(TAG, e.toString());
            init(0);
        }
    }

    public String getDefaultApp() {
        String packageName = "";
        try {
            initCheck("getDefaultApp");
            packageName = mService2.getDefaultApp();
        } catch (Exception e) {
            Log.d(TAG, e.toString());
            init(0);
        }
        return packageName;
    }

    public void setSecondDefaultApp(String packageName) {
        try {
            initCheck("setSecondDefaultApp");
            mService2.setSecondDefaultApp(packageName);
        } catch (Exception e) {
            Log.d(TAG, e.toString());
            init(0);
        }
    }

    public String getSecondDefaultApp() {
        String packageName = "";
        try {
            initCheck("getSecondDefaultApp");
            packageName = mService2.getSecondDefaultApp();
        } catch (Exception e) {
            Log.d(TAG, e.toString());
            init(0);
        }
        return packageName;
    }

    /**
     * Boolean methods return false both when the service answers false and when the call fails.
     */
    public boolean changePassword(String username, String current, String change, String confirm) {
        boolean ret = false;
        try {
            initCheck("changePassword");
            ret = mService2.changePassword(username, current, change, confirm);
        } catch (Exception e) {
            Log.d(TAG, e.toString());
            init(0);
        }
        return ret;
    }

    public boolean setLanguage(String Language, String Country) {
        boolean ret = false;
        try {
            initCheck("setLanguage");
            ret = mService2.setLanguage(Language, Country);
        } catch (Exception e) {
            Log.d(TAG, e.toString());
            init(0);
        }
        return ret;
    }

    public boolean wifiApEnable(boolean enable) {
        boolean ret = false;
        try {
            initCheck("wifiApEnable");
            ret = mService2.wifiApEnable(enable);
        } catch (Exception e) {
            Log.d(TAG, e.toString());
            init(0);
        }
        return ret;
    }

    public boolean setWifiAp(String ssid, String passwd, boolean hidden) {
        boolean ret = false;
        try {
            initCheck("setWifiAp");
            ret = mService2.setWifiAp(ssid, passwd, hidden);
        } catch (Exception e) {
            Log.d(TAG, e.toString());
            init(0);
        }
        return ret;
    }

    public int setNavigationbar(boolean enable) {
        int ret = CtSystemException.SYSTEM_INVALID_PARA;

        try {
            initCheck("setNavigationbar");
            ret = mService2.setNavigationbar(enable);
        } catch (Exception e) {
            Log.d(TAG, e.toString());
            init(0);
        }

        return ret;
    }

    public int setNavBarIcon(boolean back, boolean home, boolean menu) {
        int ret = CtSystemException.SYSTEM_INVALID_PARA;

        try {
            initCheck("setNavBarIcon");
            ret = mService2.setNavBarIcon(back, home, menu);
        } catch (Exception e) {
            Log.d(TAG, e.toString());
            init(0);
        }

        return ret;
    }

    public int clearDnsCache() {
        int ret = CtSystemException.SYSTEM_INVALID_PARA;

        try {
            initCheck("clearDnsCache");
            ret = mService.clearDnsCache();
        } catch (Exception e) {
            Log.d(TAG, e.toString());
            init(0);
        }

        return ret;
    }

    public int setDeviceOwner(String packageName) {
        int ret = CtSystemException.SYSTEM_INVALID_PARA;

        try {
            initCheck("setDeviceOwner");
            ret = mService.setDeviceOwner(packageName);
        } catch (Exception e) {
            Log.d(TAG, e.toString());
            init(0);
        }

        return ret;
    }

    public int screenCap(String filename) {
        int ret = CtSystemException.SYSTEM_INVALID_PARA;

        try {
            initCheck("screenCap");
            ret = mService.screenCap(filename);
        } catch (Exception e) {
            Log.d(TAG, e.toString());
            init(0);
        }

        return ret;
    }

    public int killAPP(String packageName) {
        int ret = CtSystemException.SYSTEM_INVALID_PARA;

        try {
            initCheck("killAPP");
            ret = mService.killAPP(packageName);
        } catch (Exception e) {
            Log.d(TAG, e.toString());
            init(0);
        }

        return ret;
    }

    /**
     * Starts as OK and only the exception path changes it; the service's result isn't read.
     */
    public int setStatusBar(int mode) {
        int ret = CtSystemException.OK;

        try {
            initCheck("setStatusBar");
            mService2.setStatusBar(mode);
        } catch (Exception e) {
            Log.d(TAG, e.toString());
            init(0);
            ret = CtSystemException.SYSTEM_INVALID_PARA;
        }

        return ret;
    }

    /**
     * Unlike most methods, this catch does not rebind.
     */
    public void setBatteryPowerMode(boolean enable) {
        try {
            initCheck("setBatteryPowerMode");
            mService.setBatteryPowerMode(enable);
        } catch (Exception e) {
            Log.d(TAG, e.toString());
        }
    }

    /**
     * Reads the device model once and caches it in the static field; if that read throws, the
     * field stays -1 and the next beep tries again. Model 0x0E routes to mService2, any other to
     * mService.
     */
    public int beep() {
        int ret = CtSystemException.SYSTEM_INVALID_PARA;

        if (bDeviceMode == -1) {
            try {
                bDeviceMode = getDeviceModel();
            } catch (Exception e) {
               Log.d(TAG, e.toString());
            }
        }

        try {
            initCheck("beep");
            if (bDeviceMode == 0x0E)
                ret = mService2.beep();
            else
                ret = mService.beep();
        } catch (Exception e) {
            Log.d(TAG, e.toString());
            init(0);
        }

        return ret;
    }

    public int securityReboot() {
        int ret = CtSystemException.SYSTEM_INVALID_PARA;
        try {
            initCheck("securityReboot");
            ret = mService.securityReboot();
        } catch (Exception e) {
            Log.d(TAG, e.toString());
            init(0);
        }
        return ret;
    }

    /**
     * The service fills the caller's Source buffer.
     */
    public int powerSource(byte[] Source) {
        int ret = CtSystemException.SYSTEM_INVALID_PARA;
        try {
            initCheck("powerSource");
            ret = mService.PowerSource(Source);
        } catch (Exception e) {
            Log.d(TAG, e.toString());
            init(0);
        }
        return ret;
    }

    public void setPowerKey(boolean enabled) {
        try {
            initCheck("setPowerKey");
            mService2.setPowerKey(enabled);
        } catch (Exception e) {
            Log.d(TAG, e.toString());
            init(0);
        }
    }

    /**
     * mService's status is kept and mService2's result is ignored, yet an exception from either
     * call, even after mService succeeded, resets the result to SYSTEM_INVALID_PARA.
     */
    public int simSelect(int type) {
        int ret = CtSystemException.SYSTEM_INVALID_PARA;
        try {
            initCheck("simSelect");
            ret = mService.simSelect(type);
            mService2.simSelect(type);
        } catch (Exception e) {
            Log.d(TAG, e.toString());
            init(0);
            ret = CtSystemException.SYSTEM_INVALID_PARA;
        }
        return ret;
    }
}

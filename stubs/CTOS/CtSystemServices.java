// Stand-in for the CTOS device's two system services, "android.binder.system" (ISystemAPI) and
// "android.binder.CastlesSystem" (ISystemAPI2), a device: both keep what is set in one device state
// and answer the getters from it. The device's identity (serial numbers, model, hashes, module
// versions, power source) is what the stand-in is built with.
package CTOS;

import android.binder.aidl.ISystemAPI;
import android.binder.aidl.ISystemAPI2;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Keeps one shared device state that the two inner binder services read and write, so a value set
 * through either service shows up in the public fields for checks to read. Most setters record
 * their arguments in a field or bump a counter, and the int-returning ones answer 0 on success or
 * 0x0201 when they reject a parameter. Getters copy identity bytes into the caller's array, cut to
 * its length, or look up maps and report a missing key through status[0]. Passwords are kept only
 * as lowercase SHA-256 hex.
 */
public class CtSystemServices {
    public static final String SYSTEM = "android.binder.system";
    public static final String CASTLES_SYSTEM = "android.binder.CastlesSystem";
    static final int OK = 0;
    static final int INVALID_PARA = 0x0201;
    static final int NOT_SUPPORT = 0xFF70;

    // identity
    final byte[] serialNumber;
    final byte[] factorySerialNumber;
    final byte deviceModel;
    public final Map<Integer, String> moduleVersions = new HashMap<>();
    public final Map<Integer, String> keyHashes = new HashMap<>();
    public String uldmsHash = "";
    public byte powerSource = 1;

    // what is set
    public int[] systemTime;
    public int syncTimeCount;
    public String timeZone;
    public String syncedTimeZone;
    public int[] autoReboot;
    public int[] autoReboot2;
    public String ntpHost;
    public int ntpHours;
    public boolean ntpEnabled;
    public final Map<Integer, Integer> backLights = new HashMap<>();
    String uldPasswordHash = "";
    final Map<String, String> passwordHashes = new HashMap<>();
    public int clLed, scLed;
    public int dnsCacheClears;
    public String deviceOwner;
    public final List<String> screenCaps = new ArrayList<>();
    public final List<String> killedApps = new ArrayList<>();
    public boolean batteryPowerMode;
    public int beeps, beeps2;
    public int securityReboots;
    public int sim = -1, sim2 = -1;
    public int powerMode;
    String defaultApp = "", secondDefaultApp = "";
    public String language, country;
    public boolean wifiApEnabled;
    public String wifiApSsid, wifiApPassword;
    public boolean wifiApHidden;
    public boolean navigationBar = true;
    public boolean[] navBarIcons = {true, true, true};
    public int statusBar;
    public boolean powerKey = true;

    public final ISystemAPI.Stub system = new SystemService();
    public final ISystemAPI2.Stub castlesSystem = new CastlesSystemService();

    public CtSystemServices(String serialNumber, String factorySerialNumber, int deviceModel) {
        this.serialNumber = serialNumber.getBytes(StandardCharsets.US_ASCII);
        this.factorySerialNumber = factorySerialNumber.getBytes(StandardCharsets.US_ASCII);
        this.deviceModel = (byte) deviceModel;
    }

    /** Gives user a password, kept as its hash. */
    public void setPassword(String user, String password) {
        passwordHashes.put(user, hash(password));
    }

    static String hash(String text) {
        try {
            StringBuilder hex = new StringBuilder();
            for (byte b : MessageDigest.getInstance("SHA-256").digest(text.getBytes(StandardCharsets.UTF_8)))
                hex.append(String.format("%02x", b));
            return hex.toString();
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }

    private static int copy(byte[] from, byte[] to) {
        if (to == null || to.length == 0)
            return INVALID_PARA;
        System.arraycopy(from, 0, to, 0, Math.min(from.length, to.length));
        return OK;
    }

    private static String lookUp(Map<Integer, String> values, int key, int[] status, int missing) {
        String value = values.get(key);
        status[0] = value == null ? missing : OK;
        return value == null ? "" : value;
    }

    private class SystemService extends ISystemAPI.Stub {
        public String getModuleVersion(int type, int[] status) {
            return lookUp(moduleVersions, type, status, NOT_SUPPORT);
        }

        public int setAutoRebootTime(int hour, int minute, int enabled) {
            autoReboot = new int[] {hour, minute, enabled};
            return OK;
        }

        public int setSystemTime(int year, int month, int day, int hour, int minute, int second) {
            if (month < 0 || month > 11 || day < 1 || day > 31 || hour > 23 || minute > 59 || second > 59)
                return INVALID_PARA;
            systemTime = new int[] {year, month, day, hour, minute, second};
            return OK;
        }

        public int getSerialNumber(byte[] out) {
            return copy(serialNumber, out);
        }

        public String getKeyHash(int index, int[] status) {
            return lookUp(keyHashes, index, status, INVALID_PARA);
        }

        public int deviceModelGet(byte[] model) {
            return copy(new byte[] {deviceModel}, model);
        }

        public int backLightSet(int light, int enabled) {
            backLights.put(light, enabled);
            return OK;
        }

        public int setULDPassword(String password) {
            if (password == null || password.isEmpty())
                return INVALID_PARA;
            uldPasswordHash = hash(password);
            return OK;
        }

        public String getULDPasswordHash(int[] status) {
            status[0] = uldPasswordHash.isEmpty() ? CtSystemException.SYSTEM_SYS_PARA_ABSENT : OK;
            return uldPasswordHash;
        }

        public int setTimeZone(String zone) {
            if (zone == null || zone.isEmpty())
                return INVALID_PARA;
            timeZone = zone;
            return OK;
        }

        public int getFactorySN(byte[] out) {
            return copy(factorySerialNumber, out);
        }

        public int cl_led(int led) {
            clLed = led;
            return OK;
        }

        public int sc_led(int led) {
            scLed = led;
            return OK;
        }

        public String getUldmsHash() {
            return uldmsHash;
        }

        public int clearDnsCache() {
            dnsCacheClears++;
            return OK;
        }

        public int setDeviceOwner(String packageName) {
            deviceOwner = packageName;
            return OK;
        }

        public int screenCap(String fileName) {
            screenCaps.add(fileName);
            return OK;
        }

        public int killAPP(String packageName) {
            killedApps.add(packageName);
            return OK;
        }

        public void setBatteryPowerMode(boolean enabled) {
            batteryPowerMode = enabled;
        }

        public int beep() {
            beeps++;
            return OK;
        }

        public int securityReboot() {
            securityReboots++;
            return OK;
        }

        public int PowerSource(byte[] source) {
            return copy(new byte[] {powerSource}, source);
        }

        public int simSelect(int type) {
            sim = type;
            return OK;
        }
    }

    private class CastlesSystemService extends ISystemAPI2.Stub {
        public void syncTime() {
            syncTimeCount++;
        }

        public void syncTimeZone(String zone) {
            syncedTimeZone = zone;
        }

        public void setAutoRebootTime(int hour, int minute, int enabled) {
            autoReboot2 = new int[] {hour, minute, enabled};
        }

        public void updateNTPSetting(String host, String port, boolean enabled, int hour) {
            ntpHost = host;
            ntpEnabled = enabled;
            ntpHours = hour;
        }

        public int PowerMode(int mode) {
            if (mode < 1 || mode > 3)
                return INVALID_PARA;
            powerMode = mode;
            return OK;
        }

        public void setDefaultApp(String packageName) {
            defaultApp = packageName;
        }

        public String getDefaultApp() {
            return defaultApp;
        }

        public void setSecondDefaultApp(String packageName) {
            secondDefaultApp = packageName;
        }

        public String getSecondDefaultApp() {
            return secondDefaultApp;
        }

        public boolean changePassword(String user, String current, String change, String confirm) {
            String kept = passwordHashes.get(user);
            if (kept == null || !kept.equals(hash(current)) || change == null || change.isEmpty() || !change.equals(confirm))
                return false;
            passwordHashes.put(user, hash(change));
            return true;
        }

        public boolean setLanguage(String lang, String ctry) {
            language = lang;
            country = ctry;
            return true;
        }

        public boolean wifiApEnable(boolean enable) {
            wifiApEnabled = enable;
            return true;
        }

        public boolean setWifiAp(String ssid, String password, boolean hidden) {
            if (ssid == null || ssid.isEmpty() || (password != null && !password.isEmpty() && password.length() < 8))
                return false;
            wifiApSsid = ssid;
            wifiApPassword = password;
            wifiApHidden = hidden;
            return true;
        }

        public int setNavigationbar(boolean enable) {
            navigationBar = enable;
            return OK;
        }

        public int setNavBarIcon(boolean back, boolean home, boolean menu) {
            navBarIcons = new boolean[] {back, home, menu};
            return OK;
        }

        public void setStatusBar(int mode) {
            statusBar = mode;
        }

        public int beep() {
            beeps2++;
            return OK;
        }

        public void setPowerKey(boolean enabled) {
            powerKey = enabled;
        }

        public void simSelect(int type) {
            sim2 = type;
        }
    }
}

package android.binder.aidl;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.RemoteException;

/**
 * AIDL for the device's system service "android.binder.CastlesSystem": time sync, power modes,
 * default apps, passwords, language, Wi-Fi hotspot and system bars.
 */
public interface ISystemAPI2 extends IInterface {
    void syncTime() throws RemoteException;

    void syncTimeZone(String zone) throws RemoteException;

    void setAutoRebootTime(int hour, int minute, int enabled) throws RemoteException;

    void updateNTPSetting(String host, String port, boolean enabled, int hour) throws RemoteException;

    /** 1 sleep, 2 reboot, 3 power off. */
    int PowerMode(int mode) throws RemoteException;

    void setDefaultApp(String packageName) throws RemoteException;

    String getDefaultApp() throws RemoteException;

    void setSecondDefaultApp(String packageName) throws RemoteException;

    String getSecondDefaultApp() throws RemoteException;

    boolean changePassword(String user, String current, String change, String confirm) throws RemoteException;

    boolean setLanguage(String language, String country) throws RemoteException;

    boolean wifiApEnable(boolean enable) throws RemoteException;

    boolean setWifiAp(String ssid, String password, boolean hidden) throws RemoteException;

    int setNavigationbar(boolean enable) throws RemoteException;

    int setNavBarIcon(boolean back, boolean home, boolean menu) throws RemoteException;

    void setStatusBar(int mode) throws RemoteException;

    int beep() throws RemoteException;

    void setPowerKey(boolean enabled) throws RemoteException;

    void simSelect(int type) throws RemoteException;

    /**
     * Server side implementation of the Binder stub. The device's transaction codes are not known
     * here, so asInterface reaches a service that lives in this process and gives null otherwise.
     */
    public static abstract class Stub extends Binder implements ISystemAPI2 {
        private static final String DESCRIPTOR = "android.binder.aidl.ISystemAPI2";

        public Stub() {
            this.attachInterface(this, DESCRIPTOR);
        }

        public static ISystemAPI2 asInterface(IBinder ibinder) {
            if (ibinder == null) {
                return null;
            }
            IInterface iinterface = ibinder.queryLocalInterface(DESCRIPTOR);
            if (iinterface instanceof ISystemAPI2) {
                return (ISystemAPI2) iinterface;
            }
            return null;
        }

        @Override
        public IBinder asBinder() {
            return this;
        }
    }
}

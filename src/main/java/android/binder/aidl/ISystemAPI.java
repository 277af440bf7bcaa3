package android.binder.aidl;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.RemoteException;

/**
 * AIDL for the device's system service "android.binder.system": device information, clock, LEDs,
 * back light, passwords and power.
 */
public interface ISystemAPI extends IInterface {
    String getModuleVersion(int type, int[] status) throws RemoteException;

    int setAutoRebootTime(int hour, int minute, int enabled) throws RemoteException;

    /** Year counted from 1900 and 0-based month, as Calendar gives them. */
    int setSystemTime(int year, int month, int day, int hour, int minute, int second) throws RemoteException;

    int getSerialNumber(byte[] serialNumber) throws RemoteException;

    String getKeyHash(int index, int[] status) throws RemoteException;

    int deviceModelGet(byte[] model) throws RemoteException;

    int backLightSet(int light, int enabled) throws RemoteException;

    int setULDPassword(String password) throws RemoteException;

    String getULDPasswordHash(int[] status) throws RemoteException;

    int setTimeZone(String zone) throws RemoteException;

    int getFactorySN(byte[] serialNumber) throws RemoteException;

    int cl_led(int led) throws RemoteException;

    int sc_led(int led) throws RemoteException;

    String getUldmsHash() throws RemoteException;

    int clearDnsCache() throws RemoteException;

    int setDeviceOwner(String packageName) throws RemoteException;

    int screenCap(String fileName) throws RemoteException;

    int killAPP(String packageName) throws RemoteException;

    void setBatteryPowerMode(boolean enabled) throws RemoteException;

    int beep() throws RemoteException;

    int securityReboot() throws RemoteException;

    int PowerSource(byte[] source) throws RemoteException;

    int simSelect(int type) throws RemoteException;

    /**
     * Server side implementation of the Binder stub. The device's transaction codes are not known
     * here, so asInterface reaches a service that lives in this process and gives null otherwise.
     */
    public static abstract class Stub extends Binder implements ISystemAPI {
        private static final String DESCRIPTOR = "android.binder.aidl.ISystemAPI";

        public Stub() {
            this.attachInterface(this, DESCRIPTOR);
        }

        public static ISystemAPI asInterface(IBinder ibinder) {
            if (ibinder == null) {
                return null;
            }
            IInterface iinterface = ibinder.queryLocalInterface(DESCRIPTOR);
            if (iinterface instanceof ISystemAPI) {
                return (ISystemAPI) iinterface;
            }
            return null;
        }

        @Override
        public IBinder asBinder() {
            return this;
        }
    }
}

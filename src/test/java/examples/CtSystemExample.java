/*
 * Registers the two binder services of a CtSystemServices object with Robolectric's
 * ShadowServiceManager, then drives a new CtSystem against them and prints what each call gives.
 * The device object holds the state both sides see. Values put on it beforehand, such as the
 * serial, factory serial, model and module version 0, come back through CtSystem. Values CtSystem
 * sets, such as the time zone and system time, are read back from the device's fields.
 * Registration comes before CtSystem is created.
 */
package examples;

import CTOS.CtSystem;
import CTOS.CtSystemException;
import CTOS.CtSystemServices;
import android.binder.aidl.ISystemAPI;
import android.binder.aidl.ISystemAPI2;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowServiceManager;

/** CtSystem against the stand-in for the device's two system services. */
@RunWith(RobolectricTestRunner.class)
public class CtSystemExample {
    @Test
    public void run() throws Exception {
        CtSystemServices device = new CtSystemServices("CT0012345", "F0123456789ABCDE", 0x0E);
        device.moduleVersions.put(0, "SYS 1.2.3");
        // Each service is registered under the name CtSystemServices defines, with the AIDL
        // interface that name is looked up by.
        ShadowServiceManager.addBinderService(CtSystemServices.SYSTEM, ISystemAPI.class, device.system);
        ShadowServiceManager.addBinderService(CtSystemServices.CASTLES_SYSTEM, ISystemAPI2.class, device.castlesSystem);

        CtSystem system = new CtSystem();
        // The caller supplies the buffer, and nine bytes match the nine-character serial given to
        // the device above. It is decoded as US-ASCII below.
        byte[] serial = new byte[9];
        system.getSerialNumber(serial);
        System.out.println("serial number:      " + new String(serial, "US-ASCII"));
        System.out.println("factory SN (Ex):    " + system.getFactorySNEx());
        System.out.println("device model:       0x" + Integer.toHexString(system.getDeviceModel()));
        System.out.println("module version 0:   " + system.getModuleVersion(0));
        System.out.println("setTimeZone:        " + system.setTimeZone("Europe/Vienna") + ", the device now has " + device.timeZone);
        // The year argument is 125 rather than a four-digit year, so the array the device received
        // is printed to show what CtSystem passed on.
        System.out.println("setSystemTime:      " + system.setSystemTime(125, 5, 30, 12, 0, 0)
                + ", the device got " + java.util.Arrays.toString(device.systemTime));
        system.setDefaultApp("presentation.android");
        System.out.println("default app:        " + system.getDefaultApp());
        system.setULDPassword("1234");
        System.out.println("ULD password hash:  " + system.getULDPasswordHash());
        // Only a CtSystemException is caught; if getKeyHash(9) returns normally, nothing is
        // printed for it.
        try {
            system.getKeyHash(9);
        } catch (CtSystemException e) {
            System.out.println("getKeyHash(9):      CtSystemException 0x" + Integer.toHexString(e.getError()));
        }
    }
}

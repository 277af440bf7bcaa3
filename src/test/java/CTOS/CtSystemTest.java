/*
 * Tests CtSystem under Robolectric against fake system services that are registered with
 * ShadowServiceManager before each CtSystem is made. Each test checks what CtSystem wrote by
 * reading the fake's fields. The tests cover settings written and read back, serial numbers and
 * model, device statuses raised as CtSystemException, and bad parameters that are refused before
 * the device is called.
 */
package CTOS;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.fail;

import android.binder.aidl.ISystemAPI;
import android.binder.aidl.ISystemAPI2;
import java.nio.charset.StandardCharsets;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowServiceManager;

@RunWith(RobolectricTestRunner.class)
public class CtSystemTest {
    private CtSystemServices device;
    private CtSystem system;

    /**
     * CtSystem keeps its services in static fields; each new CtSystem binds the services registered
     * now, so every test gets a fresh device.
     */
    @Before
    public void registerServices() {
        // From this 16-letter factory serial, getFactorySNEx gives 0ABCDEFGHIJKLMNO: a leading 0
        // and the first 15 letters.
        device = new CtSystemServices("SN0042", "ABCDEFGHIJKLMNOP", 0x0E);
        ShadowServiceManager.addBinderService(CtSystemServices.SYSTEM, ISystemAPI.class, device.system);
        ShadowServiceManager.addBinderService(CtSystemServices.CASTLES_SYSTEM, ISystemAPI2.class, device.castlesSystem);
        system = new CtSystem();
    }

    @Test
    public void setsDeviceSettingsAndReadsThemBack() throws Exception {
        assertEquals(0, system.setTimeZone("Europe/Berlin"));
        assertEquals("Europe/Berlin", device.timeZone);
        // Setting the zone also syncs it on the device.
        assertEquals("Europe/Berlin", device.syncedTimeZone);

        system.setDefaultApp("com.example.pos");
        system.setSecondDefaultApp("com.example.backoffice");
        assertEquals("com.example.pos", system.getDefaultApp());
        assertEquals("com.example.backoffice", system.getSecondDefaultApp());

        assertEquals(0, system.setULDPassword("s3cret"));
        // The expected value uses the fake's own hash, so this checks that the stored hash is
        // passed through, not how it is computed.
        assertEquals(CtSystemServices.hash("s3cret"), system.getULDPasswordHash());

        assertEquals(0, system.setBackLight(false));
        // Switching the backlight off writes 0 under key 1 of the fake's backlight map.
        assertEquals(Integer.valueOf(0), device.backLights.get(1));

        // years since 1900 and a 0-based month go to the device as they came
        assertEquals(0, system.setSystemTime(124, 0, 15, 10, 30, 0));
        assertArrayEquals(new int[] {124, 0, 15, 10, 30, 0}, device.systemTime);
        // Setting the time asks the device for exactly one time sync.
        assertEquals(1, device.syncTimeCount);

        // -1 switches the auto reboot off on both services
        assertEquals(0, system.setAutoRebootTime(-1, 5));
        // Every field is zero on both services, so the 5 is not kept when the hour is -1.
        assertArrayEquals(new int[] {0, 0, 0}, device.autoReboot);
        assertArrayEquals(new int[] {0, 0, 0}, device.autoReboot2);
    }

    @Test
    public void readsSerialNumbersAndModel() throws Exception {
        byte[] serial = new byte[6];
        assertEquals(0, system.getSerialNumber(serial));
        // The 6-byte buffer takes exactly the six ASCII characters of the serial.
        assertEquals("SN0042", new String(serial, StandardCharsets.US_ASCII));
        assertEquals("0ABCDEFGHIJKLMNO", system.getFactorySNEx());
        assertEquals(0x0E, system.getDeviceModel());

        // model 0x0E beeps through the second service
        assertEquals(0, system.beep());
        assertEquals(1, device.beeps2);
        // The first service gets no beep, so the beep goes to one service only.
        assertEquals(0, device.beeps);
    }

    @Test
    public void raisesTheDeviceStatusAsCtSystemException() {
        // Only key 1 has a hash, so asking for key 7 ends in SYSTEM_INVALID_PARA.
        device.keyHashes.put(1, "4f2a");
        try {
            assertEquals("4f2a", system.getKeyHash(1));
            system.getKeyHash(7);
            fail();
        } catch (CtSystemException e) {
            assertEquals(CtSystemException.SYSTEM_INVALID_PARA, e.getError());
        }
        try {
            // A fresh device has no password set, so reading its hash gives
            // SYSTEM_SYS_PARA_ABSENT.
            system.getULDPasswordHash();
            fail();
        } catch (CtSystemException e) {
            assertEquals(CtSystemException.SYSTEM_SYS_PARA_ABSENT, e.getError());
        }
        // a module version the device lacks, whatever its status, is "not supported"
        try {
            system.getModuleVersion(3);
            fail();
        } catch (CtSystemException e) {
            assertEquals(CtSystemException.SYSTEM_NOT_SUPPORT, e.getError());
        }
    }

    @Test
    public void rejectsBadParametersBeforeCallingTheDevice() {
        assertEquals(CtSystemException.SYSTEM_INVALID_PARA, system.setAutoRebootTime(24, 0, true));
        // The fake's record stays null, which shows that the hour 24 was refused before the device
        // was called.
        assertNull(device.autoReboot);
        // Month 12 is out of range because months count from 0.
        assertEquals(CtSystemException.SYSTEM_INVALID_PARA, system.setSystemTime(124, 12, 1, 0, 0, 0));
        assertNull(device.systemTime);
        // Port "124" is refused while "123" passes; with "123", a last argument of 0 is refused
        // and 2 is accepted.
        assertEquals(CtSystemException.SYSTEM_INVALID_PARA, system.updateNTPSetting("pool.ntp.org", "124", true, 2));
        assertEquals(CtSystemException.SYSTEM_INVALID_PARA, system.updateNTPSetting("pool.ntp.org", "123", true, 0));
        assertNull(device.ntpHost);
        // Shutdown mode 5 is refused, and powerMode keeps its initial 0.
        assertEquals(CtSystemException.SYSTEM_INVALID_PARA, system.shutdown((byte) 5));
        assertEquals(0, device.powerMode);

        assertEquals(0, system.updateNTPSetting("pool.ntp.org", "123", true, 2));
        assertEquals("pool.ntp.org", device.ntpHost);
        // d_PWR_POWER_OFF reaches the device as power mode 3.
        assertEquals(0, system.shutdown(CtSystem.d_PWR_POWER_OFF));
        assertEquals(3, device.powerMode);
    }
}

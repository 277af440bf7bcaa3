/*
 * Checks that VimFactory creates the VIM implementation and logs its configuration. It also checks
 * that creation fails on a missing log folder or when the implementation class property names a
 * class that is not a VIM.
 */
package com.solralio.vim.api;

import static com.solralio.vim.VimTestSupport.LOG_DIR;
import static com.solralio.vim.VimTestSupport.config;
import static com.solralio.vim.VimTestSupport.freePort;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;

import com.solralio.vim.api.configuration.VimConfigException;
import com.solralio.vim.internal.VimImpl;
import com.solralio.vim.internal.b.VimConfigHolder;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** On Android, as the app runs it: the VIM collects the Android device's information. */
@RunWith(RobolectricTestRunner.class)
public class VimFactoryTest {

    @Test
    public void createVimLogsToTheLogFolder() throws Exception {
        int port = freePort();

        Vim vim = VimFactory.createVim(config(port).build());

        assertTrue(vim instanceof VimImpl);
        // The log file sits in the shared LOG_DIR. The config line with this run's port tells this
        // entry apart from entries written by earlier runs.
        String log = new String(Files.readAllBytes(new File(LOG_DIR, "vim.log").toPath()), StandardCharsets.UTF_8);
        assertTrue(log.contains("terminalListeningPort=" + port));
        // Robolectric reports "robolectric" as the device model, so this assertion shows the
        // system information was taken from the Android device.
        assertEquals("robolectric", VimConfigHolder.getInstance().getSystemInformation().getDeviceModel());
    }

    @Test
    public void aMissingLogFolderOrImplementationClassFails() throws Exception {
        assertThrows(VimConfigException.class, () -> config(9600).logLocation("target/no-such-folder").build());

        // The system property overrides the implementation class, and a class that is not a VIM
        // makes createVim throw.
        System.setProperty("com.solralio.vim.VimImplementationClass", "java.lang.String");
        try {
            assertThrows(IllegalStateException.class, () -> VimFactory.createVim(config(9600).build()));
        } finally {
            // Cleared in finally so that later tests in the same JVM create the normal
            // implementation.
            System.clearProperty("com.solralio.vim.VimImplementationClass");
        }
    }
}

/*
 * Feeds raw card-reader bytes to MsrManager and reads back the three track arrays. It covers a
 * framed format with tracks split at 0x1C, frames missing their start or end bytes, and a mode
 * that cuts each track out between sentinels configured per track. handleMsrData and
 * handleMultiByteSentinelMode return true only once a complete read has been taken.
 */
package com.zebra.zq110.property;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import java.io.ByteArrayOutputStream;
import java.nio.charset.StandardCharsets;
import java.util.Arrays;
import org.junit.Test;

public class MsrManagerTest {
    /**
     * Builds a byte array from mixed parts in the order given: strings as US-ASCII bytes and
     * integers as single bytes.
     */
    private static byte[] bytes(Object... parts) {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        for (Object part : parts) {
            if (part instanceof String)
                out.writeBytes(((String) part).getBytes(StandardCharsets.US_ASCII));
            else
                out.write((Integer) part);
        }
        return out.toByteArray();
    }

    @Test
    public void readsTheTracksOfAnEm220Frame() {
        MsrManager msr = new MsrManager();
        assertTrue(msr.handleMsrData(bytes(0x02, "B11", 0x1C, "4111=2512", 0x03, 0x0D, 0x0A)));
        byte[][] tracks = msr.getTrackDatas();
        assertNull(tracks[0]);
        assertEquals("4111=2512", new String(tracks[1], StandardCharsets.US_ASCII).trim());
        // The track comes back in a 37-byte buffer padded after the data with bytes that trim
        // removes, which is why the text is trimmed before comparing.
        assertEquals(37, tracks[1].length);
        assertNull(tracks[2]);
        // both tracks 1 and 2, split at the field separator
        assertTrue(msr.handleMsrData(bytes(0x02, "C11", 0x1C, "_", "B41^DOE", 0x1C, "41=25", 0x03, 0x0D, 0x0A)));
        assertEquals("B41^DOE", new String(msr.getTrackDatas()[0], StandardCharsets.US_ASCII).trim());
        assertEquals("41=25", new String(msr.getTrackDatas()[1], StandardCharsets.US_ASCII).trim());
    }

    @Test
    public void rejectsAFrameWithoutItsStartOrEnd() {
        MsrManager msr = new MsrManager();
        // Refused cases: an x where the 0x02 start byte belongs, a frame with no closing 0x03 0x0D
        // 0x0A, and a start byte on its own.
        assertFalse(msr.handleMsrData(bytes("xB11", 0x1C, "4111=2512", 0x03, 0x0D, 0x0A)));
        assertFalse(msr.handleMsrData(bytes(0x02, "B11", 0x1C, "4111=2512")));
        assertFalse(msr.handleMsrData(bytes(0x02)));
    }

    @Test
    public void takesEachTrackBetweenItsOwnSentinelsOnceItsEndHasArrived() {
        MsrManager msr = new MsrManager();
        // The last argument names the track. As the input below shows, %% opens track 1, ; opens
        // track 2 and ? closes each.
        msr.setSentinelCharacter(bytes(0x37, 0x81, "1%%", 0x1F, "?", 0x00), 1);
        msr.setSentinelCharacter(bytes(0x37, 0x81, "2;", 0x1F, "?", 0x00), 2);
        // Only the opening of track 1 has arrived, without its closing ?, so nothing is complete
        // and false comes back.
        assertFalse(msr.handleMultiByteSentinelMode(bytes("%%B41^DOE")));
        // With both closing ? present, each track comes back without its sentinels or CR LF and,
        // unlike the framed mode, without padding.
        assertTrue(msr.handleMultiByteSentinelMode(bytes("%%B41^DOE?\r\n;41=25?\r\n")));
        assertArrayEquals(bytes("B41^DOE"), msr.getTrackDatas()[0]);
        assertArrayEquals(bytes("41=25"), msr.getTrackDatas()[1]);
        // clearMsrData sets every track back to null.
        msr.clearMsrData();
        assertTrue(Arrays.stream(msr.getTrackDatas()).allMatch(t -> t == null));
    }
}

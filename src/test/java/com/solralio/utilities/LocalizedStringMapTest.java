/*
 * Checks that every LocalizedStringEnum code maps to a string resource that resolves in the test
 * application, and that one sample resolves to its English text.
 */
package com.solralio.utilities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import android.content.Context;

import com.solralio.payment_sdk.LocalizedStringEnum;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class LocalizedStringMapTest {

    @Test
    public void everyCodeGivesAStringWhoseTextResolves() {
        Context context = RuntimeEnvironment.getApplication();

        assertEquals("Card expired.", context.getString(
                LocalizedStringMap.localizedStringEnumMap.get(LocalizedStringEnum.PSDK_CARD_EXPIRED)));
        for (LocalizedStringEnum code : LocalizedStringEnum.values()) {
            // A code missing from the map yields null, and unboxing that null to the int resource
            // id throws before the assertion runs. An invalid id makes getString throw instead.
            assertNotNull(code.name(), context.getString(LocalizedStringMap.localizedStringEnumMap.get(code)));
        }
    }
}

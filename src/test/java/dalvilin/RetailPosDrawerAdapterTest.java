/*
 * Checks that RetailPosDrawerAdapter forwards getItemCount and onCreateViewHolder to the runtime
 * type named by ADAPTER. Runtime.callsOf reads back the recorded calls, so the test can compare
 * their managed type, method names and arguments.
 */
package dalvilin;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.widget.FrameLayout;
import java.util.List;
import mono.android.Runtime;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class RetailPosDrawerAdapterTest {
    private static final String ADAPTER = "Presentation.Adapters.RetailPosDrawerAdapter, Presentation.Android";

    @Test
    public void itemCountAndViewHolderCreationReachTheRuntime() {
        RetailPosDrawerAdapter adapter = new RetailPosDrawerAdapter();
        FrameLayout parent = new FrameLayout(RuntimeEnvironment.getApplication());

        // the base methods are abstract: the type's default comes back
        assertEquals(0, adapter.getItemCount());
        assertNull(adapter.onCreateViewHolder(parent, 2));

        // callsOf lists calls in the order they were made, so index 0 is getItemCount and index 1
        // is onCreateViewHolder; the size of 2 also shows that no other call went through.
        List<Runtime.Call> calls = Runtime.callsOf(adapter);
        assertEquals(2, calls.size());
        assertEquals(ADAPTER, calls.get(0).managedType);
        assertEquals("n_getItemCount", calls.get(0).method);
        assertEquals(0, calls.get(0).arguments.length);
        assertEquals("n_onCreateViewHolder", calls.get(1).method);
        assertArrayEquals(new Object[] {parent, 2}, calls.get(1).arguments);
    }
}

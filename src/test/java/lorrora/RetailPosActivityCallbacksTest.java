/*
 * Drives an activity set up by Robolectric with a back key, a touch and an options menu item. Each
 * must reach Runtime as one call with the same arguments, naming the managed type that registered
 * that callback. The activity must still return what the Android base methods return.
 */
package lorrora;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.os.SystemClock;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.Window;
import java.util.List;
import mono.android.Runtime;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.fakes.RoboMenuItem;

@RunWith(RobolectricTestRunner.class)
public class RetailPosActivityCallbacksTest {
    private static final String POS_ACTIVITY = "Presentation.Activities.Base.PosActivity, Presentation.Android";
    private static final String DRAWER = "Presentation.Activities.Base.PosDrawerActivity, Presentation.Android";

    @Test
    public void keyTouchAndMenuCallbacksReachTheRuntimeAndReturnTheBaseResult() {
        RetailPosActivity activity = Robolectric.buildActivity(RetailPosActivity.class).setup().get();
        View content = new View(activity);
        content.setClickable(true);
        activity.setContentView(content);
        // Without a layout the view has zero size, so the touch at 10,10 would miss it and
        // dispatchTouchEvent would return false.
        content.layout(0, 0, 100, 100);
        // Calls made during setup are counted here, so only the three calls below are examined.
        int before = Runtime.callsOf(activity).size();

        KeyEvent back = new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK);
        assertTrue(activity.onKeyDown(KeyEvent.KEYCODE_BACK, back)); // Activity tracks the back key
        long now = SystemClock.uptimeMillis();
        MotionEvent down = MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 10, 10, 0);
        assertTrue(activity.dispatchTouchEvent(down)); // the clickable content view took it
        RoboMenuItem item = new RoboMenuItem(42);
        // Nothing handles item 42, so the base result false comes back.
        assertFalse(activity.onMenuItemSelected(Window.FEATURE_OPTIONS_PANEL, item));

        List<Runtime.Call> calls = Runtime.callsOf(activity).subList(before, Runtime.callsOf(activity).size());
        assertEquals(3, calls.size());
        assertEquals("n_onKeyDown", calls.get(0).method);
        assertEquals(POS_ACTIVITY, calls.get(0).managedType);
        assertArrayEquals(new Object[] {KeyEvent.KEYCODE_BACK, back}, calls.get(0).arguments);
        assertEquals("n_dispatchTouchEvent", calls.get(1).method);
        assertArrayEquals(new Object[] {down}, calls.get(1).arguments);
        // Activity.onMenuItemSelected for the options panel calls onOptionsItemSelected, and that
        // callback is registered by the drawer type rather than PosActivity.
        assertEquals("n_onOptionsItemSelected", calls.get(2).method);
        assertEquals(DRAWER, calls.get(2).managedType);
        assertArrayEquals(new Object[] {item}, calls.get(2).arguments);
    }
}

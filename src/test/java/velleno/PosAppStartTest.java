/*
 * Checks the app's start: the Robolectric application is a PosApplication whose onCreate reached
 * Runtime once. Building PosSplashActivity runs the Android base lifecycle, while only its
 * onCreate and onResume reach Runtime, both under the splash managed type.
 */
package velleno;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;
import java.util.ArrayList;
import java.util.List;
import mono.android.Runtime;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class PosAppStartTest {
    private static final String SPLASH = "Presentation.Activities.Base.PosSplashActivity, Presentation.Android";

    @Test
    public void theAppStartsWithTheSplashScreenAndItsCallbacksReachTheRuntime() {
        Application application = RuntimeEnvironment.getApplication();
        // Robolectric creates the application class named in the manifest, so this proves
        // PosApplication is that class.
        assertTrue(application instanceof PosApplication);
        assertEquals(List.of("n_onCreate"), methods(Runtime.callsOf(application)));

        // Activity.onCreate and onResume tell the application's lifecycle callbacks: the base methods ran
        List<String> lifecycle = new ArrayList<>();
        // Registered before the activity is built, so the created, started and resumed callbacks
        // of the splash screen are seen.
        application.registerActivityLifecycleCallbacks(new Application.ActivityLifecycleCallbacks() {
            public void onActivityCreated(Activity activity, Bundle state) { lifecycle.add("created"); }
            public void onActivityStarted(Activity activity) { lifecycle.add("started"); }
            public void onActivityResumed(Activity activity) { lifecycle.add("resumed"); }
            public void onActivityPaused(Activity activity) { }
            public void onActivityStopped(Activity activity) { }
            public void onActivitySaveInstanceState(Activity activity, Bundle state) { }
            public void onActivityDestroyed(Activity activity) { }
        });
        // setup drives create, start, post-create, resume and visible, in that order.
        PosSplashActivity splash = Robolectric.buildActivity(PosSplashActivity.class).setup().get();

        assertEquals(List.of("created", "started", "resumed"), lifecycle);
        List<Runtime.Call> calls = Runtime.callsOf(splash);
        // onStart is absent here even though the lifecycle shows started, so only onCreate and
        // onResume go to Runtime.
        assertEquals(List.of("n_onCreate", "n_onResume"), methods(calls));
        for (Runtime.Call call : calls)
            assertEquals(SPLASH, call.managedType);
        // The splash activity is attached to the same application instance the test read.
        assertSame(application, splash.getApplication());
    }

    private static List<String> methods(List<Runtime.Call> calls) {
        List<String> methods = new ArrayList<>();
        for (Runtime.Call call : calls)
            methods.add(call.method);
        return methods;
    }
}

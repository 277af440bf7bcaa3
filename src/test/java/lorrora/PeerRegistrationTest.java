/*
 * Checks, under Robolectric, that a peer class records its managed type name and callback list
 * with Runtime when it loads. It also checks that constructing one records exactly one TypeManager
 * activation, for its own managed type, carrying the constructor's arguments.
 */
package lorrora;

import static org.junit.Assert.assertEquals;

import java.util.List;
import mono.android.Runtime;
import mono.android.TypeManager;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class PeerRegistrationTest {
    @Test
    public void loadingAPeerRegistersItsManagedTypeAndCallbacks() throws Exception {
        // Class.forName initializes the class, so any registration done while loading has happened
        // before Runtime.registration reads it.
        Class.forName("lorrora.RetailPosActivity");

        Runtime.Registration registration = Runtime.registration(RetailPosActivity.class);
        assertEquals("Presentation.Activities.RetailPos.RetailPosActivity, Presentation.Android", registration.managedType);
        // Each entry is a method name, a JNI signature and a handler name joined by colons, and
        // the order of the list must match.
        assertEquals(List.of(
                "n_onCreate:(Landroid/os/Bundle;)V:GetOnCreate_Landroid_os_Bundle_Handler",
                "n_onBackPressed:()V:GetOnBackPressedHandler",
                "n_onActivityResult:(IILandroid/content/Intent;)V:GetOnActivityResult_IILandroid_content_Intent_Handler"),
                registration.methods);
        // its base classes registered under their own managed types when they loaded
        assertEquals("Presentation.Activities.Base.PosActivity, Presentation.Android",
                Runtime.registration(velleno.PosActivity.class).managedType);
    }

    @Test
    public void constructingAPeerActivatesOnlyItsOwnType() {
        RetailPosActivity activity = new RetailPosActivity(7);

        List<TypeManager.Activation> activations = TypeManager.activationsOf(activity);
        // Only one activation is expected for the object, and it names RetailPosActivity rather
        // than any base type.
        assertEquals(1, activations.size());
        assertEquals("Presentation.Activities.RetailPos.RetailPosActivity, Presentation.Android", activations.get(0).managedType);
        // The int argument is described by its managed type, and the 7 is kept boxed in
        // arguments[0].
        assertEquals("System.Int32, System.Private.CoreLib", activations.get(0).constructorSignature);
        assertEquals(7, activations.get(0).arguments[0]);

        velleno.PosActivity base = new velleno.PosActivity();
        assertEquals("Presentation.Activities.Base.PosActivity, Presentation.Android",
                TypeManager.activationsOf(base).get(0).managedType);
    }
}

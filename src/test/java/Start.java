/*
 * Boots the app under Robolectric in three steps: the application, then the activity the manifest
 * marks as launcher, then RetailPosActivity. After each step it prints what TypeManager and
 * Runtime recorded since the previous step. Both recorders are read as growing lists, and two
 * counters hold how many entries of each were already printed, so each report shows only the new
 * tail. Call arguments are printed by value for null, numbers and booleans, and by simple class
 * name otherwise.
 */
import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import java.util.List;
import lorrora.RetailPosActivity;
import mono.android.Runtime;
import mono.android.TypeManager;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * Starts the app as Android does, with the project's manifest: the application, then the launcher
 * activity, then the retail screen; prints the managed types activated and the callbacks that
 * reached the runtime, in order. Run: mvn -B -q test -Dtest=Start -Dsurefire.failIfNoSpecifiedTests=false
 */
@RunWith(RobolectricTestRunner.class)
public class Start {
    /**
     * Index into TypeManager.activations() of the first entry not yet printed; calls does the same
     * for Runtime.calls().
     */
    private int activations;
    private int calls;

    @Test
    public void start() throws Exception {
        Application application = RuntimeEnvironment.getApplication();
        report("application " + application.getClass().getName() + " created");

        // The launch intent comes from the manifest's MAIN/LAUNCHER entry, and its component names
        // the class to build.
        Intent launch = application.getPackageManager().getLaunchIntentForPackage(application.getPackageName());
        // asSubclass fails with ClassCastException if the named class is not an Activity.
        Class<? extends Activity> launcher = Class.forName(launch.getComponent().getClassName()).asSubclass(Activity.class);
        Robolectric.buildActivity(launcher, launch).setup();
        report("launcher activity " + launcher.getName() + " created, started, resumed");

        Robolectric.buildActivity(RetailPosActivity.class, new Intent(application, RetailPosActivity.class)).setup();
        report("activity " + RetailPosActivity.class.getName() + " created, started, resumed");
    }

    private void report(String step) {
        System.out.println(step);
        List<TypeManager.Activation> activated = TypeManager.activations();
        // Prints entries from the last printed index to the end; e.g. with 3 printed and 5
        // recorded, entries 3 and 4 are shown.
        for (TypeManager.Activation activation : activated.subList(activations, activated.size()))
            System.out.println("  activated " + activation.managedType);
        activations = activated.size();
        List<Runtime.Call> reached = Runtime.calls();
        for (Runtime.Call call : reached.subList(calls, reached.size()))
            System.out.println("  runtime   " + call.managedType + "  " + call.method + arguments(call.arguments));
        calls = reached.size();
    }

    private static String arguments(Object[] arguments) {
        StringBuilder text = new StringBuilder("(");
        for (Object argument : arguments) {
            // A length above 1 means something already follows "(", so a separator goes before
            // every argument but the first; e.g. 3, true and a Bundle give "(3, true, Bundle)".
            if (text.length() > 1)
                text.append(", ");
            boolean plain = argument == null || argument instanceof Number || argument instanceof Boolean;
            text.append(plain ? String.valueOf(argument) : argument.getClass().getSimpleName());
        }
        return text.append(")").toString();
    }
}

// Stand-in for AndroidX activity (an AAR, not served as a jar): gives each registered contract a request code, and hands a result for that code, parsed by the contract, to its callback.
package androidx.activity.result;

import android.content.Intent;
import androidx.activity.result.contract.ActivityResultContract;
import java.util.HashMap;
import java.util.Map;

public abstract class ActivityResultRegistry {
    /** Above the 16-bit codes that apps pick themselves. */
    private int nextRequestCode = 0x10000;
    private final Map<String, Integer> requestCodes = new HashMap<>();
    private final Map<Integer, Registration<?, ?>> registrations = new HashMap<>();

    /** Starts what the contract makes of the input, for a result under requestCode. */
    public abstract <I, O> void onLaunch(int requestCode, ActivityResultContract<I, O> contract, I input);

    public final <I, O> ActivityResultLauncher<I> register(String key, ActivityResultContract<I, O> contract,
            ActivityResultCallback<O> callback) {
        Integer known = requestCodes.get(key);
        final int requestCode = known != null ? known : nextRequestCode++;
        requestCodes.put(key, requestCode);
        registrations.put(requestCode, new Registration<>(contract, callback));
        return new ActivityResultLauncher<I>() {
            @Override
            public void launch(I input) {
                onLaunch(requestCode, contract, input);
            }

            @Override
            public void unregister() {
                registrations.remove(requestCode);
                requestCodes.remove(key);
            }
        };
    }

    /** False when no registered contract has this request code. */
    public final boolean dispatchResult(int requestCode, int resultCode, Intent data) {
        Registration<?, ?> registration = registrations.get(requestCode);
        if (registration == null) {
            return false;
        }
        registration.deliver(resultCode, data);
        return true;
    }

    private static final class Registration<I, O> {
        private final ActivityResultContract<I, O> contract;
        private final ActivityResultCallback<O> callback;

        Registration(ActivityResultContract<I, O> contract, ActivityResultCallback<O> callback) {
            this.contract = contract;
            this.callback = callback;
        }

        void deliver(int resultCode, Intent data) {
            callback.onActivityResult(contract.parseResult(resultCode, data));
        }
    }
}

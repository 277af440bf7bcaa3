// Stand-in for AndroidX activity (an AAR, not served as a jar): turns an input into the intent to start and the activity result into an output.
package androidx.activity.result.contract;

import android.content.Context;
import android.content.Intent;

public abstract class ActivityResultContract<I, O> {
    public abstract Intent createIntent(Context context, I input);

    /** intent may be null: the started activity gave no data. */
    public abstract O parseResult(int resultCode, Intent intent);
}

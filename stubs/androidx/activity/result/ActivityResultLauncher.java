// Stand-in for AndroidX activity (an AAR, not served as a jar): starts a registered contract's activity with an input.
package androidx.activity.result;

public abstract class ActivityResultLauncher<I> {
    public abstract void launch(I input);

    public abstract void unregister();
}

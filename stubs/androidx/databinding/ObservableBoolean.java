// Stand-in for AndroidX data binding (an AAR, not served as a jar): an observable boolean value.
package androidx.databinding;

public class ObservableBoolean {
    private volatile boolean mValue;

    public ObservableBoolean(boolean value) {
        mValue = value;
    }

    public ObservableBoolean() {
    }

    public boolean get() {
        return mValue;
    }

    public void set(boolean value) {
        mValue = value;
    }
}

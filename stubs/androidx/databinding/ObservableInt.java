// Stand-in for AndroidX data binding (an AAR, not served as a jar): an observable int value.
package androidx.databinding;

public class ObservableInt {
    private volatile int mValue;

    public ObservableInt() {
    }

    public int get() {
        return mValue;
    }

    public void set(int value) {
        mValue = value;
    }
}

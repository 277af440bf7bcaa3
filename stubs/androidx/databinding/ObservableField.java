// Stand-in for AndroidX data binding (an AAR, not served as a jar): an observable value of any type.
package androidx.databinding;

public class ObservableField<T> {
    private volatile T mValue;

    public ObservableField() {
    }

    public T get() {
        return mValue;
    }

    public void set(T value) {
        mValue = value;
    }
}

// Stand-in for AndroidX lifecycle (an AAR, not served as a jar): a value holder that notifies its
// observers on the main thread when the value is set.
package androidx.lifecycle;

import android.os.Handler;
import android.os.Looper;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public abstract class LiveData<T> {
    private final List<Observer<? super T>> observers = new CopyOnWriteArrayList<>();
    private volatile T value;
    private boolean hasValue;

    public LiveData(T value) {
        this.value = value;
        this.hasValue = true;
    }

    public LiveData() {
    }

    public T getValue() {
        return value;
    }

    /** Adds an observer, which gets the current value at once if one was ever set. */
    public void observeForever(Observer<? super T> observer) {
        observers.add(observer);
        if (hasValue) {
            observer.onChanged(value);
        }
    }

    public void removeObserver(Observer<? super T> observer) {
        observers.remove(observer);
    }

    protected void setValue(T value) {
        if (Looper.myLooper() != Looper.getMainLooper()) {
            throw new IllegalStateException("Cannot invoke setValue on a background thread");
        }
        this.value = value;
        this.hasValue = true;
        for (Observer<? super T> observer : observers) {
            observer.onChanged(value);
        }
    }

    protected void postValue(T value) {
        new Handler(Looper.getMainLooper()).post(() -> setValue(value));
    }
}

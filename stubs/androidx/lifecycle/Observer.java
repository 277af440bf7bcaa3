// Stand-in for AndroidX lifecycle (an AAR, not served as a jar): what a LiveData notifies.
package androidx.lifecycle;

public interface Observer<T> {
    void onChanged(T value);
}

// Stand-in for AndroidX activity (an AAR, not served as a jar): the callback a launched result reaches.
package androidx.activity.result;

public interface ActivityResultCallback<O> {
    void onActivityResult(O result);
}

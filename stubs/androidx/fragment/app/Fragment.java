// Stand-in for AndroidX fragment (an AAR, not served as a jar): the fragment base the app's screens extend.
package androidx.fragment.app;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;

/**
 * requireActivity works only after a caller passes a FragmentActivity to onAttach, unlike
 * AndroidX, where the fragment manager attaches the fragment to its host itself.
 */
public class Fragment {
    private final int contentLayoutId;
    private FragmentActivity activity;

    public Fragment() {
        this(0);
    }

    public Fragment(int contentLayoutId) {
        this.contentLayoutId = contentLayoutId;
    }

    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return contentLayoutId != 0 ? inflater.inflate(contentLayoutId, container, false) : null;
    }

    public void onResume() {
    }

    public void onPause() {
    }

    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
    }

    public void onPrepareOptionsMenu(Menu menu) {
    }

    public boolean onOptionsItemSelected(MenuItem item) {
        return false;
    }

    /** Called when the fragment is attached to its hosting activity. */
    public void onAttach(Context context) {
        if (context instanceof FragmentActivity) {
            activity = (FragmentActivity) context;
        }
    }

    public final FragmentActivity requireActivity() {
        if (activity == null) {
            throw new IllegalStateException("Fragment " + this + " not attached to an activity.");
        }
        return activity;
    }

    public final Context requireContext() {
        return requireActivity();
    }
}

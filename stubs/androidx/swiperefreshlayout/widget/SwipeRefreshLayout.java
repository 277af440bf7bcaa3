// Stand-in for AndroidX swiperefreshlayout (an AAR, not served as a jar): its refresh listener.
package androidx.swiperefreshlayout.widget;

public class SwipeRefreshLayout {
    public interface OnRefreshListener {
        void onRefresh();
    }
}

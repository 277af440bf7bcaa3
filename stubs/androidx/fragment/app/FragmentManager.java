// Stand-in for AndroidX fragment (an AAR, not served as a jar): type only, as the pager adapters take it.
package androidx.fragment.app;

public class FragmentManager {
}

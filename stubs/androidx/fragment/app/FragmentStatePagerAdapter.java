// Stand-in for AndroidX fragment and viewpager (AARs, not served as jars): the pager adapter base.
package androidx.fragment.app;

public abstract class FragmentStatePagerAdapter {
    public FragmentStatePagerAdapter(FragmentManager fragmentManager) {
    }

    public FragmentStatePagerAdapter(FragmentManager fragmentManager, int behavior) {
    }

    public abstract Fragment getItem(int position);

    public abstract int getCount();

    public CharSequence getPageTitle(int position) {
        return null;
    }
}

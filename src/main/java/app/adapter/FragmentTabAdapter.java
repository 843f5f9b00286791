/*
 * Supplies a fixed list of fragments and their tab titles to a ViewPager, by position.
 */
package app.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import java.util.List;

public class FragmentTabAdapter extends FragmentPagerAdapter {
    private List<String> titles;
    private List<Fragment> fragments;

    public FragmentTabAdapter(FragmentManager fragmentManager, List<String> titles, List<Fragment> fragments) {
        super(fragmentManager);
        this.titles = titles;
        this.fragments = fragments;
    }

    @Override
    public int getCount() {
        // A null fragment list gives zero pages instead of throwing.
        if (fragments == null)
            return 0;
        return fragments.size();
    }

    @Override
    public Fragment getItem(int position) {
        return fragments.get(position);
    }

    @Override
    public CharSequence getPageTitle(int position) {
        // titles must be non-null and at least as long as fragments, or this throws for the higher
        // positions.
        return titles.get(position);
    }
}

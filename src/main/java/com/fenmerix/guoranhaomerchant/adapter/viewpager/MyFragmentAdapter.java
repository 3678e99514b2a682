/*
 * Pages a fixed list of fragments in list order.
 */
package com.fenmerix.guoranhaomerchant.adapter.viewpager;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import java.util.List;

/**
 * One page per fragment, in list order.
 */
public class MyFragmentAdapter extends FragmentPagerAdapter {

    private List<Fragment> fragments;

    public MyFragmentAdapter(FragmentManager fm, List<Fragment> fragments) {
        super(fm);
        this.fragments = fragments;
    }

    @Override
    public Fragment getItem(int position) {
        // FragmentPagerAdapter calls this only when its fragment manager holds no fragment for the
        // page yet. The list must be non-null, since getCount reads its size without a check.
        return fragments.get(position);
    }

    @Override
    public int getCount() {
        return fragments.size();
    }
}

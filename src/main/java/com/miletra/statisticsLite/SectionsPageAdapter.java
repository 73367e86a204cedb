/*
 * Pager adapter that serves pages from two parallel lists filled by addFragment, so position n
 * gives the nth fragment added and its title, and the page count is how many fragments were added.
 */
package com.miletra.statisticsLite;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * Holds the tab pages in the order addFragment is called, with the titles the tabs show.
 */
public class SectionsPageAdapter extends FragmentPagerAdapter {

    /**
     * Only addFragment writes these lists, and it adds to both, so their lengths always match; a
     * position at or past the count throws from List.get.
     */
    private final List<Fragment> mFragmentList = new ArrayList<>();
    private final List<String> mFragmentTitleList = new ArrayList<>();

    public SectionsPageAdapter(FragmentManager fm) {
        super(fm);
    }

    public void addFragment(Fragment fragment, String title) {
        mFragmentList.add(fragment);
        mFragmentTitleList.add(title);
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return mFragmentTitleList.get(position);
    }

    @Override
    public Fragment getItem(int position) {
        return mFragmentList.get(position);
    }

    @Override
    public int getCount() {
        return mFragmentList.size();
    }
}

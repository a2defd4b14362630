/*
 * Serves a fixed list of fragments to a ViewPager: page i is fragments.get(i), and the page count
 * is the list's size.
 */
package com.dorromex.weather.module.news.adapter;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import java.util.List;

/**
 * Pager adapter over the given fragments, one page each.
 */
public class NewsTabAdapter extends FragmentPagerAdapter {

    private final List<Fragment> fragments;

    public NewsTabAdapter(@NonNull FragmentManager fm, List<Fragment> fragments) {
        // With this behavior only the shown page reaches RESUMED and the others stop at STARTED.
        // The caller's list is kept by reference, so later changes to it appear after
        // notifyDataSetChanged.
        super(fm, BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT);
        this.fragments = fragments;
    }

    @NonNull
    @Override
    public Fragment getItem(int position) {
        return fragments.get(position);
    }

    @Override
    public int getCount() {
        return fragments.size();
    }
}

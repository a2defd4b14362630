/*
 * Pages the city fragments in a ViewPager and gives each fragment instance a stable item id.
 * setFragments replaces the list and numbers any new instances. getItemPosition then reports
 * fragments no longer listed as POSITION_NONE, so the pager drops them, and reports listed ones at
 * their new index.
 */
package com.dorromex.weather.module.weather.adapter;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import com.dorromex.weather.module.weather.WeatherPageFragment;

import java.util.ArrayList;
import java.util.IdentityHashMap;
import java.util.List;
import java.util.Map;

/**
 * The weather tab's city pages. Each page keeps its own item id, so pages of other cities are
 * never handed a kept page when the cities change.
 */
public class WeatherTabAdapter extends FragmentPagerAdapter {

    private final List<WeatherPageFragment> fragments = new ArrayList<>();
    /**
     * Keyed by instance identity, so an instance keeps its id across setFragments calls.
     */
    private final Map<Fragment, Long> ids = new IdentityHashMap<>();
    private long nextId;

    public WeatherTabAdapter(FragmentManager fm) {
        super(fm, BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT);
    }

    public void setFragments(List<WeatherPageFragment> list) {
        fragments.clear();
        fragments.addAll(list);
        for (WeatherPageFragment fragment : list) {
            if (!ids.containsKey(fragment)) {
                // Example: a first call with A,B gives them 0 and 1; a later call with B,C keeps B
                // at 1 and gives C 2.
                ids.put(fragment, nextId++);
            }
        }
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public WeatherPageFragment getItem(int position) {
        return fragments.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Every listed fragment has an entry, because setFragments numbers each one before
        // notifying the pager.
        return ids.get(fragments.get(position));
    }

    @Override
    public int getItemPosition(@NonNull Object object) {
        int index = fragments.indexOf(object);
        // The list's indexOf here matches by identity, because Fragment's equals is identity.
        return index < 0 ? POSITION_NONE : index;
    }

    @Override
    public int getCount() {
        return fragments.size();
    }
}

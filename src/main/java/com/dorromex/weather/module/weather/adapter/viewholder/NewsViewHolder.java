/*
 * Builds the news row once per holder. bind loads the channel config, adds a page fragment and a
 * tab per news channel, and sets a pager adapter on the fragment manager from the provider. Tab
 * clicks move the pager, and page changes mark the matching tab, so tab i and page i always
 * correspond. getChildRecyclerView exposes the shown page's list.
 */
package com.dorromex.weather.module.weather.adapter.viewholder;

import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.dorromex.ad.newapi.NormalNewListFragment;
import com.dorromex.baselib.widget.nestrecyclerview.ChildRecyclerView;
import com.dorromex.weather.module.weather.adapter.model.BaseWeatherModel;
import com.icecream.adshell.config.AdChannelConfig;
import com.icecream.adshell.constant.ChannelType;
import com.icecream.adshell.http.AdBean;
import com.jijia.jjweather.R;

import java.util.ArrayList;
import java.util.List;

/**
 * The weather page's last row: a tab and a page per news channel, the pages in the page
 * fragment's own fragment manager.
 */
public class NewsViewHolder extends BaseWeatherViewHolder {

    public interface FragmentManagerProvider {
        FragmentManager provideFragmentManager();
    }

    /**
     * May be null, in which case bind builds nothing and the row stays empty.
     */
    private final FragmentManagerProvider provider;
    private final ViewPager newsPager;
    private final LinearLayout tabsLayout;
    /**
     * Index i here is the page for tab child i in tabsLayout.
     */
    private final List<NormalNewListFragment> pages = new ArrayList<>();

    public NewsViewHolder(@NonNull View itemView, FragmentManagerProvider provider) {
        super(itemView);
        this.provider = provider;
        newsPager = itemView.findViewById(R.id.view_pager_news);
        tabsLayout = itemView.findViewById(R.id.linear_news_tabs);
        // Fires for swipes and for tab clicks alike, since both change the pager's current item.
        newsPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                markTab(position);
            }
        });
    }

    @Override
    public void bind(BaseWeatherModel baseModule, int position) {
        // The channels' pages are made once per row.
        if (newsPager.getAdapter() != null || provider == null) {
            // An adapter that is already set means this holder built its pages before, so a rebind
            // after recycling keeps them.
            return;
        }
        AdChannelConfig.load();
        List<AdBean.Channel> channels = AdChannelConfig.getChannels("", ChannelType.NEWS);
        if (channels == null) {
            // With no channels the pager gets no adapter, so the next bind tries again.
            return;
        }
        for (AdBean.Channel channel : channels) {
            pages.add(NormalNewListFragment.newInstance("weather", channel.getChannelId()));
            TextView tab = new TextView(itemView.getContext());
            tab.setText(channel.getTitle());
            tab.setGravity(Gravity.CENTER);
            tab.setTextColor(itemView.getResources().getColorStateList(R.color.weather_tab_text));
            // The page just added sits at size - 1; this local fixes that value for the click
            // lambda.
            int index = pages.size() - 1;
            tab.setOnClickListener(v -> newsPager.setCurrentItem(index));
            // Width 0 with weight 1 gives every tab an equal share of the row.
            tabsLayout.addView(tab, new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.MATCH_PARENT, 1));
        }
        // With this behavior only the shown channel's page is resumed.
        newsPager.setAdapter(new FragmentPagerAdapter(provider.provideFragmentManager(), FragmentPagerAdapter.BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT) {
            @NonNull
            @Override
            public Fragment getItem(int index) {
                return pages.get(index);
            }

            @Override
            public int getCount() {
                return pages.size();
            }
        });
        // No page change fires for the initial page 0, so tab 0 is marked here.
        markTab(0);
    }

    private void markTab(int position) {
        for (int i = 0; i < tabsLayout.getChildCount(); i++) {
            // The selected flag drives the tab's color state list from weather_tab_text.
            tabsLayout.getChildAt(i).setSelected(i == position);
        }
    }

    /** The shown channel's list. */
    public ChildRecyclerView getChildRecyclerView() {
        // Null while no page has been built; otherwise the current item indexes pages directly,
        // because pages and adapter positions match.
        return pages.isEmpty() ? null : pages.get(newsPager.getCurrentItem()).getChildRecyclerView();
    }
}

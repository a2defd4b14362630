/*
 * Builds the news tab: a ViewPager with one news-list page per configured news channel, plus a
 * MagicIndicator tab strip kept in step with it. initView finds the two views, and
 * onActivityCreated then builds the tabs and applies the status bar style, so initTabs relies on
 * those fields already being set. The status bar style is applied again each time the fragment is
 * shown after being hidden.
 */
package com.dorromex.weather.module.news;

import android.os.Bundle;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.gyf.immersionbar.ImmersionBar;
import com.icecream.adshell.config.AdChannelConfig;
import com.icecream.adshell.constant.ChannelType;
import com.icecream.adshell.http.AdBean;
import com.jijia.jjweather.R;
import com.dorromex.ad.newapi.NormalNewListFragment;
import com.dorromex.baselib.base.BaseFragment;
import com.dorromex.weather.module.news.adapter.NewsTabAdapter;
import com.dorromex.weather.widget.indicator.TabAdapterV2;

import java.util.ArrayList;
import java.util.List;

import net.lucode.hackware.magicindicator.MagicIndicator;
import net.lucode.hackware.magicindicator.ViewPagerHelper;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator;

public class NewsTabFragment extends BaseFragment {

    public MagicIndicator tabIndicator;
    public ViewPager viewPager;
    public NewsTabAdapter adapter;


    public static NewsTabFragment create() {
        return new NewsTabFragment();
    }


    @Override
    public void initView(View parent) {
        super.initView(parent);

        tabIndicator = parent.findViewById(R.id.tab_layout_news);
        viewPager = parent.findViewById(R.id.view_pager_news);
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        initTabs();
        initStatusBar();
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        if (!hidden) {
            initStatusBar();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    /**
     * getView is null before the view exists or after it is destroyed, so the style is only
     * applied while the layout is present.
     */
    public final void initStatusBar() {
        if (getView() != null) {
            ImmersionBar.with(getActivity()).statusBarView(getView().findViewById(R.id.weather_status_bar_view))
                    .statusBarColor(com.just.agentweb.R.color.white).statusBarDarkFont(true).statusBarAlpha(0f)
                    .init();
        }
    }

    public final void initTabs() {
        // The channel config is loaded before it is read, and only NEWS-type channels are
        // requested.
        AdChannelConfig.load();
        List<AdBean.Channel> channels = AdChannelConfig.getChannels("", ChannelType.NEWS);
        List<Fragment> fragments = new ArrayList<>();
        List<String> titles = new ArrayList<>();
        if (channels != null) {
            // Null channels are skipped for both lists together, so fragments and titles stay
            // index-aligned: tab i shows titles[i] and opens fragments[i].
            for (AdBean.Channel channel : channels) {
                if (channel != null) {
                    fragments.add(NormalNewListFragment.newInstance("", channel.getChannelId()));
                    titles.add(channel.getTitle());
                }
            }
        }

        // The child fragment manager ties the page fragments to this fragment's lifecycle.
        adapter = new NewsTabAdapter(getChildFragmentManager(), fragments);
        viewPager.setAdapter(adapter);

        CommonNavigator navigator = new CommonNavigator(getActivity());
        TabAdapterV2 tabAdapter = new TabAdapterV2(titles);
        tabAdapter.setOnTabClickListener(new TabAdapterV2.OnTabClickListener() {
            @Override
            public void onTabClick(View view, int position) {
                viewPager.setCurrentItem(position);
            }
        });
        // The limit equals the page count, so all channel pages are kept alive instead of being
        // rebuilt when tabs switch; for example, 5 channels keep 5 pages.
        viewPager.setOffscreenPageLimit(fragments.size());
        navigator.setAdapter(tabAdapter);
        tabIndicator.setNavigator(navigator);
        // Tab clicks move the pager through the listener above, while bind makes swipes update the
        // indicator's selected tab.
        ViewPagerHelper.bind(tabIndicator, viewPager);
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_news_tab;
    }
}

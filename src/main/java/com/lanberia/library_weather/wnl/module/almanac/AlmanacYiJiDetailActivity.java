/*
 * Lists groups of strings parsed from an embedded JSON array into YiJiBean objects and shown
 * through AlmanacYiJiDetailAdapter. A radio group toggles the adapter's setShowYi flag. Ad rows
 * are inserted into the same list as YiJiBean instances carrying a type code, but only for ad
 * places that AdConfigManager returns. After the data is set, the activity requests a page ad
 * through the loader shared in PageAdLoaderHolder and shows it under the "page_auspicious_day"
 * key.
 */
package com.lanberia.library_weather.wnl.module.almanac;

import android.os.Bundle;
import android.widget.ImageView;
import android.widget.RadioGroup;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.gyf.immersionbar.ImmersionBar;
import com.dorromex.baselib.base.BaseActivity;
import com.lanberia.library_weather.R;
import com.lanberia.library_weather.wnl.module.almanac.adapter.AlmanacYiJiDetailAdapter;
import com.lanberia.library_weather.wnl.module.almanac.bean.YiJiBean;

import core.lib.ad.loader.AdLoader;
import core.lib.ad.loader.AdRequest;
import core.ads.shell.config.AdConfigManager;
import core.lib.base.json.JsonUtils;
import core.lib.weather.ad.PageAdCallback;
import core.lib.weather.ad.PageAdHelper;
import core.lib.weather.ad.PageAdLoaderHolder;
import core.lib.weather.calendar.module.almanac.YiJiListType;

import java.util.List;

@Route(path = "/wnl/yiJiDetail")
public class AlmanacYiJiDetailActivity extends BaseActivity {
    public ImageView backImage;
    public RadioGroup yiJiGroup;
    public RecyclerView recyclerView;
    public AlmanacYiJiDetailAdapter adapter;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_yi_ji_detail);

        // Gives the layout's status bar view a transparent colour and a non-dark font, the same
        // setup the other almanac screens use.
        ImmersionBar.with(this)
                .statusBarView(findViewById(R.id.wnl_status_bar_view))
                .statusBarColor(R.color.transparent, 0.0F)
                .statusBarDarkFont(false)
                .init();

        backImage = findViewById(R.id.img_back);
        yiJiGroup = findViewById(R.id.rg_yi_ji);
        recyclerView = findViewById(R.id.recycler_yi_ji);

        backImage.setOnClickListener(v -> finish());
        // Checking rb_yi passes true and rb_ji passes false to setShowYi; any other id is ignored.
        // The null checks matter because this listener is attached before the adapter is created
        // below.
        yiJiGroup.setOnCheckedChangeListener((group, checkedId) -> {
            if (checkedId == R.id.rb_yi) {
                if (adapter != null) {
                    adapter.setShowYi(true);
                }
            } else if (checkedId == R.id.rb_ji) {
                if (adapter != null) {
                    adapter.setShowYi(false);
                }
            }
        });

        // The layout manager and adapter are attached before the data is parsed, so setData below
        // fills a RecyclerView that is already bound.
        adapter = new AlmanacYiJiDetailAdapter();
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setAdapter(adapter);

        // The JSON is an array of six objects, each with an integer id from 1 to 6, a label and a
        // list of strings. YiJiListType supplies the generic List<YiJiBean> type the parser needs,
        // since a plain class literal cannot carry a type argument.
        List<YiJiBean> list = JsonUtils.fromJson("[\n" +
                "    {\n" +
                "        \"id\":1,\n" +
                "        \"label\":\"热门\",\n" +
                "        \"list\":[\n" +
                "            \"嫁娶\",\n" +
                "            \"入宅\",\n" +
                "            \"会亲友\",\n" +
                "            \"开市\",\n" +
                "            \"出行\",\n" +
                "            \"订盟\",\n" +
                "            \"置产\",\n" +
                "            \"盖屋\",\n" +
                "            \"祈福\"\n" +
                "        ]\n" +
                "    },\n" +
                "    {\n" +
                "        \"id\":2,\n" +
                "        \"label\":\"婚姻\",\n" +
                "        \"list\":[\n" +
                "            \"嫁娶\",\n" +
                "            \"纳采\",\n" +
                "            \"纳婿\",\n" +
                "            \"安床\",\n" +
                "            \"问名\",\n" +
                "            \"合帐\"\n" +
                "        ]\n" +
                "    },\n" +
                "    {\n" +
                "        \"id\":3,\n" +
                "        \"label\":\"生活\",\n" +
                "        \"list\":[\n" +
                "            \"会亲友\",\n" +
                "            \"出行\",\n" +
                "            \"扫舍\",\n" +
                "            \"入学\",\n" +
                "            \"理发\",\n" +
                "            \"习艺\",\n" +
                "            \"伐木\",\n" +
                "            \"栽种\",\n" +
                "            \"求医\",\n" +
                "            \"探病\",\n" +
                "            \"针灸\",\n" +
                "            \"移徙\"\n" +
                "        ]\n" +
                "    },\n" +
                "    {\n" +
                "        \"id\":4,\n" +
                "        \"label\":\"工商\",\n" +
                "        \"list\":[\n" +
                "            \"开市\",\n" +
                "            \"开仓\",\n" +
                "            \"出货财\",\n" +
                "            \"赴任\",\n" +
                "            \"订盟\",\n" +
                "            \"纳财\",\n" +
                "            \"立券\",\n" +
                "            \"交易\",\n" +
                "            \"置产\"\n" +
                "        ]\n" +
                "    },\n" +
                "    {\n" +
                "        \"id\":5,\n" +
                "        \"label\":\"建筑\",\n" +
                "        \"list\":[\n" +
                "            \"入宅\",\n" +
                "            \"盖屋\",\n" +
                "            \"开渠\",\n" +
                "            \"动土\",\n" +
                "            \"作灶\",\n" +
                "            \"造仓\",\n" +
                "            \"作梁\",\n" +
                "            \"上梁\",\n" +
                "            \"掘井\"\n" +
                "        ]\n" +
                "    },\n" +
                "    {\n" +
                "        \"id\":6,\n" +
                "        \"label\":\"祭祀\",\n" +
                "        \"list\":[\n" +
                "            \"祭祀\",\n" +
                "            \"求嗣\",\n" +
                "            \"开光\",\n" +
                "            \"祈福\",\n" +
                "            \"入殓\",\n" +
                "            \"安葬\",\n" +
                "            \"安香\",\n" +
                "            \"修坟\",\n" +
                "            \"行丧\"\n" +
                "        ]\n" +
                "    }\n" +
                "]", new YiJiListType(this).getType());
        // A null parse result skips both insertions and is passed to setData as is.
        if (list != null) {
            // The top ad row is added only when there are at least two groups, placing it at index
            // 1, between the first and second groups.
            if (list.size() > 1) {
                boolean showTop = AdConfigManager.getInstance().getAdPlace("10019templateQKRN") != null;
                if (showTop) {
                    list.add(1, new YiJiBean(1001));
                }
            }

            boolean showBottom = AdConfigManager.getInstance().getAdPlace("10019templateFBWV") != null;
            if (showBottom) {
                // Inserted last at index 0, which shifts any top ad row to index 2. With six
                // groups and both places configured, the list becomes: bottom ad, group 1, top ad,
                // groups 2 to 6, for eight items in all.
                list.add(0, new YiJiBean(1000));
            }
        }
        adapter.setData(list);

        // create the shared ad loader on first use
        if (PageAdLoaderHolder.adLoader == null) {
            PageAdLoaderHolder.adLoader = new AdLoader();
        }
        // The loader is static and shared across pages, so only the page key passed to loadAd and
        // PageAdHelper.show distinguishes this screen. The position id is the same one
        // AlmanacTabActivity uses.
        AdRequest request = new AdRequest();
        request.positionId = "10019tableDU75";
        AdLoader adLoader = PageAdLoaderHolder.adLoader;
        if (adLoader != null) {
            adLoader.loadAd(this, "page_auspicious_day", request, new PageAdCallback());
        }
        // show runs straight after loadAd, without waiting for the PageAdCallback.
        PageAdHelper.show(this, "page_auspicious_day");
    }
}

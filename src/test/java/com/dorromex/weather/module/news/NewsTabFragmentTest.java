/*
 * Tests the news tab's channel pager: channel titles from ad_channels.json become indicator tabs
 * and pages, and the file news_<id>.json fills a channel's page. The helpers write files to a
 * temporary folder that StubData reads, and gather every TextView under a view depth-first.
 */
package com.dorromex.weather.module.news;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import com.jijia.jjweather.AppTestBase;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.robolectric.Robolectric;

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;

import standin.StubData;

public class NewsTabFragmentTest extends AppTestBase {

    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    private NewsTabFragment host() {
        // StubData is pointed at the folder before the fragment is created, so the files written
        // earlier are read when it loads.
        StubData.setDir(folder.getRoot());
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        NewsTabFragment fragment = NewsTabFragment.create();
        activity.getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commitNow();
        idle();
        return fragment;
    }

    private void write(String name, String text) throws Exception {
        Files.write(new File(folder.getRoot(), name).toPath(), text.getBytes("UTF-8"));
    }

    /**
     * Walks the tree depth-first and collects TextViews in layout order, which the tests then
     * index by position.
     */
    private static List<TextView> texts(View view, List<TextView> out) {
        if (view instanceof TextView) {
            out.add((TextView) view);
        } else if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                texts(((ViewGroup) view).getChildAt(i), out);
            }
        }
        return out;
    }

    @Test
    public void channelsGiveTitlesAndPages() throws Exception {
        // Only channel b has a news file, so page 1 lists its item and page 0 has no children.
        write("ad_channels.json", "{\"NEWS\":[{\"channelId\":\"a\",\"title\":\"Top\"},{\"channelId\":\"b\",\"title\":\"Local\"}]}");
        write("news_b.json", "[{\"title\":\"Rain tonight\",\"source\":\"Local Times\",\"url\":\"https://n/1\"}]");
        NewsTabFragment fragment = host();
        List<TextView> titles = texts(fragment.tabIndicator, new ArrayList<>());
        assertEquals(2, titles.size());
        assertEquals("Local", titles.get(1).getText().toString());
        assertEquals(2, fragment.adapter.getCount());

        // Tapping the second title must move the pager to page 1 and mark only that title as
        // selected.
        titles.get(1).performClick();
        idle();
        assertEquals(1, fragment.viewPager.getCurrentItem());
        assertTrue(titles.get(1).isSelected() && !titles.get(0).isSelected());
        View page = fragment.adapter.getItem(1).getView();
        List<TextView> items = texts(page, new ArrayList<>());
        assertEquals("Rain tonight", items.get(0).getText().toString());
        assertEquals("Local Times", items.get(1).getText().toString());
        assertEquals(0, ((ViewGroup) fragment.adapter.getItem(0).getView()).getChildCount());
    }

    @Test
    public void noChannelsGiveAnEmptyPager() {
        // With no channel file the pager has no pages and the indicator holds no titles.
        NewsTabFragment fragment = host();
        assertEquals(0, fragment.adapter.getCount());
        assertTrue(texts(fragment.tabIndicator, new ArrayList<>()).isEmpty());
    }
}

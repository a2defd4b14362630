/*
 * Shows one news channel as a vertical list in a ChildRecyclerView built in code. newInstance
 * stores the channel id in the fragment's arguments. onCreateView reads it back, asks NewsFeed for
 * that channel's items and hands them to a NewsAdapter, whose NewsHolder rows show each item.
 * getChildRecyclerView hands the same list to an outer scroller.
 */
package com.dorromex.ad.newapi;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.alibaba.android.arouter.launcher.ARouter;
import com.dorromex.ad.R;
import com.dorromex.baselib.recycler.BaseAdapter;
import com.dorromex.baselib.recycler.BaseViewHolder;
import com.dorromex.baselib.widget.nestrecyclerview.ChildRecyclerView;
import com.icecream.adshell.news.NewsFeed;

import shared.app.base.image.ImageLoader;

/**
 * One news channel's items (title, source, image) from the news feed; a tap opens the item's page
 * in "/base/h5". The list is a ChildRecyclerView so that a parent list can scroll into it.
 */
public class NormalNewListFragment extends Fragment {

    private static final String ARG_CHANNEL_ID = "channel_id";

    private ChildRecyclerView recyclerView;

    /**
     * Only channelId is put into the arguments; from is not stored.
     */
    public static NormalNewListFragment newInstance(String from, String channelId) {
        NormalNewListFragment fragment = new NormalNewListFragment();
        Bundle args = new Bundle();
        args.putString(ARG_CHANNEL_ID, channelId);
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Returns null until onCreateView has run.
     */
    public ChildRecyclerView getChildRecyclerView() {
        return recyclerView;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        recyclerView = new ChildRecyclerView(inflater.getContext());
        recyclerView.setLayoutManager(new LinearLayoutManager(inflater.getContext()));
        NewsAdapter adapter = new NewsAdapter();
        adapter.setOnItemClickListener((item, position) ->
                ARouter.getInstance().build("/base/h5").withString("url", item.getUrl()).navigation());
        // Without arguments, NewsFeed.getNews is called with a null channel id. The items are
        // loaded once here, when the view is created.
        adapter.setData(NewsFeed.getNews(getArguments() == null ? null : getArguments().getString(ARG_CHANNEL_ID)));
        recyclerView.setAdapter(adapter);
        return recyclerView;
    }

    static class NewsAdapter extends BaseAdapter<NewsFeed.NewsItem, NewsHolder> {

        @NonNull
        @Override
        public NewsHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            // attachToRoot is false because RecyclerView adds the row to itself.
            return new NewsHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_news_list, parent, false));
        }
    }

    static class NewsHolder extends BaseViewHolder<NewsFeed.NewsItem> {

        private final TextView title;
        private final TextView source;
        private final ImageView image;

        NewsHolder(@NonNull View itemView) {
            super(itemView);
            title = itemView.findViewById(R.id.news_item_title);
            source = itemView.findViewById(R.id.news_item_source);
            image = itemView.findViewById(R.id.news_item_image);
        }

        @Override
        public void bindData(NewsFeed.NewsItem item, int position) {
            setText(title, item.getTitle());
            setText(source, item.getSource());
            // Clearing the old drawable keeps a recycled row from showing the previous item's
            // picture while the new one loads.
            image.setImageDrawable(null);
            ImageLoader.loadUrl(image, item.getImageUrl());
        }
    }
}

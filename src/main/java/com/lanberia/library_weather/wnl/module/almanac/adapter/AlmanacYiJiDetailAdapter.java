/*
 * Lists yi/ji groups where one adapter-wide flag decides whether every row shows as 宜 in green or
 * 忌 in red; setShowYi flips the flag and rebinds all rows. Each bean's type is its view type: 1000
 * and 1001 give ad rows for two fixed ad places, and any other type gives a group row.
 */
package com.lanberia.library_weather.wnl.module.almanac.adapter;

import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.dorromex.baselib.recycler.BaseAdapter;
import com.dorromex.baselib.recycler.BaseViewHolder;
import com.lanberia.library_weather.R;
import com.lanberia.library_weather.wnl.module.almanac.bean.YiJiBean;

import core.app.base.util.ResUtil;

/**
 * A row per yi/ji group, styled as 宜 or 忌; rows of type 1000 and 1001 are ads.
 */
public class AlmanacYiJiDetailAdapter extends BaseAdapter<YiJiBean, BaseViewHolder<YiJiBean>> {

    /**
     * Shared by all rows, so a single list never mixes 宜 and 忌 rows.
     */
    private boolean showYi = true;

    public void setShowYi(boolean showYi) {
        this.showYi = showYi;
        // Every row must rebind, since the mark, its background and the entries' colour all come
        // from this flag.
        notifyDataSetChanged();
    }

    @Override
    public int getItemViewType(int position) {
        return getItem(position).type;
    }

    @NonNull
    @Override
    public BaseViewHolder<YiJiBean> onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        if (viewType == 1000) {
            return new AdRowHolder<>(parent, "10019templateFBWV");
        } else if (viewType == 1001) {
            return new AdRowHolder<>(parent, "10019templateQKRN");
        }
        return new GroupHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_yi_ji_group, parent, false));
    }

    /**
     * An inner class rather than a static one, so each row reads the adapter's current flag at
     * bind time.
     */
    class GroupHolder extends BaseViewHolder<YiJiBean> {
        final TextView mark;
        final TextView label;
        final TextView entries;

        GroupHolder(View view) {
            super(view);
            mark = view.findViewById(R.id.tv_yi_ji_mark);
            label = view.findViewById(R.id.tv_yi_ji_label);
            entries = view.findViewById(R.id.tv_yi_ji_entries);
        }

        @Override
        public void bindData(YiJiBean item, int position) {
            int color = ResUtil.getColor(showYi ? R.color.wnl_yi_green : R.color.wnl_app_red);
            setText(mark, showYi ? "宜" : "忌");
            mark.setBackgroundColor(color);
            setText(label, item.label);
            // The entries are joined with two spaces and drawn in the same colour as the mark.
            setText(entries, TextUtils.join("  ", item.list));
            entries.setTextColor(color);
        }
    }
}

/*
 * Keeps the rows' items in its own list, filled by setData. On each bind it copies its three
 * listeners into the holder and then calls the holder's bind, which wires the clicks and calls
 * bindData.
 */
package com.dorromex.baselib.recycler;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

/**
 * A list adapter over setData's items, handing its listeners to each bound row.
 */
public abstract class BaseAdapter<T, VH extends BaseViewHolder<T>> extends RecyclerView.Adapter<VH> {

    private final List<T> data = new ArrayList<>();
    private BaseViewHolder.OnItemClickListener<T> itemClickListener;
    private BaseViewHolder.OnItemActionListener<T> itemActionListener;
    private BaseViewHolder.OnChildClickListener<T> childClickListener;

    public void setData(List<T> list) {
        // The items are copied into this adapter's list, so later changes to the caller's list are
        // not seen. A null list empties the adapter.
        data.clear();
        if (list != null) {
            data.addAll(list);
        }
        // Every setData refreshes all rows.
        notifyDataSetChanged();
    }

    public T getItem(int position) {
        // Gives null for a position outside 0..size-1 instead of throwing.
        return position >= 0 && position < data.size() ? data.get(position) : null;
    }

    @Override
    public int getItemCount() {
        return data.size();
    }

    @Override
    public void onBindViewHolder(@NonNull VH holder, int position) {
        // Listeners are copied on every bind. One set after a row was bound reaches that row only
        // when it is bound again.
        holder.itemClickListener = itemClickListener;
        holder.itemActionListener = itemActionListener;
        holder.childClickListener = childClickListener;
        holder.bind(getItem(position), position);
    }

    public void setOnItemClickListener(BaseViewHolder.OnItemClickListener<T> listener) {
        itemClickListener = listener;
    }

    public void setOnItemActionListener(BaseViewHolder.OnItemActionListener<T> listener) {
        itemActionListener = listener;
    }

    public void setOnChildClickListener(BaseViewHolder.OnChildClickListener<T> listener) {
        childClickListener = listener;
    }
}

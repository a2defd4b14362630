/*
 * Base of a BaseAdapter row. The adapter fills the three listener fields, then calls bind. bind
 * installs the tap and long-press handlers with the item and position of that bind, then calls the
 * subclass's bindData. Child views get clicks through setChildClickListener.
 */
package com.dorromex.baselib.recycler;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

/**
 * A row of a {@link BaseAdapter}: bindData shows the item; a tap calls onItemClick, a long press
 * the adapter's item action, and views passed to setChildClickListener its child click listener.
 */
public abstract class BaseViewHolder<T> extends RecyclerView.ViewHolder {

    public interface OnItemClickListener<T> {
        void onItemClick(T data, int position);
    }

    public interface OnItemActionListener<T> {
        void onAction(T data, int position);
    }

    public interface OnChildClickListener<T> {
        void onChildClick(View view, T data, int position);
    }

    /**
     * Set by BaseAdapter before each bind; any of them may be null.
     */
    OnItemClickListener<T> itemClickListener;
    OnItemActionListener<T> itemActionListener;
    OnChildClickListener<T> childClickListener;

    public BaseViewHolder(@NonNull View itemView) {
        super(itemView);
    }

    public abstract void bindData(T item, int position);

    /**
     * Package-private, so only BaseAdapter in this package calls it. Handlers are set before
     * bindData, so bindData may replace them.
     */
    void bind(T item, int position) {
        itemView.setOnClickListener(v -> onItemClick(item, position));
        itemView.setOnLongClickListener(v -> {
            if (itemActionListener == null) {
                // Without an action listener, the long press is not consumed.
                return false;
            }
            itemActionListener.onAction(item, position);
            return true;
        });
        bindData(item, position);
    }

    /**
     * Overridable; the default only forwards to the item click listener, if there is one.
     */
    public void onItemClick(T item, int position) {
        if (itemClickListener != null) {
            itemClickListener.onItemClick(item, position);
        }
    }

    public void setChildClickListener(View view, T item, int position) {
        view.setOnClickListener(v -> {
            // The listener is read at click time, not when setChildClickListener runs.
            if (childClickListener != null) {
                childClickListener.onChildClick(v, item, position);
            }
        });
    }

    /**
     * A null TextView is skipped, for layouts that lack a view.
     */
    public void setText(TextView textView, CharSequence text) {
        if (textView != null) {
            textView.setText(text);
        }
    }
}

/*
 * Builds a grid of operation cards. The constructor creates a single GridLayout with a fixed
 * column count. Each bindData call empties that grid and adds one inflated picture-above-title
 * cell per non-null item, in list order. OperationBinder fills each cell's picture, title and
 * click handling.
 */
package com.dorromex.ad.core.newstemplate.operationview;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.GridLayout;

import androidx.annotation.NonNull;

import com.icecream.adshell.http.AdBean;
import com.dorromex.ad.R;

import template.operation.OperationBinder;

import java.util.List;

/**
 * An operation view that shows every item of the list, picture above title, in gridColumn
 * columns of equal width.
 */
public class OperationGridView extends BaseOperationView {

    public GridLayout gridLayout;

    public OperationGridView(@NonNull Context context, int gridColumn) {
        super(context);
        gridLayout = new GridLayout(context);
        // A gridColumn of zero or less still gives one column, so GridLayout never gets an invalid
        // count.
        gridLayout.setColumnCount(Math.max(gridColumn, 1));
        addView(gridLayout, LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
    }

    @Override
    public void bindData(List<AdBean.OperationData> dataList) {
        // Clearing first lets bindData run again without doubling the cells; a null list leaves
        // the grid empty.
        gridLayout.removeAllViews();
        if (dataList == null) {
            return;
        }
        for (AdBean.OperationData data : dataList) {
            if (data == null) {
                continue;
            }
            View item = LayoutInflater.from(getContext()).inflate(R.layout.ad_view_custom_template_above_pic_below_text, gridLayout, false);
            // The shared card layout has a close button, which grid cells hide.
            item.findViewById(R.id.img_close).setVisibility(GONE);
            OperationBinder.getInstance().bind(data, item, item.findViewById(R.id.img_custom_template_ad),
                    item.findViewById(R.id.tv_custom_template_ad_title), null);
            GridLayout.LayoutParams params = new GridLayout.LayoutParams(GridLayout.spec(GridLayout.UNDEFINED),
                    GridLayout.spec(GridLayout.UNDEFINED, 1f));
            // A width of 0 with column weight 1 shares each row equally: with 3 columns, every
            // cell gets a third of the width whatever its content.
            params.width = 0;
            gridLayout.addView(item, params);
        }
    }
}

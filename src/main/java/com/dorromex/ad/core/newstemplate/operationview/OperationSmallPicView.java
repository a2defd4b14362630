/*
 * Shows one operation item as a small picture, with the close button shown or hidden by the
 * showClose flag passed in by the factory. bindData hands the first list item, the layout's
 * root_view container and the picture to OperationBinder, with null for both text slots. A tap on
 * the close button reaches closeListener only if one has been set.
 */
package com.dorromex.ad.core.newstemplate.operationview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.icecream.adshell.http.AdBean;
import com.dorromex.ad.R;

import template.operation.OperationBinder;

import java.util.List;

public class OperationSmallPicView extends BaseOperationView {

    public ImageView adImageView;
    public ImageView closeButton;
    public LinearLayout rootView;
    public boolean showClose;

    public OperationSmallPicView(@NonNull Context context, boolean showClose) {
        super(context);
        // Must be assigned before initView runs, because initView reads it once to set the close
        // button's visibility. Later changes to the field do not update the button.
        this.showClose = showClose;
        initView(context);
    }

    /**
     * Here showClose keeps its default of false, so the close button starts hidden.
     */
    public OperationSmallPicView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    @Override
    public void bindData(List<AdBean.OperationData> dataList) {
        // A null list, an empty list or a null first item leaves the view as it was. Items after
        // the first are ignored.
        if (dataList == null || dataList.size() == 0 || dataList.get(0) == null) {
            return;
        }
        OperationBinder.getInstance().bind(dataList.get(0), rootView, adImageView, null, null);
    }

    public final void initView(Context context) {
        View item = LayoutInflater.from(context).inflate(R.layout.ad_view_custom_template_small_pic, this);
        // rootView is the layout's root_view child, not this view, because inflate returns the
        // parent that was passed in.
        rootView = item.findViewById(R.id.root_view);
        adImageView = item.findViewById(R.id.img_custom_template_ad);
        closeButton = item.findViewById(R.id.img_close);
        closeButton.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (closeListener != null) {
                    closeListener.onClose();
                }
            }
        });
        closeButton.setVisibility(showClose ? VISIBLE : GONE);
    }
}

/*
 * Shows one operation item as a picture and a title using the above-pic-below-text layout. The
 * constructor inflates the layout into this view and wires the close button. bindData later passes
 * the first list item, together with the root, picture and title views, to OperationBinder. A tap
 * on the close button calls the inherited closeListener only if one has been set.
 */
package com.dorromex.ad.core.newstemplate.operationview;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.icecream.adshell.http.AdBean;
import com.dorromex.ad.R;

import template.operation.OperationBinder;

import java.util.List;

public class OperationAbovePicBelowText extends BaseOperationView {

    public ImageView adImageView;
    public ImageView closeButton;
    public TextView titleView;
    public View rootView;

    public OperationAbovePicBelowText(@NonNull Context context) {
        super(context);
        initView(context);
    }


    @Override
    public void bindData(List<AdBean.OperationData> dataList) {
        // A null list, an empty list or a null first item is ignored, and earlier content stays in
        // place. Only the first item is bound; any items after it are skipped.
        if (dataList == null || dataList.size() == 0 || dataList.get(0) == null) {
            return;
        }
        OperationBinder.getInstance().bind(dataList.get(0), rootView, adImageView, titleView, null);
    }

    public final void initView(Context context) {
        // Inflating with this as the parent attaches the layout and returns this view, so rootView
        // is the operation view itself.
        rootView = LayoutInflater.from(context).inflate(R.layout.ad_view_custom_template_above_pic_below_text, this);
        adImageView = rootView.findViewById(R.id.img_custom_template_ad);
        closeButton = rootView.findViewById(R.id.img_close);
        titleView = rootView.findViewById(R.id.tv_custom_template_ad_title);
        closeButton.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (closeListener != null) {
                    closeListener.onClose();
                }
            }
        });
    }
}

/*
 * Shows a floating ad built from a Baidu NativeResponse. Every constructor calls initView, which
 * inflates the float layout into this view and wires the close button to the optional
 * CloseClickListener. setAdData then fills in the title and image and makes a tap on the view call
 * the response's handleClick. The close listener is read only when the button is tapped, so it may
 * be set before or after the view is built.
 */
package com.dorromex.ad.core.floatad.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.baidu.mobads.sdk.api.NativeResponse;
import com.dorromex.ad.R;

import base.image.ImageLoader;

public class BaiduFloatAdView extends FrameLayout {
    public ImageView closeButton;
    public TextView titleView;
    public ImageView imageView;
    public View adView;
    public CloseClickListener closeListener;

    public BaiduFloatAdView(@NonNull Context context) {
        super(context);
        initView(context);
    }

    public BaiduFloatAdView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    public BaiduFloatAdView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }

    /**
     * Inflating with this as the parent attaches the layout and returns this view itself, so
     * adView is the whole float view. With a null context the method returns early and all view
     * fields stay null.
     */
    public final void initView(Context context) {
        if (context == null) {
            return;
        }
        adView = LayoutInflater.from(context).inflate(R.layout.ad_view_float_ad, this);
        closeButton = adView.findViewById(R.id.img_float_ad_close);
        titleView = adView.findViewById(R.id.tv_float_title);
        imageView = adView.findViewById(R.id.img_float_ad);
        closeButton.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // With no listener set, a tap on the close button does nothing.
                if (closeListener != null) {
                    closeListener.onClose(v);
                }
            }
        });
    }

    /**
     * A null response is ignored and the view keeps whatever it showed before. A second call
     * replaces the text, the image and the click handler with those of the new response.
     */
    public void setAdData(NativeResponse response) {
        if (response == null) {
            return;
        }
        titleView.setText(response.getTitle());
        ImageLoader.load(imageView, response.getImageUrl());
        adView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                response.handleClick(BaiduFloatAdView.this);
            }
        });
    }

    public void setOnCloseClickListener(CloseClickListener listener) {
        closeListener = listener;
    }

    public interface CloseClickListener {
        void onClose(View v);
    }
}

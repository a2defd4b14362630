package com.dorromex.ad.loader;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;

import com.dorromex.ad.core.newstemplate.operationview.BaseOperationView;

import core.ads.shell.request.AdListener;
import core.ads.shell.request.AdRequest;
import shared.operation.sdk.config.OperationRepository;

/**
 * Fills an ad container. An open operation position gets its operation view, built from the
 * position's operation data; any other position asks the ad SDK, whose ad view goes into the
 * container.
 */
public class AdLoader {

    public void loadAd(Activity activity, ViewGroup container, AdRequest request) {
        OperationRepository.Position position = OperationRepository.getInstance().getPosition(request.placeId);
        if (position != null && position.open) {
            BaseOperationView view = BaseOperationView.OperationViewFactory.create(activity, position.type, position.gridColumn, request.showClose);
            // Type 20700 has no view.
            if (view != null) {
                view.setData(position.data);
                // Closing hides the container until the next load.
                view.setOnCloseClickListener(() -> container.setVisibility(View.GONE));
            }
            show(container, view);
            return;
        }
        request.load(activity, new AdListener() {
            @Override
            public void onAdLoaded(View view) {
                show(container, view);
            }

            @Override
            public void onAdDismiss() {
                container.removeAllViews();
            }
        });
    }

    private static void show(ViewGroup container, View view) {
        container.removeAllViews();
        if (view != null) {
            container.addView(view);
            container.setVisibility(View.VISIBLE);
        }
    }
}

/*
 * A builder fills the public fields of one request, and build returns that same instance each
 * time, so later setter calls still change it; load ignores the activity and every field.
 */
package core.ads.shell.request;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;
import android.view.ViewGroup;

/**
 * Stand-in for the ad SDK's request. The ad service is not rebuilt here: load finds no ad to show
 * and reports onError on the main thread; the container stays empty.
 */
public class AdRequest {

    public String placeId;
    public ViewGroup container;
    public boolean autoShow;
    public boolean refresh;
    public int width;
    public int height;
    public boolean showClose;

    public void load(Activity activity, AdListener listener) {
        if (listener != null) {
            new Handler(Looper.getMainLooper()).post(listener::onError);
        }
    }

    public static class AdRequestBuilder {
        private final AdRequest request = new AdRequest();

        public AdRequestBuilder setPlaceId(String placeId) {
            request.placeId = placeId;
            return this;
        }

        public AdRequestBuilder setContainer(ViewGroup container) {
            request.container = container;
            return this;
        }

        public AdRequestBuilder setAutoShow(boolean autoShow) {
            request.autoShow = autoShow;
            return this;
        }

        public AdRequestBuilder setRefresh(boolean refresh) {
            request.refresh = refresh;
            return this;
        }

        public AdRequestBuilder setWidth(int width) {
            request.width = width;
            return this;
        }

        public AdRequestBuilder setHeight(int height) {
            request.height = height;
            return this;
        }

        public AdRequestBuilder setShowClose(boolean showClose) {
            request.showClose = showClose;
            return this;
        }

        public AdRequest build() {
            return request;
        }
    }
}

package template.operation;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.icecream.adshell.http.AdBean;

import shared.app.base.image.ImageLoader;

/**
 * Shows one operation item in an operation view: its image and title; a tap on the root opens its
 * link in the web page screen.
 */
public class OperationBinder {

    private static final OperationBinder INSTANCE = new OperationBinder();

    public static OperationBinder getInstance() {
        return INSTANCE;
    }

    /** image, title and desc may be null; the item has no description, so desc is left as it is. */
    public void bind(AdBean.OperationData data, View root, ImageView image, TextView title, TextView desc) {
        ImageLoader.loadUrl(image, data.getImageUrl());
        if (title != null) {
            title.setText(data.getTitle());
        }
        root.setOnClickListener(v -> ARouter.getInstance().build("/base/h5").withString("url", data.getLink()).navigation());
    }
}

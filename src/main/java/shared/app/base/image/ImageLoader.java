/*
 * Sets an ImageView's image, at once from a drawable resource, or from a url by downloading and
 * decoding on a shared background thread and posting the bitmap to the main thread.
 */
package shared.app.base.image;

import android.graphics.BitmapFactory;
import android.os.Handler;
import android.os.Looper;
import android.widget.ImageView;

import java.io.InputStream;
import java.net.URL;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Puts a drawable resource, or the image at a url (file or http), into an ImageView.
 */
public class ImageLoader {

    /**
     * There is a single worker thread, so url loads run one at a time, in the order they were
     * requested.
     */
    private static final ExecutorService EXECUTOR = Executors.newSingleThreadExecutor();
    private static final Handler MAIN = new Handler(Looper.getMainLooper());

    public static void loadRes(ImageView imageView, int resId) {
        if (imageView != null && resId != 0) {
            imageView.setImageResource(resId);
        }
    }

    public static void loadUrl(ImageView imageView, String url) {
        if (imageView == null || url == null || url.isEmpty()) {
            return;
        }
        EXECUTOR.execute(() -> {
            try (InputStream in = new URL(url).openStream()) {
                android.graphics.Bitmap bitmap = BitmapFactory.decodeStream(in);
                if (bitmap != null) {
                    // Views may only be touched on the main thread, hence the post through the
                    // main-looper handler.
                    MAIN.post(() -> imageView.setImageBitmap(bitmap));
                }
            } catch (Exception ignored) {
                // The view keeps what it showed.
            }
        });
    }
}

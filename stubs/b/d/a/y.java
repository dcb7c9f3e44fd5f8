package b.d.a;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Handler;
import android.os.Looper;
import android.widget.ImageView;

import java.io.InputStream;
import java.net.URL;

/**
 * Stand-in for Picasso's RequestCreator under its minified name: loads the image on a background
 * thread, scales it to fit the target size and sets it on the
 * view on the main thread. A failed load leaves the view as it is.
 */
public final class y {
    public final x.b_2 b_4;

    public y(String url) {
        this.b_4 = new x.b_2(url);
    }

    public y a(int width, int height) {
        this.b_4.targetWidth = width;
        this.b_4.targetHeight = height;
        return this;
    }

    public void a(final ImageView view, final Runnable callback) {
        final x.b_2 request = this.b_4;
        view.setTag(request);
        // Fetches anew on every call, without Picasso's memory cache, and runs the callback only
        // on success; Picasso also reports errors.
        new Thread(() -> {
            Bitmap bitmap;
            try (InputStream in = new URL(request.url).openStream()) {
                bitmap = scale(BitmapFactory.decodeStream(in), request);
            } catch (Exception e) {
                return;
            }
            new Handler(Looper.getMainLooper()).post(() -> {
                // A recycled view may have been handed another request meanwhile.
                if (bitmap != null && view.getTag() == request) {
                    view.setImageBitmap(bitmap);
                    if (callback != null) {
                        callback.run();
                    }
                }
            });
        }).start();
    }

    static Bitmap scale(Bitmap bitmap, x.b_2 request) {
        if (bitmap == null || request.targetWidth <= 0 || request.targetHeight <= 0) {
            return bitmap;
        }
        float sx = (float) request.targetWidth / bitmap.getWidth();
        float sy = (float) request.targetHeight / bitmap.getHeight();
        // Centre-inside, the only mode asked for: the whole image fits in the target size.
        float s = Math.min(sx, sy);
        return Bitmap.createScaledBitmap(bitmap, Math.max(1, Math.round(bitmap.getWidth() * s)),
            Math.max(1, Math.round(bitmap.getHeight() * s)), true);
    }
}

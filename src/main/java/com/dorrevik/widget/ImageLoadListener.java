/*
 * Image-load callback for a FloatingButton: when counting is enabled it adds each result to the
 * button class's static loaded or failed counter and passes the bitmap and URL on to the button;
 * when disabled, results are ignored.
 */
package com.dorrevik.widget;

import android.graphics.Bitmap;

import com.dorrevik.util.cache.AsyncImageLoader;

final class ImageLoadListener implements AsyncImageLoader.ImageLoadCallback {
    final FloatingButton button;
    private final boolean countResults;

    ImageLoadListener(FloatingButton floatingButton, boolean countResults) {
        button = floatingButton;
        this.countResults = countResults;
    }

    @Override
    public final void onImageLoaded(Bitmap bitmap, String url) {
        if (countResults) {
            if (bitmap != null) {
                FloatingButton.loadedCount++;
            } else {
                FloatingButton.failedCount++;
            }
            button.onBitmapLoaded(bitmap, url);
        }
    }
}

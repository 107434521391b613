package com.dorrevik.widget;

import android.graphics.Bitmap;

import com.dorrevik.util.cache.AsyncImageLoader;

final class ImageLoadListener implements AsyncImageLoader.ImageLoadCallback {
    final FloatingButton outer;
    private final boolean countResults;

    ImageLoadListener(FloatingButton floatingButton, boolean flag) {
        outer = floatingButton;
        countResults = flag;
    }

    @Override
    public final void onImageLoaded(Bitmap b, String s) {
        if (countResults) {
            if (b != null) {
                FloatingButton.loadedCount++;
            } else {
                FloatingButton.failedCount++;
            }
            outer.onBitmapLoaded(b, s);
        }
    }
}

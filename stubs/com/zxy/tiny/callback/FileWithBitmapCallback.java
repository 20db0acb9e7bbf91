/*
 * Stand-in for Tiny's FileWithBitmapCallback (com.zxy.tiny.callback), written from this app's
 * calls: the result of compressing an image to a file.
 */
package com.zxy.tiny.callback;

import android.graphics.Bitmap;

public interface FileWithBitmapCallback {
    void callback(boolean isSuccess, Bitmap bitmap, String outfile, Throwable t);
}

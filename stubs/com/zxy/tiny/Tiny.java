/*
 * Stand-in for the Tiny image compression library (com.zxy.tiny), written from this app's calls:
 * decodes an image from a path or content Uri, scales it down and writes a smaller JPEG to the
 * app's cache folder. The work runs on a background thread; the result arrives on the main thread.
 */
package com.zxy.tiny;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;

import com.zxy.tiny.callback.FileWithBitmapCallback;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.ThreadFactory;

public class Tiny {

    /** Longest side of the result, in pixels. */
    private static final int MAX_SIDE = 1280;
    private static final int JPEG_QUALITY = 76;

    private static final Tiny INSTANCE = new Tiny();

    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private final ExecutorService executor = Executors.newSingleThreadExecutor(new ThreadFactory() {
        @Override
        public Thread newThread(Runnable r) {
            Thread thread = new Thread(r, "tiny-compress");
            thread.setDaemon(true);
            return thread;
        }
    });

    private Tiny() {
    }

    public static Tiny getInstance() {
        return INSTANCE;
    }

    /** Options for compressing to a file; the defaults (longest side 1280, quality 76) apply. */
    public static class FileCompressOptions {
    }

    public Source source(String path) {
        return new Source(path, null);
    }

    public Source source(Uri uri) {
        return new Source(null, uri);
    }

    public class Source {
        private final String path;
        private final Uri uri;

        Source(String path, Uri uri) {
            this.path = path;
            this.uri = uri;
        }

        public FileCompression asFile() {
            return new FileCompression(this);
        }
    }

    public class FileCompression {
        private final Source source;

        FileCompression(Source source) {
            this.source = source;
        }

        /**
         * This stub ignores the options and returns itself, so the fixed longest side of 1280 and
         * quality 76 always apply, unlike Tiny, whose FileCompressOptions set such things as the
         * quality, the size and the output file.
         */
        public FileCompression withOptions(FileCompressOptions options) {
            return this;
        }

        public void compress(final FileWithBitmapCallback callback) {
            executor.execute(new Runnable() {
                @Override
                public void run() {
                    Bitmap bitmap = null;
                    String outfile = null;
                    Throwable error = null;
                    try {
                        Context context = application();
                        bitmap = decode(context, source);
                        File dir = new File(context.getCacheDir(), "tiny");
                        if (!dir.isDirectory() && !dir.mkdirs()) {
                            throw new IOException("can't create " + dir);
                        }
                        File out = new File(dir, "tiny-" + System.currentTimeMillis() + ".jpg");
                        OutputStream os = new FileOutputStream(out);
                        try {
                            bitmap.compress(Bitmap.CompressFormat.JPEG, JPEG_QUALITY, os);
                        } finally {
                            os.close();
                        }
                        outfile = out.getAbsolutePath();
                    } catch (Throwable t) {
                        bitmap = null;
                        error = t;
                    }
                    final boolean ok = error == null;
                    final Bitmap result = bitmap;
                    final String path = outfile;
                    final Throwable failure = error;
                    mainHandler.post(new Runnable() {
                        @Override
                        public void run() {
                            callback.callback(ok, result, path, failure);
                        }
                    });
                }
            });
        }
    }

    /** The library is never given a Context by the app, so it takes the running application's. */
    private static Context application() throws Exception {
        Object app = Class.forName("android.app.ActivityThread").getMethod("currentApplication").invoke(null);
        if (app == null) {
            throw new IllegalStateException("no application");
        }
        return (Context) app;
    }

    private static Bitmap decode(Context context, Source source) throws IOException {
        BitmapFactory.Options bounds = new BitmapFactory.Options();
        bounds.inJustDecodeBounds = true;
        decodeStream(context, source, bounds);
        if (bounds.outWidth <= 0 || bounds.outHeight <= 0) {
            throw new IOException("not an image");
        }
        int longest = Math.max(bounds.outWidth, bounds.outHeight);
        int sample = 1;
        while (longest / (sample * 2) >= MAX_SIDE) {
            sample *= 2;
        }
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inSampleSize = sample;
        Bitmap bitmap = decodeStream(context, source, options);
        if (bitmap == null) {
            throw new IOException("can't decode the image");
        }
        int side = Math.max(bitmap.getWidth(), bitmap.getHeight());
        if (side > MAX_SIDE) {
            float scale = (float) MAX_SIDE / side;
            Bitmap scaled = Bitmap.createScaledBitmap(bitmap,
                    Math.max(1, Math.round(bitmap.getWidth() * scale)),
                    Math.max(1, Math.round(bitmap.getHeight() * scale)), true);
            if (scaled != bitmap) {
                bitmap.recycle();
            }
            bitmap = scaled;
        }
        return bitmap;
    }

    private static Bitmap decodeStream(Context context, Source source, BitmapFactory.Options options)
            throws IOException {
        InputStream in;
        if (source.uri != null) {
            in = context.getContentResolver().openInputStream(source.uri);
        } else {
            in = new FileInputStream(source.path);
        }
        if (in == null) {
            throw new IOException("can't open " + source.uri);
        }
        try {
            return BitmapFactory.decodeStream(in, null, options);
        } finally {
            in.close();
        }
    }
}

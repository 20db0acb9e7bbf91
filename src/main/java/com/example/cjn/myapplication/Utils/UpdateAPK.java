/*
 * Downloads an APK from a server-relative url with the shared OkHttp client and shows progress in
 * a horizontal dialog. It writes to a .part file, renames it, then opens the system installer
 * through a FileProvider URI. showDownloadDialog is the entry point and must run on the main
 * thread, since it builds and shows the dialog. The OkHttp callback runs on another thread, so
 * every dialog or toast change is posted to a main-looper Handler. Errors from building the
 * request, the network, the HTTP status or saving all end in fail, which logs, closes the dialog
 * and shows a toast.
 */
package com.example.cjn.myapplication.Utils;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.support.v4.content.FileProvider;

import com.example.cjn.myapplication.OKHttpUtils.OkhttpUtil;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;

/**
 * 下载新版本 APK 并安装
 */
public class UpdateAPK {
    /**
     * 保存位置（MainActivity 的 onActivityResult(10001) 也从这里安装）
     */
    public static final String APK_DIR = "/sdcard/AT_UP_APK/";
    /**
     * Fixed file name, so each download replaces the previous APK of this name.
     */
    public static final String APK_NAME = "apkName.apk";
    /**
     * getUriForFile needs a FileProvider registered under this authority whose paths cover
     * APK_DIR. Otherwise it throws IllegalArgumentException, which install catches.
     */
    private static final String AUTHORITY = "com.example.cjn.myapplication.img";

    private final Context context;
    private final String url;
    /**
     * Bound to the main looper, so runnables posted from the OkHttp callback thread run on the UI
     * thread.
     */
    private final Handler handler = new Handler(Looper.getMainLooper());
    private ProgressDialog progressDialog;

    public UpdateAPK(Context context, String url) {
        this.context = context;
        this.url = url;
    }

    /**
     * 显示下载进度并开始下载
     */
    @SuppressWarnings("deprecation")
    public void showDownloadDialog() {
        progressDialog = new ProgressDialog(context);
        progressDialog.setTitle("正在下载新版本");
        progressDialog.setProgressStyle(ProgressDialog.STYLE_HORIZONTAL);
        progressDialog.setMax(100);
        progressDialog.setCancelable(false);
        progressDialog.setCanceledOnTouchOutside(false);
        progressDialog.show();
        // The dialog exists before the request is enqueued, so progress updates always have a
        // dialog to change.
        download();
    }

    private void download() {
        Request request;
        try {
            // A RuntimeException while building the URL or request goes to fail instead of
            // crashing the caller.
            request = new Request.Builder().url(OkhttpUtil.serverUrl(url)).get().build();
        } catch (RuntimeException e) {
            fail(e);
            return;
        }
        OkhttpUtil.getClient().newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                fail(e);
            }

            @Override
            public void onResponse(Call call, Response response) {
                try {
                    // A non-2xx status or a missing body becomes an IOException, so it takes the
                    // same fail path as a network error.
                    if (!response.isSuccessful() || response.body() == null) {
                        throw new IOException("HTTP " + response.code());
                    }
                    // save streams the body to disk on the callback thread. dismiss and install
                    // are posted because the dialog may only be changed on the main thread.
                    final File file = save(response.body());
                    handler.post(new Runnable() {
                        @Override
                        public void run() {
                            dismiss();
                            install(file);
                        }
                    });
                } catch (IOException e) {
                    fail(e);
                } finally {
                    // Closing the response releases the connection whether the save succeeded or
                    // threw.
                    response.close();
                }
            }
        });
    }

    /**
     * 写入临时文件，完成后改名为 APK_NAME
     */
    private File save(ResponseBody body) throws IOException {
        File dir = new File(APK_DIR);
        // The directory is created on first use. If it is missing and cannot be created, the
        // download fails.
        if (!dir.isDirectory() && !dir.mkdirs()) {
            throw new IOException("无法创建目录 " + APK_DIR);
        }
        // Writing to a separate .part file means APK_NAME only ever holds a completely written
        // download. An interrupted transfer leaves any earlier APK untouched.
        File part = new File(dir, APK_NAME + ".part");
        File apk = new File(dir, APK_NAME);
        long total = body.contentLength();
        // contentLength is -1 when the server sends no length. The dialog then switches to
        // indeterminate, and no percentages are posted.
        if (total <= 0) {
            setIndeterminate();
        }
        InputStream in = body.byteStream();
        OutputStream out = new FileOutputStream(part);
        try {
            byte[] buffer = new byte[8192];
            long done = 0;
            int shown = -1;
            int n;
            while ((n = in.read(buffer)) != -1) {
                out.write(buffer, 0, n);
                done += n;
                if (total > 0) {
                    // done * 100 is computed as a long before dividing, e.g. 3,500,000 of
                    // 7,000,000 bytes gives 50. A post is made only when the whole percent
                    // changes, so a large file causes about 101 posts rather than one per 8 KB
                    // buffer.
                    int percent = (int) (done * 100 / total);
                    if (percent != shown) {
                        shown = percent;
                        setProgress(percent);
                    }
                }
            }
        } finally {
            // The output is closed first, so all bytes reach the file before the rename below.
            out.close();
            in.close();
        }
        // An existing APK is deleted first because renameTo may not replace an existing file. If
        // either step fails, the result is an IOException.
        if ((apk.exists() && !apk.delete()) || !part.renameTo(apk)) {
            throw new IOException("无法保存 " + apk);
        }
        return apk;
    }

    private void install(File file) {
        try {
            Uri uri = FileProvider.getUriForFile(context, AUTHORITY, file);
            Intent intent = new Intent(Intent.ACTION_VIEW);
            // Starting an activity from a non-Activity context requires FLAG_ACTIVITY_NEW_TASK.
            if (!(context instanceof Activity)) {
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            }
            // Lets the installer read the content URI, which it could not open otherwise.
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            intent.setDataAndType(uri, "application/vnd.android.package-archive");
            context.startActivity(intent);
        } catch (IllegalArgumentException | ActivityNotFoundException e) {
            LogE.LogE("安装失败：" + e);
            AT_Toast.AT_Toast("安装失败，请稍后重试");
        }
    }

    private void setProgress(final int percent) {
        handler.post(new Runnable() {
            @Override
            public void run() {
                if (progressDialog != null) {
                    progressDialog.setProgress(percent);
                }
            }
        });
    }

    /**
     * Used only when the response gives no content length.
     */
    private void setIndeterminate() {
        handler.post(new Runnable() {
            @Override
            public void run() {
                if (progressDialog != null) {
                    progressDialog.setIndeterminate(true);
                }
            }
        });
    }

    /**
     * Can be called from the OkHttp thread or the main thread. The dismissal and toast are always
     * posted to the main looper.
     */
    private void fail(final Exception e) {
        LogE.LogE("下载失败：" + e);
        handler.post(new Runnable() {
            @Override
            public void run() {
                dismiss();
                AT_Toast.AT_Toast("下载失败，请稍后重试");
            }
        });
    }

    private void dismiss() {
        // The isShowing check makes a second dismiss, or one after the dialog has closed, do
        // nothing.
        if (progressDialog != null && progressDialog.isShowing()) {
            progressDialog.dismiss();
        }
    }
}

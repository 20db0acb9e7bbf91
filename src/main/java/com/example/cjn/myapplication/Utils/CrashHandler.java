/*
 * Keeps one process-wide handler that logs an uncaught exception, with its thread name, the app
 * version and the stack trace. It then passes the exception on to whatever default handler was
 * installed before init, so the usual crash behaviour still follows. It has no effect until init
 * is called.
 */
package com.example.cjn.myapplication.Utils;

import android.content.Context;
import android.util.Log;

/**
 * 未捕获异常：记录日志后交给原来的处理器
 */
public class CrashHandler implements Thread.UncaughtExceptionHandler {
    private static CrashHandler instance;
    /**
     * The handler that was in place before init. It is null when no default existed.
     */
    private Thread.UncaughtExceptionHandler defaultHandler;
    private Context context;

    private CrashHandler() {
    }

    public static synchronized CrashHandler getInstance() {
        if (instance == null) {
            instance = new CrashHandler();
        }
        return instance;
    }

    public void init(Context context) {
        this.context = context;
        Thread.UncaughtExceptionHandler current = Thread.getDefaultUncaughtExceptionHandler();
        // 重复 init 时不把自己当作原处理器
        if (current != this) {
            // Saves the previous handler only on the first install. A repeated init would
            // otherwise record this object as its own successor and loop on a crash.
            defaultHandler = current;
            Thread.setDefaultUncaughtExceptionHandler(this);
        }
    }

    @Override
    public void uncaughtException(Thread thread, Throwable ex) {
        // Before init, context is null and the version is logged as "".
        String version = context == null ? "" : Utils.getVerName(context);
        LogE.LogAllE("崩溃 线程：" + thread.getName() + " 版本：" + version + "\n" + Log.getStackTraceString(ex));
        // When there was no earlier handler, the exception is only logged and nothing else
        // happens.
        if (defaultHandler != null) {
            defaultHandler.uncaughtException(thread, ex);
        }
    }
}

/*
 * Shows a text message in a custom toast inflated from R.layout.toast with the application
 * context. AT_Toast shows it and keeps re-showing it until a second timer cancels everything;
 * AT_Yj only builds the same toast for the caller to show.
 */
package com.example.cjn.myapplication.Utils;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import com.example.cjn.myapplication.App;
import com.example.cjn.myapplication.R;

import java.util.Timer;
import java.util.TimerTask;

public class AT_Toast {
    public static void AT_Toast(String contents) {
        View toastLayout = LayoutInflater.from(App.getIntance().getApplicationContext()).inflate(R.layout.toast, null);
        Toast toast = new Toast(App.getIntance().getApplicationContext());
        toast.setView(toastLayout);
        TextView toast_notice = toastLayout.findViewById(R.id.toast_notice);
        toast_notice.setText(contents);
        toast.show();
        // The repeating task fires at 0 ms and then every 3000 ms, calling show() again on the
        // timer's own thread.
        Timer timer = new Timer();
        timer.schedule(new TimerTask() {
            @Override
            public void run() {
                toast.show();
            }
        }, 0, 3000);   //定时器,循环周期3秒，否则又会消失
        // 3秒后取消吐司并停止循环定时器
        Timer timer1 = new Timer();
        // This one-shot task runs at 3000 ms and cancels the toast, the repeating timer and
        // itself, so neither timer schedules more work.
        timer1.schedule(new TimerTask() {
            @Override
            public void run() {
                toast.cancel();
                timer.cancel();
                timer1.cancel();
            }
        }, 3000);
    }

    /**
     * Returns the toast without showing it; each call inflates a fresh layout and Toast.
     */
    public static Toast AT_Yj(String contents) {
        View toastLayout = LayoutInflater.from(App.getIntance().getApplicationContext()).inflate(R.layout.toast, null);
        Toast toast = new Toast(App.getIntance().getApplicationContext());
        toast.setView(toastLayout);
        TextView toast_notice = toastLayout.findViewById(R.id.toast_notice);
        toast_notice.setText(contents);
        return toast;
    }
}

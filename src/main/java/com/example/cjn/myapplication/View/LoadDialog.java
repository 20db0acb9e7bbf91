/*
 * A loading dialog with a spinner and one text line, styled by LoadDialogStyle and built from
 * load_dialog. Touches outside it do not dismiss it.
 */
package com.example.cjn.myapplication.View;

import android.app.Dialog;
import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.example.cjn.myapplication.R;

/**
 * 加载框：转圈和一行提示文字
 */
public class LoadDialog extends Dialog {
    private final TextView loadText;

    public LoadDialog(Context context) {
        super(context, R.style.LoadDialogStyle);
        setContentView(R.layout.load_dialog);
        loadText = findViewById(R.id.load_dialog_text);
        setCanceledOnTouchOutside(false);
    }

    /**
     * 提示文字，空时只显示转圈
     */
    public void setLoad_String(String text) {
        loadText.setText(text);
        // Null or empty text hides the line entirely, leaving only the spinner.
        loadText.setVisibility(TextUtils.isEmpty(text) ? View.GONE : View.VISIBLE);
    }
}

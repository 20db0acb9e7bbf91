/*
 * Shows a simple alert whose layout is built entirely in code. Builder collects a title, a message
 * and one button. create() places them in a white, rounded, vertical panel inside a dialog whose
 * own window background is transparent. The title and message rows appear only when their text is
 * non-empty, while the divider and button always appear. Each create() call makes a new dialog
 * from the Builder's current values.
 */
package com.example.cjn.myapplication.Utils.BaiDu_Face.widget;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * 提示框：标题、内容和一个按钮
 */
public class DefaultDialog extends Dialog {

    public DefaultDialog(Context context) {
        super(context);
        // Must run before any content is set. Calling it here in the constructor places it ahead
        // of create()'s setContentView.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Window window = getWindow();
        if (window != null) {
            // Making the window background transparent lets only the rounded white panel show,
            // with no default frame behind its corners.
            window.setBackgroundDrawableResource(android.R.color.transparent);
        }
    }

    public static class Builder {
        private final Context context;
        private String title;
        private String message;
        private String negativeText;
        private DialogInterface.OnClickListener negativeListener;

        public Builder(Context context) {
            this.context = context;
        }

        public Builder setTitle(String title) {
            this.title = title;
            return this;
        }

        public Builder setMessage(String message) {
            this.message = message;
            return this;
        }

        public Builder setNegativeButton(String text, DialogInterface.OnClickListener listener) {
            this.negativeText = text;
            this.negativeListener = listener;
            return this;
        }

        public DefaultDialog create() {
            final DefaultDialog dialog = new DefaultDialog(context);
            // Converts through dp(), which rounds: at density 2.0, 20 becomes 40 px, and at
            // density 1.5 it becomes 30 px.
            int pad = dp(20);

            LinearLayout root = new LinearLayout(context);
            root.setOrientation(LinearLayout.VERTICAL);
            // Gives the panel a minimum width so that a dialog with a short title and button does
            // not shrink to the width of its text.
            root.setMinimumWidth(dp(270));
            GradientDrawable background = new GradientDrawable();
            background.setColor(Color.WHITE);
            background.setCornerRadius(dp(8));
            root.setBackground(background);

            if (!TextUtils.isEmpty(title)) {
                TextView titleView = text(title, 17, Color.parseColor("#333333"));
                titleView.setPadding(pad, pad, pad, 0);
                root.addView(titleView);
            }
            if (!TextUtils.isEmpty(message)) {
                TextView messageView = text(message, 15, Color.parseColor("#666666"));
                messageView.setPadding(pad, dp(12), pad, pad);
                root.addView(messageView);
            }

            View line = new View(context);
            line.setBackgroundColor(Color.parseColor("#E5E5E5"));
            // The divider is 1 pixel tall, not 1 dp, so it looks thinner on denser screens.
            root.addView(line, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 1));

            // A null label falls back to "确定". An empty string is kept as it is and produces a
            // button with no text.
            TextView button = text(negativeText == null ? "确定" : negativeText, 16, Color.parseColor("#006CFF"));
            button.setPadding(pad, dp(12), pad, dp(12));
            // negativeListener is read from the Builder at click time, so calling
            // setNegativeButton again on the same Builder changes this dialog's button too. With a
            // listener set, the dialog is not dismissed automatically, so the listener must call
            // dismiss itself.
            button.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (negativeListener != null) {
                        negativeListener.onClick(dialog, DialogInterface.BUTTON_NEGATIVE);
                    } else {
                        dialog.dismiss();
                    }
                }
            });
            root.addView(button);

            dialog.setContentView(root);
            return dialog;
        }

        /**
         * Creates the centred text view used for the title, message and button. Sizes are given in
         * sp, so they follow the user's font scale.
         */
        private TextView text(String text, int sp, int color) {
            TextView view = new TextView(context);
            view.setText(text);
            view.setTextSize(TypedValue.COMPLEX_UNIT_SP, sp);
            view.setTextColor(color);
            view.setGravity(Gravity.CENTER);
            return view;
        }

        /**
         * Adds 0.5 before the cast to round to the nearest pixel instead of truncating. For
         * example, 8 at density 2.625 gives 21.5 and becomes 21.
         */
        private int dp(int value) {
            return (int) (value * context.getResources().getDisplayMetrics().density + 0.5f);
        }
    }
}

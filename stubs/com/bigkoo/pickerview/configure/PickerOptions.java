/*
 * Stand-in for Android-PickerView's PickerOptions (com.bigkoo.pickerview.configure): the settings
 * a TimePickerBuilder hands to its TimePickerView.
 */
package com.bigkoo.pickerview.configure;

import android.content.Context;
import android.view.View;

import com.bigkoo.pickerview.listener.OnTimeSelectChangeListener;
import com.bigkoo.pickerview.listener.OnTimeSelectListener;

import java.util.Calendar;

public class PickerOptions {
    public Context context;
    public OnTimeSelectListener timeSelectListener;
    public OnTimeSelectChangeListener timeSelectChangeListener;
    public View.OnClickListener cancelListener;
    public Calendar startDate;
    public Calendar endDate;
    public Calendar date;
    /** Year, month, day, hours, minutes, seconds. */
    public boolean[] type = new boolean[]{true, true, true, false, false, false};
    public String[] labels = new String[]{"", "", "", "", "", ""};
    public boolean isDialog;
    public float lineSpacingMultiplier = 1.6f;
}

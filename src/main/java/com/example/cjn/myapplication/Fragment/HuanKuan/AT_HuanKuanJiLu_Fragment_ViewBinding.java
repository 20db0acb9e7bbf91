/*
 * Finds the fragment's RecyclerView and empty-state LinearLayout in the inflated view by id and
 * assigns them to its fields. unbind clears those fields again and may run only once.
 */
package com.example.cjn.myapplication.Fragment.HuanKuan;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.example.cjn.myapplication.R;

public class AT_HuanKuanJiLu_Fragment_ViewBinding implements Unbinder {
    private AT_HuanKuanJiLu_Fragment target;

    @UiThread
    public AT_HuanKuanJiLu_Fragment_ViewBinding(AT_HuanKuanJiLu_Fragment target, View source) {
        this.target = target;

        // findRequiredViewAsType throws, naming the field, when the id is missing from the layout
        // or the view has another type.
        target.at_my_jiekuan_huankuan_recy = Utils.findRequiredViewAsType(source, R.id.at_my_jiekuan_huankuan_recy, "field 'at_my_jiekuan_huankuan_recy'", RecyclerView.class);
        target.at_my_nolist = Utils.findRequiredViewAsType(source, R.id.at_my_nolist, "field 'at_my_nolist'", LinearLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        AT_HuanKuanJiLu_Fragment target = this.target;
        // The first unbind sets target to null, so a second call throws here.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.at_my_jiekuan_huankuan_recy = null;
        target.at_my_nolist = null;
    }
}

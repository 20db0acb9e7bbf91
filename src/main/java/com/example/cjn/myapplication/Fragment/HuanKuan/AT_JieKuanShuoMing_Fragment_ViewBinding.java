/*
 * Binds AT_JieKuanShuoMing_Fragment's fourteen text-view fields to a view hierarchy and releases
 * them on unbind. There are no click handlers, so the binding consists only of field assignments.
 * The constructor fills each field by id, and unbind nulls the same set.
 */
package com.example.cjn.myapplication.Fragment.HuanKuan;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.example.cjn.myapplication.R;

public class AT_JieKuanShuoMing_Fragment_ViewBinding implements Unbinder {
    private AT_JieKuanShuoMing_Fragment target;

    /**
     * Each lookup is required: findRequiredViewAsType fails when the id is absent from source or
     * the view is not a TextView. That error names the field through the description string passed
     * with each id. All fourteen fields are assigned before the fragment's initView runs, which
     * the response callback relies on when it writes to these labels.
     */
    @UiThread
    public AT_JieKuanShuoMing_Fragment_ViewBinding(AT_JieKuanShuoMing_Fragment target, View source) {
        this.target = target;

        target.at_jksm_loanamount = Utils.findRequiredViewAsType(source, R.id.at_jksm_loanamount, "field 'at_jksm_loanamount'", TextView.class);
        target.at_jksm_bankcardno = Utils.findRequiredViewAsType(source, R.id.at_jksm_bankcardno, "field 'at_jksm_bankcardno'", TextView.class);
        target.at_jksm_dayrate = Utils.findRequiredViewAsType(source, R.id.at_jksm_dayrate, "field 'at_jksm_dayrate'", TextView.class);
        target.at_jksm_grantdate = Utils.findRequiredViewAsType(source, R.id.at_jksm_grantdate, "field 'at_jksm_grantdate'", TextView.class);
        target.at_jksm_interestdate = Utils.findRequiredViewAsType(source, R.id.at_jksm_interestdate, "field 'at_jksm_interestdate'", TextView.class);
        target.at_jksm_lastdate = Utils.findRequiredViewAsType(source, R.id.at_jksm_lastdate, "field 'at_jksm_lastdate'", TextView.class);
        target.at_jksm_day = Utils.findRequiredViewAsType(source, R.id.at_jksm_day, "field 'at_jksm_day'", TextView.class);
        target.at_jksm_loandeadline = Utils.findRequiredViewAsType(source, R.id.at_jksm_loandeadline, "field 'at_jksm_loandeadline'", TextView.class);
        target.at_jksm_loanpurpose = Utils.findRequiredViewAsType(source, R.id.at_jksm_loanpurpose, "field 'at_jksm_loanpurpose'", TextView.class);
        target.at_jksm_repaymethod = Utils.findRequiredViewAsType(source, R.id.at_jksm_repaymethod, "field 'at_jksm_repaymethod'", TextView.class);
        target.at_jksm_bankcardno1 = Utils.findRequiredViewAsType(source, R.id.at_jksm_bankcardno1, "field 'at_jksm_bankcardno1'", TextView.class);
        target.at_jksm_custname = Utils.findRequiredViewAsType(source, R.id.at_jksm_custname, "field 'at_jksm_custname'", TextView.class);
        target.at_jksm_idcard = Utils.findRequiredViewAsType(source, R.id.at_jksm_idcard, "field 'at_jksm_idcard'", TextView.class);
        target.at_jksm_bank = Utils.findRequiredViewAsType(source, R.id.at_jksm_bank, "field 'at_jksm_bank'", TextView.class);
    }

    /**
     * The target reference is cleared before the fields, so a second unbind throws
     * IllegalStateException. Nulling every field drops this fragment's references to the views.
     * That keeps the view hierarchy from being held once the binding is released. Any field added
     * to the constructor must also be nulled here to keep the two lists matched.
     */
    @Override
    @CallSuper
    public void unbind() {
        AT_JieKuanShuoMing_Fragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.at_jksm_loanamount = null;
        target.at_jksm_bankcardno = null;
        target.at_jksm_dayrate = null;
        target.at_jksm_grantdate = null;
        target.at_jksm_interestdate = null;
        target.at_jksm_lastdate = null;
        target.at_jksm_day = null;
        target.at_jksm_loandeadline = null;
        target.at_jksm_loanpurpose = null;
        target.at_jksm_repaymethod = null;
        target.at_jksm_bankcardno1 = null;
        target.at_jksm_custname = null;
        target.at_jksm_idcard = null;
        target.at_jksm_bank = null;
    }
}

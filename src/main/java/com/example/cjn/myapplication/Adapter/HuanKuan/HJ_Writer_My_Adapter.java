/*
 * Supplies the tabs and pages of an IndicatorViewPager. Tab titles come from a string array and
 * pages from a Fragment list, both matched by index. getCount uses the number of titles, so the
 * fragment list needs at least that many entries. Each tab is a TextView whose width is computed
 * from its measured text.
 */
package com.example.cjn.myapplication.Adapter.HuanKuan;

import android.content.Context;
import android.graphics.Rect;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.example.cjn.myapplication.R;
import com.example.cjn.myapplication.Utils.DisplayUtil;
import com.shizhefei.view.indicator.IndicatorViewPager;

import java.util.List;

/**
 * 顶部标签页与对应 Fragment 的适配器
 */
public class HJ_Writer_My_Adapter extends IndicatorViewPager.IndicatorFragmentPagerAdapter{

    /**
     * The empty default is replaced in the constructor by the caller's array, and that array sets
     * the number of tabs.
     */
    String[] titletop = new String[]{};
    private Context mContext;
    List<Fragment> fragmentList;

    public HJ_Writer_My_Adapter(Context context, FragmentManager fragmentManager, String[] titletop, List<Fragment> list) {
        super(fragmentManager);
        this.mContext = context;
        this.titletop = titletop;
        this.fragmentList = list;
    }

    @Override
    public int getCount() {
        return titletop.length;
    }

    @Override
    public View getViewForTab(int position, View convertView, ViewGroup container) {
        // A tab view is inflated only when none is offered for reuse. The cast below requires the
        // root of tab_top to be a TextView.
        if (convertView == null) {
            convertView = LayoutInflater.from(mContext).inflate(R.layout.tab_top, container, false);
        }
        TextView textView = (TextView) convertView;
        textView.setText(titletop[position]);

        // The width is 1.1875 times the text's measured width, plus 50 dp converted to pixels. For
        // example, text measured at 80 px gives 95 px plus the converted 50 dp.
        textView.setWidth((int) (1.1875F * getTextWidth(textView)) + DisplayUtil.dipToPix(mContext, 50));
        return textView;
    }

    @Override
    public Fragment getFragmentForPage(int position) {
        return fragmentList.get(position);
    }

    /**
     * Measures the text bounds with the view's own paint and returns rect.left plus rect.width(),
     * which is the right edge of the drawn text. A null view gives 0.
     */
    private int getTextWidth(TextView textView) {
        if (textView == null) {
            return 0;
        }
        Rect rect = new Rect();
        String text = textView.getText().toString();
        textView.getPaint().getTextBounds(text, 0, text.length(), rect);
        return rect.left + rect.width();
    }

    @Override
    public int getItemPosition(Object object) {
        // Returning POSITION_NONE makes the pager treat every page as changed on
        // notifyDataSetChanged and rebuild it.
        return POSITION_NONE;
    }
}

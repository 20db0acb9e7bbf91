/*
 * Three-level region picker. One ListView shows the provinces, then the chosen province's cities,
 * then that city's districts, and three tabs above it show the current choices and let the user go
 * back a level. The data is loaded once, in the constructor, from res/raw/address.json, which Gson
 * parses into Province and City objects. The indices province, city and area point into that tree
 * and are the shared state: pick sets them and clears the deeper ones, show rebuilds the tabs and
 * the list from them, and sure reads them to build the callback. A deeper tab stays hidden until
 * its parent index is set, so the deeper lists are only reachable once their parent has been
 * chosen.
 */
package com.example.cjn.myapplication.View.Address;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.example.cjn.myapplication.R;
import com.example.cjn.myapplication.Utils.AT_Toast;
import com.example.cjn.myapplication.Utils.LogE;
import com.google.gson.Gson;
import com.google.gson.JsonParseException;
import com.google.gson.reflect.TypeToken;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;

/**
 * 省市区三级选择：依次选省、市、区（数据 res/raw/address.json），点确定回调
 */
public class AddressPickerView extends LinearLayout {
    /**
     * Tells show which list to build and tells selected() which index to highlight.
     */
    private static final int LEVEL_PROVINCE = 0;
    private static final int LEVEL_CITY = 1;
    private static final int LEVEL_AREA = 2;
    private static final int COLOR_NORMAL = Color.parseColor("#333333");
    private static final int COLOR_SELECTED = Color.parseColor("#006CFF");

    /**
     * Parsed region tree. It is empty when loading failed, and then the list shows no rows.
     */
    private List<Province> provinces = new ArrayList<>();
    /**
     * Indices into provinces, into the chosen province's cities and into the chosen city's
     * districts. -1 means not chosen, and a deeper index only has meaning while its parents are
     * set.
     */
    private int province = -1;
    private int city = -1;
    private int area = -1;
    private int level = LEVEL_PROVINCE;

    private TextView provinceTab;
    private TextView cityTab;
    private TextView areaTab;
    private ArrayAdapter<String> adapter;
    private OnAddressPickerSureListener listener;

    /**
     * Called from sure with the three names joined, followed by each name on its own.
     */
    public interface OnAddressPickerSureListener {
        void onSureClick(String address, String province, String city, String area);
    }

    /**
     * address.json 中的省
     */
    static class Province {
        /**
         * Gson matches fields to JSON keys by name. When a key is absent, these defaults stay in
         * place.
         */
        String name = "";
        List<City> cities = new ArrayList<>();
    }

    /**
     * address.json 中的市
     */
    static class City {
        String name = "";
        List<String> districts = new ArrayList<>();
    }

    public AddressPickerView(Context context) {
        this(context, null);
    }

    public AddressPickerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        inflate(context, R.layout.address_picker, this);
        provinceTab = findViewById(R.id.address_picker_province);
        cityTab = findViewById(R.id.address_picker_city);
        areaTab = findViewById(R.id.address_picker_area);
        ListView list = findViewById(R.id.address_picker_list);

        provinces = load(context);
        // Rows are recycled, so the size and colour are set on every call. The row at selected()
        // gets the highlight colour.
        adapter = new ArrayAdapter<String>(context, android.R.layout.simple_list_item_1, new ArrayList<String>()) {
            @Override
            public View getView(int position, View convertView, ViewGroup parent) {
                TextView view = (TextView) super.getView(position, convertView, parent);
                view.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15);
                view.setTextColor(position == selected() ? COLOR_SELECTED : COLOR_NORMAL);
                return view;
            }
        };
        list.setAdapter(adapter);
        list.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                pick(position);
            }
        });

        provinceTab.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                show(LEVEL_PROVINCE);
            }
        });
        cityTab.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                show(LEVEL_CITY);
            }
        });
        areaTab.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                show(LEVEL_AREA);
            }
        });
        findViewById(R.id.address_picker_sure).setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                sure();
            }
        });
        // Starts on the province list with nothing chosen, so only the province tab is visible.
        show(LEVEL_PROVINCE);
    }

    public void setOnAddressPickerSure(OnAddressPickerSureListener listener) {
        this.listener = listener;
    }

    private void pick(int position) {
        if (level == LEVEL_PROVINCE) {
            // Choosing a different province clears city and area, since their indices would point
            // into another province's lists. Tapping the same province again keeps them.
            if (position != province) {
                province = position;
                city = -1;
                area = -1;
            }
            show(LEVEL_CITY);
        } else if (level == LEVEL_CITY) {
            if (position != city) {
                city = position;
                area = -1;
            }
            show(LEVEL_AREA);
        } else {
            // At the last level a tap only records the area and re-renders to move the highlight;
            // sure does the confirming.
            area = position;
            show(LEVEL_AREA);
        }
    }

    private void sure() {
        // All three indices must be set. Any -1 shows a toast and no callback is made.
        if (province < 0 || city < 0 || area < 0) {
            AT_Toast.AT_Toast("请选择完整的地区");
            return;
        }
        Province p = provinces.get(province);
        City c = p.cities.get(city);
        String a = c.districts.get(area);
        if (listener != null) {
            // Names are joined without separators, e.g. province P, city C and area A give the
            // address "PCA".
            listener.onSureClick(p.name + c.name + a, p.name, c.name, a);
        }
    }

    /**
     * 切到某一级并刷新页签和列表
     */
    private void show(int newLevel) {
        level = newLevel;
        List<String> items = new ArrayList<>();
        if (level == LEVEL_PROVINCE) {
            for (Province p : provinces) {
                items.add(p.name);
            }
        } else if (level == LEVEL_CITY) {
            // Only reachable once province is at least 0, because the city tab and the city list
            // are shown only after a province is picked. The same holds for city on the area
            // branch.
            for (City c : provinces.get(province).cities) {
                items.add(c.name);
            }
        } else {
            items.addAll(provinces.get(province).cities.get(city).districts);
        }

        provinceTab.setText(province >= 0 ? provinces.get(province).name : "请选择");
        // The city tab shows once a province is chosen, and the area tab once a city is chosen.
        // Clearing a deeper index in pick hides the tabs below it again.
        cityTab.setVisibility(province >= 0 ? VISIBLE : GONE);
        cityTab.setText(city >= 0 ? provinces.get(province).cities.get(city).name : "请选择");
        areaTab.setVisibility(city >= 0 ? VISIBLE : GONE);
        areaTab.setText(area >= 0 ? provinces.get(province).cities.get(city).districts.get(area) : "请选择");
        provinceTab.setTextColor(level == LEVEL_PROVINCE ? COLOR_SELECTED : COLOR_NORMAL);
        cityTab.setTextColor(level == LEVEL_CITY ? COLOR_SELECTED : COLOR_NORMAL);
        areaTab.setTextColor(level == LEVEL_AREA ? COLOR_SELECTED : COLOR_NORMAL);

        // Replacing the rows and notifying the list redraws every row, so the highlight follows
        // the new level and selection.
        adapter.clear();
        adapter.addAll(items);
        adapter.notifyDataSetChanged();
    }

    /**
     * 当前级已选中的位置
     */
    private int selected() {
        return level == LEVEL_PROVINCE ? province : level == LEVEL_CITY ? city : area;
    }

    /**
     * Reads the whole raw resource, decodes it as UTF-8 and parses it. A read error, a JSON error
     * or a JSON null all give an empty list, so the view is still built.
     */
    private static List<Province> load(Context context) {
        InputStream in = context.getResources().openRawResource(R.raw.address);
        try {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buffer = new byte[4096];
            int n;
            while ((n = in.read(buffer)) != -1) {
                out.write(buffer, 0, n);
            }
            List<Province> list = new Gson().fromJson(out.toString("UTF-8"),
                    new TypeToken<List<Province>>() {
                    }.getType());
            return list == null ? new ArrayList<Province>() : list;
        } catch (IOException | JsonParseException e) {
            LogE.LogE("地址数据读取失败：" + e);
            return new ArrayList<>();
        } finally {
            // An error while closing is ignored, since the data has already been read or has
            // already failed.
            try {
                in.close();
            } catch (IOException ignored) {
            }
        }
    }
}

/*
 * Shows a flat list of province rows and letter header rows in a ListView, and gives a
 * QuickAlphabeticBar a map from each initial to its first row. The constructor builds that map
 * once from the list it is given. Each getView call inflates a fresh header or province layout,
 * chosen by getItemViewType, and hands it to VHForCityIndex or VHForCity to fill in. Header rows
 * are the entries whose district is -1.
 */
package com.alretia.tantan.iov.app.util.city;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.alretia.tantan.R;
import com.alretia.tantan.iov.app.util.city.entity.CityProvinceEntity;
import com.alretia.tantan.iov.app.widget.QuickAlphabeticBar;

import java.util.LinkedHashMap;
import java.util.List;
import java.util.regex.Pattern;

public class ChooseProvinceAdapter extends BaseAdapter {

    private static final int VIEW_TYPE_INDEX = 0;
    private static final int VIEW_TYPE_PROVINCE = 1;

    private List<CityProvinceEntity> mProvinces;
    private LayoutInflater mInflater;

    public ChooseProvinceAdapter(Context context, QuickAlphabeticBar quickAlphabeticBar,
                                 List<CityProvinceEntity> provinces) {
        mProvinces = null;
        mInflater = null;

        mProvinces = provinces;
        mInflater = LayoutInflater.from(context);

        // ---设置快速索引栏的位置
        if (mProvinces != null && !mProvinces.isEmpty()) {

            // The LinkedHashMap keeps initials in the order they first appear. For example, py
            // values "A", "B", "A" give {A=0, B=1}, because containsKey already holds A when the
            // third row arrives.
            LinkedHashMap<String, Integer> alphaIndexer = new LinkedHashMap<String, Integer>();

            for (int i = 0; i < mProvinces.size(); i++) {
                // --获取当前item的组名
                String name = mProvinces.get(i).py;

                // 获取当前item组名的首字母
                String str = getFirstLetter(name);

                // --把第一次出现当前首字母的item的位置存进map中，"#"不加入索引
                if (!alphaIndexer.containsKey(str)) {

                    // Rows whose py is null, blank or starts with a non-letter map to "#". They
                    // get no entry, so the bar has no jump target for them.
                    if (!"#".equals(str)) {
                        alphaIndexer.put(str, i);
                    }

                }

            }

            // The bar only gets a map when the list is non-null and non-empty.
            quickAlphabeticBar.setAlphaIndexer(alphaIndexer);

        }

    }

    /**
     * 提取英文的首字母，非英文字母用#代替。
     */
    private String getFirstLetter(String str) {
        // Trims the text and tests its first character against a letter pattern, for example "
        // beijing" gives "B" and "1abc" gives "#". The pattern is compiled again on every call.
        if (str == null) return "#";

        if (str.trim().length() == 0) {
            return "#";
        }

        char c = str.trim().substring(0, 1).charAt(0);
        Pattern pattern = Pattern.compile("^[A-Za-z]+$");
        if (pattern.matcher(c + "").matches()) {
            return (c + "").toUpperCase();
        } else {
            return "#";
        }
    }

    @Override
    public int getCount() {
        return null != mProvinces ? mProvinces.size() : 0;
    }

    @Override
    public CityProvinceEntity getItem(int position) {
        // When the list is null, getCount is 0, and this returns a new empty entity instead of
        // throwing.
        return null != mProvinces ? mProvinces.get(position) : new CityProvinceEntity();
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public int getItemViewType(int position) {
        CityProvinceEntity province = getItem(position);
        // Rows with district -1 are headers, which matches NO_CITY_CODE in
        // ChooseThirdCityActivity's header entries.
        return (-1 == province.district ? VIEW_TYPE_INDEX : VIEW_TYPE_PROVINCE);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View view = convertView;
        CityProvinceEntity province = getItem(position);

        // A new view is inflated on every call, whatever convertView holds.
        if (getItemViewType(position) == VIEW_TYPE_INDEX) {
            view = mInflater.inflate(R.layout.popup_item_location_title, parent, false);
            VHForCityIndex vhForIndex = new VHForCityIndex(view);
            vhForIndex.bindData(province.name);
        } else if (getItemViewType(position) == VIEW_TYPE_PROVINCE) {
            view = mInflater.inflate(R.layout.popup_item_location_city, parent, false);
            // Province rows need a non-null children list. An empty one makes VHForCity remove the
            // row's compound drawables.
            boolean isHaveChildren = !province.children.isEmpty();
            // True when the next row is a header, which means this row ends its group and its
            // short divider is hidden. Both the first and the last position are excluded, so
            // position + 1 is always in range. For example, with 5 rows, only positions 1 to 3 can
            // be flagged.
            boolean isHeadIndex = position > 0 && position < getCount() - 1
                    && getItemViewType(position + 1) == VIEW_TYPE_INDEX;

            VHForCity vhForCity = new VHForCity(view);
            vhForCity.bindData(province.name, isHeadIndex, isHaveChildren);
        }

        return view;
    }
}

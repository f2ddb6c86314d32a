/*
 * Lists cities with letter heading rows, telling them apart by district -1 for a heading. The
 * constructor maps each first letter to the position of its first entry and hands that map to the
 * QuickAlphabeticBar, so the bar can jump to a letter; entries with no leading Latin letter are
 * left out of the map. Every call to getView inflates a fresh row for its type.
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

public class ChooseCityAdapter extends BaseAdapter {

    private static final int VIEW_TYPE_INDEX = 0;

    private static final int VIEW_TYPE_CITY = 1;

    private List<CityProvinceEntity> mCities = null;
    private LayoutInflater mInflater = null;

    public ChooseCityAdapter(Context context, QuickAlphabeticBar alpha, List<CityProvinceEntity> list) {
        mCities = list;
        mInflater = LayoutInflater.from(context);

        if (mCities != null && !mCities.isEmpty()) {

            // LinkedHashMap keeps letters in list order; for py values "ax", "b", "bc" the map is
            // A to 0 and B to 1.
            final LinkedHashMap<String, Integer> indexer = new LinkedHashMap<>();
            for (int i = 0; i < mCities.size(); i++) {
                final String firstLetter = getFirstLetter(mCities.get(i).py);
                if (!indexer.containsKey(firstLetter)
                        && !"#".equals(firstLetter)) {
                    indexer.put(firstLetter, i);
                }
            }

            alpha.setAlphaIndexer(indexer);
        }

    }

    /**
     * A null or blank py, or a first non-space character outside A–Z and a–z, gives "#"; otherwise
     * that character is upper-cased, so " qx" gives "Q" and "9x" gives "#".
     */
    private String getFirstLetter(String py) {
        if(py == null){
            return "#";
        }
        if(py.trim().length() == 0){
            return "#";
        }
        char letter = py.trim().substring(0, 1).charAt(0);
        Pattern pattern = Pattern.compile("^[A-Za-z]+$");
        if (pattern.matcher(letter + "").matches()) {
            return (letter + "").toUpperCase();
        } else {
            return "#";
        }
    }

    @Override
    public int getCount() {
        return mCities != null ? mCities.size() : 0;
    }

    @Override
    public CityProvinceEntity getItem(int i) {
        // With a null list getCount is 0, so the empty fallback entity is not reached through
        // normal list drawing.
        return mCities != null ? mCities.get(i) : new CityProvinceEntity();
    }

    @Override
    public long getItemId(int i) {
        return i;
    }


    @Override
    public int getItemViewType(int position) {
        CityProvinceEntity entity = getItem(position);
        return -1 == entity.district ? VIEW_TYPE_INDEX : VIEW_TYPE_CITY;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        final CityProvinceEntity entity = getItem(position);
        if (getItemViewType(position) == VIEW_TYPE_INDEX) {
            // convertView is not reused; each call inflates a new row for the heading or city
            // layout.
            convertView = mInflater.inflate(R.layout.popup_item_location_title, parent, false);
            (new VHForCityIndex(convertView)).bindData(entity.name);
        } else if (getItemViewType(position) == VIEW_TYPE_CITY) {
            convertView = mInflater.inflate(R.layout.popup_item_location_city, parent, false);
            // A city row is flagged as last in its group when the next row is a heading; with rows
            // A heading, a1, a2, B heading, b1, position 2 is flagged, position 4 is not because
            // it is the final row, and position 0 never is.
            boolean lastItem = position > 0
                    && position < getCount() - 1
                    && getItemViewType(position + 1) == VIEW_TYPE_INDEX;
            (new VHForCity(convertView)).bindData(entity.name, lastItem, false);
        }
        return convertView;
    }


}

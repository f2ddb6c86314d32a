/*
 * Screen for choosing a navigation destination. The text field drives one shared list: empty text
 * loads the user's stored history plus a clear-history row, and other text asks ZoomMapSearch for
 * suggestions in the stored location city. Tapping a result records it in history and opens
 * NavigationMapActivity with its key and city. The search action or button opens that page with
 * the typed text. The search object is created in onCreate and destroyed in onDestroy.
 */
package com.alretia.tantan.iov.app.navigation;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alretia.tantan.R;
import com.alretia.tantan.com.zoom.android.geocoding.addressloader.GeoCodingAddressDO;
import com.alretia.tantan.iov.app.BaseActivity;
import com.alretia.tantan.iov.app.bmap.model.SuggestionSearchResult;
import com.alretia.tantan.iov.app.bmap.search.ISearch;
import com.alretia.tantan.iov.app.bmap.search.ZoomMapSearch;
import com.alretia.tantan.iov.app.navigation.adapter.NavSearchListAdapter;
import com.alretia.tantan.iov.app.navigation.entity.ClearHistoryEntity;
import com.alretia.tantan.iov.app.sys.PageInfo;
import com.alretia.tantan.iov.app.util.SharedPreferencesUtils;
import com.alretia.tantan.iov.app.util.ui.RecyclerViewItemClickListener;

import java.util.ArrayList;
import java.util.List;

/**
 * 导航目的地输入：空输入时列出历史记录（可清空），输入时列出提示地址；选一项或按搜索进入地图搜索页。
 */
public class NavAddressSearchActivity extends BaseActivity implements RecyclerViewItemClickListener {

    /**
     * Holds suggestion results, plus one ClearHistoryEntity at the end in history mode; the
     * adapter shares this list, so it is changed in place and then notified.
     */
    private final List<Object> mList = new ArrayList<>();
    private NavSearchListAdapter mAdapter;
    private EditText mSearchEdit;
    private ZoomMapSearch mSearch;
    /**
     * City of the stored location, or empty when none is stored; used for suggestions and as the
     * fallback city for a chosen result.
     */
    private String mCity = "";

    public static Intent newIntent(Context context, PageInfo pageInfo) {
        Intent intent = new Intent(context, NavAddressSearchActivity.class);
        intent.putExtra("pageInfo", pageInfo);
        return intent;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.nav_address_search_activity);

        GeoCodingAddressDO location = SharedPreferencesUtils.getLocationData(mActivity);
        if (location != null && location.addressCity != null) {
            mCity = location.addressCity;
        }
        mSearch = new ZoomMapSearch();

        RecyclerView list = (RecyclerView) findViewById(R.id.nav_search_list);
        list.setLayoutManager(new LinearLayoutManager(mActivity));
        mAdapter = new NavSearchListAdapter(mActivity, mList, this);
        list.setAdapter(mAdapter);

        mSearchEdit = (EditText) findViewById(R.id.nav_search_edit);
        mSearchEdit.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Trimming makes text of only spaces count as empty, which shows the history
                // again.
                String key = s.toString().trim();
                if (key.isEmpty()) {
                    showHistory();
                } else {
                    requestSuggestion(key);
                }
            }
        });
        mSearchEdit.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    search();
                    return true;
                }
                return false;
            }
        });
        findViewById(R.id.nav_search_go).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                search();
            }
        });
        findViewById(R.id.nav_search_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        // The watcher fires only on changes, so history is loaded here for the first display.
        showHistory();
    }

    private void showHistory() {
        ArrayList<SuggestionSearchResult> history = SharedPreferencesUtils.getNavSearchHistoryObject(mActivity, getLoginUserId());
        mList.clear();
        mList.addAll(history);
        // The clear row is always appended and carries whether the history is empty.
        mList.add(new ClearHistoryEntity(history.isEmpty()));
        mAdapter.notifyDataSetChanged();
    }

    private void requestSuggestion(final String key) {
        mSearch.requestSuggestion(mSearch.getSuggestionOption(key, mCity, getAppHelper().getLocationInfo()),
                new ISearch.OnSuggestionSearchListener() {
                    @Override
                    public void onSuggestionSearch(List<SuggestionSearchResult> results) {
                        // A late answer for text that has changed since is dropped.
                        if (isFinishing() || !key.equals(mSearchEdit.getText().toString().trim())) {
                            return;
                        }
                        // A current answer replaces the whole list, history and clear row
                        // included; null results leave it empty.
                        mList.clear();
                        if (results != null) {
                            mList.addAll(results);
                        }
                        mAdapter.notifyDataSetChanged();
                    }

                    // A failed request leaves the list as it was.
                    @Override
                    public void onSuggestionSearchFailed() {
                    }
                });
    }

    private void search() {
        String key = mSearchEdit.getText().toString().trim();
        // Blank text does nothing; a typed search, unlike a tapped item, is not added to history.
        if (TextUtils.isEmpty(key)) {
            return;
        }
        startActivity(NavigationMapActivity.newIntent(mActivity, getPageInfo(), key, mCity));
    }

    @Override
    public void onItemClick(int position) {
        // Positions outside the current list are ignored rather than throwing.
        if (position < 0 || position >= mList.size()) {
            return;
        }
        Object item = mList.get(position);
        if (item instanceof ClearHistoryEntity) {
            // Reloading after the clear shows an empty history with only the clear row.
            SharedPreferencesUtils.clearNavSearchHistoryRecord(mActivity, getLoginUserId());
            showHistory();
        } else if (item instanceof SuggestionSearchResult) {
            SuggestionSearchResult result = (SuggestionSearchResult) item;
            SharedPreferencesUtils.addNavSearchHistoryRecord(mActivity, result, getLoginUserId());
            // A result with no city falls back to the location city.
            String city = TextUtils.isEmpty(result.getCity()) ? mCity : result.getCity();
            startActivity(NavigationMapActivity.newIntent(mActivity, getPageInfo(), result.getKeyString(), city));
        }
    }

    @Override
    protected void onDestroy() {
        if (mSearch != null) {
            mSearch.destroy();
        }
        super.onDestroy();
    }
}

/*
 * Shows one POI search result: a title, a distance, an address with an icon, and a navigation
 * button, arranged by the entity's type. bindData fills the views and keeps the entity. Tapping
 * the navigation image builds a SuggestionSearchResult from that entity and posts it on the global
 * event bus. showDistance only toggles the distance label and works independently of binding.
 */
package com.alretia.tantan.iov.app.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alretia.tantan.R;
import com.alretia.tantan.iov.app.bmap.model.SuggestionSearchResult;
import com.alretia.tantan.iov.app.navigation.entity.PoiSearchResultEntity;
import com.alretia.tantan.iov.app.sys.eventbus.EventBusManager;
import com.alretia.tantan.iov.app.util.MyTextUtils;
import com.alretia.tantan.iov.app.util.ViewUtils;
import com.alretia.tantan.iov.app.webserver.result.cartrace.GpsLatLng;

import java.math.BigDecimal;

public class PoiSearchResultView extends RelativeLayout {
    @BindView(R.id.key)
    TextView keyTxv;
    @BindView(R.id.distance)
    TextView distanceTxv;
    @BindView(R.id.address)
    TextView addressTxv;
    @BindView(R.id.address_icon)
    ImageView addressIv;
    @BindView(R.id.navigation)
    ImageView navigationIv;
    @BindView(R.id.main_layout)
    LinearLayout mMainLayout;
    @BindView(R.id.top_layout)
    View mTopView;

    /**
     * Kept for string resources and dp conversion.
     */
    private Context mContext;
    /**
     * Last entity given to bindData. A null argument returns early, so the previous entity and its
     * display stay in place.
     */
    private PoiSearchResultEntity mPoi;

    public PoiSearchResultView(Context context) {
        this(context, null);
    }

    public PoiSearchResultView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public PoiSearchResultView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        this.mContext = context;

        View view = LayoutInflater.from(context).inflate(R.layout.poi_search_result_view, this);
        ButterKnife.bind(this, view);
    }

    /**
     * posi is zero-based and shown as posi + 1. A navIcon of 0 keeps the current image.
     * showMarginBottom sets 19 dp of left and right padding on mTopView, and no padding when
     * false.
     */
    public void bindData(int posi, PoiSearchResultEntity poi, int navIcon, boolean showMarginBottom) {
        if (null == poi) {
            return;
        }

        mPoi = poi;

        // Reset on every bind because a blank address in an earlier bind may have hidden the icon.
        ViewUtils.visible(addressIv);

        // Type 1 keeps mTopView's margin and padding unchanged. Type 3 uses a zero top margin.
        // Every other type shows the navigation button with a 26.5 dp top margin.
        switch (poi.getType()) {
            case 1:
                keyTxv.setText(poi.getName());
                distanceTxv.setText("");
                addressTxv.setText(mContext.getResources().getString(R.string.nav_poi_address_near,poi.getAddress()));
                ViewUtils.gone(navigationIv);
                break;
            case 3:
                ViewUtils.gone(navigationIv);
                //更新顶部margin
                RelativeLayout.LayoutParams params = (LayoutParams) mTopView.getLayoutParams();
                params.topMargin = 0;
                mTopView.setLayoutParams(params);
                if (showMarginBottom) {
                    mTopView.setPadding(ViewUtils.dip2px(mContext, 19), 0, ViewUtils.dip2px(mContext, 19), 0);
                } else {
                    mTopView.setPadding(0, 0, 0, 0);
                }
                break;
            default:
                if (navIcon != 0) {
                    navigationIv.setImageResource(navIcon);
                }
                ViewUtils.visible(navigationIv);

                //更新顶部margin
                RelativeLayout.LayoutParams params2 = (LayoutParams) mTopView.getLayoutParams();
                params2.topMargin = ViewUtils.dip2px(mContext, 26.5f);
                mTopView.setLayoutParams(params2);
                if (showMarginBottom) {
                    mTopView.setPadding(ViewUtils.dip2px(mContext, 19), 0, ViewUtils.dip2px(mContext, 19), 0);
                } else {
                    mTopView.setPadding(0, 0, 0, 0);
                }
                break;
        }

        // Type 3 also passes here and gets the numbered title, for example posi 0 with name "X" is
        // formatted with position 1.
        if (poi.getType() != 1) {
            keyTxv.setText(mContext.getResources().getString(R.string.nav_poi_address_name, posi + 1, poi.getName()));
            // Distances below 100 show the fixed text. Otherwise the value is divided by 1000 and
            // rounded half-up to one decimal, so 1234 gives "1.2公里" and 1250 gives "1.3公里".
            if (poi.getDistance() < 100) {
                distanceTxv.setText(mContext.getResources().getString(R.string.nav_poi_address_in_100));
            } else {
                BigDecimal b = BigDecimal.valueOf(poi.getDistance() / 1000.0);
                distanceTxv.setText(b.setScale(1, BigDecimal.ROUND_HALF_UP) + "公里");
            }

            // A blank address clears the text and hides its icon.
            if (MyTextUtils.isBlank(poi.getAddress())) {
                addressTxv.setText("");
                ViewUtils.gone(addressIv);
            } else {
                addressTxv.setText(mContext.getResources().getString(R.string.nav_poi_address_near,poi.getAddress()));
            }
        }
    }

    public void showDistance(boolean isShow) {
        if (isShow) {
            ViewUtils.visible(distanceTxv);
        }else {
            ViewUtils.gone(distanceTxv);
        }
    }

    /**
     * Does nothing until bindData has received a non-null entity.
     */
    @OnClick(R.id.navigation)
    void onNavigationClick () {
        if(null != mPoi){
            SuggestionSearchResult r = new SuggestionSearchResult();
            r.setCity(mPoi.getCity());
            r.setKeyString(mPoi.getName());
            r.setLocation(new GpsLatLng(mPoi.getLatitude(), mPoi.getLongitude()));
            EventBusManager.global().post(r);
        }
    }
}

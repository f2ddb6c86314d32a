/*
 * Binds one car status record to a list row. It looks up the car for the signed-in user. If the
 * car is not bound, it hides the status texts and centres the map thumbnail on the user's own last
 * location. Otherwise it shows the ignition text, coloured and backed by its code, along with the
 * GPS time interval and the address. Tapping the row opens the car dynamic screen for the car
 * currently chosen in MainActivity. The context must therefore be a MainActivity, and the click
 * handler also casts it to BaseCompatActivity for the page info.
 */
package com.alretia.tantan.iov.app.home.holder;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.alretia.tantan.R;
import com.alretia.tantan.iov.app.BaseCompatActivity;
import com.alretia.tantan.iov.app.data.CarListData;
import com.alretia.tantan.iov.app.home.MainActivity;
import com.alretia.tantan.iov.app.home.data.CarStatusIndexData;
import com.alretia.tantan.iov.app.sys.AppHelper;
import com.alretia.tantan.iov.app.sys.navi.ActivityNav;
import com.alretia.tantan.iov.app.util.TimeUtils;
import com.alretia.tantan.iov.app.util.ViewUtils;
import com.alretia.tantan.iov.app.webserver.result.car.CarInfoEntity;
import com.alretia.tantan.iov.app.webserver.result.cartrace.GpsLatLng;

public class CarStatusHolder extends RecyclerView.ViewHolder {
    private final Context mContext;

    @BindView(R.id.car_status_layout)
    RelativeLayout mCarStatusLayout;
    @BindView(R.id.acc_des)
    TextView accDesTv;
    @BindView(R.id.gps_time)
    TextView gpsTime;
    @BindView(R.id.gps_address)
    TextView address;
    @BindView(R.id.map_view)
    ImageView mMapView;


    public CarStatusHolder(Context context, View itemView) {
        super(itemView);
        this.mContext = context;
        ButterKnife.bind(this, itemView);
    }

    public void setView(CarStatusIndexData indexData) {
        // carInfo must be non-null, because the bind check below dereferences it without a guard.
        CarInfoEntity carInfo = CarListData.getInstance(mContext)
                .getCarInfo(AppHelper.getInstance().getUserId(), indexData.getCarId());
        mCarStatusLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Uses the car chosen in MainActivity, not indexData's car id, so the opened
                // screen follows the current selection.
                ActivityNav.car()
                        .startCarDynamicActivity(mContext, ((MainActivity) mContext).
                                getChooseCarInfo().getCarId(), ((BaseCompatActivity) mContext).getPageInfo());
            }
        });
        // Unbound car: the three status texts are hidden and the thumbnail uses the user's last
        // known location instead of the car's; the return skips all text and styling below.
        if (!carInfo.isBind()) {
            ViewUtils.gone(accDesTv, address, gpsTime);
            // 我的位置
            GpsLatLng lastLocation = AppHelper.getInstance().getLocationInfo();
            loadThumbnail(mMapView, lastLocation.longitude, lastLocation.latitude);
            return;
        }


        // Rows are recycled, so a row last bound to an unbound car still has these views gone;
        // they must be made visible again here.
        ViewUtils.visible(accDesTv, address, gpsTime);
        loadThumbnail(mMapView, indexData.getLongitude(), indexData.getLatitude());
        accDesTv.setText(indexData.getAccDes());
        // Codes other than 0 to 3 change no colour, so the view keeps the styling from whatever
        // record this recycled row showed before.
        switch (indexData.getAcc()) {
            case CarStatusIndexData.ACC_NO_NET://无网络
                accDesTv.setTextColor(mContext.getResources().getColor(R.color.orange_ffa349));
                accDesTv.setBackground(mContext.getResources().getDrawable(R.drawable.circle_orange_15dp_a80_bg));
                break;

            case CarStatusIndexData.ACC_DIAN_HU0://点火:
                accDesTv.setTextColor(mContext.getResources().getColor(R.color.blue_00a0e9));
                accDesTv.setBackground(mContext.getResources().getDrawable(R.drawable.circle_blue_15dp_a80_bg));
                break;

            case CarStatusIndexData.ACC_XI_HUO://熄火
                accDesTv.setTextColor(mContext.getResources().getColor(R.color.base_black));
                accDesTv.setBackground(mContext.getResources().getDrawable(R.drawable.circle_black_15dp_a80_bg));
                accDesTv.setTextColor(mContext.getResources().getColor(R.color.base_black));
                break;

            case 3://无效数据
                accDesTv.setTextColor(mContext.getResources().getColor(R.color.gray_989aa3));
                accDesTv.setBackground(mContext.getResources().getDrawable(R.drawable.circle_gray_15dp_a80_bg));
                break;
        }
        gpsTime.setText(TimeUtils.getDateInterval(indexData.getGpsTime()));
        address.setText(indexData.getAddress());
    }

    // Map thumbnail rendering is not implemented.
    private void loadThumbnail(ImageView imageView, double longitude, double latitude) {
    }
}

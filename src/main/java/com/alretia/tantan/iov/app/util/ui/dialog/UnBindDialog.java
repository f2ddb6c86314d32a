/*
 * A centered dialog that shows the ID and SN of one of the user's car devices and unbinds that
 * device on request. getContent inflates the layout and looks up the two text views.
 * setCarDeviceInfo looks up the car by the current user id and the given cid, then fills in those
 * views. The unbind button sends the stored cid to the car web service. On success the dialog
 * closes and the car list is requested again; on error the dialog stays open and only a toast is
 * shown.
 */
package com.alretia.tantan.iov.app.util.ui.dialog;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import com.alretia.tantan.R;
import com.alretia.tantan.iov.app.sys.AppHelper;
import com.alretia.tantan.iov.app.util.ToastUtils;
import com.alretia.tantan.iov.app.webserver.CarWebService;
import com.alretia.tantan.iov.app.webserver.callback.MyAppServerCallBack;
import com.alretia.tantan.iov.app.webserver.result.car.CarInfoEntity;

import java.util.ArrayList;

public class UnBindDialog extends BaseCenterDialog {

    /**
     * These fields carry binding annotations but are also set by hand in getContent, and
     * setCarDeviceInfo relies on that assignment.
     */
    @BindView(R.id.id)
    TextView mIdTv;

    @BindView(R.id.sn)
    TextView mSnTv;

    private CarInfoEntity mCarInfoEntity;
    /**
     * Set by setCarDeviceInfo and sent by unbind, so a click before setCarDeviceInfo sends null.
     */
    private String mCid;

    public UnBindDialog(Context context) {
        super(context);
    }

    @Override
    protected View getContent() {
        View view = LayoutInflater.from(getContext()).inflate(R.layout.unbind_dialog, null);
        mIdTv = (TextView) view.findViewById(R.id.id);
        mSnTv = (TextView) view.findViewById(R.id.sn);
        view.findViewById(R.id.un_bind).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                unbind();
            }
        });
        return view;
    }

    /**
     * Must run after getContent, because it writes to the text views that getContent assigns.
     */
    public void setCarDeviceInfo(String cid) {
        this.mCid = cid;
        mCarInfoEntity = AppHelper.getInstance().getCarListData().getCarInfo(AppHelper
                .getInstance()
                .getUserId(), cid);
        mIdTv.setText(String.format("ID:%s", mCarInfoEntity.getDin()));
        mSnTv.setText(String.format("SN:%s", mCarInfoEntity.getSn()));
    }

    private void unbind() {
        CarWebService.getInstance().unBindDevice(true, mCid, new
                MyAppServerCallBack<ArrayList<CarInfoEntity>>() {

                    @Override
                    public void onSucceed(ArrayList<CarInfoEntity> carList) {
                        // The dialog closes first; getCarLst then asks for a fresh car list with
                        // no callback of its own, and a success toast follows.
                        UnBindDialog.this.dismiss();

                        CarWebService.getInstance().getCarLst(true, null);
                        ToastUtils.showSuccess(mContext, "解除绑定成功");
                    }

                    @Override
                    public void onError(int error, String msg) {
                        ToastUtils.showFailure(mContext, msg);
                    }

                    @Override
                    public void onFailed(Throwable thr) {
                        ToastUtils.showError(mContext);
                    }
                });
    }

}

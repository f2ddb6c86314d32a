/*
 * Lets the user pick one entry from a string list. Depending on setData, it either reports the
 * choice and closes after a short delay, or also sends the choice to the server as a car update.
 * setData must be called after construction with the list, the current choice and a
 * ChooseListener; while no listener is set, a tap only moves the check mark. On a server result
 * the listener hears the chosen value on success, or the previous value on error or failure, and
 * then the dialog closes.
 */
package com.alretia.tantan.iov.app.util.ui.dialog;

import android.content.Context;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alretia.tantan.R;
import com.alretia.tantan.iov.app.util.MyGasUtils;
import com.alretia.tantan.iov.app.util.ToastUtils;
import com.alretia.tantan.iov.app.webserver.CarWebService;
import com.alretia.tantan.iov.app.webserver.callback.MyAppServerCallBack;
import com.alretia.tantan.iov.app.webserver.result.car.CarInfoEntity;
import com.alretia.tantan.iov.app.webserver.task.UptCarTask;

import java.util.ArrayList;

public class GasNumDialog extends BaseCenterDialog {
    private UptListener mUptListener;

    public void setUptListener(UptListener mUptListener) {
        this.mUptListener = mUptListener;
    }

    private ChooseListener listener;
    private RecyclerView recyclerView;

    private BaseStringAdapter mAdapter;

    /**
     * getContent runs inside the superclass constructor before this initializer, so the adapter
     * starts with a null array (zero rows) and this empty array is assigned afterwards.
     */
    String[] mData = new String[0];

    /**
     * When true, a choice is also saved to the server for the car in cid.
     */
    private boolean isSyc = false;

    private String cid;

    /**
     * The choice passed to setData, sent back to the listener if the update does not succeed.
     */
    private String before;

    public GasNumDialog(Context context) {
        super(context);
    }

    @Override
    protected View getContent() {
        View view = LayoutInflater.from(getContext()).inflate(R.layout.gas_num_dialog, null);
        recyclerView = (RecyclerView) view.findViewById(R.id.recyclerView);
        mAdapter = new BaseStringAdapter(getContext(), mData, "");
        recyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        recyclerView.setAdapter(mAdapter);

        mAdapter.setItemClickListener(new BaseStringAdapter.ItemClickListener() {
            @Override
            public void onItemClick(final String key) {
                mAdapter.notifyData(key);
                if (listener != null) {
                    // In sync mode the listener hears the new value here and then again from the
                    // server callback.
                    listener.onChoose(key);
                    if (isSyc) {
                        CarInfoEntity data = UptCarTask.gasNum(cid, MyGasUtils.getGasNum(getContext(), key));
                        updateCarInfo(key, data);
                    } else {
                        // Waits 300 ms so the new check mark is visible before the dialog closes;
                        // the Handler binds to the looper of the thread handling the click.
                        new Handler().postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                dismiss();
                            }
                        }, 300);
                    }
                }
            }
        });

        return view;
    }

    public interface ChooseListener {
        void onChoose(String choose);
    }

    public void setData(String title, boolean isSycData, String cid, String[] data, String currentName, ChooseListener listener) {
        isSyc = isSycData;
        this.cid = cid;
        this.before = currentName;
        mData = data;
        this.listener = listener;
        ((TextView) findViewById(R.id.title)).setText(title);
        mAdapter.notifyData(data, currentName);
    }

    /**
     * 修改车辆信息
     */
    private void updateCarInfo(final String current, CarInfoEntity carInfoEntity) {
        // onStart and onStop bracket the request so a caller can show progress; each callback path
        // calls onStop before closing.
        if (mUptListener != null) {
            mUptListener.onStart();
        }
        CarWebService.getInstance().updateCar(true, carInfoEntity, new MyAppServerCallBack<ArrayList<CarInfoEntity>>() {

            @Override
            public void onSucceed(ArrayList<CarInfoEntity> result) {
                if (mUptListener != null) {
                    mUptListener.onStop();
                }
                ToastUtils.show(getContext(), getContext().getString(R.string.save_success));
                listener.onChoose(current);
                dismiss();
            }

            @Override
            public void onError(int errorCode, String errorMsg) {
                if (mUptListener != null) {
                    mUptListener.onStop();
                }
                ToastUtils.showFailure(getContext(), errorMsg);
                listener.onChoose(before);
                dismiss();
            }

            @Override
            public void onFailed(Throwable errorInfo) {
                if (mUptListener != null) {
                    mUptListener.onStop();
                }
                ToastUtils.showError(getContext());
                listener.onChoose(before);
                dismiss();
            }
        });
    }

    public interface UptListener {

        void onStart();

        void onStop();
    }
}

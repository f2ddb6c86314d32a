/*
 * Lets the user pick a car model and a gasoline grade, then either adds a new car or updates an
 * existing one, depending on the view status read from the launching Intent. initData fills one
 * shared CarInfoEntity from Intent extras. The suggested-model list, the brand picker (request
 * 1008) and the gas-grade picker (request 1012) each write into that entity. The next-step button
 * checks the entity and then sends it through CarWebService. Adding opens a bind-device guide
 * (request 4900) whose return finishes this screen, while updating returns RESULT_OK with the car
 * entity put back on the Intent. initData must run before the list setup in onCreate because the
 * list reads mRealCar.
 */
package com.alretia.tantan.iov.app.car;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alretia.tantan.R;
import com.alretia.tantan.iov.app.BaseActivity;
import com.alretia.tantan.iov.app.sys.IntentExtra;
import com.alretia.tantan.iov.app.sys.navi.ActivityNav;
import com.alretia.tantan.iov.app.sys.navi.ActivityNavUser;
import com.alretia.tantan.iov.app.ui.BlockDialog;
import com.alretia.tantan.iov.app.util.MyTextUtils;
import com.alretia.tantan.iov.app.util.ToastUtils;
import com.alretia.tantan.iov.app.util.ViewUtils;
import com.alretia.tantan.iov.app.webserver.CarWebService;
import com.alretia.tantan.iov.app.webserver.callback.MyAppServerCallBack;
import com.alretia.tantan.iov.app.webserver.result.car.CarInfoEntity;
import com.alretia.tantan.iov.app.webserver.result.car.RealCarEntity;
import com.alretia.tantan.iov.app.webserver.result.car.ValidModelInfo;
import com.alretia.tantan.iov.app.widget.FullListHorizontalButton;
import com.alretia.tantan.iov.app.widget.ListViewNoVScroll;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

public class AddCarActivity extends BaseActivity {

    private RealCarEntity mRealCar;
    /**
     * Form state shared by every picker and by both network calls; onCreate runs initData, which
     * sets its model id to "0" and attaches the passed car and car id.
     */
    private CarInfoEntity mCarEntity = new CarInfoEntity();
    private CarValidModelAdapter mAdapter;
    /**
     * Same list object as the passed car's model list, so click positions index straight into it.
     */
    private ArrayList<ValidModelInfo> data;

    public static final int AFTER_LOGIN_OF_VIEW = 2;

    @BindView(R.id.match_data)
    ListViewNoVScroll mMatchDataList;
    @BindView(R.id.other_layout)
    RelativeLayout   mOtherLayout;
    @BindView(R.id.choose_car_layout)
    RelativeLayout   mCarLayout;
    @BindView(R.id.brand_name)
    TextView mBrandName;
    @BindView(R.id.family_name)
    TextView mFamilyName;

    @BindView(R.id.add_car_next_step_btn)
    Button mNetBtn;
    @BindView(R.id.add_car_edit_car_oil_layout)
    FullListHorizontalButton mEditCarGasnoTv;   // 编辑-汽油标号

    /**
     * mStrings holds labels and mNums holds grade numbers; the two are parallel resource arrays
     * paired by index in mGasnoMap.
     */
    private String[] mStrings;
    private int[] mNums;
    private Map<Integer,String> mGasnoMap;

    private String mCurrentCarId = "";

    private String mCarId;
    private int mViewStatus; // 3 更新车辆信息，其余 添加车辆
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_add_car);

        bindHeaderView();

        // 绑定控件
        ButterKnife.bind(this);

        setPageInfoStatic();

        setLeftTitle();

        initData();

        // Shown only by onAddCar, and dismissed on its error callbacks or when the bind guide
        // returns.
        mBlockDialog = new BlockDialog(mActivity, "加载中");

        // The suggested models are listed only when the passed car carries at least one; otherwise
        // the list is hidden and only the other-model picker can set a model.
        if (mRealCar != null && mRealCar.getModelInfoArrs() != null && !mRealCar.getModelInfoArrs().isEmpty()) {
            ViewUtils.visible(mMatchDataList);
            data = mRealCar.getModelInfoArrs();
            mAdapter = new CarValidModelAdapter(this, data);
            mMatchDataList.setAdapter(mAdapter);

            mMatchDataList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                    // A list pick replaces any brand chosen through request 1008: the entity takes
                    // the item's key id and family, and otherDefault hides the brand summary.
                    mAdapter.setChoose(position);
                    mCarEntity.setModelId(data.get(position).keyId);
                    mCarEntity.setCarFamily(data.get(position).familyName);
                    otherDefault();
                }
            });
        } else {
            ViewUtils.gone(mMatchDataList);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();

    }

    private void initData() {
        Intent intent = getIntent();
        mViewStatus = IntentExtra.getViewStatus(intent);
        mRealCar = IntentExtra.getRealCarEntity(intent);
        if(mViewStatus == 3) {
            mNetBtn.setText(getString(R.string.dialog_refresh_car_info));
        } else {
            mNetBtn.setText("立即添加");
        }

        mCarId = IntentExtra.getCarId(intent);
        // The passed RealCarEntity travels inside mCarEntity so that refreshCar can hand it back
        // on the result Intent.
        mCarEntity.setRealCar(mRealCar);
        // Stays "0" until a list item or the brand picker supplies a model id.
        mCarEntity.setModelId("0");
        mCarEntity.setCarId(mCarId);
        initGasoline();
    }

    /**
     * 初始化汽油标号数据
     */
    private void initGasoline() {
        mStrings = getResources().getStringArray(R.array.car_gas_num_list);
        mNums = getResources().getIntArray(R.array.num_list);
        mGasnoMap = new HashMap<>();
        // Numbers past the end of the label array get no map entry. For example, with four numbers
        // and three labels, the fourth number has no label.
        for (int i = 0; i < mNums.length; i++) {
            int num = mNums[i];
            if(i < mStrings.length) {
                mGasnoMap.put(num, mStrings[i]);
            }
        }
    }

    @OnClick({R.id.car_other_model_item})
    void otherType() {
        // Request 1008; onActivityResult stores the returned model, family, brand and gas number.
        ActivityNav.car().startCarBrandActivity(mActivity, 1008, false, mCarEntity.getCarId(), getPageInfo());
    }

    @OnClick(R.id.add_car_edit_car_oil_layout)
    void toEditOilClick() {
        // Preselects the label of the current gas number, which is null when that number has no
        // label; the result comes back as request 1012.
        ActivityNavUser.getInstance().startCommonStringListEditActivity(mActivity, 1012, mStrings , mGasnoMap.get(mCarEntity.getGasNo()), false, mPageInfo);
    }

    @OnClick(R.id.add_car_next_step_btn)
    void nextStepClick() {

        // Only a form with both a model and a gas number reaches the network; view status 3
        // chooses update, any other value chooses add.
        if(checkoutForm()) {
            if(mViewStatus == 3) {
                refreshCar();
            } else {
                onAddCar();
            }
        }
    }

    /**
     * 更新车辆信息
     */
    private void refreshCar() {
        // On success the entity's RealCarEntity is written into this screen's own launching Intent
        // and returned as the RESULT_OK data. Errors only show a toast and keep the screen open.
        CarWebService.getInstance().updateCar(true, mCarEntity, new MyAppServerCallBack<ArrayList<CarInfoEntity>>() {
            @Override
            public void onSucceed(ArrayList<CarInfoEntity> carEntities) {
                ToastUtils.show(mActivity, "更新车辆信息成功");
                IntentExtra.setRealCarEntity(getIntent(), mCarEntity.getRealCar());
                setResult(RESULT_OK, getIntent());
                finish();
            }

            @Override
            public void onError(int code, String msg) {
                ToastUtils.show(mActivity, msg);
            }

            @Override
            public void onFailed(Throwable e) {
                ToastUtils.showError(mActivity);
            }
        });
    }

    private void onAddCar() {
        // Stays up until an error callback arrives or the bind guide returns.
        mBlockDialog.show();
        CarWebService.getInstance().addCar(true, mCarEntity, new MyAppServerCallBack<ArrayList<CarInfoEntity>>() {
            @Override
            public void onSucceed(ArrayList<CarInfoEntity> carEntities) {
                ToastUtils.showSuccess(mActivity, "添加成功");
                // The dialog stays up on success; the bind guide opens with request 4900, and any
                // result from it finishes this screen.
                ActivityNav.car().startBindCarDeviceGuideForResult(mActivity, mViewStatus, 4900, mCarEntity, mPageInfo);
            }

            @Override
            public void onError(int code, String msg) {
                mBlockDialog.dismiss();
                ToastUtils.showFailure(mActivity, msg);
            }

            @Override
            public void onFailed(Throwable e) {
                mBlockDialog.dismiss();
                ToastUtils.showError(mActivity);
            }
        });
    }

    /**
     * A null entity fails silently. Otherwise the model is checked before the gas number, and only
     * the first missing field is reported.
     */
    private boolean checkoutForm() {
        if (mCarEntity == null){
            return false;
        }

        if (mCarEntity.noModelId()) {
            ToastUtils.show(mActivity, getString(R.string.model_unable_empty));
            return false;
        }

        if (mCarEntity.noGasNo()) {
            ToastUtils.show(mActivity, getString(R.string.gasno_unable_empty));
            return false;
        }

        return true;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Cancelled or failed child screens leave the form unchanged, except the bind guide.
        if(resultCode != RESULT_OK) {
            if (requestCode == 4900) {
                mBlockDialog.dismiss();
                finish();
            }
            return;
        }
        switch (requestCode) {
            case 1008://车品牌结果
                // The brand picker's result replaces the model, family and gas number together;
                // setCarType then clears the list highlight so only one source of the model shows.
                mCarEntity.setModelId(IntentExtra.getModelId(data));
                String brandName = IntentExtra.getBrandName(data);
                String familyName = IntentExtra.getModelName(data);
                mCarEntity.setCarFamily(familyName);
                setCarType(brandName, familyName);
                mCarEntity.setGasNo(IntentExtra.getGasNum(data));
                mCarEntity.setGasNo(IntentExtra.getGasNum(data));
                setGasName();
                break;
            case 4900://绑定设备引导返回
                finish();
                break;
            case 1012://汽油标号
                String content = IntentExtra.getContent(data);
                int index = 0;
                int num = 0;
                // Reverse lookup from the chosen label to its number. The loop keeps the last
                // index whose label equals content; if nothing matches, index stays 0 and the
                // first number is used. For example, a match at index 2 stores mNums[2].
                for(int i = 0; i < mNums.length; i++) {
                    num = mNums[i];
                    String gas = mGasnoMap.get(num);
                    if (content.equals(gas)) {
                        index = i;
                    }
                }
                num = mNums[index];
                mCarEntity.setGasNo(num);
                setGasName();
                break;
        }
    }

    private void setCarType(String brandName, String familyName) {
        if (mAdapter != null) {
            // -1 clears the highlighted list item because the brand picker's choice now applies.
            mAdapter.setChoose(-1);
        }
        ViewUtils.visible(mCarLayout);
        ViewUtils.gone(mOtherLayout);
        mBrandName.setText(brandName);
        mFamilyName.setText(familyName);
    }

    /**
     * Reverse of setCarType: hides the brand summary and shows the other-model entry again.
     */
    private void otherDefault() {
        ViewUtils.gone(mCarLayout);
        ViewUtils.visible(mOtherLayout);
        mBrandName.setText("");
        mFamilyName.setText("");
    }

    private void setGasName() {
        // Three cases: a number with a label shows that label; no number shows the default hint; a
        // number without a label is replaced by 93, and the label looked up for 93 is shown.
        String gasName = mGasnoMap.get(mCarEntity.getGasNo());

        if (MyTextUtils.isNotEmpty(gasName)) {
            mEditCarGasnoTv.setHintText(gasName);
        } else if (mCarEntity.noGasNo()) {
            mEditCarGasnoTv.setHintText(getResources().getString(R.string.mycar_info_vehicle_oil_default));
        } else {
            mCarEntity.setGasNo(93);
            mEditCarGasnoTv.setHintText(mGasnoMap.get(mCarEntity.getGasNo()));
        }

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

    }

}

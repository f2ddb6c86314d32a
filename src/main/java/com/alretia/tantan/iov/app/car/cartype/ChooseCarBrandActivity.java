/*
 * Lets the user pick a car brand and model, then returns the choice to the caller as a RESULT_OK
 * intent with model id, brand, model name, gas number and image path. It has two sources: a server
 * brand list grouped under letter headers with an alphabetic index bar, and models matched to the
 * plate from the intent. A brand opens the model screen, whose pick comes back through
 * onActivityResult, while a matched model or the "其他" row returns at once. When sync is requested,
 * the choice is first saved to the server for carId.
 */
package com.alretia.tantan.iov.app.car.cartype;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.drawable.AnimationDrawable;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.alretia.tantan.R;
import com.alretia.tantan.iov.app.BaseActivity;
import com.alretia.tantan.iov.app.sys.IntentExtra;
import com.alretia.tantan.iov.app.sys.navi.ActivityNavCar;
import com.alretia.tantan.iov.app.ui.BlockDialog;
import com.alretia.tantan.iov.app.util.DialogUtils;
import com.alretia.tantan.iov.app.util.Log;
import com.alretia.tantan.iov.app.util.MyTextUtils;
import com.alretia.tantan.iov.app.util.ToastUtils;
import com.alretia.tantan.iov.app.util.ViewTipModule;
import com.alretia.tantan.iov.app.util.ViewUtils;
import com.alretia.tantan.iov.app.util.ui.MatchCarTypeAdapter;
import com.alretia.tantan.iov.app.webserver.CarWebService;
import com.alretia.tantan.iov.app.webserver.callback.MyAppServerCallBack;
import com.alretia.tantan.iov.app.webserver.result.car.CarInfoEntity;
import com.alretia.tantan.iov.app.webserver.result.car.CarModelEntity;
import com.alretia.tantan.iov.app.webserver.result.car.CarTypeEntity;
import com.alretia.tantan.iov.app.webserver.result.car.ValidModelInfo;
import com.alretia.tantan.iov.app.webserver.task.UptCarTask;
import com.alretia.tantan.iov.app.webserver.task.ValidCarTask;
import com.alretia.tantan.iov.app.widget.QuickAlphabeticBar;

import java.util.ArrayList;

/**
 * 品牌
 */
public class ChooseCarBrandActivity extends BaseActivity implements AdapterView.OnItemClickListener {

    /**
     * Request code for the model screen; onActivityResult only acts on results that carry it.
     */
    public static final int REQUEST_CODE_CAR_TYPE_CHOOSE = 101;

    @BindView(R.id.data_layout)
    LinearLayout mDataLayout;
    @BindView(R.id.data_list)
    ListView mBrandsList;
    @BindView(R.id.quick_alphabetic_bar)
    QuickAlphabeticBar mAlphabeticBar;
    @BindView(R.id.quick_alphabetic_tv)
    TextView mQuickTv;
    @BindView(R.id.load_anim)
    ImageView mProgress;
    @BindView(R.id.main_layout)
    RelativeLayout mMainLayout;
    @BindView(R.id.match_progress)
    View mMatchLoadingView;
    @BindView(R.id.no_match)
    View mNoMatchView;
    private ViewTipModule mTipModule;
    /**
     * Brand groups from the server, each with a category and its brands; setBrandListAdapter
     * flattens them into mCarTypeInfos.
     */
    private ArrayList<CarModelEntity> mModelLetters = new ArrayList<>();
    private ChooseCarBrandAdapter mBrandAdapter;
    /**
     * Flattened rows in display order, header rows of type 101 included; onItemClick indexes it by
     * list position, so it must match what the adapter shows.
     */
    private ArrayList<CarTypeEntity> mCarTypeInfos = new ArrayList<>();
    /**
     * When true, a chosen model is written to the server for carId before it is returned.
     */
    private boolean isNeedSync;
    private String carId;
    private RecyclerView mMatchRecyclerView;
    private MatchCarTypeAdapter mAdapter;
    private String mLicensePlateStr;
    private AnimationDrawable mAnimDrawable;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_choose_car_brand);

        ButterKnife.bind(this);

        bindHeaderView();
        setLeftTitle();

        mBlockDialog = new BlockDialog(mActivity);

        // This animation belongs to the plate-matching lookup; every queryTinyTime callback stops
        // it.
        mAnimDrawable = (AnimationDrawable) mProgress.getBackground();
        if (mAnimDrawable != null && !mAnimDrawable.isRunning()) {
            mAnimDrawable.start();
        }

        // Must run before queryTinyTime and any click, since those read the plate, carId and sync
        // flag it fills in.
        getData();

        mAlphabeticBar.setWidget(mBrandsList, mQuickTv);
        ViewUtils.visible(mAlphabeticBar);

        // The tip module's retry reloads the brand list.
        mTipModule = new ViewTipModule(mActivity, mMainLayout, mDataLayout, new ViewTipModule.Callback() {
            @Override
            public void getData() {
                getBrandData();
            }
        });

        getBrandData();

        mMatchRecyclerView = (RecyclerView) findViewById(R.id.match_car_type_data);
        mMatchRecyclerView.setLayoutManager(new LinearLayoutManager(mActivity));
        mAdapter = new MatchCarTypeAdapter(mActivity);
        mAdapter.setMatchItemClickListener(new MatchCarTypeAdapter.MatchItemClickListener() {
            @Override
            public void onMatchItemClick(ValidModelInfo infos) {
                if (isNeedSync) {
                    upCarModel(infos);
                } else {
                    int num;
                    // gasNo is text, and any non-integer value, null included, is logged and
                    // returned as 0; for example "1.5" gives 0.
                    try {
                        num = Integer.parseInt(infos.gasNo);
                    } catch (NumberFormatException e) {
                        Log.e("ChooseCarBrandActivity", "gasNum is error");
                        num = 0;
                    }
                    // Matched models are returned with an empty image path.
                    result(infos.keyId, infos.brandName, infos.familyName, num, "");
                }
            }
        });
        mMatchRecyclerView.setAdapter(mAdapter);

        queryTinyTime();
    }

    /**
     * Shows the block dialog and sends an update with the chosen model key for carId; on success
     * it returns the same fields as a direct pick through result(), which finishes the screen. An
     * error response dismisses the dialog and shows a one-button alert, while a transport failure
     * dismisses it and shows a toast, so in both cases the user can pick again.
     */
    private void upCarModel(final ValidModelInfo info) {
        mBlockDialog.show();
        CarInfoEntity carInfo = UptCarTask.modelId(carId, info.keyId);
        CarWebService.getInstance().updateCar(true, carInfo, new MyAppServerCallBack<ArrayList<CarInfoEntity>>() {
            @Override
            public void onSucceed(ArrayList<CarInfoEntity> carInfoEntities) {
                int num;
                try {
                    num = Integer.parseInt(info.gasNo);
                } catch (NumberFormatException e) {
                    Log.e("ChooseCarBrandActivity", "gasNum is error");
                    num = 0;
                }
                result(info.keyId, info.brandName, info.familyName, num, "");
            }

            @Override
            public void onError(int code, String msg) {
                mBlockDialog.dismiss();
                DialogUtils.showOneBtn(mActivity, getResources().getString(R.string.lovely_tip),
                        "品牌型号修改失败，请重试。", "确定", false, new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                dialog.dismiss();
                            }
                        });
            }

            @Override
            public void onFailed(Throwable throwable) {
                mBlockDialog.dismiss();
                ToastUtils.showError(mActivity);
            }
        });
    }

    /**
     * With no plate in the intent, the no-match view is shown and nothing is requested. Every
     * callback stops the animation and hides the loading view. Only a non-empty model list shows
     * the match list; otherwise the no-match view appears, with a toast on error or failure.
     */
    private void queryTinyTime() {
        if (MyTextUtils.isEmpty(mLicensePlateStr)) {
            ViewUtils.visible(mNoMatchView);
            return;
        }
        CarWebService.getInstance().newValidCar(true, mLicensePlateStr, new MyAppServerCallBack<ValidCarTask.ResJO>() {
            @Override
            public void onSucceed(ValidCarTask.ResJO response) {
                ViewUtils.gone(mMatchLoadingView);
                if (mAnimDrawable != null) {
                    mAnimDrawable.stop();
                }
                if (response != null && response.modelInfoArrs != null
                        && !response.modelInfoArrs.isEmpty()) {
                    ViewUtils.visible(mMatchRecyclerView);
                    mAdapter.setData(response.modelInfoArrs);
                } else {
                    ViewUtils.visible(mNoMatchView);
                }
                // Invalidates the whole window so the views just shown or hidden are redrawn.
                getWindow().getDecorView().invalidate();
            }

            @Override
            public void onError(int code, String msg) {
                if (mAnimDrawable != null) {
                    mAnimDrawable.stop();
                }
                ViewUtils.gone(mMatchLoadingView);
                ViewUtils.visible(mNoMatchView);
                ToastUtils.show(mActivity, msg);
            }

            @Override
            public void onFailed(Throwable throwable) {
                if (mAnimDrawable != null) {
                    mAnimDrawable.stop();
                }
                ViewUtils.gone(mMatchLoadingView);
                ViewUtils.visible(mNoMatchView);
                ToastUtils.showError(mActivity);
            }
        });
    }

    /**
     * Reads the sync flag, carId, isMusic and the plate from the launching intent; isMusic is only
     * passed on to the model screen.
     */
    private void getData() {
        isNeedSync = IntentExtra.getIsNeedSync(getIntent());
        carId = IntentExtra.getCarId(getIntent());
        isMusic = IntentExtra.getIsMusic(getIntent());
        mLicensePlateStr = IntentExtra.getCarPlate(getIntent());
    }

    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
        // Header rows (type 101), including the leading "#" header, ignore clicks.
        CarTypeEntity carTypeInfo = mCarTypeInfos.get(position);
        if (carTypeInfo.getType() == 101) {
            return;
        }

        // The "其他" row skips the model screen. With sync it is saved through upCarModel using
        // fixed values; without sync it returns model id "0", gas number 0 and an empty image
        // path.
        if ("其他".equals(carTypeInfo.getName())) {
            if (isNeedSync) {
                upCarModel(new ValidModelInfo("其他", "其他", "0000", "0000"));
            } else {
                Intent intent = new Intent();
                IntentExtra.setModelId(intent, "0");
                IntentExtra.setBrandName(intent, "其他");
                IntentExtra.setModelName(intent, "其他");
                IntentExtra.setGasNum(intent, 0);
                IntentExtra.setImagePath(intent, "");
                setResult(Activity.RESULT_OK, intent);
                finish();
            }

            return;
        }
        // Any other brand opens the model screen for its code and icon and passes on the sync
        // settings; the pick arrives in onActivityResult.
        ActivityNavCar.getInstance().startCarTypeActivity(mActivity, carTypeInfo.getCode(),
                carTypeInfo.getIcon(), ChooseCarBrandActivity.REQUEST_CODE_CAR_TYPE_CHOOSE, isNeedSync,
                carId, isMusic, getPageInfo());
    }

    /**
     * Shows the loading state and then the list, or the no-data state for a null or empty reply.
     * The fail state gets "1001" for a server error and "1002" for a transport failure. The tip
     * module's retry also calls this.
     */
    void getBrandData() {
        mTipModule.showLodingState();

        CarWebService.getInstance().getCarBrandList(true , new MyAppServerCallBack<ArrayList<CarModelEntity>>() {

            @Override
            public void onSucceed(ArrayList<CarModelEntity> carBrandLists) {
                // May be stored as null, but setBrandListAdapter is only reached for a non-empty
                // list, so it never sees null.
                mModelLetters = carBrandLists;
                if(carBrandLists != null && carBrandLists.size() > 0){
                    setBrandListAdapter();
                    mTipModule.showSuccessState();
                } else {
                    mTipModule.showNoDataState();
                }
            }

            @Override
            public void onError(int code, String msg) {
                mTipModule.showFailState("1001");
            }

            @Override
            public void onFailed(Throwable throwable) {
                mTipModule.showFailState("1002");
            }
        });
    }

    /**
     * 品牌选择列表
     */
    private void setBrandListAdapter() {

        if (mModelLetters.isEmpty()) {
            return;
        }

        // Row order is a "#" header, the "其他" row, then each group with a category and brands as a
        // type-101 header followed by its brands. For example, group A with brands a1 and a2 plus
        // an empty group B gives #, 其他, A, a1, a2.
        ArrayList<CarTypeEntity> brands = new ArrayList<>();
        brands.add(new CarTypeEntity(101, "#"));
        brands.add(new CarTypeEntity(100, "0000", "", "0000", "其他", "0000"));

        for (CarModelEntity mi : mModelLetters) {
            ArrayList<CarTypeEntity> lst = mi.getLst();
            // getLst() is expected non-null here, since isEmpty is called on it.
            if (lst.isEmpty() || !MyTextUtils.isNotEmpty(mi.getCat())) {
                continue;
            }
            CarTypeEntity carTypeInfo = new CarTypeEntity(101, mi.getCat());
            brands.add(carTypeInfo);
            brands.addAll(lst);
        }

        mCarTypeInfos.clear();
        mCarTypeInfos.addAll(brands);
        // Each successful load builds a new adapter, so a retry replaces the old list.
        mBrandAdapter = new ChooseCarBrandAdapter(mActivity, mCarTypeInfos, mAlphabeticBar);
        mBrandsList.setAdapter(mBrandAdapter);
        mBrandsList.setOnItemClickListener(this);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Other request codes or a cancelled model screen leave this screen open.
        if (requestCode == REQUEST_CODE_CAR_TYPE_CHOOSE) {
            if (resultCode == Activity.RESULT_OK) {
                result(IntentExtra.getModelId(data), IntentExtra.getBrandName(data),
                        IntentExtra.getModelName(data), IntentExtra.getGasNum(data), IntentExtra.getImagePath(data));
            }
        }
    }

    /**
     * Sends the chosen model back with RESULT_OK and closes the screen. Every pick path ends here
     * except the unsynced "其他" branch, which builds the same intent inline.
     */
    private void result(String modelId, String brand, String model, int num, String image) {
        Intent intent = new Intent();
        IntentExtra.setModelId(intent, modelId);
        IntentExtra.setBrandName(intent, brand);
        IntentExtra.setModelName(intent, model);
        IntentExtra.setGasNum(intent, num);
        IntentExtra.setImagePath(intent, image);
        setResult(Activity.RESULT_OK, intent);
        finish();
    }

}

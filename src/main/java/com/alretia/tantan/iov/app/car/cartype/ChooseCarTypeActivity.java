/*
 * Lets the user pick a car model for a brand passed in the intent and returns the choice to the
 * caller. The brand's series groups are fetched and flattened into one list, where each group
 * becomes a synthetic header row of type 101 followed by its series rows, and these rows are shown
 * as the groups of an expandable list. Tapping a series row fetches that series' models and
 * expands it with them as children, collapsing every other group because the adapter holds a
 * single child list. When the adapter reports a checked model, the car is first updated on the
 * server if the intent asked for sync; then the result intent is set and the activity finishes.
 */
package com.alretia.tantan.iov.app.car.cartype;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ExpandableListView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.alretia.tantan.R;
import com.alretia.tantan.iov.app.BaseActivity;
import com.alretia.tantan.iov.app.sys.IntentExtra;
import com.alretia.tantan.iov.app.ui.BlockDialog;
import com.alretia.tantan.iov.app.util.DialogUtils;
import com.alretia.tantan.iov.app.util.ToastUtils;
import com.alretia.tantan.iov.app.util.ViewTipModule;
import com.alretia.tantan.iov.app.webserver.CarWebService;
import com.alretia.tantan.iov.app.webserver.callback.MyAppServerCallBack;
import com.alretia.tantan.iov.app.webserver.result.car.CarInfoEntity;
import com.alretia.tantan.iov.app.webserver.result.car.CarModelEntity;
import com.alretia.tantan.iov.app.webserver.result.car.CarTypeEntity;
import com.alretia.tantan.iov.app.webserver.task.UptCarTask;

import java.util.ArrayList;

public class ChooseCarTypeActivity extends BaseActivity {

    private static final String TAG = ChooseCarTypeActivity.class.getName();

    private ChooseCarTypeAdapter mAdapter;

    @BindView(R.id.main_layout)
    RelativeLayout      mMainLayout;
    @BindView(R.id.data_layout)
    LinearLayout        mDataLayout;
    @BindView(R.id.data_list)
    ExpandableListView  mExpandableListView;

    /**
     * Flat header-and-series list; the same instance is handed to the adapter as its group data,
     * so group positions index straight into it.
     */
    private ArrayList<CarTypeEntity> mCarSerLst              = new ArrayList<>();
    /**
     * Group whose models were last requested; stays -1 until a series row is tapped.
     */
    private int                      mClickPosition          = -1;
    private CarTypeEntity            mClickBean;

    private String                   mBrand;
    private String                   mBrandPath;
    /**
     * Read from the intent; when true, a chosen model is saved to the server before the result is
     * returned.
     */
    private boolean                  isNeedSync;
    private String                   mCid;

    private ViewTipModule            mTipModule;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_choose_car_type);
        ButterKnife.bind(this);
        bindHeaderView();
        setLeftTitle();

        mBlockDialog = new BlockDialog(mActivity, getString(R.string.sync_ing));

        // The tip module switches the screen between no-data, failed and success states, and its
        // retry callback reruns the series request.
        mTipModule = new ViewTipModule(mActivity, mMainLayout, mDataLayout, new ViewTipModule.Callback() {
            @Override
            public void getData() {
                getTypeData();
            }
        });

        // Extras must be read first because getTypeData queries by mBrand.
        getIntentData();
        getTypeData();
    }

    private void getIntentData() {
        mBrand = IntentExtra.getCarBrand(getIntent());
        mBrandPath = IntentExtra.getImagePath(getIntent());
        isNeedSync = IntentExtra.getIsNeedSync(getIntent());
        mCid = IntentExtra.getCarId(getIntent());
        isMusic = IntentExtra.getIsMusic(getIntent());
    }

    /**
     * Fetches the series groups for mBrand. A null or empty result shows the no-data state, and
     * the error and failure paths pass different codes to the fail state.
     */
    private void getTypeData() {
        CarWebService.getInstance()
                     .getCarSeriesList(true, mBrand, new MyAppServerCallBack<ArrayList<CarModelEntity>>() {
                         @Override
                         public void onSucceed(ArrayList<CarModelEntity> result) {
                             if (result == null || result.isEmpty()) {
                                 mTipModule.showNoDataState();
                             } else {
                                 mTipModule.showSuccessState();
                                 setSerListAdapter(result);
                             }
                         }

                         @Override
                         public void onError(int errorCode, String errorMsg) {
                             mTipModule.showFailState("1001");
                         }

                         @Override
                         public void onFailed(Throwable throwable) {
                             mTipModule.showFailState("1002");
                         }
                     });
    }

    private void setSerListAdapter(ArrayList<CarModelEntity> list) {

        // Removes the list's built-in expand indicator; series rows draw their own arrow.
        mExpandableListView.setGroupIndicator(null);

        ArrayList<CarTypeEntity> mChangeList = new ArrayList<>();

        CarTypeEntity bean;

        // Groups with no entries are dropped along with their header; for groups X with two
        // entries, Y with none and Z with one, the list becomes [header X, x1, x2, header Z, z1].
        for (CarModelEntity group : list) {
            ArrayList<CarTypeEntity> typeList = group.getLst();
            if (typeList.isEmpty()) {
                continue;
            }
            bean = new CarTypeEntity(101, group.getCat());
            mChangeList.add(bean);
            mChangeList.addAll(typeList);
        }

        // Refilled in place so that an adapter already holding this list sees the new rows.
        mCarSerLst.clear();
        mCarSerLst.addAll(mChangeList);

        if (mAdapter == null) {
            mAdapter = new ChooseCarTypeAdapter(mActivity, mCarSerLst);
        } else {
            mAdapter.setGroupList(mCarSerLst);
        }

        mExpandableListView.setAdapter(mAdapter);

        // Only one group may stay open because every group reports the same shared child list; two
        // open groups would list the same models.
        mExpandableListView.setOnGroupExpandListener(new ExpandableListView.OnGroupExpandListener() {
            @Override
            public void onGroupExpand(int groupPosition) {
                for (int i = 0; i < mAdapter.getGroupCount(); i++) {
                    if (groupPosition != i) {
                        mExpandableListView.collapseGroup(i);
                    }
                }
            }
        });

        mExpandableListView.setOnGroupClickListener(new ExpandableListView.OnGroupClickListener() {

            @Override
            public boolean onGroupClick(ExpandableListView parent, View v, int groupPosition, long id) {
                // Returning true consumes every group click, so the list never expands a group by
                // itself. Header rows do nothing, an open series row collapses, and a closed one
                // expands only after its models arrive.
                mClickBean = mCarSerLst.get(groupPosition);
                if (mClickBean.getType() != 101) {
                    if (mExpandableListView.isGroupExpanded(groupPosition)) {
                        mExpandableListView.collapseGroup(groupPosition);
                    } else {
                        // Stored before the request so that setModelListAdapter knows which group
                        // to expand when the response comes back.
                        mClickPosition = groupPosition;
                        getTypeInfoData(mClickBean.getCode());
                    }
                }

                return true;
            }
        });
    }

    private void getTypeInfoData(String code) {
        CarWebService.getInstance().getCarTypeInfoLst(true, code, new MyAppServerCallBack<ArrayList<CarModelEntity>>
                () {
            @Override
            public void onSucceed(ArrayList<CarModelEntity> result) {
                // Only the first entity's list is used as the models of the tapped series.
                if (result != null && result.size() > 0) {
                    ArrayList<CarTypeEntity> lst = result.get(0).getLst();
                    setModelListAdapter(lst);
                    mTipModule.showSuccessState();
                } else {
                    mTipModule.showNoDataState();
                }
            }

            @Override
            public void onError(int errorCode, String errorMsg) {
                mTipModule.showFailState("1001");
            }

            @Override
            public void onFailed(Throwable throwable) {
                mTipModule.showFailState("1002");
            }
        });
    }

    private void setModelListAdapter(ArrayList<CarTypeEntity> list) {
        // Children are replaced only when a series was tapped and the list is non-empty, but the
        // group at mClickPosition is expanded and scrolled to either way.
        if (-1 != mClickPosition) {
            if (list != null && !list.isEmpty()) {
                mAdapter.setChildData(list);
            }
        }
        mAdapter.notifyDataSetChanged();
        mExpandableListView.expandGroup(mClickPosition, true);
        mExpandableListView.smoothScrollToPosition(mClickPosition);
    }

    /**
     * Called by the adapter when a model row is checked. With sync on, a blocking dialog covers
     * the update request. Success returns the result; an error shows a one-button notice and a
     * failure shows an error toast, and both of these dismiss the dialog.
     */
    public void onCarModelChose(final String modelId, final String brandName, final String modelName,
                                final int gasNum) {

        if (isNeedSync) {
            mBlockDialog.show();
            // The update payload is built from the car id taken from the intent and the chosen
            // model id.
            CarInfoEntity info = UptCarTask.modelId(mCid, modelId);
            CarWebService.getInstance()
                         .updateCar(true, info, new MyAppServerCallBack<ArrayList<CarInfoEntity>>() {
                             @Override
                             public void onSucceed(ArrayList<CarInfoEntity> result) {
                                 onResult(modelId, brandName, modelName, gasNum);
                             }

                             @Override
                             public void onError(int errorCode, String errorMsg) {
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
        } else {
            onResult(modelId, brandName, modelName, gasNum);

        }

    }

    /**
     * Packs the chosen model and the brand image path received in the intent into an OK result and
     * closes the screen.
     */
    private void onResult(String modelId, String brandName, String modelName, int gasNum) {
        Intent resultIntent = new Intent();
        IntentExtra.setModelId(resultIntent, modelId);
        IntentExtra.setBrandName(resultIntent, brandName);
        IntentExtra.setModelName(resultIntent, modelName);
        IntentExtra.setGasNum(resultIntent, gasNum);
        IntentExtra.setImagePath(resultIntent, mBrandPath);
        setResult(RESULT_OK, resultIntent);
        finish();
    }

}

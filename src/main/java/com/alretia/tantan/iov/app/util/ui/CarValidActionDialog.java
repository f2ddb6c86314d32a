/*
 * A bottom-anchored dialog that collects a plate number and owner name, sends them to the
 * car-validation web service, and swaps panels according to the reply. The constructor inflates
 * and binds the layout, then shows the entry form. Every show method first calls hideAllLayout, so
 * only one of the four container layouts is visible, and then sets that panel's image and labels.
 * mViewStatus switches between refresh-only mode (JUST_FOR_VALID) and add-car mode. The last
 * reply, mRealCar, is kept for the follow-up buttons that open the add-car page, scroll the car
 * list or post an update event.
 */
package com.alretia.tantan.iov.app.util.ui;

import android.app.Activity;
import android.app.Dialog;
import android.graphics.drawable.AnimationDrawable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnCheckedChanged;
import butterknife.OnClick;

import com.alretia.tantan.R;
import com.alretia.tantan.com.zoom.android.geocoding.addressloader.GeoCodingAddressDO;
import com.alretia.tantan.com.zoom.android.imageloader.ImageLoaderHelper;
import com.alretia.tantan.iov.app.car.EditCarPlateDialog;
import com.alretia.tantan.iov.app.car.EditCarPlateView;
import com.alretia.tantan.iov.app.car.add.MyCarListActivity;
import com.alretia.tantan.iov.app.data.CityData;
import com.alretia.tantan.iov.app.event.CarListScrollTo;
import com.alretia.tantan.iov.app.event.UpdateRealCar;
import com.alretia.tantan.iov.app.sys.PageInfo;
import com.alretia.tantan.iov.app.sys.eventbus.EventBusManager;
import com.alretia.tantan.iov.app.sys.navi.ActivityNav;
import com.alretia.tantan.iov.app.util.SharedPreferencesUtils;
import com.alretia.tantan.iov.app.util.ToastUtils;
import com.alretia.tantan.iov.app.webserver.CarWebService;
import com.alretia.tantan.iov.app.webserver.callback.MyAppServerCallBack;
import com.alretia.tantan.iov.app.webserver.result.car.RealCarEntity;
import com.alretia.tantan.iov.app.webserver.url.WebViewUrl;
import com.alretia.tantan.iov.app.widget.CircularImage;

import java.util.Locale;

import static com.alretia.tantan.iov.app.util.MyTextUtils.isEmpty;
import static com.alretia.tantan.iov.app.util.MyTextUtils.isNotBlank;
import static com.alretia.tantan.iov.app.util.ViewUtils.gone;
import static com.alretia.tantan.iov.app.util.ViewUtils.hideSoftInput;
import static com.alretia.tantan.iov.app.util.ViewUtils.visible;

public class CarValidActionDialog extends Dialog {

    /**
     * JUST_FOR_VALID (3) means refresh-only mode and any other value means add-car mode; the value
     * also reaches validCar as a boolean and is passed on to startAddCar.
     */
    private int mViewStatus = JUST_FOR_VALID;
    private Activity mActivity;
    @BindView(R.id.plate_tv) TextView plateProvinceTv;
    @BindView(R.id.plate_icon) CheckBox mPlateIcon;
    @BindView(R.id.car_valid_dialog_go_valid_layout) LinearLayout mGoValidLayout;
    @BindView(R.id.go_valid_owner_text) TextView mGoValidOwnerText;
    @BindView(R.id.car_valid_dialog_loading_layout) LinearLayout mLoadingLayout;
    @BindView(R.id.car_valid_dialog_feedback_layout) LinearLayout mFeedbackLayout;
    @BindView(R.id.car_valid_dialog_has_car_layout) LinearLayout mHasCarLayout;
    @BindView(R.id.edit_car_plate_text) EditText mEditCarPlateText;
    @BindView(R.id.edit_car_owner_text) EditText mEditCarOwnerText;
    @BindView(R.id.feedback_bottom_btn) Button mFeedbackBottomBtn;
    @BindView(R.id.start_valid) Button mValidBtn;
    @BindView(R.id.loading_bottom_btn) TextView mLoadingBottomBtn;
    @BindView(R.id.loading_tip_text) TextView mLoadingTipText;
    @BindView(R.id.blue_text_right_arrow) ImageView mLoadingBlueTextIv;
    @BindView(R.id.feedback_text_right_arrow) ImageView mFeedbackTextIv;
    @BindView(R.id.loading_blue_text) TextView mLoadingBlueText;
    @BindView(R.id.feedback_text) TextView mFeedbackText;
    @BindView(R.id.car_plate_num) TextView mCarPlateNum;
    @BindView(R.id.car_type_name) TextView mCarTypeName;
    @BindView(R.id.common_car_avatar) CircularImage mCarAvatar;
    @BindView(R.id.tip_img) ImageView mTipImageView;
    @BindView(R.id.to_valid_title) TextView mToValidTitle;
    @BindView(R.id.no_plate_check) CheckBox mNoPlate;
    /**
     * Assigned only by showLoadingLayout; hideAllLayout stops it so the spinner does not keep
     * animating behind another panel.
     */
    private AnimationDrawable mAnimDrawable;
    /**
     * Reply from the last validCar request; it is null before any reply and after a null reply,
     * and it is read by the has-car panel and the follow-up buttons.
     */
    private RealCarEntity mRealCar;
    public static final int JUST_FOR_VALID = 3;

    private PageInfo mPageInfo;

    private EditCarPlateDialog mEditCarPlateDialog;

    private String mPlate;
    private String mOwner;
    /**
     * Starts empty and is passed unchanged to validCar, so a request made before setCarId sends an
     * empty id.
     */
    private String mCarId = "";

    public void setCarId(String carId){
        mCarId = carId;
    }

    /**
     * A themeResId of 0 selects the ActionSheetDialog style. ButterKnife.bind must run before
     * showGoValid because showGoValid writes to bound views that are null until then.
     */
    private CarValidActionDialog(Activity context, int themeResId, int viewStatus, PageInfo pageInfo) {
        super(context, themeResId == 0 ? R.style.ActionSheetDialog : themeResId);
        this.getWindow().setGravity(Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL);
        setCancelable(true);
        setCanceledOnTouchOutside(true);
        this.mActivity = context;
        this.mViewStatus = viewStatus;
        this.mPageInfo = pageInfo;

        View view = LayoutInflater.from(getContext()).inflate(R.layout.car_valid_action_dialog, null);
        ButterKnife.bind(this, view);
        showGoValid();
        setContentView(view);
    }


    /**
     * Always passes 0 as the theme, so dialogs built this way use the default style.
     */
    public CarValidActionDialog(Activity context, int viewStatus,  PageInfo pageInfo) {
        this(context, 0, viewStatus, pageInfo);
    }

    /**
     * Hides all four containers. The individual widgets inside them keep their visibility, so each
     * show method must set its own widgets again.
     */
    private void hideAllLayout() {
        gone(mGoValidLayout, mLoadingLayout, mFeedbackLayout, mHasCarLayout);
        if (mAnimDrawable != null) {
            mAnimDrawable.stop();
        }
    }

    /**
     * Reloads the province prefix on every call, so returning to the form after an error or a
     * retry replaces any province the user picked with the location default. The no-plate checkbox
     * and the add-car title appear only outside refresh-only mode.
     */
    private void showGoValid() {
        hideAllLayout();
        visible(mGoValidLayout);
        getLocalProvince();
        mValidBtn.setText(mActivity.getResources().getString(R.string.dialog_to_valid));
        if (mViewStatus != JUST_FOR_VALID) {
            visible(mNoPlate);
            mToValidTitle.setText(mActivity.getBaseContext().getResources().getText(R.string.dialog_add_car));
        }else{
            gone(mNoPlate);
            mToValidTitle.setText(mActivity.getBaseContext().getResources().getText(R.string.dialog_refresh_car_info));
        }
    }

    /**
     * The cast works only because the refresh resource is an animation list, and start is skipped
     * if the animation is already running. The link and the bottom button are hidden, so the user
     * cannot act while a request is in flight.
     */
    private void showLoadingLayout() {
        hideAllLayout();
        visible(mLoadingLayout);
        mTipImageView.setImageResource(R.drawable.animation_list_refresh);
        mAnimDrawable = (AnimationDrawable) mTipImageView.getDrawable();
        if (mAnimDrawable != null && !mAnimDrawable.isRunning()) {
            mAnimDrawable.start();
        }
        mLoadingTipText.setText(mActivity.getBaseContext().getResources().getText(R.string.dialog_loading_valid_wait));
        gone(mLoadingBlueText, mLoadingBlueTextIv, mLoadingBottomBtn);
    }


    /**
     * In refresh-only mode the extra link is hidden and the button reads as a problem report; in
     * add-car mode the button offers to skip to the next step.
     */
    private void showFeedbackLayout() {
        hideAllLayout();
        visible(mFeedbackLayout);
        if(mViewStatus == JUST_FOR_VALID) {
            gone(mFeedbackText, mFeedbackTextIv);
            mFeedbackBottomBtn.setText(mActivity.getBaseContext().getResources().getText(R.string.dialog_feedback_problem));
        }else{
            visible(mFeedbackText, mFeedbackTextIv);
            mFeedbackBottomBtn.setText(mActivity.getBaseContext().getResources().getText(R.string.dialog_jump_valid_next));
        }
    }

    private void showHasCarLayout() {
        hideAllLayout();
        visible(mHasCarLayout);
        if (mRealCar != null) {
            ImageLoaderHelper.displayAvatar(mRealCar.getIconPath(), mCarAvatar);
            mCarPlateNum.setText(mRealCar.getLisenceDes());
            mCarTypeName.setText(mRealCar.getCarFamily());
        }
    }

    /**
     * This panel and the result panels below reuse the loading container with a static image. The
     * label each one puts on the bottom button decides what loadingBottom does when that button is
     * tapped.
     */
    private void showRefreshTheSame() {
        hideAllLayout();
        visible(mLoadingLayout, mLoadingBottomBtn);
        mTipImageView.setImageResource(R.drawable.add_sweat);
        mLoadingTipText.setText(mActivity.getBaseContext().getResources().getText(R.string.dialog_refresh_the_same));
        mLoadingBottomBtn.setText(mActivity.getBaseContext().getResources().getText(R.string.dialog_edit_again));
    }

    /**
     * Only the failed panel shows the blue link, which leads to the feedback panel.
     */
    private void showFailed() {
        hideAllLayout();
        visible(mLoadingLayout, mLoadingBlueText, mLoadingBlueTextIv, mLoadingBottomBtn);
        mTipImageView.setImageResource(R.drawable.add_cry);
        mLoadingTipText.setText(mActivity.getBaseContext().getResources().getText(R.string.dialog_not_match));
        mLoadingBlueText.setText(mActivity.getBaseContext().getResources().getText(R.string.dialog_info_no_error));
        mLoadingBottomBtn.setText(mActivity.getBaseContext().getResources().getText(R.string.dialog_edit_again));
    }

    private void showNoData() {
        hideAllLayout();
        visible(mLoadingLayout, mLoadingBottomBtn);
        gone(mLoadingBlueText, mLoadingBlueTextIv);
        mTipImageView.setImageResource(R.drawable.add_sweat);
        mLoadingTipText.setText(mActivity.getResources().getText(R.string.dialog_valid_success_no_data));
        mLoadingBottomBtn.setText(mActivity.getResources().getText(R.string.dialog_edit_once));
    }

    private void showNetworkError() {
        hideAllLayout();
        visible(mLoadingLayout, mLoadingBottomBtn);
        gone(mLoadingBlueText, mLoadingBlueTextIv);
        mTipImageView.setImageResource(R.drawable.add_wifi);
        mLoadingTipText.setText(mActivity.getResources().getText(R.string.dialog_valid_network_error));
        mLoadingBottomBtn.setText(mActivity.getResources().getText(R.string.dialog_edit_once));
    }

    /**
     * The bottom label depends on the mode: refresh-only mode offers to update the car, and
     * add-car mode offers to complete the car's details.
     */
    private void showSuccess() {
        hideAllLayout();
        visible(mLoadingLayout, mLoadingBottomBtn);
        gone(mLoadingBlueText, mLoadingBlueTextIv);
        mTipImageView.setImageResource(R.drawable.add_success);
        mLoadingTipText.setText(mActivity.getBaseContext().getResources().getText(R.string.dialog_valid_success));
        if (mViewStatus == JUST_FOR_VALID){
            mLoadingBottomBtn.setText(mActivity.getBaseContext().getResources().getText(R.string.dialog_refresh_car_info));
        }else{
            mLoadingBottomBtn.setText(mActivity.getBaseContext().getResources().getText(R.string.dialog_perfect_car_info));
        }
    }

    /**
     * Begins with a fixed default province and replaces it only when a location is stored and its
     * mapped address has a non-blank province. The short form of the result is written to the
     * plate prefix view.
     */
    private void getLocalProvince() {
        String province = "重庆";
        GeoCodingAddressDO addressDO = SharedPreferencesUtils.getLocationData(mActivity);
        if (addressDO != null) {
            CityData.Address address = CityData.getInstance(mActivity).getAddress(addressDO);
            if (isNotBlank(address.province)) {
                province = address.province;
            }
        }
        plateProvinceTv.setText(CityData.getInstance(mActivity).getProvinceShort(province));
    }

    /**
     * Ignored while no-plate is checked. Otherwise the arrow icon is checked before the picker
     * opens, and the picker or its backdrop tap unchecks it.
     */
    @OnClick(R.id.plate)
    void plate(){
        if (mNoPlate.isChecked()){
            return;
        }
        mPlateIcon.setChecked(true);
        showPlateDialog();
    }

    /**
     * With no-plate checked, only the owner is required and the web call is skipped; add-car opens
     * with a null car.
     */
    @OnClick(R.id.start_valid)
    void startValid() {
        if (mNoPlate.isChecked()){
            String owner = mEditCarOwnerText.getText().toString().trim();
            if (isEmpty(owner)){
                ToastUtils.show(mActivity, mActivity.getString(R.string.owner_unable_empty));
                return;
            }
            dismiss();
            ActivityNav.car().startAddCar(mActivity, mViewStatus, null, mPageInfo);
            return;
        }
        // The province prefix and the trimmed input are joined and upper-cased with
        // Locale.ENGLISH, which avoids locale-specific case rules. For example, prefix "X" and
        // typed " ab12 " give "XAB12".
        String plate = plateProvinceTv.getText().toString().concat(mEditCarPlateText.getText().toString().trim()).toUpperCase(Locale.ENGLISH);
        // The plate is checked before the owner, so an empty form shows only the plate toast.
        if (isEmpty(mEditCarPlateText.getText().toString().trim())) {
            ToastUtils.show(mActivity, mActivity.getString(R.string.plate_unable_empty));
            return;
        }
        String owner = mEditCarOwnerText.getText().toString().trim();
        if (isEmpty(owner)) {
            ToastUtils.show(mActivity, mActivity.getString(R.string.owner_unable_empty));
            return;
        }
        queryTinyTime(plate, owner);
    }


    /**
     * The picker is built once and reused, so its view and listeners are wired only on the first
     * call. It is handed the province text view, the picker dialog and the icon checkbox, and a
     * tap on its root view closes it and unchecks the icon.
     */
    private void showPlateDialog() {
        if (mEditCarPlateDialog == null) {
            mEditCarPlateDialog = new EditCarPlateDialog(mActivity);
            View view = LayoutInflater.from(mActivity).inflate(R.layout.dialog_edit_select_plate, null);
            mEditCarPlateDialog.setContentView(view);
            EditCarPlateView mSelectPlateView = (EditCarPlateView) view.findViewById(R.id.select_plate_view);
            if (plateProvinceTv != null) {
                mSelectPlateView.setTextView(plateProvinceTv);
            }
            mSelectPlateView.setDialog(mEditCarPlateDialog);
            mSelectPlateView.setCheckBox(mPlateIcon);
            view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    mEditCarPlateDialog.dismiss();
                    mPlateIcon.setChecked(false);
                }
            });
        }
        mEditCarPlateDialog.show();
    }

    /**
     * Hides the keyboard and switches to the loading panel before the request, so the form cannot
     * be submitted again while it runs.
     */
    private void queryTinyTime(String plate, String owner) {
        hideSoftInput(mActivity);
        mPlate = plate;
        mOwner = owner;
        showLoadingLayout();
        CarWebService.getInstance().validCar(true, mCarId, plate, owner, mViewStatus != JUST_FOR_VALID, new MyAppServerCallBack<RealCarEntity>() {
            @Override
            public void onSucceed(RealCarEntity response) {
                mRealCar = response;
                if (response != null) {
                    // Code -1 shows a toast and returns to the form, 0 means no match, 1 success,
                    // 2 the car already exists and 3 nothing changed. Any other code leaves the
                    // loading panel showing with its animation still running.
                    switch (mRealCar.getValid()) {
                        case -1:
                            ToastUtils.show(mActivity, mActivity.getResources().getString(R.string.dialog_add_car_max_num));
                            showGoValid();
                            break;
                        case 0:
                            showFailed();
                            break;
                        case 1:
                            showSuccess();
                            break;
                        case 2:
                            showHasCarLayout();
                            break;
                        case 3:
                            showRefreshTheSame();
                            break;
                        default:
                            break;
                    }
                } else {
                    // A null reply also leaves mRealCar null, so a later add-car step receives no
                    // car.
                    showNoData();
                }
            }

            @Override
            public void onError(int errorCode, String errorMessage) {
                showGoValid();
                ToastUtils.showFailure(mActivity, errorMessage);
            }

            @Override
            public void onFailed(Throwable error) {
                showNetworkError();
            }
        });
    }

    @OnCheckedChanged(R.id.no_plate_check)
    void noPlateCheck(CompoundButton compoundButton, boolean b){
        if (b) {
            mValidBtn.setText(mActivity.getResources().getString(R.string.dialog_perfect_car_info));
            mEditCarPlateText.setText("");
            mEditCarPlateText.setEnabled(false);
            mPlateIcon.setEnabled(false);
            plateProvinceTv.setTextColor(mActivity.getResources().getColor(R.color.list_edit_hint_text));
        } else {
            mValidBtn.setText(mActivity.getResources().getString(R.string.dialog_to_valid));
            mEditCarPlateText.setText("");
            mEditCarPlateText.setEnabled(true);
            mPlateIcon.setEnabled(true);
            plateProvinceTv.setTextColor(mActivity.getResources().getColor(R.color.home_card_title));
        }
    }

    /**
     * Dismisses before navigating, so the dialog does not stay on top of the feedback page.
     */
    @OnClick(R.id.feedback_bottom_btn)
    void feedbackBtn() {
        dismiss();
        ActivityNav.common().startCommonWebView(mActivity, WebViewUrl.RETURN_QUESTION, mPageInfo);
    }

    /**
     * In refresh-only mode this does the same as the feedback button. Otherwise it continues to
     * add-car with whatever the last reply held, which may be a non-matching result.
     */
    @OnClick(R.id.no_go_back_btn)
    void jumpNextBtn() {
        if (mViewStatus == JUST_FOR_VALID) {
            feedbackBtn();
        } else {
            dismiss();
            ActivityNav.car().startAddCar(mActivity, mViewStatus, mRealCar, mPageInfo);
        }
    }

    /**
     * Inside the car list it posts a scroll event for the car's id and dismisses only when a reply
     * is held. From any other activity it dismisses and opens the car list at that id.
     */
    @OnClick(R.id.see_the_car)
    void lookAtTheCar() {
        if (mActivity instanceof MyCarListActivity) {
            if (mRealCar != null) {
                EventBusManager.global().post(new CarListScrollTo(mRealCar.getCarId()));
                dismiss();
            }
        } else {
            dismiss();
            ActivityNav.car().startMyCarLstActivity(mActivity, mRealCar.getCarId(), mPageInfo);
        }
    }

    /**
     * The action is chosen by the button's current label, so these four literals must equal the
     * resource texts the panels set. A label that matches none leaves type at -1 and the tap does
     * nothing. Types 0 and 3 return to the form, 1 opens add-car with the reply, and 2 posts
     * UpdateRealCar before dismissing.
     */
    @OnClick(R.id.loading_bottom_btn)
    void loadingBottom() {
        String text = mLoadingBottomBtn.getText().toString();
        int type = -1;
        switch (text) {
            case "重新输入":
                type = 0;
                break;
            case "完善车辆信息":
                type = 1;
                break;
            case "更新车辆信息":
                type = 2;
                break;
            case "再试一次":
                type = 3;
                break;
            default:
                break;
        }
        switch (type) {
            case 0:
                showGoValid();
                break;
            case 1:
                dismiss();
                ActivityNav.car().startAddCar(mActivity, mViewStatus, mRealCar, mPageInfo);
                break;
            case 2:
                EventBusManager.global().post(new UpdateRealCar(mRealCar));
                dismiss();
                break;
            case 3:
                showGoValid();
                break;
        }
    }


    /**
     * Reached only from the failed panel, the one panel that shows this link.
     */
    @OnClick(R.id.loading_blue_text)
    void loadingBlue() {
        showFeedbackLayout();
    }

    /**
     * Dismisses on a tap anywhere on the root container.
     */
    @OnClick(R.id.car_valid_dialog_container)
    void dismissDialog() {
        dismiss();
    }
}

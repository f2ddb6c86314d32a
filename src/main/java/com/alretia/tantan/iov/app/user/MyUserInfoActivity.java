/*
 * Shows the logged-in user's profile (avatar, nickname, sex, area and mood text) and lets each row
 * open an editor screen. onCreate binds the views, loads the login user's UserInfoEntity into
 * mMyUserInfo and fills the rows. Each row click starts an editor with its own request code; text
 * rows also pass their current hint as the starting value. onActivityResult matches that code,
 * updates the row's hint and the matching field on mMyUserInfo, and then refreshData writes the
 * whole entity back to the shared user data. Leaving through the header title or the back key sets
 * RESULT_OK before closing.
 */
package com.alretia.tantan.iov.app.user;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alretia.tantan.R;
import com.alretia.tantan.com.zoom.android.imageloader.ImageLoaderHelper;
import com.alretia.tantan.iov.app.BaseActivity;
import com.alretia.tantan.iov.app.sys.ActivityRequestCode;
import com.alretia.tantan.iov.app.sys.AppHelper;
import com.alretia.tantan.iov.app.sys.IntentExtra;
import com.alretia.tantan.iov.app.sys.navi.ActivityNav;
import com.alretia.tantan.iov.app.sys.navi.ActivityNavCommon;
import com.alretia.tantan.iov.app.webserver.result.user.UserInfoEntity;
import com.alretia.tantan.iov.app.widget.CircularImage;

public class MyUserInfoActivity extends BaseActivity {

    @BindView(R.id.header_left_title)
    TextView mHeaderLeftTitle;

    @BindView(R.id.main_layout)
    RelativeLayout mMainLayout;

    @BindView(R.id.data_layout)
    ScrollView mDataLayout;

    @BindView(R.id.user_avatar_icon)
    CircularImage mUserAvatar;

    @BindView(R.id.user_info_name)
    TextView mUserName;

    @BindView(R.id.user_info_sex)
    TextView mUserSex;

    @BindView(R.id.user_info_area)
    TextView mUserArea;

    @BindView(R.id.user_info_mood)
    TextView mUserMoodTv;

    /**
     * Profile being edited. onActivityResult changes it one field at a time and refreshData stores
     * it whole, so it must be set in onCreate before initView runs or any result arrives.
     */
    private UserInfoEntity mMyUserInfo;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_user_info);
        // Binding must come before setLeftTitle and the listener below, because mHeaderLeftTitle
        // stays null until ButterKnife fills it.
        ButterKnife.bind(this);
        setLeftTitle();
        bindHeaderView();

        mHeaderLeftTitle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                back();
            }
        });

        mMyUserInfo = getAppHelper().getUserData().getLoginUserData();

        // initView reads mMyUserInfo, so it must run after the assignment above.
        initView();
    }

    private void initView() {
        ImageLoaderHelper.displayAvatar(mMyUserInfo.getUserIcon(), mUserAvatar);

        // Values are shown as hints, not text; the click handlers read them back through getHint
        // to seed the editors.
        mUserName.setHint(mMyUserInfo.getUserNickName());

        mUserSex.setHint(mMyUserInfo.getUserSex());

        // The entity stores only a city code, and the name shown here comes from a lookup in the
        // app's city data.
        String cityName = AppHelper.getInstance().getCityData().getCityName(mMyUserInfo.getCityCode());
        mUserArea.setHint(cityName);

        mUserMoodTv.setHint(mMyUserInfo.getUserSign());
    }

    @OnClick(R.id.user_avatar_layout)
    void setAvatar() {
        UserAvatarActivity.PhotosData photosData = new UserAvatarActivity.PhotosData();
        photosData.currentItemIndex = 0;
        // The avatar screen gets a one-item array holding the current icon, opened at index 0.
        photosData.filePath = new String[]{mMyUserInfo.getUserIcon()};

        // The request code must match the case in onActivityResult that shows and stores the new icon.
        ActivityNav.user().startChangeAvatarActivity(mActivity, photosData, ActivityRequestCode.REQUEST_CODE_USER_AVATAR,
                ((BaseActivity) mActivity).getPageInfo());
    }


    @OnClick(R.id.user_info_name_layout)
    void setName() {
        // A null hint (no nickname yet) is passed on as an empty string, so the editor gets ""
        // instead of null.
        ActivityNav.user().startCommonUserItemEditActivity(mActivity, ActivityRequestCode.REQUEST_CODE_USER_NICHNAME,
                mUserName.getHint() == null ? "" : mUserName.getHint().toString(),
                true, mPageInfo);
    }

    @OnClick(R.id.user_info_sex_layout)
    void setSex() {
        // The editor offers two fixed string options; the current sex hint preselects one, or an
        // empty string is passed when it is unset.
        ActivityNav.user().startCommonStringListEditActivity(mActivity, ActivityRequestCode.REQUEST_CODE_USER_SEX,
                new String[]{"\u7537", "\u5973"}, mUserSex.getHint() == null ? "" : mUserSex.getHint().toString(),
                true, mPageInfo);
    }

    @OnClick(R.id.user_info_area_layout)
    void setArea() {
        // No current value is passed; the chosen city comes back in the result intent as both a
        // name and a code.
        ActivityNavCommon.getInstance().startSelectCityActivity(mActivity, ActivityRequestCode.REQUEST_CODE_SELECT_CITY, mPageInfo);
    }

    @OnClick(R.id.user_info_mood_layout)
    void setMood() {
        ActivityNav.user().startUpdateMood(mActivity,
                mUserMoodTv.getHint() == null ? "" : mUserMoodTv.getHint().toString(),
                true,
                mPageInfo,
                ActivityRequestCode.REQUEST_CODE_USER_MOOD);
    }

    @OnClick(R.id.user_license_layout)
    void license() {
        // Started without a request code, so onActivityResult handles no result for this row.
        ActivityNav.user().startDriverLicenseActivity(mActivity, mPageInfo);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Any result code other than RESULT_OK leaves both the view and the entity unchanged.
        if (resultCode == RESULT_OK) {
            switch (requestCode){
                case ActivityRequestCode.REQUEST_CODE_USER_AVATAR:
                    String icon = IntentExtra.getContent(data);
                    ImageLoaderHelper.displayAvatar(icon, mUserAvatar);
                    mMyUserInfo.setUserIcon(icon);
                    refreshData();
                    break;
                case ActivityRequestCode.REQUEST_CODE_USER_NICHNAME:
                    String nickName = IntentExtra.getContent(data);
                    mUserName.setHint(nickName);
                    mMyUserInfo.setUserNickName(nickName);
                    refreshData();
                    break;
                case ActivityRequestCode.REQUEST_CODE_USER_SEX:
                    String content = IntentExtra.getContent(data);

                    // Only the sex case ignores empty content and keeps the previous value; the
                    // other cases apply whatever content arrives.
                    if (!TextUtils.isEmpty(content)) {
                        mUserSex.setHint(content);

                        mMyUserInfo.setUserSex(content);
                        refreshData();
                    }

                    break;
                case ActivityRequestCode.REQUEST_CODE_USER_MOOD:
                    // Reuses the content variable declared in the sex case; all cases of a Java
                    // switch share one scope, so it is reassigned here instead of declared again.
                    content = IntentExtra.getContent(data);
                    mUserMoodTv.setHint(content);
                    mMyUserInfo.setUserSign(content);
                    refreshData();
                    break;
                case ActivityRequestCode.REQUEST_CODE_SELECT_CITY:
                    String cityName = IntentExtra.getCityName(data);
                    int cityCode = IntentExtra.getCityCode(data);
                    mUserArea.setHint(cityName);
                    // The entity keeps the numeric code while the view shows the name, matching
                    // how initView turns the code into a name.
                    mMyUserInfo.setCityCode(cityCode);
                    refreshData();
                    break;
            }

        }

    }

    private void refreshData() {
        // Stores the full entity, not just the changed field, in the shared user data after every
        // accepted edit.
        AppHelper.getInstance().getUserData().updateUserData(mMyUserInfo);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            // back() sets the result and closes the screen; the key event is still passed to super
            // afterwards.
            back();
        }

        return super.onKeyDown(keyCode, event);
    }

    private void back() {
        // RESULT_OK is returned whether or not any field was edited.
        setResult(RESULT_OK);
        onBackBtnClick();
    }
}

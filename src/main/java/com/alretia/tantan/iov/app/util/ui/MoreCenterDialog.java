/*
 * Centered menu dialog showing a grid of MoreMenu entries plus logout, settings, feedback, about
 * and close actions. The grid takes the menu held by AppHelper, or when that is empty the list
 * parsed from a bundled JSON file picked by build environment; setData can replace it later.
 * Logout posts a UserLogout event, then either goes straight to the login screen or first asks the
 * server and clears local login state. Settings reuse one SettingDialog, and close defers to a
 * DismissListener when one is set.
 */
package com.alretia.tantan.iov.app.util.ui;

import android.app.Dialog;
import android.content.Context;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.widget.GridView;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.StyleRes;

import com.alretia.tantan.R;
import com.alretia.tantan.iov.app.config.EnvConfig;
import com.alretia.tantan.iov.app.event.UserLogout;
import com.alretia.tantan.iov.app.sys.AppHelper;
import com.alretia.tantan.iov.app.sys.eventbus.EventBusManager;
import com.alretia.tantan.iov.app.sys.navi.ActivityNav;
import com.alretia.tantan.iov.app.sys.navi.ActivityNavCommon;
import com.alretia.tantan.iov.app.util.MyJsonUtils;
import com.alretia.tantan.iov.app.util.MyTextUtils;
import com.alretia.tantan.iov.app.util.ToastUtils;
import com.alretia.tantan.iov.app.util.ui.dialog.SettingDialog;
import com.alretia.tantan.iov.app.webserver.UserWebService;
import com.alretia.tantan.iov.app.webserver.callback.MyAppServerCallBack;
import com.alretia.tantan.iov.app.webserver.result.MoreMenu;
import com.alretia.tantan.iov.app.webserver.task.UserLogoutTask;
import com.alretia.tantan.iov.app.webserver.url.WebViewUrl;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.util.ArrayList;

public class MoreCenterDialog extends Dialog {

    protected Context mContext;
    private final GridView gridView;
    private GridViewAdapter adapter;
    private DismissListener mDismissListener;
    /**
     * Created on the first settings tap and kept for reuse; getSettingDialog returns null until
     * then.
     */
    private SettingDialog mSettingDialog;

    public SettingDialog getSettingDialog() {
        return mSettingDialog;
    }

    public void setDismissListener(DismissListener dismissListener) {
        mDismissListener = dismissListener;
    }

    public void setData(ArrayList<MoreMenu> menus) {
        adapter.setData(menus);
    }

    public interface DismissListener {
        void onDismiss();
    }

    public MoreCenterDialog(Context context) {
        this(context, 0);
    }

    public MoreCenterDialog(@NonNull Context context, @StyleRes int themeResId) {
        // A theme id of 0 selects R.style.ActionCenterDialog_dim_9.
        super(context, themeResId == 0 ? R.style.ActionCenterDialog_dim_9 : themeResId);
        mContext = context;
        Window window = this.getWindow();
        window.setGravity(Gravity.CENTER);
        this.setCancelable(true);
        this.setCanceledOnTouchOutside(true);
        LayoutInflater inflater = LayoutInflater.from(this.getContext());
        View view = inflater.inflate(R.layout.more_center_sheet_dialog, null);

        ArrayList<MoreMenu> data = AppHelper.getInstance().getMoreMenu();

        // With nothing held by AppHelper, getMenu reads the bundled file, which can still yield an
        // empty grid.
        if (data.isEmpty()) {
            data = getMenu(mContext);
        }

        gridView = view.findViewById(R.id.gridView);
        adapter = new GridViewAdapter(mContext);
        adapter.setData(data);
        gridView.setAdapter(adapter);

        view.findViewById(R.id.logout).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Posted before the session check and the server call, so subscribers hear of
                // logout even if the server request later fails.
                EventBusManager.global().post(new UserLogout());

                // With no logged-in user there is no session to end on the server, so only the
                // login screen is opened.
                if (!AppHelper.getInstance().existLoginUser()) {
                    logout();
                    return;
                }

                UserWebService.getInstance().logout(true, new MyAppServerCallBack<UserLogoutTask.ResJO>() {
                    @Override
                    public void onSucceed(UserLogoutTask.ResJO resJO) {
                        logoutOnCallback();
                    }

                    @Override
                    public void onError(int code, String message) {
                        // On a server error or network failure the user stays logged in and only a
                        // toast is shown.
                        ToastUtils.showFailure(mContext, message);
                    }

                    @Override
                    public void onFailed(Throwable t) {
                        ToastUtils.showError(mContext);
                    }
                });

            }
        });

        view.findViewById(R.id.setting).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mSettingDialog == null) {
                    mSettingDialog = new SettingDialog(mContext);
                }

                // Called on every tap, including when the dialog is reused, before it is shown.
                mSettingDialog.setPhoneNum();
                mSettingDialog.show();
            }
        });

        view.findViewById(R.id.service).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ActivityNavCommon.getInstance().startCommonWebView(mContext, WebViewUrl.FEEDBACK, null);
            }
        });

        view.findViewById(R.id.about).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ActivityNavCommon.getInstance().startCommonWebView(mContext, WebViewUrl.ABOUT, null);
            }
        });

        ImageView close = view.findViewById(R.id.close);
        close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A set listener replaces the default dismissal, so it must close the dialog
                // itself if that is wanted.
                if (mDismissListener != null) {
                    mDismissListener.onDismiss();
                } else {
                    MoreCenterDialog.this.dismiss();
                }
            }
        });

        this.setContentView(view);
    }

    private void logoutOnCallback() {
        // Local login data is cleared only after the server confirms; if clearing fails a
        // RuntimeException is thrown and the login screen is not opened.
        if (!AppHelper.getInstance().logout()) {
            throw new RuntimeException("清除本地登录信息失败");
        }

        logout();
    }

    private void logout() {
        // Opens the login screen through ActivityNav.user(); reached both with and without a
        // server logout.
        ActivityNav.user().startLoginClearTask(mContext, null);
    }

    public static ArrayList<MoreMenu> getMenu(Context context) {
        String json;

        // RELEASE builds read more_menu_json_release.json; every other environment reads the debug
        // file.
        if (EnvConfig.getEnvType() == EnvConfig.RELEASE) {
            json = MyTextUtils.getJson(context, "more_menu_json_release.json");
        } else {
            json = MyTextUtils.getJson(context, "more_menu_json_debug.json");
        }

        // Empty text yields an empty list, and so does any exception while parsing below.
        if (TextUtils.isEmpty(json)) return new ArrayList<>();

        // The anonymous subclass captures the full generic type ArrayList<MoreMenu>, which erasure
        // would otherwise lose, for the parser.
        Type type = new TypeToken<ArrayList<MoreMenu>>() {
        }.getType();

        try {
            return (ArrayList<MoreMenu>) MyJsonUtils.jsonToBean(json, type);
        } catch (Exception e) {
            e.printStackTrace();
        }

        return new ArrayList<>();
    }
}

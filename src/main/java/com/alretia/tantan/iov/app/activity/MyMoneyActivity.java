/*
 * Shows the user's balance, profit and exchange amounts above a paged list of cash records. Each
 * getList call requests the three amounts and one page of records. pageTime is the paging cursor:
 * it is null for the first page and is replaced by the server's value after each reply. onResume
 * resets the cursor and reloads from the top, pulling from the list's end loads the next page, and
 * the tip module's retry calls getList again.
 */
package com.alretia.tantan.iov.app.activity;

import android.os.Bundle;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alretia.tantan.R;
import com.alretia.tantan.iov.app.BaseActivity;
import com.alretia.tantan.iov.app.activity.adapter.MyMoneyAdapter;
import com.alretia.tantan.iov.app.sys.navi.ActivityNav;
import com.alretia.tantan.iov.app.ui.BlockDialog;
import com.alretia.tantan.iov.app.util.AmountUtils;
import com.alretia.tantan.iov.app.util.MyTextUtils;
import com.alretia.tantan.iov.app.util.ToastUtils;
import com.alretia.tantan.iov.app.util.ViewTipModule;
import com.alretia.tantan.iov.app.webserver.UserWebService;
import com.alretia.tantan.iov.app.webserver.callback.MyAppServerCallBack;
import com.alretia.tantan.iov.app.webserver.result.user.UserCash;
import com.alretia.tantan.iov.app.webserver.task.GetCashDetailListTask;
import com.alretia.tantan.iov.app.webserver.url.WebViewUrl;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;

public class MyMoneyActivity extends BaseActivity {

    @BindView(R.id.yu_e)
    TextView yuE;
    @BindView(R.id.shou_yi)
    TextView shouYi;
    @BindView(R.id.dui_huan_money)
    TextView duiHuanMoney;
    @BindView(R.id.main_layout)
    RelativeLayout mMainLayout;
    @BindView(R.id.data_layout)
    LinearLayout mDataLayout;
    @BindView(R.id.list_view)
    PullToRefreshListView mListView;
    private ViewTipModule mViewTipModule;
    MyMoneyAdapter mAdapter;
    String pageTime;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_money);
        bindHeaderView();
        ButterKnife.bind(this);
        mBlockDialog = new BlockDialog(mActivity);
        setStatusColor(mActivity, getTranslate(), false, R.color.blue_1c86e7);
        // The tip module switches mDataLayout between loading, data and failure views; its retry
        // callback reruns getList with whatever cursor is current.
        mViewTipModule = new ViewTipModule(mActivity, mMainLayout, mDataLayout, new ViewTipModule.Callback() {
            @Override
            public void getData() {
                getList();
            }
        });

        mAdapter = new MyMoneyAdapter(mActivity);
        mListView.setAdapter(mAdapter);
        // Only pull-from-end is enabled, so a pull always means "load more", never a reload from
        // the top.
        mListView.setMode(PullToRefreshBase.Mode.PULL_FROM_END);
        mListView.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener<ListView>() {
            @Override
            public void onRefresh(PullToRefreshBase<ListView> refreshView) {
                getList();
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Clearing the cursor on each resume makes the next reply replace the list instead of
        // appending to it, and causes any load-more still in flight to be dropped.
        pageTime = null;
        getList();
    }

    private void getList() {
        // The amounts are requested on every getList call, load-more included. Their errors are
        // ignored, and the previous amounts stay on screen.
        UserWebService.getInstance().userCash(true, new MyAppServerCallBack<UserCash>() {
            @Override
            public void onSucceed(UserCash userCash) {
                if (userCash != null) {
                    yuE.setText(AmountUtils.changeF2Y(userCash.userCash));
                    shouYi.setText(AmountUtils.changeF2Y(userCash.profit));
                    duiHuanMoney.setText(AmountUtils.changeF2Y(userCash.exchange));
                }
            }

            @Override
            public void onError(int errorNo, String msg) {

            }

            @Override
            public void onFailed(Throwable ex) {

            }
        });

        // The full loading view appears only for a first-page load, so a load-more keeps the
        // current list visible.
        if (MyTextUtils.isEmpty(pageTime)) {
            mViewTipModule.showLodingState();
        }

        // The cursor is captured so the reply can be compared with pageTime as it stands when the
        // reply arrives.
        final String requestPageTime = pageTime;
        UserWebService.getInstance().cashDetail(true, pageTime, new MyAppServerCallBack<GetCashDetailListTask.ResJO>() {
            @Override
            public void onSucceed(GetCashDetailListTask.ResJO resJO) {
                // A reply for a cursor that is no longer current belongs to an earlier load.
                if (MyTextUtils.isEmpty(requestPageTime) ? !MyTextUtils.isEmpty(pageTime)
                        : !requestPageTime.equals(pageTime)) {
                    // Example: a load-more sent with cursor "A" is still pending when onResume
                    // sets pageTime to null. Its reply finds "A" unequal to null and is dropped
                    // here, only ending the pull animation.
                    onViewRefreshComplete();
                    return;
                }
                mViewTipModule.showSuccessState();
                onViewRefreshComplete();
                if (resJO != null) {
                    if (resJO.records != null && !resJO.records.isEmpty()) {
                        // An empty cursor means this was a first-page load, so the records replace
                        // the list and it scrolls to the top; otherwise they are appended.
                        if (MyTextUtils.isEmpty(pageTime)) {
                            mAdapter.setData(resJO.records);
                            mListView.getRefreshListView().setSelection(0);
                        } else {
                            mAdapter.addData(resJO.records);
                        }

                    } else {
                        // An empty page shows the failure view only when nothing is listed yet;
                        // when data is already shown, it just marks the end of the list.
                        if (mAdapter.getData().isEmpty()) {
                            mViewTipModule.showFailState("1001");
                        } else {
                            ToastUtils.show(mActivity, "无更多数据");
                        }
                    }

                    // The cursor advances even when the page was empty, while a null resJO leaves
                    // it unchanged.
                    pageTime = resJO.pageTime;
                }
            }

            @Override
            public void onError(int errorNo, String msg) {
                onViewRefreshComplete();
                ToastUtils.showFailure(mActivity, msg);
                // On errors, rows already loaded stay; the failure view replaces the list only
                // when it is empty.
                if (mAdapter.getData().isEmpty()) {
                    mViewTipModule.showFailState("1001");
                }
            }

            @Override
            public void onFailed(Throwable ex) {
                onViewRefreshComplete();
                ToastUtils.showError(mActivity);
                if (mAdapter.getData().isEmpty()) {
                    mViewTipModule.showFailState("1001");
                }
            }
        });
    }

    private void onViewRefreshComplete() {
        // This only ends a refresh that is actually running, so replies to loads without a pull
        // gesture, such as resume or retry, leave the list state alone.
        if (mListView != null && mListView.isRefreshing()) {
            mListView.onRefreshComplete();
        }
    }

    @OnClick(R.id.dui_huan)
    void dui_huan() {
        ActivityNav.user().startExchangeRedBagActivity(mActivity);
    }

    @OnClick(R.id.instruction)
    void instruction() {
        ActivityNav.common().startCommonWebView(mActivity, 3, WebViewUrl.INSTRUCTION, mPageInfo);
    }
}

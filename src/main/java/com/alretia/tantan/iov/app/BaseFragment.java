/*
 * Base fragment that repeats part of the activity header logic for header views inside the
 * fragment's own layout. onCreate caches the host activity and its resources and creates a
 * blocking dialog. When the host is a BaseActivity, it also takes that activity's PageInfo, so
 * both work on the same record. Header helpers look up views through getView(), so they only
 * change the layout once the fragment view exists. Back actions finish the host activity instead
 * of removing the fragment.
 */
package com.alretia.tantan.iov.app;

import android.app.Activity;
import android.app.Fragment;
import android.content.res.Resources;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.alretia.tantan.R;
import com.alretia.tantan.iov.app.sys.AppHelper;
import com.alretia.tantan.iov.app.sys.IntentExtra;
import com.alretia.tantan.iov.app.sys.PageInfo;
import com.alretia.tantan.iov.app.ui.BlockDialog;
import com.alretia.tantan.iov.app.util.MyTextUtils;
import com.alretia.tantan.iov.app.util.ViewUtils;

@SuppressWarnings("unused")
public class BaseFragment extends Fragment {
    public String tag = getClass().getSimpleName().toString();
    protected BlockDialog mBlockDialog;
    public TextView leftTv;
    protected Activity mActivity;
    protected Resources mResources;
    protected PageInfo mPageInfo;
    private boolean mDestroyed;

    protected AppHelper getAppHelper() {
        return AppHelper.getInstance();
    }

    /**
     * Same rule as the activities: a null or empty id becomes "".
     */
    protected String getUserId() {
        String userId = getAppHelper().getUserData().getLoginUserData().getUserId();
        return MyTextUtils.isEmpty(userId) ? "" : userId;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mActivity = getActivity();
        mResources = getResources();
        mBlockDialog = new BlockDialog(mActivity);
        // For any other kind of host, mPageInfo stays null.
        if (mActivity instanceof BaseActivity) {
            mPageInfo = ((BaseActivity) mActivity).getPageInfo();
        }
    }


    protected void setHeaderBackground(int colorId) {
        View view = getView();
        if (view != null) {
            ViewGroup headerLayout = (ViewGroup) view.findViewById(R.id.common_head_layout);
            if (headerLayout != null) {
                headerLayout.setBackgroundColor(getResources().getColor(colorId));
            }
        }
    }

    public final void setHeaderBackgroundForHex(int colorId) {
        View view = getView();
        if (view != null) {
            ViewGroup headerLayout = (ViewGroup) view.findViewById(R.id.common_head_layout);
            if (headerLayout != null) {
                headerLayout.setBackgroundColor(colorId);
            }
        }
    }

    /**
     * Skipped without error when the fragment has no view yet.
     */
    protected void setHeaderTitle(CharSequence title) {
        View view = getView();
        if (view != null) {
            TextView et_title = (TextView) view.findViewById(R.id.header_center_title);
            et_title.setText(title);
        }
    }

    protected void setHeaderTitle(int resId) {
        setHeaderTitle(getString(resId));
    }

    /**
     * The click handler and visibility go to leftTv, so setHeaderLeftTextBtn must have found that
     * view first.
     */
    protected void setHeaderLeftText(CharSequence text) {
        View view = getView();
        if (view != null) {
            TextView et_left = (TextView) view.findViewById(R.id.header_left_title);
            et_left.setText(text);
        }
        ViewUtils.visible(leftTv);
        leftTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackBtnClick();
            }
        });
    }

    protected void setHeaderLeftText(int resId) {
        setHeaderLeftText(getString(resId));
    }

    /**
     * Finds the left title in the fragment view and wires it to onBackBtnClick. If neither the
     * view nor an earlier lookup supplies it, the method returns without changes.
     */
    protected void setHeaderLeftTextBtn() {
        View view = getView();
        if (view != null) {
            leftTv = (TextView) view.findViewById(R.id.header_left_title);
        }
        if (leftTv == null) {
            return;
        }
        ViewUtils.visible(leftTv);
        leftTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackBtnClick();
            }
        });
        // The label comes from the PageInfo in the host activity's intent. No page info, a static
        // flag of 0 or a null title give the back string. An empty title is shown as empty text
        // here, unlike the activity version.
        final PageInfo pageInfo = IntentExtra.getPageInfo(mActivity.getIntent());
        if (pageInfo == null) {
            leftTv.setText(R.string.back);
        } else {
            if (pageInfo.getStaticTitle() == 0) {
                leftTv.setText(R.string.back);
            } else {
                if (pageInfo.getTitle() == null) {
                    leftTv.setText(R.string.back);
                } else {
                    // Same five-character cut: a seven-character title becomes its first five
                    // characters plus "...".
                    int length = 5;
                    String backTo = pageInfo.getTitle();
                    if (backTo.length() > length) {
                        backTo = backTo.substring(0, length) + "...";
                    }
                    leftTv.setText(backTo);
                }
            }
        }
    }


    /**
     * Closes the whole host activity with the slide-out animation, not just this fragment.
     */
    protected void onBackBtnClick() {
        mActivity.finish();
        ViewUtils.hideSoftInput(mActivity);
        mActivity.overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_right);
    }


    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();

    }
}

/*
 * Shows the message list and polls the server for it every six seconds while the fragment is
 * shown. startGetMessage and stopGetMessage switch polling on and off through mIsDataStopped.
 * getMessage sends one request, and its reply, whether success, error or failure, posts the next
 * run after timeInterval; mRequestInFlight stops a restart from posting a run while a reply is
 * pending. Scrolling the list shrinks the title from its own size toward small_title's size over
 * the first maxY pixels. ViewTipModule shows loading and fail states, and its retry callback calls
 * startGetMessage.
 */
package com.alretia.tantan.iov.app.homepage.fragment;

import android.os.Bundle;
import android.os.Handler;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alretia.tantan.R;
import com.alretia.tantan.iov.app.BaseFragment;
import com.alretia.tantan.iov.app.sys.navi.ActivityNav;
import com.alretia.tantan.iov.app.util.Log;
import com.alretia.tantan.iov.app.util.ToastUtils;
import com.alretia.tantan.iov.app.util.ViewTipModule;
import com.alretia.tantan.iov.app.webserver.UserWebService;
import com.alretia.tantan.iov.app.webserver.callback.MyAppServerCallBack;
import com.alretia.tantan.iov.app.webserver.result.three.MessageIndex;

import java.util.ArrayList;

public class MessageFragment extends BaseFragment {

  @BindView(R.id.message_list) RecyclerView      mMessageList;
  @BindView(R.id.main_layout) RelativeLayout     mMainLayout;
  @BindView(R.id.data_layout) LinearLayout       mDataLayout;
  @BindView(R.id.title) TextView              title;
  @BindView(R.id.small_title) TextView              small_title;
  /**
   * textSize and smallTestSize are read in pixels in onViewCreated and are the two ends of the
   * title zoom. maxY is the scroll distance in pixels over which the zoom runs.
   */
  float textSize = 0;
  float smallTestSize;
  float maxY = 200;

  private MessageListAdapter mMessageListAdapter;
  private ViewTipModule        mViewTipModule;
  /**
   * True while polling is off. It starts true so the first startGetMessage begins polling; replies
   * check it before scheduling another run.
   */
  private volatile boolean mIsDataStopped = true;
  /**
   * true while a message request awaits its reply; that reply schedules the next poll.
   */
  private volatile boolean mRequestInFlight = false;
  private final Handler mHandler = new Handler();
  private Runnable             mMessageRunnable = new Runnable() {
    @Override
    public void run() {
      getMessage();
    }
  };
  /**
   * Delay in milliseconds from a reply to the next request: 6 * 1000 = 6000, six seconds.
   */
  private long                 timeInterval     = 6 * 1000;

  public static MessageFragment newInstance() {
    return new MessageFragment();
  }

  @Override
  public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
    View view = inflater.inflate(R.layout.fragment_message, container, false);
    ButterKnife.bind(this, view);
    return view;

  }

  @Override
  public void onViewCreated(View view, Bundle savedInstanceState) {
    super.onViewCreated(view, savedInstanceState);

    textSize = title.getTextSize();
    smallTestSize = small_title.getTextSize();

    OffsetLinearLayoutManager linearLayoutManager = new OffsetLinearLayoutManager(mActivity);
    mMessageList.setLayoutManager(linearLayoutManager);
    mMessageListAdapter = new MessageListAdapter(mActivity);
    mMessageList.setAdapter(mMessageListAdapter);
    mMessageList.addOnScrollListener(new RecyclerView.OnScrollListener() {
      @Override
      public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
        super.onScrolled(recyclerView, dx, dy);

        //获取列表已纵向滚动的距离
        float offset = mMessageList.computeVerticalScrollOffset();

        // Past maxY the title is held at the small size.
        if (offset < maxY) {
          // Fraction of the zoom reached; for example, an offset of 50 with maxY 200 gives 0.25.
          float zoom = offset / maxY;

          zoom(zoom);
        } else {
          zoom(1f);
        }
      }
    });

    mViewTipModule = new ViewTipModule(mActivity, mMainLayout, mDataLayout, true, new ViewTipModule.Callback() {
      @Override
      public void getData() {
        mViewTipModule.showLodingState();
        startGetMessage();
      }
    });
    // Polling starts as soon as the view exists, without waiting for a visibility callback.
    startGetMessage();
  }

  private void zoom(float zoom) {

    // Linear interpolation between the two sizes. With textSize 60 px, smallTestSize 40 px and
    // zoom 0.25, size = 60 - 20 * 0.25 = 55 px; zoom 1 gives exactly the small size.
    float size = textSize - (textSize - smallTestSize) * zoom;
    // The unit is given as pixels because getTextSize returned pixels; setTextSize's default unit
    // is sp.
    title.setTextSize(TypedValue.COMPLEX_UNIT_PX, size);

  }

  private void getMessage() {

    // Set before sending, so a startGetMessage during the wait does not post a second run.
    mRequestInFlight = true;
    UserWebService.getInstance().messageIndex(true, new MyAppServerCallBack<ArrayList<MessageIndex>>() {

      @Override
      public void onSucceed(ArrayList<MessageIndex> messageIndices) {
        mRequestInFlight = false;
        mViewTipModule.showSuccessState();
        // An empty reply keeps any list already shown; the fail state appears only when nothing is
        // displayed.
        if (null == messageIndices || messageIndices.isEmpty()) {
          if (mMessageListAdapter.getItemCount() == 0) {
            mViewTipModule.showFailState("1001");
          }
        } else {
          mMessageListAdapter.setData(messageIndices);
        }
        // Only the reply reschedules, so the next request starts timeInterval after this reply,
        // not after this request was sent.
        if (!mIsDataStopped) {
          mHandler.postDelayed(mMessageRunnable, timeInterval);
        }
      }

      @Override
      public void onError(int status, String msg) {
        mRequestInFlight = false;
        // requestFail schedules a retry at the normal interval, so an error does not end polling.
        requestFail();
        if (mMessageListAdapter.getItemCount() == 0) {
          mViewTipModule.showFailState("1001");
        } else {
          ToastUtils.showFailure(mActivity, msg);
        }
      }

      @Override
      public void onFailed(Throwable ex) {
        mRequestInFlight = false;
        requestFail();
        if (mMessageListAdapter.getItemCount() == 0) {
          mViewTipModule.showFailState("1002");
        } else {
          ToastUtils.showError(mActivity);
        }
      }
    });

  }

  public void onVisible() {
    Log.e("LIU", "MessageFragment");
    startGetMessage();

  }

  @Override
  public void onStop() {
    super.onStop();
    stopGetMessage();
  }

  @Override
  public void onHiddenChanged(boolean hidden) {
    super.onHiddenChanged(hidden);
    if (!hidden) {
      Log.e("LIU", "MessageFragment  onHiddenChanged show");
      startGetMessage();
    } else {
      stopGetMessage();
      Log.e("LIU", "MessageFragment  onHiddenChanged hide");
    }
  }

  @OnClick(R.id.message_switch)
  void message_switch() {
    ActivityNav.user().startMessageControlActivity(mActivity);
  }

  /**
   * Does nothing while polling is already on, so repeated calls from onVisible, onHiddenChanged
   * and the retry callback do not stack runs.
   */
  public void startGetMessage() {
    if (mIsDataStopped) {
      // Drops any run still queued before polling is turned back on.
      stopGetMessage();
      mIsDataStopped = false;
      // The first fetch runs right away rather than after a full interval, unless a request is
      // still in flight, whose reply then continues the chain.
      if (!mRequestInFlight) {
        mHandler.post(mMessageRunnable);
      }
    }
  }

  public void stopGetMessage() {
    mIsDataStopped = true;
    // Removes only a queued run. A request already sent still replies, and the reply sees
    // mIsDataStopped and schedules nothing.
    mHandler.removeCallbacks(mMessageRunnable);
  }

  private void requestFail() {
    if (!mIsDataStopped && null != mMessageRunnable) {
      mHandler.postDelayed(mMessageRunnable, timeInterval);
    }
  }

}

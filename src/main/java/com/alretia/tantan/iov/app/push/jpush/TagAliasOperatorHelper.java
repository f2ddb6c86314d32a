/*
 * Sets the JPush alias and retries certain failures after a delay. handleAction caches the request
 * bean under a sequence number and calls JPushInterface.setAlias with that number;
 * onAliasOperatorResult later looks the bean up by the sequence JPush echoes back. On success the
 * entry is dropped and the alias is sent to UserWebService.renewPush. On error 6002 or 6014 with a
 * network available, the bean is posted to a handler that, after 60 seconds, gives it a new
 * sequence and calls handleAction again. The singleton shares the cache, the stored application
 * context and the retry flag across all these calls.
 */
package com.alretia.tantan.iov.app.push.jpush;

import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.util.SparseArray;

import cn.jpush.android.api.JPushInterface;
import cn.jpush.android.api.JPushMessage;

import com.alretia.tantan.iov.app.push.model.PushTokenInfo;
import com.alretia.tantan.iov.app.util.Log;
import com.alretia.tantan.iov.app.webserver.UserWebService;
import com.alretia.tantan.iov.app.webserver.callback.RenewPushTaskCallback;

import java.util.Locale;

/**
 * 对调用 JPush Api 设置标签和别名的工具封装，对返回错误进行统一处理
 */
public class TagAliasOperatorHelper {

    private static final String TAG = "JIGUANG-TagAliasHelper";

    public static final int DELAY_SEND_ACTION = 1;

    /**
     * Static counter shared with MyJPushReceiver, which uses its current value for each alias
     * request. Only the delayed retry increments it, so the first request uses 1 and a retry uses
     * 2.
     */
    public static int sequence = 1;

    private static TagAliasOperatorHelper mInstance;

    private Context context;
    //记录当前设置是否是重试，重试时不再进入重试逻辑。
    private boolean isRetryAction = false;

    /**
     * Maps sequence numbers to pending request beans; an entry stays until a success result or a
     * call to remove takes it out.
     */
    private SparseArray<TagAliasBean> tagAliasActionCache = new SparseArray<>();

    private TagAliasOperatorHelper() {}

    /**
     * Lazily creates the single shared instance under a class lock; later calls return the same
     * object.
     */
    public static TagAliasOperatorHelper getInstance() {
        if (mInstance == null) {
            synchronized (TagAliasOperatorHelper.class) {
                if (mInstance == null) {
                    mInstance = new TagAliasOperatorHelper();
                }
            }
        }
        return mInstance;
    }

    public void init(Context context) {
        if (context != null) {
            // Keeps the application context rather than the caller's, and a null argument leaves
            // any earlier context in place.
            this.context = context.getApplicationContext();
        }
    }

    public TagAliasBean get(int sequence) {
        return tagAliasActionCache.get(sequence);
    }

    /**
     * Takes the bean cached for the sequence out of the cache and returns it, or returns null if
     * there is none.
     */
    public TagAliasBean remove(int sequence) {
        TagAliasBean tagAliasBean = tagAliasActionCache.get(sequence);
        tagAliasActionCache.remove(sequence);
        return tagAliasBean;
    }

    public void put(int sequence, TagAliasBean tagAliasBean) {
        tagAliasActionCache.put(sequence, tagAliasBean);
    }

    public void setDefault() {
        // Clears the retry flag so that the next failing result may schedule a retry again.
        isRetryAction = false;
    }

    /**
     * Built when the singleton is constructed, so the handler runs on the Looper of the thread
     * that first calls getInstance.
     */
    private Handler delaySendHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case DELAY_SEND_ACTION:
                    if (msg.obj != null && msg.obj instanceof TagAliasBean) {
                        Log.e(TAG, "on delay time");
                        // The retry gets a fresh sequence so that its result is kept apart from
                        // the failed request's, which stays cached under the old number.
                        sequence++;
                        TagAliasBean tagAliasBean = (TagAliasBean) msg.obj;
                        put(sequence, tagAliasBean);
                        if (context != null) {
                            handleAction(context, sequence, tagAliasBean);
                        } else {
                            Log.e(TAG, "#unexcepted - context was null");
                        }
                    } else {
                        Log.e(TAG, "#unexcepted - msg obj was incorrect");
                    }
                    break;
                    
                default:
                    break;
            }
        }
    };

    public void handleAction(Context context, int sequence, TagAliasBean tagAliasBean) {
        init(context);
        if (tagAliasBean == null) {
            Log.e(TAG, "tagAliasBean was null");
            return;
        }
        put(sequence, tagAliasBean);
        // The bean must be cached before setAlias, since the result callback finds it only through
        // this sequence.
        JPushInterface.setAlias(context, sequence, tagAliasBean.alias);
    }

    public void onAliasOperatorResult(Context context, JPushMessage jPushMessage) {
        int sequence = jPushMessage.getSequence();
        Log.e("PushReceiver", "alarm - onAliasOperatorResult, sequence:" + sequence);
        init(context);
        TagAliasBean tagAliasBean = get(sequence);
        // An unknown sequence, such as one already removed after success, ends handling without a
        // retry or a server update.
        if (tagAliasBean == null) {
            Log.e("PushReceiver", "获取缓存记录失败"
            );
            return;
        }
        if (jPushMessage.getErrorCode() == 0) {
            Log.e("PushReceiver", "alarm - modify alias Success,sequence:" + sequence);
            tagAliasActionCache.remove(sequence);
            Log.e("PushReceiver", "set alias success");
            new PushTokenInfo(tagAliasBean.alias, "");
            UserWebService.getInstance().renewPush(true, tagAliasBean.alias, 1, new RenewPushTaskCallback());
        } else {
            Log.e("PushReceiver", "Failed to set alias, errorCode:" + jPushMessage.getErrorCode());
            // Once a retry has been scheduled, further failures are only logged until setDefault
            // clears the flag.
            if (!isRetryAction) {
                RetryActionIfNeeded(jPushMessage.getErrorCode(), tagAliasBean);
            }
        }
    }

    /**
     * 返回code={@code 6002} 失败，失败原因：设置tag/alias超时，此时需要延迟重试设置
     * 6014 服务器繁忙，此时需要延迟重试设置
     * @param errorCode 错误码
     * @param bean tag/alias对象
     * @return 是否重试设置
     */
    private boolean RetryActionIfNeeded(int errorCode, TagAliasBean bean) {
        if (!ExampleUtil.isConnected(context)) {
            Log.e(TAG, "no network");
            return false;
        }
        if (errorCode == 6002 || errorCode == 6014) {
            Log.e(TAG, "need retry");
            isRetryAction = true;
            if (bean != null) {
                Message message = new Message();
                message.what = DELAY_SEND_ACTION;
                message.obj = bean;
                // 1000 * 60 is 60,000 ms, the 60 seconds named in the log message.
                delaySendHandler.sendMessageDelayed(message, 1000 * 60);
                Log.e(TAG, getRetryStr(bean.isAliasAction, errorCode));
                return true;
            }
        }
        return false;
    }

    private String getRetryStr(boolean isAliasAction, int errorCode) {
        // For an alias action with code 6014 this yields "Failed to set alias due to server too
        // busy. Try again after 60s."; any code other than 6002 is reported as server too busy.
        String str = "Failed to %s %s due to %s. Try again after 60s.";
        str = String.format(Locale.ENGLISH, str, "set",
                isAliasAction ? "alias" : " tags",
                errorCode == 6002 ? "timeout" : "server too busy");
        return str;
    }

}

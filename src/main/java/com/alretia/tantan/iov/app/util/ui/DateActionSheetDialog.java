/*
 * Date picker shown in an action sheet, with optional lower and upper bounds held as Calendars.
 * The constructors set zero, one or both bounds and then build the picker view; its change
 * listener snaps any date outside a bound back to that bound. Pressing done reports year,
 * one-based month, day and the current flag to the listener, then both buttons dismiss the dialog.
 * setNowDate takes a one-based month and converts it for the picker.
 */
package com.alretia.tantan.iov.app.util.ui;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.DatePicker;

import com.alretia.tantan.R;
import com.alretia.tantan.iov.app.util.ActionSheetDialog;

import java.util.Calendar;

/**
 * 日期选择对话框
 */
public class DateActionSheetDialog extends ActionSheetDialog {

    /**
     * Only this type string makes the type constructor build the picker.
     */
    public static final String TYPE_NOW = "precise";
    private Context mContext;
    /**
     * Reported unchanged to the done listener unless setFlag is called.
     */
    private static int DEFAULT_FLAG = -1;
    private int mFlag = DEFAULT_FLAG;
    private View rootView;
    DatePicker dp;
    Calendar mMinCalendar;
    Calendar mMaxCalendar;

    public DateActionSheetDialog(Context context) {
        super(context);
        mContext = context;
        initDatePickerView();
    }

    public DateActionSheetDialog(Context context, int minYear, int minMonth, int minDay) {
        super(context);
        mContext = context;
        mMinCalendar = Calendar.getInstance();
        // Months here are zero-based, as in Calendar: minMonth 0 means January.
        mMinCalendar.set(minYear, minMonth, minDay, 0, 0, 0);
        initDatePickerView();
    }

    public DateActionSheetDialog(Context context, int minYear, int minMonth, int minDay, int maxYear, int maxMonth, int maxDay) {
        super(context);
        mContext = context;
        mMinCalendar = Calendar.getInstance();
        mMinCalendar.set(minYear, minMonth, minDay, 0, 0, 0);
        mMaxCalendar = Calendar.getInstance();
        mMaxCalendar.set(maxYear, maxMonth, maxDay, 0, 0, 0);
        // If the maximum is earlier than the minimum, the maximum is moved onto the minimum, so
        // only that single date is allowed.
        if (mMaxCalendar.before(mMinCalendar)) {
            mMaxCalendar.set(minYear, minMonth, minDay, 0, 0, 0);
        }
        initDatePickerView();
    }

    public DateActionSheetDialog(Context context, int minYear, int minMonth, int minDay, String type) {
        super(context);
        // With any other type the picker view is not built and no content view is set.
        if (TYPE_NOW.equals(type)) {
            mContext = context;
            mMinCalendar = Calendar.getInstance();
            // This constructor takes a one-based month: minMonth 3 becomes Calendar month 2,
            // March.
            mMinCalendar.set(minYear, minMonth - 1, minDay, 0, 0, 0);
            initDatePickerView();
        }
    }

    public DateActionSheetDialog(Context context, int maxYear, int maxMonth, int maxDay, boolean has) {
        super(context);
        mContext = context;
        mMaxCalendar = Calendar.getInstance();
        mMaxCalendar.set(maxYear, maxMonth, maxDay, 0, 0, 0);
        initDatePickerView();
    }

    private void initDatePickerView() {
        rootView = LayoutInflater.from(mContext).inflate(R.layout.common_data_choose, null);
        dp = (DatePicker) rootView.findViewById(R.id.day);
        Button done = (Button) rootView.findViewById(R.id.done_btn);
        Button cancel = (Button) rootView.findViewById(R.id.cancel_btn);
        cancel.setOnClickListener(mOnClickListener);
        done.setOnClickListener(mOnClickListener);

        // Sets the starting date and the clamping listener; the start date itself is not checked
        // against the bounds, only later changes are.
        dp.init(1970, 0, 2, new DatePicker.OnDateChangedListener() {

            @Override
            public void onDateChanged(DatePicker view, int year, int monthOfYear,
                                      int dayOfMonth) {
                Calendar changeCalendar = Calendar.getInstance();
                // Hours, minutes and seconds are zeroed so the changed date compares against
                // bounds that were also set at midnight.
                changeCalendar.set(year, monthOfYear, dayOfMonth, 0, 0, 0);
                if (mMaxCalendar != null) {
                    if (changeCalendar.after(mMaxCalendar)) {
                        // The upper bound is checked first; re-initialising with the same listener
                        // keeps clamping active for later changes.
                        view.init(mMaxCalendar.get(Calendar.YEAR), mMaxCalendar.get(Calendar.MONTH), mMaxCalendar.get(Calendar.DAY_OF_MONTH), this);
                        return;
                    }
                }
                if (mMinCalendar != null) {
                    if (changeCalendar.before(mMinCalendar)) {
                        view.init(mMinCalendar.get(Calendar.YEAR), mMinCalendar.get(Calendar.MONTH), mMinCalendar.get(Calendar.DAY_OF_MONTH), this);
                        return;
                    }
                }
            }
        });
        setContentView(rootView);
    }

    /**
     * 日期选择器取消和完成点击监听
     */
    View.OnClickListener mOnClickListener = new View.OnClickListener() {

        @Override
        public void onClick(View v) {
            if (v.getId() == R.id.done_btn) {
                if (onDoneListener != null) {
                    // Clearing focus commits a value still being typed into the picker before it
                    // is read.
                    dp.clearFocus();
                    // The picker's zero-based month is sent as one-based: Calendar month 0 is
                    // reported as 1.
                    onDoneListener.onDone(dp.getYear(), dp.getMonth() + 1, dp.getDayOfMonth(), mFlag);
                }
            }
            // Runs for both buttons, and also for done when no listener is set.
            DateActionSheetDialog.this.dismiss();
        }
    };

    public interface OnDoneListener {
        void onDone(int year, int month, int day, int flag);
    }

    private OnDoneListener onDoneListener;

    public void setOnDoneListener(OnDoneListener onDoneListener) {
        this.onDoneListener = onDoneListener;
    }

    public void setNowDate(int nowYear, int nowMonth, int nowDay) {
        try {
            // nowMonth is one-based: 5 becomes picker month 4; failures from the picker are
            // printed and ignored.
            dp.updateDate(nowYear, nowMonth - 1, nowDay);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void setFlag(int flag) {
        mFlag = flag;
    }

    public void setNowDate(Calendar nowCalendar) {
        if (nowCalendar == null) {
            return;
        }
        // Adds one to Calendar's zero-based month because the other overload subtracts one again.
        setNowDate(nowCalendar.get(Calendar.YEAR), nowCalendar.get(Calendar.MONTH) + 1, nowCalendar.get(Calendar.DAY_OF_MONTH));
    }
}

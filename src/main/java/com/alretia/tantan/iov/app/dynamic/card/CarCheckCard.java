/*
 * Shows a car's annual-inspection status on a card and lets the user record a completed
 * inspection. Callers pass a car id and a CarCheck result to setData. setData picks between a
 * no-reminder panel and a countdown panel from the check flag, and show fills the countdown. Three
 * click targets use the stored id: one opens the car recognition screen, one opens a confirmation
 * dialog that sends the inspection request to CarWebService, and an info icon opens an explanation
 * dialog built from string resources.
 */
package com.alretia.tantan.iov.app.dynamic.card;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.alretia.tantan.R;
import com.alretia.tantan.iov.app.sys.navi.ActivityNav;
import com.alretia.tantan.iov.app.util.ToastUtils;
import com.alretia.tantan.iov.app.util.ViewUtils;
import com.alretia.tantan.iov.app.util.ui.dialog.BaseStringDialog;
import com.alretia.tantan.iov.app.webserver.CarWebService;
import com.alretia.tantan.iov.app.webserver.callback.MyAppServerCallBack;
import com.alretia.tantan.iov.app.webserver.result.cardynamic.CarCheck;
import com.alretia.tantan.iov.app.webserver.task.CarYearCheckTask;

public class CarCheckCard extends RelativeLayout {

    private final Context mContext;
    /**
     * Set by setData before its null check, so even a call with no data changes the car the click
     * handlers act on. The handlers read this field when clicked, not when they are created.
     */
    private String mCarId;

    private final LinearLayout checkBtn;
    private final LinearLayout noPreLayout;
    private final TextView noPreDes;
    private final LinearLayout supplement;
    private final LinearLayout checkDayLayout;
    private final TextView dayDes;
    private final TextView dayTxt;
    private final TextView day;
    private final TextView checkDay;
    private final TextView tip;
    private final ImageView tipImg;

    /**
     * Each dialog is built on its first click and then reused, so later clicks only show it again.
     */
    private BaseStringDialog checkDialog;
    private BaseStringDialog tipDialog;


    public CarCheckCard(Context context) {
        this(context, null);
    }

    public CarCheckCard(Context context, AttributeSet attributeSet) {
        this(context, attributeSet, 0);
    }

    public CarCheckCard(Context context, AttributeSet attributeSet, int defStyle) {
        super(context, attributeSet, defStyle);

        mContext = context;
        // Because the layout is attached to this card, the returned view is the card itself, and
        // the lookups below search its children.
        View layout= LayoutInflater.from(context).inflate(R.layout.card_car_check, this);

        checkBtn = (LinearLayout) layout.findViewById(R.id.check_btn);
        noPreLayout = (LinearLayout)layout.findViewById(R.id.no_precaution_layout);
        noPreDes = (TextView)layout.findViewById(R.id.check_des_no_precaution);
        supplement = (LinearLayout)layout.findViewById(R.id.supplement);
        checkDayLayout = (LinearLayout)layout.findViewById(R.id.car_check_day);
        dayDes = (TextView)layout.findViewById(R.id.day_des);
        dayTxt = (TextView)layout.findViewById(R.id.day_txt);
        day = (TextView)layout.findViewById(R.id.day);
        checkDay = (TextView)layout.findViewById(R.id.check_day);
        tip = (TextView)layout.findViewById(R.id.tip);
        tipImg = (ImageView)layout.findViewById(R.id.tip_img);

        supplement.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // Opens the car recognition screen for the current car id; the other arguments are
                // passed through as they stand.
                ActivityNav.car().startCarRecognizeActivityForCar(mContext,
                        1, mCarId, 0, null);
            }
        });

        checkBtn.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // The confirm listener is attached only when the dialog is first built. It still
                // acts on later ids because it reads mCarId at click time.
                if(checkDialog == null) {
                    checkDialog = new BaseStringDialog(getContext());
                    checkDialog.setData("已年检", "确认年检后，将进入下一年检提醒周期。", "已年检", new OnClickListener() {
                        @Override
                        public void onClick(View v) {

                            // Sends the inspection confirmation for the current car. Each of the
                            // three outcomes closes the dialog, and only the error and failure
                            // paths also show a toast. Nothing on this card is updated here.
                            CarWebService.getInstance().carYearCheck(true, mCarId, new MyAppServerCallBack<CarYearCheckTask.ResJO>() {
                                @Override
                                public void onSucceed(CarYearCheckTask.ResJO result) {
                                    checkDialog.dismiss();
                                }

                                @Override
                                public void onError(int code, String msg) {
                                    ToastUtils.showFailure(mContext, msg);
                                    checkDialog.dismiss();
                                }

                                @Override
                                public void onFailed(Throwable ex) {
                                    ToastUtils.showError(mContext);
                                    checkDialog.dismiss();
                                }
                            });


                        }
                    });
                }
                checkDialog.show();
            }
        });

        tipImg.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if(tipDialog == null) {
                    tipDialog = new BaseStringDialog(mContext);
                    tipDialog.setData(mContext.getResources().getString(R.string.check_explain),
                            mContext.getResources().getString(R.string.check_explain_info));
                }
                tipDialog.show();

            }
        });
    }

    /**
     * Stores the id, then returns without touching any view when data is null, leaving the card as
     * it was. Otherwise it sets the check button's visibility from getCheckButton and then chooses
     * a panel from the check flag.
     */
    public void setData(String cid, CarCheck data) {
        mCarId = cid;
        if(data == null) {
            return;
        }

        if(data.getCheckButton()) {
            ViewUtils.visible(checkBtn);
        } else {
            ViewUtils.gone(checkBtn);
        }

        // Flag 0 shows the no-reminder panel. Flags 1, 2 and 3 show the countdown with different
        // leading labels but the same colour and unit text. Any other value leaves both panels as
        // they were.
        int state = data.getCheckFlag();

        switch (state) {
            case 0 :
                ViewUtils.visible(noPreLayout);
                ViewUtils.gone(checkDayLayout);
                break;
            case 1:
                // show runs first, so the countdown panel is visible and filled before the
                // flag-specific label and colour are set.
                show(data);
                dayDes.setText("距年检到期仅剩");
                day.setTextColor(mContext.getResources().getColor(R.color.orange_f8be03));
                dayTxt.setText("天");
                ViewUtils.visible(dayTxt);
                break;
            case 2:
                show(data);
                dayDes.setText("年检已过期");
                day.setTextColor(mContext.getResources().getColor(R.color.orange_f8be03));
                dayTxt.setText("天");
                ViewUtils.visible(dayTxt);
                break;
            case 3:
                show(data);
                dayDes.setText("距年检还剩");
                day.setTextColor(mContext.getResources().getColor(R.color.orange_f8be03));
                dayTxt.setText("天");
                ViewUtils.visible(dayTxt);
                break;
        }


    }

    /**
     * Swaps the panels and fills the countdown fields, leaving the label, colour and unit to the
     * caller.
     */
    private void show(CarCheck data) {
        ViewUtils.visible(checkDayLayout);
        ViewUtils.gone(noPreLayout);
        // Days are shown as a plain integer, so 15 becomes "15". The check day is substituted for
        // %s in the full-width bracketed template.
        day.setText(String.valueOf(data.getDays()));
        checkDay.setText(String.format("（%s到期）", data.getCheckDay()));
        tip.setText(data.getTip());
    }

}

/*
 * Builds and shows the app's custom Android dialogs and bottom sheets. Apart from the time picker,
 * each one is an AlertDialog that is shown first and then given one of the app's layouts, its
 * buttons wired, and returned already visible. Choices go back through
 * DialogInterface.OnClickListener, AdapterView.OnItemClickListener or the nested
 * OnEditDialogClickListener, using the BUTTON1, BUTTON2 and BUTTON3 codes. Many buttons report
 * without dismissing, which leaves closing to the caller. The reminder sheets chain three windows:
 * the sheet, an edit dialog kept in the static dialog field, and a picker kept in the static
 * pvTime field, whose selection is written back into that edit dialog.
 */
package com.alretia.tantan.iov.app.util;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.text.Editable;
import android.text.Html;
import android.text.InputFilter;
import android.text.InputType;
import android.text.Spanned;
import android.text.TextWatcher;
import android.text.method.LinkMovementMethod;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.bigkoo.pickerview.builder.TimePickerBuilder;
import com.bigkoo.pickerview.listener.OnTimeSelectChangeListener;
import com.bigkoo.pickerview.listener.OnTimeSelectListener;
import com.bigkoo.pickerview.view.TimePickerView;
import com.alretia.tantan.R;
import com.alretia.tantan.iov.app.sys.navi.ActivityNav;
import com.alretia.tantan.iov.app.util.adapter.ListChooseAdapter;
import com.alretia.tantan.iov.app.util.adapter.ListMenuAdapter;
import com.alretia.tantan.iov.app.webserver.task.EntryJumpUrlTask;
import com.alretia.tantan.iov.app.webserver.url.WebViewUrl;
import com.alretia.tantan.iov.app.webview.data.GoZoomDataUtils;
import com.alretia.tantan.iov.app.widget.FullListHorizontalButton;

import java.util.Calendar;
import java.util.Date;
import java.util.Timer;
import java.util.TimerTask;

/**
 * Every factory creates and shows windows, so call them from the main thread. The only state is
 * the two static fields below, which the reminder sheets share.
 */
public class DialogUtils {

    /**
     * Time picker of the most recently opened showNianjianDialog or showBaoXianDialog. Each such
     * call replaces it. The text click handler inside that sheet's edit dialog reads this field
     * when it opens the picker.
     */
    public static TimePickerView pvTime;
    /**
     * Edit dialog opened from a reminder sheet's set row. The picker's selection handlers find its
     * text_view through this field, so the newest edit dialog receives the picked date. It is null
     * until the first such dialog is opened.
     */
    public static Dialog dialog;
    /**
     * Button codes passed to listeners. The values equal DialogInterface.BUTTON_POSITIVE,
     * BUTTON_NEGATIVE and BUTTON_NEUTRAL. Here, though, BUTTON1 marks a left or first button,
     * BUTTON2 the right, confirming or second one, and BUTTON3 the third share target.
     */
    public static final int BUTTON1 = -1;
    public static final int BUTTON2 = -2;
    public static final int BUTTON3 = -3;

    /**
     * The editType value that makes showBaseEdit install its digit watcher. Any other value, such
     * as the -1 passed by showEdit, leaves the field without that watcher.
     */
    public static final int DIALOG_EDIT_TYPE_YI_BIAO = 1;

    /**
     * Four-page step guide. The current page lives only in the page_num text, which both arrow
     * handlers parse, step and render. bottom_tip dismisses and reports BUTTON2 from any page, so
     * skipping and finishing look the same to the listener.
     */
    public static AlertDialog showYunTipDialog(final Context context, boolean cancelAble,
                                               final DialogInterface.OnClickListener listener) {
        final AlertDialog dialog = new AlertDialog.Builder(context).create();
        dialog.setCanceledOnTouchOutside(cancelAble);
        dialog.setCancelable(cancelAble);
        // show() comes before setContentView because AlertDialog installs its own content when it
        // is first shown, which would replace a layout set earlier. Every factory in this class
        // keeps that order.
        dialog.show();
        Window window = dialog.getWindow();
        window.setBackgroundDrawableResource(R.color.transparent);
        window.setContentView(R.layout.yun_tip_dialog);
        final TextView step_des_1 = (TextView) window.findViewById(R.id.step_des_1);
        final ImageView step_img = (ImageView) window.findViewById(R.id.step_img);
        final TextView step_des_2 = (TextView) window.findViewById(R.id.step_des_2);
        final ImageView reduce = (ImageView) window.findViewById(R.id.reduce);
        final TextView page_num = (TextView) window.findViewById(R.id.page_num);
        final ImageView add = (ImageView) window.findViewById(R.id.add);
        final TextView bottom_tip = (TextView) window.findViewById(R.id.bottom_tip);

        reduce.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Reads the current page back from the label. A label that is not an integer makes
                // Integer.parseInt throw NumberFormatException inside the click handler. Page 1 is
                // the lower bound, so a click there changes nothing.
                int num = Integer.parseInt(page_num.getText().toString().trim());
                if (num == 1) {
                    return;
                }
                num = num - 1;
                page_num.setText(String.valueOf(num));
                // Renders the page reached after stepping back. For example, going from 3 to 2
                // sets both arrows active and shows the second step. Page 1 greys the left arrow,
                // and page 4 greys the right arrow and changes bottom_tip's text.
                switch (num) {
                    case 1:
                        reduce.setImageResource(R.drawable.icon_jiantou_left_hui);
                        add.setImageResource(R.drawable.icon_jiantou_right);
                        bottom_tip.setText("跳过说明");
                        step_des_1.setText("第一步 SIM卡激活");
                        step_img.setImageResource(R.drawable.image_jihuo);
                        step_des_2.setText("请微信中搜索小程序“联通物联网实名认证系统”，并按照提示完成实名认证，并将设备的ICCID添加到实名认证的账户中。");
                        break;
                    case 2:
                        reduce.setImageResource(R.drawable.icon_jiantou_left);
                        add.setImageResource(R.drawable.icon_jiantou_right);
                        bottom_tip.setText("跳过说明");
                        step_des_1.setText("第二步 安装TF卡");
                        step_img.setImageResource(R.drawable.image_tfka);
                        step_des_2.setText("请将TF卡插入设备内，最大可以支持128G 插入时请注意TF的正反面，请不要强行插入，以免造成TF卡死在设备内部。");
                        break;
                    case 3:
                        reduce.setImageResource(R.drawable.icon_jiantou_left);
                        add.setImageResource(R.drawable.icon_jiantou_right);
                        bottom_tip.setText("跳过说明");
                        step_des_1.setText("第三步 安装云眼");
                        step_img.setImageResource(R.drawable.image_anzhuang);
                        step_des_2.setText("请到指定的安装地点进行设备安装，黄色接长电，黑色接地，红色接ACC。");
                        break;
                    case 4:
                        reduce.setImageResource(R.drawable.icon_jiantou_left);
                        add.setImageResource(R.drawable.icon_jiantou_right_hui);
                        bottom_tip.setText("开始绑定设备");
                        step_des_1.setText("第四步 启动云眼");
                        step_img.setImageResource(R.drawable.image_dianyuan);
                        step_des_2.setText("设备安装完毕后，请在开阔地带启动车辆，此时若设备成功安装会听到云眼语音提示\n\n" +
                                "“开始录像”：代表设备已经可以正常工作\n" +
                                "“GPS已定位”：代表设备定位成功\n" +
                                "“移动网络正常”：代表设备网络正常\n\n" +
                                "此时可以开始绑定设备");
                        break;
                }
            }
        });

        add.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                int num = Integer.parseInt(page_num.getText().toString().trim());
                // Page 4 is the upper bound. For example, on page 3 a click sets 4, greys the
                // right arrow and changes bottom_tip's text, though its handler still only
                // dismisses and reports BUTTON2.
                if (num == 4) {
                    return;
                }

                num = num + 1;
                page_num.setText(String.valueOf(num));
                // Uses the same page rendering as the left-arrow handler. Edit the two switches
                // together, or a page will look different depending on the direction it was
                // reached from.
                switch (num) {
                    case 1:
                        reduce.setImageResource(R.drawable.icon_jiantou_left_hui);
                        add.setImageResource(R.drawable.icon_jiantou_right);
                        bottom_tip.setText("跳过说明");
                        step_des_1.setText("第一步 SIM卡激活");
                        step_img.setImageResource(R.drawable.image_jihuo);
                        step_des_2.setText("请微信中搜索小程序“联通物联网实名认证系统”，并按照提示完成实名认证，并将设备的ICCID添加到实名认证的账户中。");
                        break;
                    case 2:
                        reduce.setImageResource(R.drawable.icon_jiantou_left);
                        add.setImageResource(R.drawable.icon_jiantou_right);
                        bottom_tip.setText("跳过说明");
                        step_des_1.setText("第二步 安装TF卡");
                        step_img.setImageResource(R.drawable.image_tfka);
                        step_des_2.setText("请将TF卡插入设备内，最大可以支持128G 插入时请注意TF的正反面，请不要强行插入，以免造成TF卡死在设备内部。");
                        break;
                    case 3:
                        reduce.setImageResource(R.drawable.icon_jiantou_left);
                        add.setImageResource(R.drawable.icon_jiantou_right);
                        bottom_tip.setText("跳过说明");
                        step_des_1.setText("第三步 安装云眼");
                        step_img.setImageResource(R.drawable.image_anzhuang);
                        step_des_2.setText("请到指定的安装地点进行设备安装，黄色接长电，黑色接地，红色接ACC。");
                        break;
                    case 4:
                        reduce.setImageResource(R.drawable.icon_jiantou_left);
                        add.setImageResource(R.drawable.icon_jiantou_right_hui);
                        bottom_tip.setText("开始绑定设备");
                        step_des_1.setText("第四步 启动云眼");
                        step_img.setImageResource(R.drawable.image_dianyuan);
                        step_des_2.setText("设备安装完毕后，请在开阔地带启动车辆，此时若设备成功安装会听到云眼语音提示\n\n" +
                                "“开始录像”：代表设备已经可以正常工作\n" +
                                "“GPS已定位”：代表设备定位成功\n" +
                                "“移动网络正常”：代表设备网络正常\n\n" +
                                "此时可以开始绑定设备");
                        break;
                }
            }
        });

        bottom_tip.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Dismisses before notifying, so the listener receives a dialog that is already
                // closed.
                dialog.dismiss();
                if (listener != null) {
                    listener.onClick(dialog, BUTTON2);
                }
            }
        });
        return dialog;
    }

    /**
     * The title and content rows are removed when their text is empty. The left button only
     * dismisses; the right one dismisses and opens WebViewUrl.STAR_INDEX in the common web view,
     * passing the argument 3.
     */
    public static Dialog showStoneDialog(final Context context, String title, String content, boolean cancelAble) {
        final Dialog dialog = new AlertDialog.Builder(context).create();
        dialog.setCanceledOnTouchOutside(cancelAble);
        dialog.setCancelable(cancelAble);
        dialog.show();
        Window window = dialog.getWindow();
        window.setBackgroundDrawableResource(R.color.transparent);
        // AlertDialog sets FLAG_ALT_FOCUSABLE_IM itself when it has no text-editing view of its
        // own. Clearing that flag lets the soft keyboard serve editable views in the layout
        // swapped in below.
        window.clearFlags(WindowManager.LayoutParams.FLAG_ALT_FOCUSABLE_IM);
        window.setContentView(R.layout.stone_dialog_layout);

        TextView title_view = (TextView) window.findViewById(R.id.title);
        TextView content_view = (TextView) window.findViewById(R.id.content);

        TextView left_btn = (TextView) window.findViewById(R.id.left_btn);
        TextView right_btn = (TextView) window.findViewById(R.id.right_btn);

        // MyTextUtils.isNotEmpty decides visibility. An empty title is set to gone rather than
        // left blank, so it takes no space.
        if (MyTextUtils.isNotEmpty(title)) {
            ViewUtils.visible(title_view);
            title_view.setText(title);
        } else {
            ViewUtils.gone(title_view);
        }

        if (MyTextUtils.isNotEmpty(content)) {
            ViewUtils.visible(content_view);
            content_view.setText(content);
        } else {
            ViewUtils.gone(content_view);
        }

        left_btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
            }
        });

        right_btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
                ActivityNav.common().startCommonWebView(context, 3, WebViewUrl.STAR_INDEX, null);
            }
        });
        return dialog;
    }


    /**
     * Toast-like strip at the bottom that closes itself after three seconds and cannot be closed
     * by back or an outside touch. The content may be styled text, and a click on it goes to the
     * listener without dismissing.
     */
    public static Dialog showDownloadTip(final Activity activity, CharSequence content, final View.OnClickListener listener) {
        final AlertDialog dialog = new AlertDialog.Builder(activity).create();
        dialog.setCanceledOnTouchOutside(false);
        dialog.setCancelable(false);
        dialog.show();

        final Window window = dialog.getWindow();
        WindowManager.LayoutParams layoutParams = window.getAttributes();
        layoutParams.width = WindowManager.LayoutParams.MATCH_PARENT;
        layoutParams.height = WindowManager.LayoutParams.WRAP_CONTENT;
        // Assigning rather than OR-ing replaces every existing window flag with FLAG_NOT_FOCUSABLE
        // alone. The strip then never takes focus, and that flag also lets touches outside it
        // reach the window below, so the activity stays usable while the strip shows.
        layoutParams.flags = WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE;
        window.getDecorView().setPadding(0, 0, 0, 0);
        window.setAttributes(layoutParams);
        window.setBackgroundDrawableResource(R.color.transparent);
        window.setGravity(Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL);
        window.setContentView(R.layout.toast_dialog);

        // A dim amount of zero leaves the screen behind at its normal brightness.
        window.setDimAmount(0.0f);

        TextView show_drawable_btn = (TextView) window.findViewById(R.id.show_drawable_txt);

        show_drawable_btn.setText(content);
        show_drawable_btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (listener != null) {
                    listener.onClick(view);
                }
            }
        });

        // One-shot timer whose TimerTask runs on the Timer's own background thread after 3 * 1000
        // = 3000 ms. cancel() in both branches ends that thread once the task is done.
        final Timer timer = new Timer();
        timer.schedule(new TimerTask() {
            @Override
            public void run() {
                // A finishing activity is left alone: only the timer is stopped and the dialog is
                // not touched.
                if (activity.isFinishing()) {
                    timer.cancel();
                    return;
                }
                dialog.dismiss();
                timer.cancel();
            }
        }, 3 * 1000);
        return dialog;
    }


    /**
     * Callback for the edit-style dialogs. The two-argument form reports buttons that carry no
     * value (BUTTON1 in this class). The four-argument form reports BUTTON2 with the trimmed text
     * and a radio choice of 1 or 2, or -1 where the dialog reads no radio choice.
     */
    public interface OnEditDialogClickListener {
        void onClick(DialogInterface dialog, int button);

        void onClick(DialogInterface dialog, int button, String content, int checkedType);
    }


    /**
     * Passes editType through unchanged, so DIALOG_EDIT_TYPE_YI_BIAO turns on the six-character
     * watcher.
     */
    public static Dialog showEditType(Context context, String title, String content, String hint, int inputType,
                                      int editType, String leftText, String rightText, boolean cancelAble,
                                      View.OnClickListener textClickListener, final OnEditDialogClickListener listener) {

        return showBaseEdit(context, title, content, hint, inputType, editType, leftText, rightText, cancelAble, textClickListener, listener);
    }

    public static Dialog showEdit(Context context, String title, String content, String hint, int inputType,
                                  String leftText, String rightText, boolean cancelAble,
                                  View.OnClickListener textClickListener, final OnEditDialogClickListener listener) {

        // -1 matches no edit type, so no watcher is added and input is shaped only by inputType.
        return showBaseEdit(context, title, content, hint, inputType, -1, leftText, rightText, cancelAble, textClickListener, listener);
    }

    /**
     * Shared body of showEdit and showEditType. Exactly one of edit_text and text_view is shown: a
     * non-null textClickListener swaps the input for a clickable label, and the right button then
     * returns that label's text instead. Neither button dismisses the dialog; the listener must do
     * it.
     */
    private static Dialog showBaseEdit(final Context context, String title, String content, String hint, int inputType,
                                       int editType, String leftText, String rightText, boolean cancelAble,
                                       View.OnClickListener textClickListener, final OnEditDialogClickListener listener) {

        final Dialog dialog = new AlertDialog.Builder(context).create();
        dialog.setCanceledOnTouchOutside(cancelAble);
        dialog.setCancelable(cancelAble);
        dialog.show();
        Window window = dialog.getWindow();
        window.setBackgroundDrawableResource(R.color.transparent);
        window.clearFlags(WindowManager.LayoutParams.FLAG_ALT_FOCUSABLE_IM);
        window.setContentView(R.layout.yi_biao_mile_dialog_layout);

        TextView title_view = (TextView) window.findViewById(R.id.title);
        TextView content_view = (TextView) window.findViewById(R.id.content);

        View edit_layout = window.findViewById(R.id.edit_layout);
        final EditText edit_text = (EditText) window.findViewById(R.id.edit_text);

        TextView edit_tip = (TextView) window.findViewById(R.id.edit_tip);

        TextView left_btn = (TextView) window.findViewById(R.id.left_btn);
        View line = window.findViewById(R.id.line);
        TextView right_btn = (TextView) window.findViewById(R.id.right_btn);

        final TextView text_view = (TextView) window.findViewById(R.id.text_view);

        View horizontal_line = window.findViewById(R.id.horizontal_line);

        edit_text.setInputType(inputType);
        // Watcher for DIALOG_EDIT_TYPE_YI_BIAO that keeps the value to at most six characters and
        // blocks a lone 0. Calling setText from onTextChanged re-enters the watcher; the second
        // pass sees six or fewer characters and stops.
        if (editType == DIALOG_EDIT_TYPE_YI_BIAO) {
            edit_text.addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {
                    // Only the exact trimmed text "0" is cleared. A 0 typed into an empty field is
                    // therefore wiped at once, while zeros after another digit, as in "105", stay.
                    if ("0".equals(s.toString().trim())) {
                        edit_text.setText("");
                    }
                    // Example: pasting "1234567" leaves "123456". setSelection(6) then moves the
                    // cursor to the end, because setText would otherwise place it at the start.
                    if (s.toString().trim().length() > 6) {
                        CharSequence text = s.toString().trim().subSequence(0, 6);
                        edit_text.setText(text);
                        edit_text.setSelection(text.length());
                    }
                }

                @Override
                public void afterTextChanged(Editable s) {

                }
            });
        }
        // textClickListener picks the mode. The reminder sheets pass one so that the value comes
        // from a date picker instead of typing.
        if (textClickListener == null) {
            ViewUtils.gone(text_view);
            ViewUtils.visible(edit_text);
        } else {
            ViewUtils.visible(text_view);
            ViewUtils.gone(edit_text);
            text_view.setOnClickListener(textClickListener);
        }

        if (MyTextUtils.isNotEmpty(title)) {
            ViewUtils.visible(title_view);
            title_view.setText(title);
        } else {
            ViewUtils.gone(title_view);
        }

        // An empty content also hides horizontal_line, so no divider is left under a missing
        // content row.
        if (MyTextUtils.isNotEmpty(content)) {
            ViewUtils.visible(content_view, horizontal_line);
            content_view.setText(content);
        } else {
            ViewUtils.gone(content_view, horizontal_line);
        }

        if (MyTextUtils.isNotEmpty(hint)) {
            ViewUtils.visible(edit_tip);
            edit_tip.setText(hint);
        } else {
            ViewUtils.gone(edit_tip);
        }

        // Without a left label the divider line goes too, leaving the right button on its own.
        if (MyTextUtils.isNotEmpty(leftText)) {
            ViewUtils.visible(left_btn);
            left_btn.setText(leftText);
        } else {
            ViewUtils.gone(left_btn, line);
        }

        if (MyTextUtils.isNotEmpty(rightText)) {
            ViewUtils.visible(right_btn);
            right_btn.setText(rightText);
        } else {
            ViewUtils.gone(right_btn);
        }

        // Reports BUTTON1 only, and the dialog stays open unless the listener dismisses it. With a
        // null listener the click does nothing.
        left_btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (listener != null) {
                    listener.onClick(dialog, BUTTON1);
                }
            }
        });
        right_btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (listener != null) {
                    // Visibility decides where the value comes from, matching the mode chosen
                    // above. checkedType is always -1 because this dialog reads no radio choice.
                    if (edit_text.getVisibility() == View.VISIBLE) {
                        listener.onClick(dialog, BUTTON2, edit_text.getText().toString().trim(), -1);
                    } else {
                        listener.onClick(dialog, BUTTON2, text_view.getText().toString().trim(), -1);
                    }
                }
            }
        });
        return dialog;
    }


    /**
     * Plain list menu built from string through ListMenuAdapter. A tap dismisses and forwards the
     * click only when a listener is given; with a null listener the tap leaves the dialog open.
     */
    public static AlertDialog showMenuDialog(Context context, String[] string,
                                             boolean cancelAble,
                                             AdapterView.OnItemClickListener listener) {
        final AlertDialog dialog = new AlertDialog.Builder(context).create();
        dialog.setCanceledOnTouchOutside(cancelAble);
        dialog.setCancelable(cancelAble);
        dialog.show();
        Window window = dialog.getWindow();
        window.setBackgroundDrawableResource(R.color.transparent);
        window.setContentView(R.layout.alert_dialog);
        ListView list = (ListView) window
                .findViewById(R.id.list);
        ListMenuAdapter menuAdapter = new ListMenuAdapter(context, string);
        list.setAdapter(menuAdapter);
        list.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                if (listener != null) {
                    dialog.dismiss();
                    listener.onItemClick(parent, view, position, id);
                }
            }
        });
        return dialog;
    }

    /**
     * not_agree only dismisses. agree reports BUTTON2 and leaves dismissal to the listener.
     */
    public static AlertDialog showShareProjectDialog(Context context, boolean cancelAble,
                                                     final DialogInterface.OnClickListener listener) {
        final AlertDialog dialog = new AlertDialog.Builder(context).create();
        dialog.setCanceledOnTouchOutside(cancelAble);
        dialog.setCancelable(cancelAble);
        dialog.show();
        Window window = dialog.getWindow();
        window.setBackgroundDrawableResource(R.color.transparent);
        window.setContentView(R.layout.share_project_dialog);
        window.findViewById(R.id.not_agree).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
            }
        });
        window.findViewById(R.id.agree).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (listener != null) {
                    listener.onClick(dialog, BUTTON2);
                }
            }
        });
        return dialog;
    }


    /**
     * Bottom-sheet list with an optional title; checkString is handed to ListChooseAdapter along
     * with the items. The soft keyboard is hidden first so it does not cover the sheet.
     */
    public static AlertDialog showChooseDialog(Activity activity, String title, String checkString, String[] string,
                                               boolean cancelAble,
                                               AdapterView.OnItemClickListener listener) {
        ViewUtils.hideSoftInput(activity);
        final AlertDialog dialog = new AlertDialog.Builder(activity).create();
        dialog.setCanceledOnTouchOutside(cancelAble);
        dialog.setCancelable(cancelAble);
        dialog.show();
        Window window = dialog.getWindow();
        // A full-width window sized to its content, with no decor padding, so the sheet spans the
        // screen edge to edge. The same block recurs in every bottom sheet below.
        WindowManager.LayoutParams layoutParams = window.getAttributes();
        layoutParams.width = WindowManager.LayoutParams.MATCH_PARENT;
        layoutParams.height = WindowManager.LayoutParams.WRAP_CONTENT;
        window.getDecorView().setPadding(0, 0, 0, 0);
        window.setAttributes(layoutParams);
        window.setBackgroundDrawableResource(R.color.transparent);
        window.setWindowAnimations(R.style.ActionSheetDialogAnimation); //添加动画
        window.setGravity(Gravity.BOTTOM);

        window.setContentView(R.layout.list_dialog);

        TextView title_view = (TextView) window.findViewById(R.id.title);
        ListView list = (ListView) window
                .findViewById(R.id.string_list);

        // More than five items fix the list at 250 dp, so the sheet scrolls instead of growing.
        // With five or fewer the layout's own height is kept. A null array skips this check and
        // goes to the adapter as it is.
        if (string != null && string.length > 5) {
            LinearLayout.LayoutParams listLayoutParams = (LinearLayout.LayoutParams) list.getLayoutParams();
            listLayoutParams.height = ViewUtils.dip2px(activity, 250);
            list.setLayoutParams(listLayoutParams);
        }

        if (MyTextUtils.isNotBlank(title)) {
            title_view.setText(title);
            ViewUtils.visible(title_view);
        } else {
            ViewUtils.gone(title_view);
        }
        ListChooseAdapter adapter = new ListChooseAdapter(activity, string, checkString);
        list.setAdapter(adapter);
        // Dismisses before forwarding, so the listener sees a closed sheet. With a null listener
        // taps are ignored.
        list.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                if (listener != null) {
                    dialog.dismiss();
                    listener.onItemClick(parent, view, position, id);
                }
            }
        });
        return dialog;
    }


    /**
     * Bottom sheet for a distance reminder. The set row's hint holds the value as "<number> 公里".
     * Both the set row and the tip open a numeric edit dialog whose value must be greater than
     * yiBiaoMile, and sure reports the number taken from that hint.
     */
    public static AlertDialog showBaoYangDialog(Activity activity, String totalMile, final String yiBiaoMile, final OnEditDialogClickListener listener) {
        ViewUtils.hideSoftInput(activity);
        final AlertDialog dialog = new AlertDialog.Builder(activity).create();
        dialog.setCanceledOnTouchOutside(true);
        dialog.setCancelable(true);
        dialog.show();
        Window window = dialog.getWindow();
        WindowManager.LayoutParams layoutParams = window.getAttributes();
        layoutParams.width = WindowManager.LayoutParams.MATCH_PARENT;
        layoutParams.height = WindowManager.LayoutParams.WRAP_CONTENT;
        window.getDecorView().setPadding(0, 0, 0, 0);
        window.setAttributes(layoutParams);
        window.setBackgroundDrawableResource(R.color.transparent);
        window.setWindowAnimations(R.style.ActionSheetDialogAnimation);

        window.setGravity(Gravity.BOTTOM);

        window.setContentView(R.layout.bao_yang_dialog);

        TextView tip = (TextView) window.findViewById(R.id.tip);

        TextView yi_biao_mile = (TextView) window.findViewById(R.id.yi_biao_mile);

        final FullListHorizontalButton set = (FullListHorizontalButton) window.findViewById(R.id.set);
        tip.setText(Html.fromHtml("如若您已经保养，请点击“<font color=#40C791>我已经保养</font>”，重新设定新的保养里程。"));

        // totalMile pre-fills the hint. When it is empty the row keeps the hint from the layout.
        if (MyTextUtils.isNotEmpty(totalMile)) {
            set.setHintText(totalMile + " 公里");
        }
        if (MyTextUtils.isNotEmpty(yiBiaoMile)) {
            yi_biao_mile.setText(Html.fromHtml("当前仪表里程<font color=#EF7A4A>" + yiBiaoMile + "</font>公里"));
        }

        window.findViewById(R.id.bao_yang_can_kao).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //保养参考
                ActivityNav.common().startCommonWebView(activity, WebViewUrl.BAO_YANG_SHOU_CE, null);
            }
        });
        // Declared separately so that the listener assigned inside the setOnClickListener argument
        // can also be attached to tip below.
        final View.OnClickListener clickListener;
        set.setOnClickListener(clickListener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Takes the editType -1 route: a plain numeric keyboard, no length watcher and no
                // text click listener, so the user types the value.
                DialogUtils.showEdit(activity, "设定保养提醒里程", "", "公里", InputType.TYPE_CLASS_NUMBER,
                        "取消", "保存", true, null, new OnEditDialogClickListener() {

                            @Override
                            public void onClick(DialogInterface dialog, int button) {
                                // Here dialog is the edit dialog passed to the callback, which
                                // shadows the sheet's variable. Only the edit dialog closes.
                                dialog.dismiss();
                            }

                            @Override
                            public void onClick(DialogInterface dialog, int button, String content, int checkedType) {
                                dialog.dismiss();
                                // Empty input is rejected with the same toast as a value that is
                                // too small. The edit dialog has already closed in either case.
                                if (MyTextUtils.isEmpty(content)) {
                                    ToastUtils.show(activity, "必须大于仪表里程");
                                    return;
                                }
                                // With no yiBiaoMile there is nothing to compare against, so any
                                // non-empty number is accepted.
                                if (MyTextUtils.isEmpty(yiBiaoMile)) {
                                    set.setHintText(content + " 公里");
                                } else {
                                    // Both strings are parsed as int. A value past
                                    // Integer.MAX_VALUE, or a yiBiaoMile that is not a number,
                                    // throws and shows the parse toast. Example: with yiBiaoMile
                                    // "12000", entering "15000" sets the hint to "15000 公里", while
                                    // "12000" or "9000" only shows the toast.
                                    try {
                                        int totalMile = Integer.parseInt(content);
                                        int yiBiao = Integer.parseInt(yiBiaoMile);
                                        if (totalMile > yiBiao) {
                                            set.setHintText(content + " 公里");
                                        } else {
                                            ToastUtils.show(activity, "必须大于仪表里程");
                                        }
                                    } catch (Exception e) {
                                        ToastUtils.show(activity, "仪表里程输入不正确");
                                    }
                                }
                            }
                        });
            }
        });

        tip.setOnClickListener(clickListener);

        window.findViewById(R.id.cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
            }
        });

        // Reports BUTTON2 with MyTextUtils.getNumber applied to the hint. Unlike the other two
        // reminder sheets it does not dismiss, so the listener decides when to close.
        window.findViewById(R.id.sure).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (listener != null) {
                    listener.onClick(dialog, BUTTON2,
                            MyTextUtils.getNumber(set.getHintText()),
                            -1);
                }
            }
        });

        return dialog;
    }


    /**
     * Month-precision date reminder sheet. The set row or the tip opens an edit dialog stored in
     * DialogUtils.dialog, and tapping its text opens pvTime preset from the row's hint. An
     * accepted month is written into that dialog's text_view, saving copies it into the row's
     * hint, and sure reports the hint.
     */
    public static AlertDialog showNianjianDialog(Activity activity, String inspectionDate, final OnEditDialogClickListener listener) {
        ViewUtils.hideSoftInput(activity);
        final AlertDialog dialog = new AlertDialog.Builder(activity).create();
        dialog.setCanceledOnTouchOutside(true);
        dialog.setCancelable(true);
        dialog.show();
        Window window = dialog.getWindow();

        WindowManager.LayoutParams layoutParams = window.getAttributes();
        layoutParams.width = WindowManager.LayoutParams.MATCH_PARENT;
        layoutParams.height = WindowManager.LayoutParams.WRAP_CONTENT;
        window.getDecorView().setPadding(0, 0, 0, 0);
        window.setAttributes(layoutParams);
        window.setBackgroundDrawableResource(R.color.transparent);
        window.setWindowAnimations(R.style.ActionSheetDialogAnimation); //添加动画
        window.setGravity(Gravity.BOTTOM);

        window.setContentView(R.layout.nian_jian_dialog);

        TextView tip = (TextView) window.findViewById(R.id.tip);

        TextView yi_biao_mile = (TextView) window.findViewById(R.id.yi_biao_mile);

        final FullListHorizontalButton set = (FullListHorizontalButton) window.findViewById(R.id.set);

        tip.setText(Html.fromHtml("如若您已经年检，请点击“<font color=#40C791>我已经年检</font>”，并重新输入下一次的提醒日期。"));

        // Picker with only the first two columns enabled, which the handler reads back as year and
        // month. It is built once per sheet and stored in the static pvTime, replacing any earlier
        // picker.
        pvTime = initTimePicker(activity, new boolean[]{true, true, false, false, false, false}, new OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date, View v) {
                // A month is accepted only when TimeUtils.isBigMonth approves its year and month.
                // Otherwise a toast shows and the edit dialog keeps its old text.
                String time = TimeUtils.getYYYYMMCN(date.getTime());
                if (TimeUtils.isBigMonth(Integer.parseInt(TimeUtils.getYYYY(date.getTime())),
                        Integer.parseInt(TimeUtils.getMM(date.getTime())))) {
                    // Writes into whichever edit dialog is in DialogUtils.dialog when the
                    // selection is made. If there is none, or its window has no text_view, the
                    // choice is dropped silently.
                    if (DialogUtils.dialog != null && DialogUtils.dialog.getWindow() != null) {
                        TextView view = (TextView) DialogUtils.dialog.getWindow().findViewById(R.id.text_view);
                        if (view != null) {
                            view.setText(time);
                        }
                    }
                } else {
                    ToastUtils.show(activity, "年月必须在当月以后");
                }
            }
        });

        final View.OnClickListener setClickListener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // The returned edit dialog is stored before any picker selection can happen, which
                // is what lets the picker callback above find it.
                DialogUtils.dialog = DialogUtils.showEdit(activity, "设定年检提醒日期", "", "", InputType.TYPE_CLASS_NUMBER,
                        "取消", "保存", true, new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                // Presets the picker from the row's hint, parsed with "yyyy年MM月".
                                // An empty hint or "0" falls back to the current time.
                                String hint = set.getHintText();
                                Date time = new Date();
                                if (!MyTextUtils.isEmpty(hint) && !"0".equals(hint)) {
                                    time.setTime(TimeUtils.stringToTime(hint, "yyyy年MM月"));
                                } else {
                                    time.setTime(System.currentTimeMillis());
                                }

                                Calendar calendar = Calendar.getInstance();
                                calendar.setTime(time);
                                // setDate comes before show so the wheels open on that month.
                                pvTime.setDate(calendar);
                                pvTime.show(v);
                            }
                        }, new OnEditDialogClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int button) {
                                dialog.dismiss();
                            }

                            // content is the text_view text from showBaseEdit, so the row shows
                            // whatever the picker last wrote, or the label's initial text if
                            // nothing was picked.
                            @Override
                            public void onClick(DialogInterface dialog, int button, String content, int checkedType) {
                                dialog.dismiss();
                                set.setHintText(content);
                            }
                        });
            }
        };


        tip.setOnClickListener(setClickListener);
        set.setOnClickListener(setClickListener);

        // inspectionDate pre-fills the hint after the listeners are wired. It is later parsed with
        // "yyyy年MM月" when the picker opens.
        if (MyTextUtils.isNotEmpty(inspectionDate)) {
            set.setHintText(inspectionDate);
        }
        window.findViewById(R.id.cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
            }
        });

        // Dismisses first, then reports BUTTON2 with the raw hint text rather than a number
        // extracted from it.
        window.findViewById(R.id.sure).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
                if (listener != null) {
                    listener.onClick(dialog, BUTTON2,
                            set.getHintText(),
                            -1);
                }
            }
        });

        return dialog;
    }

    /**
     * Day-precision variant of showNianjianDialog, with an extra che_xian link whose label and
     * target come from resJO.
     */
    public static AlertDialog showBaoXianDialog(Activity activity, final EntryJumpUrlTask.ResJO resJO, String nextTime, final OnEditDialogClickListener listener) {
        ViewUtils.hideSoftInput(activity);
        final AlertDialog dialog = new AlertDialog.Builder(activity).create();
        dialog.setCanceledOnTouchOutside(true);
        dialog.setCancelable(true);
        dialog.show();
        Window window = dialog.getWindow();

        WindowManager.LayoutParams layoutParams = window.getAttributes();
        layoutParams.width = WindowManager.LayoutParams.MATCH_PARENT;
        layoutParams.height = WindowManager.LayoutParams.WRAP_CONTENT;
        window.getDecorView().setPadding(0, 0, 0, 0);
        window.setAttributes(layoutParams);
        window.setBackgroundDrawableResource(R.color.transparent);
        window.setWindowAnimations(R.style.ActionSheetDialogAnimation); //添加动画
        window.setGravity(Gravity.BOTTOM);

        window.setContentView(R.layout.bao_xian_dialog);

        TextView tip = (TextView) window.findViewById(R.id.tip);

        TextView yi_biao_mile = (TextView) window.findViewById(R.id.yi_biao_mile);

        final TextView che_xian = (TextView) window.findViewById(R.id.che_xian);
        final FullListHorizontalButton set = (FullListHorizontalButton) window.findViewById(R.id.set);

        tip.setText(Html.fromHtml("如若您已经投保，请点击“<font color=#40C791>我已经投保</font>”，并重新输入下一次的提醒日期。"));

        // A null resJO is treated like one without hasCheXian and gets the second label.
        if (resJO != null && resJO.hasCheXian()) {
            che_xian.setText("查看我的车险");
        } else {
            che_xian.setText("了解驭路绿行宝，保费最低省30%");
        }
        // The link is clickable only when resJO carries a non-empty url; otherwise che_xian is
        // plain text. A click closes the sheet and opens the url through GoZoomDataUtils with
        // "jump_mode_normal".
        if (resJO != null && MyTextUtils.isNotEmpty(resJO.url)) {
            che_xian.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    //车险
                    dialog.dismiss();
                    GoZoomDataUtils.openUrl(activity, resJO.url, "jump_mode_normal");
                }
            });
        }


        // Three columns are enabled and read as year, month and day. This replaces pvTime again,
        // so once this sheet is opened, an earlier sheet's picker is no longer reachable through
        // the field.
        pvTime = initTimePicker(activity, new boolean[]{true, true, true, false, false, false}, new OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date, View v) {
                String time = TimeUtils.getDate(date.getTime(), "yyyy年MM月dd日");
                // A date is accepted only when TimeUtils.isBigToday approves its year, month and
                // day; otherwise a toast shows.
                if (TimeUtils.isBigToday(Integer.parseInt(TimeUtils.getYYYY(date.getTime())),
                        Integer.parseInt(TimeUtils.getMM(date.getTime())),
                        Integer.parseInt(TimeUtils.getDD(date.getTime())))) {

                    if (DialogUtils.dialog != null && DialogUtils.dialog.getWindow() != null) {
                        TextView view = (TextView) DialogUtils.dialog.getWindow().findViewById(R.id.text_view);
                        if (view != null) {
                            view.setText(time);
                        }
                    }
                } else {
                    ToastUtils.show(activity, "日期必须在当前日期之后");
                }
            }
        });

        final View.OnClickListener setClickListener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                DialogUtils.dialog = DialogUtils.showEdit(activity, "设定保险提醒日期", "", "", InputType.TYPE_CLASS_NUMBER,
                        "取消", "保存", true, new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                // Uses the same preset logic as the month sheet, but parses the
                                // hint with the day pattern "yyyy年MM月dd日".
                                String hint = set.getHintText();
                                Date time = new Date();
                                if (!MyTextUtils.isEmpty(hint) && !"0".equals(hint)) {
                                    time.setTime(TimeUtils.stringToTime(hint, "yyyy年MM月dd日"));
                                } else {
                                    time.setTime(System.currentTimeMillis());
                                }

                                Calendar calendar = Calendar.getInstance();
                                calendar.setTime(time);
                                pvTime.setDate(calendar);
                                pvTime.show(v);
                            }
                        }, new OnEditDialogClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int button) {
                                dialog.dismiss();
                            }

                            @Override
                            public void onClick(DialogInterface dialog, int button, String content, int checkedType) {
                                dialog.dismiss();
                                set.setHintText(content);
                            }
                        });

            }
        };
        tip.setOnClickListener(setClickListener);
        set.setOnClickListener(setClickListener);

        // nextTime pre-fills the hint and is later parsed with the day pattern when the picker
        // opens.
        if (MyTextUtils.isNotEmpty(nextTime)) {
            set.setHintText(nextTime);
        }
        window.findViewById(R.id.cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
            }
        });

        window.findViewById(R.id.sure).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
                if (listener != null) {
                    listener.onClick(dialog, BUTTON2,
                            set.getHintText(),
                            -1);
                }
            }
        });

        return dialog;
    }

    /**
     * Builds a new picker in dialog mode with the given column mask on every call. The wrapper
     * logs each selection and forwards it to listener when one is given; change and cancel events
     * are only logged.
     */
    private static TimePickerView initTimePicker(Activity activity, boolean[] type, final OnTimeSelectListener listener) {
        TimePickerView pvTime = new TimePickerBuilder(activity, new OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date, View v) {
                Log.i("pvTime", "onTimeSelect");
                if (listener != null) {
                    listener.onTimeSelect(date, v);
                }
            }
        })
                .setTimeSelectChangeListener(new OnTimeSelectChangeListener() {
                    @Override
                    public void onTimeSelectChanged(Date date) {
                        Log.i("pvTime", "onTimeSelectChanged");
                    }
                })
                .setTitleText("时间选择")
                .setDividerColor(activity.getResources().getColor(R.color.transparent))
                .setLineSpacingMultiplier(2.0f)
                .setType(type)
                .isDialog(true)
                .addOnCancelClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Log.i("pvTime", "onCancelClickListener");
                    }
                })
                .build();
        // In dialog mode the picker's content sits in a container inside its own Dialog. Here the
        // container is made full width and bottom-aligned, and the window is animated like the
        // other bottom sheets. When getDialog returns null these steps are skipped.
        Dialog dialog = pvTime.getDialog();
        if (dialog != null) {

            FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT,
                    Gravity.BOTTOM);

            params.leftMargin = 0;
            params.rightMargin = 0;
            pvTime.getDialogContainerLayout().setLayoutParams(params);
            Window dialogWindow = dialog.getWindow();
            if (dialogWindow != null) {
                dialogWindow.setWindowAnimations(R.style.ActionSheetDialogAnimation);
                dialogWindow.setGravity(Gravity.BOTTOM);//改成Bottom,底部显示
                // 0.5 darkens the screen behind the picker to half brightness.
                dialogWindow.setDimAmount(0.5f);
            }
        }
        return pvTime;
    }


    /**
     * Read-only sheet whose three rows show size, time and duration exactly as passed in. The
     * close button dismisses it, as do back and an outside touch when cancelAble is true.
     */
    public static AlertDialog showFileInfoDialog(Activity activity, String size, String time, String duration, boolean cancelAble) {
        ViewUtils.hideSoftInput(activity);
        final AlertDialog dialog = new AlertDialog.Builder(activity).create();
        dialog.setCanceledOnTouchOutside(cancelAble);
        dialog.setCancelable(cancelAble);
        dialog.show();
        Window window = dialog.getWindow();

        WindowManager.LayoutParams layoutParams = window.getAttributes();
        layoutParams.width = WindowManager.LayoutParams.MATCH_PARENT;
        layoutParams.height = WindowManager.LayoutParams.WRAP_CONTENT;

        window.getDecorView().setPadding(0, 0, 0, 0);
        window.setAttributes(layoutParams);
        window.setBackgroundDrawableResource(R.color.transparent);
        window.setWindowAnimations(R.style.ActionSheetDialogAnimation); //添加动画
        window.setGravity(Gravity.BOTTOM);

        window.setContentView(R.layout.file_info_dialog);

        FullListHorizontalButton file_size = (FullListHorizontalButton) window.findViewById(R.id.file_size);
        FullListHorizontalButton file_time = (FullListHorizontalButton) window.findViewById(R.id.file_time);
        FullListHorizontalButton file_duration = (FullListHorizontalButton) window.findViewById(R.id.file_duration);
        file_size.setHintText(size);
        file_time.setHintText(time);
        file_duration.setHintText(duration);

        window.findViewById(R.id.close).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
            }
        });
        return dialog;
    }


    /**
     * Same as showFileInfoDialog, but with location and fbl rows instead of duration.
     */
    public static AlertDialog showImgInfoDialog(Activity activity, String size, String time, String location, String fbl, boolean cancelAble) {
        ViewUtils.hideSoftInput(activity);
        final AlertDialog dialog = new AlertDialog.Builder(activity).create();
        dialog.setCanceledOnTouchOutside(cancelAble);
        dialog.setCancelable(cancelAble);
        dialog.show();
        Window window = dialog.getWindow();

        WindowManager.LayoutParams layoutParams = window.getAttributes();
        layoutParams.width = WindowManager.LayoutParams.MATCH_PARENT;
        layoutParams.height = WindowManager.LayoutParams.WRAP_CONTENT;

        window.getDecorView().setPadding(0, 0, 0, 0);
        window.setAttributes(layoutParams);
        window.setBackgroundDrawableResource(R.color.transparent);
        window.setWindowAnimations(R.style.ActionSheetDialogAnimation); //添加动画
        window.setGravity(Gravity.BOTTOM);

        window.setContentView(R.layout.img_info_dialog);

        FullListHorizontalButton file_size = (FullListHorizontalButton) window.findViewById(R.id.file_size);
        FullListHorizontalButton file_time = (FullListHorizontalButton) window.findViewById(R.id.file_time);
        FullListHorizontalButton file_location = (FullListHorizontalButton) window.findViewById(R.id.file_location);
        FullListHorizontalButton file_fbl = (FullListHorizontalButton) window.findViewById(R.id.file_fbl);
        file_size.setHintText(size);
        file_time.setHintText(time);
        file_location.setHintText(location);
        file_fbl.setHintText(fbl);

        window.findViewById(R.id.close).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
            }
        });
        return dialog;
    }


    /**
     * Three-choice sheet: restart reports BUTTON1 and into reports BUTTON2, both without
     * dismissing, while cancel only dismisses.
     */
    public static AlertDialog showProtectDialog(Activity activity,
                                                final DialogInterface.OnClickListener listener) {
        ViewUtils.hideSoftInput(activity);
        final AlertDialog dialog = new AlertDialog.Builder(activity).create();
        dialog.setCanceledOnTouchOutside(true);
        dialog.setCancelable(true);
        dialog.show();
        Window window = dialog.getWindow();
        WindowManager.LayoutParams layoutParams = window.getAttributes();
        layoutParams.width = WindowManager.LayoutParams.MATCH_PARENT;
        layoutParams.height = WindowManager.LayoutParams.WRAP_CONTENT;
        window.getDecorView().setPadding(0, 0, 0, 0);
        window.setAttributes(layoutParams);
        window.setBackgroundDrawableResource(R.color.transparent);
        window.setWindowAnimations(R.style.ActionSheetDialogAnimation); //添加动画
        window.setGravity(Gravity.BOTTOM);
        window.setContentView(R.layout.protect_type_dialog);

        View restart = window.findViewById(R.id.restart);
        View into = window.findViewById(R.id.into);
        View cancel = window.findViewById(R.id.cancel);

        restart.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onClick(dialog, BUTTON1);
                }
            }
        });

        into.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onClick(dialog, BUTTON2);
                }
            }
        });

        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });

        return dialog;
    }

    /**
     * Simple sheet in which title and content are set as given, even when empty; no row is hidden.
     */
    public static AlertDialog showTipDialog(Context context, String title, String content) {
        final AlertDialog dialog = new AlertDialog.Builder(context).create();
        dialog.setCanceledOnTouchOutside(true);
        dialog.setCancelable(true);
        dialog.show();
        Window window = dialog.getWindow();
        WindowManager.LayoutParams layoutParams = window.getAttributes();
        layoutParams.width = WindowManager.LayoutParams.MATCH_PARENT;
        layoutParams.height = WindowManager.LayoutParams.WRAP_CONTENT;
        window.getDecorView().setPadding(0, 0, 0, 0);
        window.setAttributes(layoutParams);
        window.setBackgroundDrawableResource(R.color.transparent);
        window.setWindowAnimations(R.style.ActionSheetDialogAnimation); //添加动画
        window.setGravity(Gravity.BOTTOM);
        window.setContentView(R.layout.tip_dialog);
        TextView title_view = (TextView) window.findViewById(R.id.title);
        TextView content_view = (TextView) window.findViewById(R.id.content);

        title_view.setText(title);
        content_view.setText(content);
        window.findViewById(R.id.cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });

        return dialog;
    }


    /**
     * Note editor sheet that cannot be closed by back or an outside touch, so cancel is the only
     * way out. clear reports BUTTON1 and save reports BUTTON2 with the trimmed text and 1 or 2 for
     * the radio choice; neither dismisses.
     */
    public static AlertDialog showNoteDialog(final Activity activity, String content, int checkedType,
                                             final OnEditDialogClickListener listener) {
        final AlertDialog dialog = new AlertDialog.Builder(activity).create();
        dialog.setCanceledOnTouchOutside(false);
        dialog.setCancelable(false);
        dialog.show();

        final Window window = dialog.getWindow();
        WindowManager.LayoutParams layoutParams = window.getAttributes();
        layoutParams.width = WindowManager.LayoutParams.MATCH_PARENT;
        layoutParams.height = WindowManager.LayoutParams.WRAP_CONTENT;
        window.getDecorView().setPadding(0, 0, 0, 0);
        window.setAttributes(layoutParams);
        window.setBackgroundDrawableResource(R.color.transparent);
        window.setGravity(Gravity.BOTTOM);

        window.setBackgroundDrawableResource(R.color.transparent);
        window.clearFlags(WindowManager.LayoutParams.FLAG_ALT_FOCUSABLE_IM);
        window.setContentView(R.layout.note_dialog);

        final EditText edit_text = (EditText) window.findViewById(R.id.edit_text);

        final RadioGroup radio_group = (RadioGroup) window.findViewById(R.id.radio_group);

        final RadioButton radio_btn_1 = (RadioButton) window.findViewById(R.id.radio_btn_1);

        final TextView note_num = (TextView) window.findViewById(R.id.note_num);
        TextView save = (TextView) window.findViewById(R.id.save);
        TextView clear = (TextView) window.findViewById(R.id.clear);

        clear.getPaint().setFlags(8);
        // The watcher is attached before the preset setText below, so the counter already shows
        // the preset length; a 35-character note shows "35/120". The count is the raw length,
        // including spaces that save later trims.
        edit_text.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                note_num.setText(String.format("%d/120", s.length()));
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

        // checkedType picks the radio button only when content is given: 1 selects radio_btn_1 and
        // any other value selects radio_btn_2. An empty note always starts on radio_btn_1.
        if (MyTextUtils.isNotEmpty(content)) {
            edit_text.setText(content);
            if (checkedType == 1) {
                radio_group.check(R.id.radio_btn_1);
            } else {
                radio_group.check(R.id.radio_btn_2);
            }
        } else {
            radio_group.check(R.id.radio_btn_1);
        }

        clear.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onClick(dialog, BUTTON1);
                }
            }
        });

        save.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onClick(dialog, BUTTON2, edit_text.getText().toString().trim(),
                            radio_btn_1.isChecked() ? 1 : 2);
                }
            }
        });
        window.findViewById(R.id.cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Hides the keyboard before dismissing, while edit_text's window token still
                // belongs to a live window.
                InputMethodManager imm = (InputMethodManager) activity.getSystemService(Activity.INPUT_METHOD_SERVICE);
                if (imm != null) {
                    imm.hideSoftInputFromWindow(edit_text.getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
                }
                dialog.dismiss();
            }
        });
        return dialog;
    }


    /**
     * Three share targets, mapped in layout order to BUTTON1 (wei_xin), BUTTON2 (wei_xin_friend)
     * and BUTTON3 (wei_bo). None of them dismisses; cancel does.
     */
    public static AlertDialog showShareDialog(Context context,
                                              final DialogInterface.OnClickListener listener) {
        final AlertDialog dialog = new AlertDialog.Builder(context).create();
        dialog.setCanceledOnTouchOutside(true);
        dialog.setCancelable(true);
        dialog.show();
        Window window = dialog.getWindow();
        WindowManager.LayoutParams layoutParams = window.getAttributes();
        layoutParams.width = WindowManager.LayoutParams.MATCH_PARENT;
        layoutParams.height = WindowManager.LayoutParams.WRAP_CONTENT;
        window.getDecorView().setPadding(0, 0, 0, 0);
        window.setAttributes(layoutParams);
        window.setBackgroundDrawableResource(R.color.transparent);
        window.setWindowAnimations(R.style.ActionSheetDialogAnimation); //添加动画
        window.setGravity(Gravity.BOTTOM);
        window.setContentView(R.layout.share_dialog);

        View wei_xin = window.findViewById(R.id.wei_xin);
        View wei_xin_friend = window.findViewById(R.id.wei_xin_friend);
        View wei_bo = window.findViewById(R.id.wei_bo);
        View quxiao = window.findViewById(R.id.cancel);

        wei_xin.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onClick(dialog, BUTTON1);
                }
            }
        });

        wei_xin_friend.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onClick(dialog, BUTTON2);
                }
            }
        });

        wei_bo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onClick(dialog, BUTTON3);
                }
            }
        });

        quxiao.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });

        return dialog;
    }

    /**
     * The single label goes in as right_btn with an empty left_btn. The left button and divider
     * are hidden, the right button gets dialog_bottom_bg, and a click reports BUTTON2, not
     * BUTTON1.
     */
    public static Dialog showOneBtn(Context context, String title, String content, String left_btn, boolean cancelAble, DialogInterface.OnClickListener listener) {
        return showDialog(context, title, content, null, "", 0, "", left_btn, 0, cancelAble, listener);
    }

    /**
     * Same as the overload above, but content is empty so the spanned text is shown with clickable
     * links.
     */
    public static Dialog showOneBtn(Context context, String title, Spanned spanned, String left_btn, boolean cancelAble, DialogInterface.OnClickListener listener) {
        return showDialog(context, title, "", spanned, "", 0, "", left_btn, 0, cancelAble, listener);
    }


    public static Dialog showTwoBtn(Context context, String title, String content, String left_btn,
                                    String right_btn, boolean cancelAble, DialogInterface.OnClickListener listener) {

        // A right_color of 0 leaves the layout's text color on the right button.
        return showDialog(context, title, content, null, "", 0, left_btn, right_btn, 0, cancelAble, listener);
    }

    /**
     * right_color goes straight to setTextColor, so it is a color value, not a resource id; 0
     * leaves the color unchanged.
     */
    public static Dialog showTwoBtn(Context context, String title, String content, String left_btn,
                                    String right_btn, int right_color, boolean cancelAble, DialogInterface.OnClickListener listener) {

        return showDialog(context, title, content, null, "", 0, left_btn, right_btn, right_color, cancelAble, listener);
    }


    /**
     * Public entry to showEditDialog: a prefilled, length-counted input with a two-way radio
     * choice.
     */
    public static Dialog showEdit(Context context, String title, String content, String hint, String editText,
                                  int checkedType, int max,
                                  String left_btn, String right_btn, boolean cancelAble, final OnEditDialogClickListener listener) {

        return showEditDialog(context, title, content, hint, editText, checkedType, max, left_btn, right_btn, cancelAble, listener);
    }


    /**
     * Builds the dialog_layout dialog for the button overloads. The left button reports BUTTON1
     * and the right one BUTTON2, and neither dismisses the dialog.
     */
    private static Dialog showDialog(Context context, String title, String content, Spanned spanned, String hint, int max,
                                     String left_btn, String right_btn, int right_color, boolean cancelAble, final DialogInterface.OnClickListener listener) {

        final Dialog dialog = new AlertDialog.Builder(context).create();
        dialog.setCanceledOnTouchOutside(cancelAble);
        dialog.setCancelable(cancelAble);
        dialog.show();
        Window window = dialog.getWindow();
        window.setBackgroundDrawableResource(R.color.transparent);
        window.clearFlags(WindowManager.LayoutParams.FLAG_ALT_FOCUSABLE_IM);
        window.setContentView(R.layout.dialog_layout);

        TextView title_view = (TextView) window.findViewById(R.id.title);
        TextView content_view = (TextView) window.findViewById(R.id.content);

        View edit_layout = window.findViewById(R.id.edit_layout);
        EditText edit_text = (EditText) window.findViewById(R.id.edit_text);

        TextView edit_length = (TextView) window.findViewById(R.id.edit_length);

        TextView left_btn_view = (TextView) window.findViewById(R.id.left_btn);
        View line = window.findViewById(R.id.line);
        TextView right_btn_view = (TextView) window.findViewById(R.id.right_btn);

        RadioGroup radio_group = (RadioGroup) window.findViewById(R.id.radio_group);

        RadioButton radio_btn_1 = (RadioButton) window.findViewById(R.id.radio_btn_1);

        RadioButton radio_btn_2 = (RadioButton) window.findViewById(R.id.radio_btn_2);

        if (MyTextUtils.isNotEmpty(title)) {
            ViewUtils.visible(title_view);
            title_view.setText(title);
        } else {
            ViewUtils.gone(title_view);
        }

        // Plain content takes precedence, so spanned is shown only when content is empty.
        // LinkMovementMethod makes ClickableSpans in it respond to taps, and the transparent
        // highlight stops a tapped link from flashing a color.
        if (MyTextUtils.isNotEmpty(content)) {
            ViewUtils.visible(content_view);
            content_view.setText(content);
        } else if (spanned != null) {
            ViewUtils.visible(content_view);
            content_view.setMovementMethod(LinkMovementMethod.getInstance());
            content_view.setText(spanned);
            content_view.setHighlightColor(context.getResources().getColor(android.R.color.transparent));
        } else {
            ViewUtils.gone(content_view);
        }

        // With a hint the edit area is shown, capped at max characters, and its counter reads
        // length/max, e.g. "0/20" for an empty field with max 20.
        if (MyTextUtils.isNotEmpty(hint)) {
            ViewUtils.visible(edit_layout);
            edit_text.setHint(hint);
            edit_length.setText(edit_text.length() + "/" + max);
            edit_text.setFilters(new InputFilter[]{new InputFilter.LengthFilter(max)});
            radio_group.check(R.id.radio_btn_1);
            edit_text.addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {

                }

                @Override
                public void afterTextChanged(Editable s) {
                    edit_length.setText(edit_text.length() + "/" + max);
                }
            });
        } else {
            ViewUtils.gone(edit_layout);
        }

        // The right button's background depends on the left one: dialog_right_bg when there is a
        // left button beside it, dialog_bottom_bg when it stands alone.
        if (MyTextUtils.isNotEmpty(left_btn)) {
            ViewUtils.visible(left_btn_view);
            left_btn_view.setText(left_btn);
            right_btn_view.setBackground(context.getDrawable(R.drawable.dialog_right_bg));
        } else {
            ViewUtils.gone(left_btn_view, line);
            right_btn_view.setBackground(context.getDrawable(R.drawable.dialog_bottom_bg));
        }

        if (MyTextUtils.isNotEmpty(right_btn)) {
            ViewUtils.visible(right_btn_view);
            right_btn_view.setText(right_btn);
            if (right_color != 0) {
                right_btn_view.setTextColor(right_color);
            }
        } else {
            ViewUtils.gone(right_btn_view);
        }

        left_btn_view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (listener != null) {
                    listener.onClick(dialog, BUTTON1);
                }
            }
        });
        right_btn_view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (listener != null) {
                    listener.onClick(dialog, BUTTON2);
                }
            }
        });
        return dialog;
    }


    /**
     * Works like showDialog, but is prefilled with editText and reports through
     * OnEditDialogClickListener. Left gives BUTTON1; right gives BUTTON2 with the trimmed text and
     * 1 or 2 from the radio buttons. Neither dismisses.
     */
    private static Dialog showEditDialog(Context context, String title, String content, String hint, String editText,
                                         int checkedType, int max,
                                         String left_btn, String right_btn, boolean cancelAble, final OnEditDialogClickListener listener) {

        final Dialog dialog = new AlertDialog.Builder(context).create();
        dialog.setCanceledOnTouchOutside(cancelAble);
        dialog.setCancelable(cancelAble);
        dialog.show();
        Window window = dialog.getWindow();
        window.setBackgroundDrawableResource(R.color.transparent);
        window.clearFlags(WindowManager.LayoutParams.FLAG_ALT_FOCUSABLE_IM);
        window.setContentView(R.layout.dialog_layout);

        TextView title_view = (TextView) window.findViewById(R.id.title);
        TextView content_view = (TextView) window.findViewById(R.id.content);

        View edit_layout = window.findViewById(R.id.edit_layout);
        EditText edit_text = (EditText) window.findViewById(R.id.edit_text);

        TextView edit_length = (TextView) window.findViewById(R.id.edit_length);

        TextView left_btn_view = (TextView) window.findViewById(R.id.left_btn);
        View line = window.findViewById(R.id.line);
        TextView right_btn_view = (TextView) window.findViewById(R.id.right_btn);

        RadioGroup radio_group = (RadioGroup) window.findViewById(R.id.radio_group);

        RadioButton radio_btn_1 = (RadioButton) window.findViewById(R.id.radio_btn_1);

        RadioButton radio_btn_2 = (RadioButton) window.findViewById(R.id.radio_btn_2);

        if (MyTextUtils.isNotEmpty(title)) {
            ViewUtils.visible(title_view);
            title_view.setText(title);
        } else {
            ViewUtils.gone(title_view);
        }

        if (MyTextUtils.isNotEmpty(content)) {
            ViewUtils.visible(content_view);
            content_view.setText(content);
        } else {
            ViewUtils.gone(content_view);
        }

        if (MyTextUtils.isNotEmpty(hint)) {
            ViewUtils.visible(edit_layout);
            edit_text.setHint(hint);
            edit_length.setText(edit_text.length() + "/" + max);
            // The filter is set before setText, so a preset longer than max is cut: with max 20, a
            // 25-character editText leaves 20 characters. The counter is refreshed after setText
            // for that reason and then reads "20/20".
            edit_text.setFilters(new InputFilter[]{new InputFilter.LengthFilter(max)});
            edit_text.setText(editText);
            edit_length.setText(edit_text.length() + "/" + max);
            // 1 selects radio_btn_1; every other value selects radio_btn_2.
            if (checkedType == 1) {
                radio_group.check(R.id.radio_btn_1);
            } else {
                radio_group.check(R.id.radio_btn_2);
            }
            // Added after the preset text, so only later edits trigger it; afterTextChanged keeps
            // the counter in step with them.
            edit_text.addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {

                }

                @Override
                public void afterTextChanged(Editable s) {
                    edit_length.setText(edit_text.length() + "/" + max);
                }
            });
        } else {
            ViewUtils.gone(edit_layout);
        }

        if (MyTextUtils.isNotEmpty(left_btn)) {
            ViewUtils.visible(left_btn_view);
            left_btn_view.setText(left_btn);
            right_btn_view.setBackground(context.getDrawable(R.drawable.dialog_right_bg));
        } else {
            ViewUtils.gone(left_btn_view, line);
            right_btn_view.setBackground(context.getDrawable(R.drawable.dialog_bottom_bg));
        }

        // Unlike showDialog, there is no custom color for the right button.
        if (MyTextUtils.isNotEmpty(right_btn)) {
            ViewUtils.visible(right_btn_view);
            right_btn_view.setText(right_btn);
        } else {
            ViewUtils.gone(right_btn_view);
        }

        left_btn_view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (listener != null) {
                    listener.onClick(dialog, BUTTON1);
                }
            }
        });
        right_btn_view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (listener != null) {
                    // Reports the EditText's trimmed text even when an empty hint has hidden the
                    // edit area. The choice is 1 when radio_btn_1 is checked and 2 otherwise.
                    listener.onClick(dialog, BUTTON2,
                            edit_text.getText().toString().trim(),
                            radio_btn_1.isChecked() ? 1 : 2);
                }
            }
        });
        return dialog;
    }
}

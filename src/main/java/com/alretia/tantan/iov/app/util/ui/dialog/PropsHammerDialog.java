/*
 * A centered dialog that shows one energy tool and lets the user exchange energy for it. Its
 * content is inflated in getContent, which also wires a help link and a buy button. setEnergyTool
 * then stores the tool and fills in its name, image, effect text and energy cost. The buy button
 * reads the stored tool, so setEnergyTool must run before a purchase can be sent. Every purchase
 * outcome closes the dialog, and a successful one also posts the returned UserTool on the global
 * event bus.
 */
package com.alretia.tantan.iov.app.util.ui.dialog;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.alretia.tantan.R;
import com.alretia.tantan.com.zoom.android.imageloader.ImageLoaderHelper;
import com.alretia.tantan.iov.app.sys.eventbus.EventBusManager;
import com.alretia.tantan.iov.app.sys.navi.ActivityNav;
import com.alretia.tantan.iov.app.util.ToastUtils;
import com.alretia.tantan.iov.app.webserver.StarWebService;
import com.alretia.tantan.iov.app.webserver.callback.MyAppServerCallBack;
import com.alretia.tantan.iov.app.webserver.result.star.EnergyTool;
import com.alretia.tantan.iov.app.webserver.result.star.UserTool;
import com.alretia.tantan.iov.app.webserver.url.WebViewUrl;

public class PropsHammerDialog extends BaseCenterDialog {
    /**
     * Holds the tool given by setEnergyTool and stays null until then; the click handlers read it,
     * so its id is always taken from the latest call.
     */
    private EnergyTool mEnergyTool;

    public PropsHammerDialog(Context context) {
        super(context);
    }

    @Override
    protected View getContent() {

        View view = LayoutInflater.from(mContext).inflate(R.layout.props_hammer_dialog, null);
        view.findViewById(R.id.problem).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Opens the common web view for the hammer page and passes the stored tool's id
                // along with the fixed value 11.
                ActivityNav.common().startCommonWebView(mContext, 11, WebViewUrl.HAMMER, mEnergyTool.getToolId(), null);
            }
        });
        view.findViewById(R.id.buy_energy).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A click before any tool is set does nothing here.
                if (mEnergyTool != null) {
                    StarWebService.getInstance().buyStarTool(true, mEnergyTool.getToolId(), new MyAppServerCallBack<UserTool>() {
                        @Override
                        public void onSucceed(UserTool item) {
                            PropsHammerDialog.this.dismiss();
                            // Success hands the returned UserTool to event bus subscribers, so
                            // other screens can pick up the purchase without a direct reference to
                            // this dialog.
                            EventBusManager.global().post(item);
                        }

                        @Override
                        public void onError(int error, String msg) {
                            // Error and failure both show a toast and then close the dialog, so
                            // the user has to reopen it to try again.
                            ToastUtils.showFailure(mContext, msg);

                            PropsHammerDialog.this.dismiss();
                        }

                        @Override
                        public void onFailed(Throwable thr) {
                            ToastUtils.showError(mContext);
                            PropsHammerDialog.this.dismiss();
                        }
                    });
                }
            }
        });
        return view;
    }

    /**
     * Uses the dialog's own findViewById, which only finds views once the inflated content is part
     * of the dialog's window.
     */
    public void setEnergyTool(EnergyTool energyTool) {
        this.mEnergyTool = energyTool;
        TextView textView = findViewById(R.id.tool_name);
        textView.setText(mEnergyTool.getToolName());
        ImageLoaderHelper.displayAvatar(mEnergyTool.getToolUrl(), (ImageView) findViewById(R.id.tool_url));
        textView = findViewById(R.id.time_and_ratio);
        // Puts the day count from getTimes and the ratio truncated to an int into the effect text,
        // so a ratio of 2.5 is shown as 2.
        textView.setText(String.format("使用后, %d天内星石产生率提高%s倍", mEnergyTool.getTimes(), (int) mEnergyTool.getRatio()));
        textView = findViewById(R.id.energy);
        textView.setText(String.format("%d活力兑换", mEnergyTool.getEnergy()));

    }
}

/*
 * Modal dialog that shows the state of an MStarIndex: harvestable, pending and expiring amounts,
 * energy, and a working or idle status with a progress bar scaled against energyMaxMin. The
 * constructor inflates the layout, caches the views, fills them through intiView and wires three
 * buttons. refresh swaps in a new MStarIndex and runs the same fill. Two buttons report to one
 * DialogInterface.OnClickListener and are told apart by its which argument, while the close button
 * dismisses the dialog itself.
 */
package com.alretia.tantan.iov.app.widget;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.alretia.tantan.R;
import com.alretia.tantan.iov.app.util.TimeUtils;
import com.alretia.tantan.iov.app.webserver.result.one.MStarIndex;

public class StarMachineDialog extends Dialog {

    private MStarIndex mMStarIndex;
    private final TextView work_type;
    private final TextView last_time;
    private final ImageView bar_bg;
    private final ProgressBar progress;
    private final TextView can_get_star;
    private final TextView dai_cai_ji;
    private final TextView guo_qi;
    private final View get_all;
    private final View add_energy;
    private final TextView energy;
    private final View close;
    /**
     * Machine time that maps to a full bar; it divides into 100 to give progress per unit of
     * machineTime.
     */
    private final int energyMaxMin;

    public StarMachineDialog(Context context, int theme, MStarIndex mMStarIndex, DialogInterface.OnClickListener listener) {
        // The int passed here as theme is forwarded as energyMaxMin, and theme 0 makes the dialog
        // use the ActionSheetDialog style.
        this(context, 0, theme, mMStarIndex, listener);
    }

    public StarMachineDialog(Context context, int theme, int energyMaxMin, MStarIndex mMStarIndex, DialogInterface.OnClickListener listener) {
        super(context, theme == 0 ? R.style.ActionSheetDialog : theme);

        Window window = getWindow();
        // Back presses and outside touches do not close the dialog, so it closes only through the
        // close button or by the caller.
        setCancelable(false);
        setCanceledOnTouchOutside(false);
        window.setBackgroundDrawableResource(R.color.transparent);
        window.setWindowAnimations(R.style.DialogNoAnimation);

        this.mMStarIndex = mMStarIndex;
        this.energyMaxMin = energyMaxMin;

        View view = LayoutInflater.from(getContext()).inflate(R.layout.star_machine_dialog, null);

        work_type = (TextView) view.findViewById(R.id.work_type);
        last_time = (TextView) view.findViewById(R.id.last_time);
        bar_bg = (ImageView) view.findViewById(R.id.bar_bg);
        progress = (ProgressBar) view.findViewById(R.id.progress);

        can_get_star = (TextView) view.findViewById(R.id.can_get_star);
        dai_cai_ji = (TextView) view.findViewById(R.id.dai_cai_ji);
        guo_qi = (TextView) view.findViewById(R.id.guo_qi);
        get_all = view.findViewById(R.id.get_all);

        add_energy = view.findViewById(R.id.add_energy);
        energy = (TextView) view.findViewById(R.id.energy);
        close = view.findViewById(R.id.close);

        // intiView reads every view field above, so it runs only after all lookups are done.
        intiView();

        close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });

        get_all.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    // get_all reports BUTTON_POSITIVE and add_energy reports BUTTON_NEGATIVE; the
                    // dialog stays open and the listener decides whether to dismiss it.
                    listener.onClick(StarMachineDialog.this, DialogInterface.BUTTON_POSITIVE);
                }
            }
        });

        add_energy.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onClick(StarMachineDialog.this, DialogInterface.BUTTON_NEGATIVE);
                }
            }
        });

        setContentView(view);
    }

    private void intiView() {
        // With no data the views keep whatever they showed before, so refresh(null) leaves the
        // last values on screen.
        if (mMStarIndex == null) {
            return;
        }

        // The %d conversions need these fields to be integral types; each amount gets a g suffix,
        // and energy below gets V.
        can_get_star.setText(String.format("%dg", mMStarIndex.canHarvestStone));
        dai_cai_ji.setText(String.format("%dg", mMStarIndex.waitProduceStone));

        String str = "可收获星石中将有<font color=#35B969>" + mMStarIndex.prExpireStone + "g</font>即将过期";
        // Html.fromHtml renders the font tag, so only the expiring amount is drawn in green.
        guo_qi.setText(Html.fromHtml(str));
        energy.setText(String.format("%dV", mMStarIndex.stoneEnergy));

        // A positive machineTime means the machine is running; zero or a negative value switches
        // every view to the idle look and empties the bar.
        if (mMStarIndex.machineTime > 0) {
            work_type.setBackgroundResource(R.drawable.circle_green_10dp_edfbf5_bg);
            work_type.setText("工作状态：工作中");
            work_type.setTextColor(getContext().getResources().getColor(R.color.green_35B969));
            // machineTime is multiplied by 60 before it is formatted.
            last_time.setText(TimeUtils.getDurationHHMM(mMStarIndex.machineTime * 60));
            last_time.setTextColor(getContext().getResources().getColor(R.color.green_35B969));
            bar_bg.setImageResource(R.drawable.bar_bg);
            // Example: energyMaxMin 600 and machineTime 120 give f = 0.1667 and px = 20;
            // machineTime 10 gives 1.67, truncated to 1 and raised to the minimum of 5 so a
            // running machine shows a visible sliver.
            float f = 100 / (float) energyMaxMin;
            int px = (int) ((float) mMStarIndex.machineTime * f);

            if (px < 5) {
                px = 5;
            }

            progress.setProgress(px);
        } else {
            work_type.setBackgroundResource(R.drawable.circle_gray_10dp_ee_bg);
            work_type.setText("工作状态：未工作");
            work_type.setTextColor(getContext().getResources().getColor(R.color.gray_66));
            last_time.setText("机器能量耗尽");
            last_time.setTextColor(getContext().getResources().getColor(R.color.orange_ff5449));
            bar_bg.setImageResource(R.drawable.bar_nenglianghaojin);
            progress.setProgress(0);
        }
    }

    public void refresh(MStarIndex mStarIndex) {
        mMStarIndex = mStarIndex;
        intiView();
    }
}

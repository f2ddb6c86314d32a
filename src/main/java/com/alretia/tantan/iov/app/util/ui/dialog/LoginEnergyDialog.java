/*
 * Shows a fixed layout inside the BaseCenterDialog shell with a line reporting an energy amount.
 */
package com.alretia.tantan.iov.app.util.ui.dialog;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.alretia.tantan.R;

public class LoginEnergyDialog extends BaseCenterDialog {

    public LoginEnergyDialog(Context context) {
        super(context);
    }

    @Override
    protected View getContent() {
        return LayoutInflater.from(mContext).inflate(R.layout.login_energy_dialog, null);
    }

    public void setEnergy(int energy){
        TextView textView = (TextView) findViewById(R.id.login_energy);
        // The amount is inserted as a decimal integer; for example, 5 puts "5" where %d stands.
        textView.setText(String.format("好棒！你产生了%d新活力", energy));
    }
}

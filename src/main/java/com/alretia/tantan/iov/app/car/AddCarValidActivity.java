/*
 * Shows a screen with one button that opens a CarValidActionDialog, passing it the view status
 * read from the launching intent plus the page info.
 */
package com.alretia.tantan.iov.app.car;

import android.os.Bundle;

import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alretia.tantan.R;
import com.alretia.tantan.iov.app.BaseActivity;
import com.alretia.tantan.iov.app.sys.IntentExtra;
import com.alretia.tantan.iov.app.util.ui.CarValidActionDialog;

public class AddCarValidActivity extends BaseActivity {
	/**
	 * Read once in onCreate and handed unchanged to each dialog that addCar opens.
	 */
	private int mViewStatus;

	@Override protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_add_car_valid);
		bindHeaderView();
		ButterKnife.bind(this);
		setLeftTitle();
		mViewStatus = IntentExtra.getViewStatus(getIntent());
	}

	@OnClick(R.id.add_car) void addCar() {
		new CarValidActionDialog(mActivity, mViewStatus, getPageInfo()).show();
	}
}

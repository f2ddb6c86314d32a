/*
 * Connects AddCarLicenseActivity's annotated fields and click methods to the views of its layout.
 * The constructor looks up each required view under source, stores each TextView in the activity's
 * field, and attaches a debounced listener that calls the activity method of the same name. The
 * bottom button gets only a listener for add(), and the header title gets only a field. unbind
 * reverses all of this once: it nulls the activity fields, removes the listeners and drops its own
 * view references, and a second call throws.
 */
package com.alretia.tantan.iov.app.car;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.alretia.tantan.R;

public class AddCarLicenseActivity_ViewBinding implements Unbinder {
	/**
	 * Set to null by unbind, which makes this field the "already cleared" marker.
	 */
	private AddCarLicenseActivity target;

	/**
	 * Kept only so that unbind can remove the click listeners from the same views.
	 */
	private View carPlateTextView;
	private View ownerTextView;
	private View carBrandTextView;
	private View carVinTextView;
	private View carEinTextView;
	private View carArchivesNumberTextView;
	private View registerTimeTextView;
	private View carPutTimeTextView;
	private View carTypeTextView;
	private View carUseTypeTextView;

	private View bottomButtonView;

	public AddCarLicenseActivity_ViewBinding(AddCarLicenseActivity target) {
		// Searches the window's decor view, so any view in the activity's window can be found.
		this(target, target.getWindow().getDecorView());
	}

	public AddCarLicenseActivity_ViewBinding(final AddCarLicenseActivity target, View source) {
		this.target = target;

		View carPlateText;

		// findRequiredView throws when the id is absent; the description names the field and
		// method for that error message.
		carPlateText = Utils.findRequiredView(source, R.id.car_plate_text,
		"field 'mCarPlateText' and method 'mCarPlateText'");
		// castView checks that the found view really is a TextView before it is stored in the
		// activity.
		target.mCarPlateText = Utils.castView(carPlateText, R.id.car_plate_text, "field 'mCarPlateText'",
		TextView.class);
		carPlateTextView = carPlateText;
		// The debouncing listener drops a second tap that arrives in quick succession, so one fast
		// double tap opens one editor.
		carPlateText.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View p0) {
				target.mCarPlateText();
			}
		});

		View ownerText;

		ownerText = Utils.findRequiredView(source, R.id.owner_text,
		"field 'mOwnerText' and method 'mOwnerText'");
		target.mOwnerText = Utils.castView(ownerText, R.id.owner_text, "field 'mOwnerText'", TextView.class);
		ownerTextView = ownerText;
		ownerText.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View p0) {
				target.mOwnerText();
			}
		});

		View carBrandText;

		carBrandText = Utils.findRequiredView(source, R.id.car_brand_text,
		"field 'mCarBrandText' and method 'mCarBrandText'");
		target.mCarBrandText = Utils.castView(carBrandText, R.id.car_brand_text, "field 'mCarBrandText'", TextView.class);
		carBrandTextView = carBrandText;
		carBrandText.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View p0) {
				target.mCarBrandText();
			}
		});

		View carVinText;

		carVinText = Utils.findRequiredView(source, R.id.car_vin_text,
		"field 'mCarVinText' and method 'mCarVinText'");
		target.mCarVinText = Utils.castView(carVinText, R.id.car_vin_text, "field 'mCarVinText'", TextView.class);
		carVinTextView = carVinText;
		carVinText.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View p0) {
				target.mCarVinText();
			}
		});

		View carEinText;

		carEinText = Utils.findRequiredView(source, R.id.car_ein_text,
		"field 'mCarEinText' and method 'mCarEinText'");
		target.mCarEinText = Utils.castView(carEinText, R.id.car_ein_text, "field 'mCarEinText'", TextView.class);
		carEinTextView = carEinText;
		carEinText.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View p0) {
				target.mCarEinText();
			}
		});

		View carArchivesNumberText;

		carArchivesNumberText = Utils.findRequiredView(source, R.id.car_archives_number,
		"field 'mCarArchivesNumberText' and method 'mCarArchivesNumberText'");
		target.mCarArchivesNumberText = Utils.castView(carArchivesNumberText, R.id.car_archives_number,
		"field 'mCarArchivesNumberText'", TextView.class);
		carArchivesNumberTextView = carArchivesNumberText;
		carArchivesNumberText.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View p0) {
				target.mCarArchivesNumberText();
			}
		});

		View registerTimeText;

		registerTimeText = Utils.findRequiredView(source, R.id.car_register_time_text,
		"field 'mRegisterTimeText' and method 'mRegisterTimeText'");
		target.mRegisterTimeText = Utils.castView(registerTimeText, R.id.car_register_time_text,
		"field 'mRegisterTimeText'", TextView.class);
		registerTimeTextView = registerTimeText;
		registerTimeText.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View p0) {
				target.mRegisterTimeText();
			}
		});

		View carPutTimeText;

		carPutTimeText = Utils.findRequiredView(source, R.id.car_pub_time_text,
		"field 'mCarPutTimeText' and method 'mCarPutTimeText'");
		target.mCarPutTimeText = Utils.castView(carPutTimeText, R.id.car_pub_time_text, "field 'mCarPutTimeText'",
		TextView.class);
		carPutTimeTextView = carPutTimeText;
		carPutTimeText.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View p0) {
				target.mCarPutTimeText();
			}
		});

		View carTypeText;

		carTypeText = Utils.findRequiredView(source, R.id.car_type_text,
		"field 'mCarTypeText' and method 'mCarTypeText'");
		target.mCarTypeText = Utils.castView(carTypeText, R.id.car_type_text, "field 'mCarTypeText'", TextView.class);
		carTypeTextView = carTypeText;
		carTypeText.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View p0) {
				target.mCarTypeText();
			}
		});

		View carUseTypeText;

		carUseTypeText = Utils.findRequiredView(source, R.id.car_use_type,
		"field 'mCarUseTypeText' and method 'mCarUseTypeText'");
		target.mCarUseTypeText = Utils.castView(carUseTypeText, R.id.car_use_type, "field 'mCarUseTypeText'", TextView.class);
		carUseTypeTextView = carUseTypeText;
		carUseTypeText.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View p0) {
				target.mCarUseTypeText();
			}
		});

		// Bound as a field only; its click handler is set by the activity's initView.
		target.mHeaderLeftTitle = Utils.findRequiredViewAsType(source, R.id.header_left_title,
		"field 'mHeaderLeftTitle'", TextView.class);

		// Bound as a method only; the button is not stored in the activity, only here for unbind.
		bottomButtonView = Utils.findRequiredView(source, R.id.bottom_button, "method 'add'");
		bottomButtonView.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View p0) {
				target.add();
			}
		});
	}

	@Override
	public void unbind() {
		AddCarLicenseActivity target = this.target;
		if (target == null) {
			// Guards against a second unbind, which would otherwise reach the listener removals
			// below with null references.
			throw new IllegalStateException("Bindings already cleared.");
		}
		// Cleared before any other work, so even a partly finished unbind makes a later call
		// throw.
		this.target = null;

		target.mCarPlateText = null;
		target.mOwnerText = null;
		target.mCarBrandText = null;
		target.mCarVinText = null;
		target.mCarEinText = null;
		target.mCarArchivesNumberText = null;
		target.mRegisterTimeText = null;
		target.mCarPutTimeText = null;
		target.mCarTypeText = null;
		target.mCarUseTypeText = null;
		target.mHeaderLeftTitle = null;

		// Removing the listeners stops the views from keeping references to the activity after
		// unbinding.
		carPlateTextView.setOnClickListener(null);
		carPlateTextView = null;
		ownerTextView.setOnClickListener(null);
		ownerTextView = null;
		carBrandTextView.setOnClickListener(null);
		carBrandTextView = null;
		carVinTextView.setOnClickListener(null);
		carVinTextView = null;
		carEinTextView.setOnClickListener(null);
		carEinTextView = null;
		carArchivesNumberTextView.setOnClickListener(null);
		carArchivesNumberTextView = null;
		registerTimeTextView.setOnClickListener(null);
		registerTimeTextView = null;
		carPutTimeTextView.setOnClickListener(null);
		carPutTimeTextView = null;
		carTypeTextView.setOnClickListener(null);
		carTypeTextView = null;
		carUseTypeTextView.setOnClickListener(null);
		carUseTypeTextView = null;

		bottomButtonView.setOnClickListener(null);
		bottomButtonView = null;
	}
}

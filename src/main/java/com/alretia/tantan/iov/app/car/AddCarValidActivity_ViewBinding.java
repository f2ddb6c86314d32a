/*
 * Binds AddCarValidActivity's addCar method to the add_car view through a debounced click
 * listener; no fields are bound. unbind removes that listener and clears the target once, and
 * throws if it is called again.
 */
package com.alretia.tantan.iov.app.car;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.alretia.tantan.R;

public class AddCarValidActivity_ViewBinding implements Unbinder {
	private AddCarValidActivity target;

	private View addCarView;

	public AddCarValidActivity_ViewBinding(AddCarValidActivity target) {
		this(target, target.getWindow().getDecorView());
	}

	public AddCarValidActivity_ViewBinding(final AddCarValidActivity target, View source) {
		this.target = target;

		View addCar;

		addCar = Utils.findRequiredView(source, R.id.add_car,
		"method 'addCar'");
		// Kept only so that unbind can detach the listener from the same view.
		addCarView = addCar;
		addCar.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View p0) {
				target.addCar();
			}
		});
	}

	@Override
	public void unbind() {
		AddCarValidActivity target = this.target;
		if (target == null) {
			throw new IllegalStateException("Bindings already cleared.");
		}
		// Cleared first so a repeated unbind reaches the exception above.
		this.target = null;

		addCarView.setOnClickListener(null);
		addCarView = null;
	}
}

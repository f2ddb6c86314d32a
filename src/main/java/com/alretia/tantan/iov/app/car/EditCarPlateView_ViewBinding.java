/*
 * Connects EditCarPlateView to its inflated layout: it finds the province panel and the four range
 * buttons in a source view and assigns the target's fields. Each button also gets a debouncing
 * click listener that calls the matching show method on the target. The button views are kept in
 * fields so unbind can detach those listeners and clear the target's fields, after which this
 * binding cannot be used again.
 */
package com.alretia.tantan.iov.app.car;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.RadioButton;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.alretia.tantan.R;

public class EditCarPlateView_ViewBinding implements Unbinder {
  private EditCarPlateView target;

  private View allView;

  private View aHView;

  private View iPView;

  private View qZView;

  /**
   * Uses the target view itself as the lookup root, which only finds the buttons once the inflated
   * layout has been added as its child.
   */
  public EditCarPlateView_ViewBinding(EditCarPlateView target) {
    this(target, target);
  }

  public EditCarPlateView_ViewBinding(final EditCarPlateView target, View source) {
    this.target = target;

    View view;
    target.frameLayout = Utils.findRequiredViewAsType(source, R.id.province_panel, "field 'frameLayout'", FrameLayout.class);
    // findRequiredView throws if the id is absent; the description string is only used in that
    // error message.
    view = Utils.findRequiredView(source, R.id.all, "field 'allButton' and method 'showAll'");
    target.allButton = Utils.castView(view, R.id.all, "field 'allButton'", RadioButton.class);
    // Kept so unbind can remove the listener from this exact view.
    allView = view;
    // The debouncing listener suppresses a rapid repeat tap, so showAll is not run twice for one
    // burst of clicks.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.showAll();
      }
    });
    view = Utils.findRequiredView(source, R.id.a_h, "method 'showaToh'");
    aHView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.showaToh();
      }
    });
    view = Utils.findRequiredView(source, R.id.i_p, "method 'showiTop'");
    iPView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.showiTop();
      }
    });
    view = Utils.findRequiredView(source, R.id.q_z, "method 'showqToz'");
    qZView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.showqToz();
      }
    });
  }

  @Override
  public void unbind() {
    EditCarPlateView target = this.target;
    // A second unbind call fails here instead of dereferencing the cleared fields.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.frameLayout = null;
    target.allButton = null;

    // Removing the listeners drops their references to the target, so the bound views no longer
    // keep it reachable.
    allView.setOnClickListener(null);
    allView = null;
    aHView.setOnClickListener(null);
    aHView = null;
    iPView.setOnClickListener(null);
    iPView = null;
    qZView.setOnClickListener(null);
    qZView = null;
  }
}

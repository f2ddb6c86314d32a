/*
 * Wires EditCarSelectPlateFragment to its inflated layout by finding the province panel and the
 * four range buttons in the source view. It assigns the fragment's fields and attaches debouncing
 * click listeners that call the fragment's show methods. unbind detaches those listeners and nulls
 * the fields, and a second call is rejected.
 */
package com.alretia.tantan.iov.app.car;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.RadioButton;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.alretia.tantan.R;

public class EditCarSelectPlateFragment_ViewBinding implements Unbinder {
  private EditCarSelectPlateFragment target;

  private View allView;

  private View aHView;

  private View iPView;

  private View qZView;

  /**
   * The source is the inflated root passed to ButterKnife.bind in onCreateView, so lookups search
   * that layout rather than the fragment.
   */
  public EditCarSelectPlateFragment_ViewBinding(final EditCarSelectPlateFragment target,
      View source) {
    this.target = target;

    View view;
    target.frameLayout = Utils.findRequiredViewAsType(source, R.id.province_panel, "field 'frameLayout'", FrameLayout.class);
    // A single lookup serves both the allButton field and the showAll click handler for the same
    // id.
    view = Utils.findRequiredView(source, R.id.all, "field 'allButton' and method 'showAll'");
    target.allButton = Utils.castView(view, R.id.all, "field 'allButton'", RadioButton.class);
    allView = view;
    // Debouncing drops rapid repeat taps so a burst of clicks switches the panel once.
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
    EditCarSelectPlateFragment target = this.target;
    // Rejects a repeated unbind, since the view fields below would already be null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.frameLayout = null;
    target.allButton = null;

    // Detaching listeners releases the captured fragment reference held by each anonymous
    // listener.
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

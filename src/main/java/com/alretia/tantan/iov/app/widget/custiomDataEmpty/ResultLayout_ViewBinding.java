/*
 * Sets ResultLayout's icon, message and two button fields from a view tree and nulls them again on
 * unbind.
 */
package com.alretia.tantan.iov.app.widget.custiomDataEmpty;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.alretia.tantan.R;

public class ResultLayout_ViewBinding implements Unbinder {
  private ResultLayout target;

  public ResultLayout_ViewBinding(ResultLayout target) {
    // Uses the layout itself as the tree to search.
    this(target, target);
  }

  public ResultLayout_ViewBinding(ResultLayout target, View source) {
    this.target = target;

    // Each lookup fails with an exception if the id is missing or not of the expected view class,
    // naming the field from the quoted text.
    target.mTipView = Utils.findRequiredViewAsType(source, R.id.tip_img, "field 'mTipView'", ImageView.class);
    target.mTextMain = Utils.findRequiredViewAsType(source, R.id.no_data_main_prompt, "field 'mTextMain'", TextView.class);
    target.mCommonButton1 = Utils.findRequiredViewAsType(source, R.id.no_data_common_btn1, "field 'mCommonButton1'", Button.class);
    target.mCommonButton2 = Utils.findRequiredViewAsType(source, R.id.no_data_common_btn2, "field 'mCommonButton2'", Button.class);
  }

  @Override
  public void unbind() {
    ResultLayout target = this.target;
    // target is cleared below, so a second unbind throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTipView = null;
    target.mTextMain = null;
    target.mCommonButton1 = null;
    target.mCommonButton2 = null;
  }
}

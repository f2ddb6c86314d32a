/*
 * Connects CommonStringListEditActivity to its layout by putting the list view into mList and
 * making a click on the header's right title call done. The one-argument constructor searches from
 * the window's decor view. unbind drops both references, and a second call throws.
 */
package com.alretia.tantan.iov.app.user;

import android.view.View;
import android.widget.ListView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.alretia.tantan.R;

public class CommonStringListEditActivity_ViewBinding implements Unbinder {
  private CommonStringListEditActivity target;

  private View view2131297153;

  public CommonStringListEditActivity_ViewBinding(CommonStringListEditActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public CommonStringListEditActivity_ViewBinding(final CommonStringListEditActivity target,
      View source) {
    this.target = target;

    View view;
    target.mList = Utils.findRequiredViewAsType(source, R.id.user_sex_list, "field 'mList'", ListView.class);
    view = Utils.findRequiredView(source, R.id.header_right_title, "method 'done'");
    // Kept so unbind can remove the listener again.
    view2131297153 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.done();
      }
    });
  }

  @Override
  public void unbind() {
    CommonStringListEditActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mList = null;

    view2131297153.setOnClickListener(null);
    view2131297153 = null;
  }
}

/*
 * Wires ChooseThirdCityActivity's list, alphabet bar and popup text view from a root view, and
 * forwards list item clicks to the activity's onItemClick. unbind clears those fields and the
 * click listener. A second call to unbind throws.
 */
package com.alretia.tantan.iov.app.util.city;

import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.alretia.tantan.R;
import com.alretia.tantan.iov.app.widget.QuickAlphabeticBar;

public class ChooseThirdCityActivity_ViewBinding implements Unbinder {
  private ChooseThirdCityActivity target;

  private View dataListView;

  public ChooseThirdCityActivity_ViewBinding(ChooseThirdCityActivity target) {
    // With no root view given, the window's decor view is searched for the views.
    this(target, target.getWindow().getDecorView());
  }

  public ChooseThirdCityActivity_ViewBinding(final ChooseThirdCityActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.data_list, "field 'mListView' and method 'onItemClick'");
    target.mListView = Utils.castView(view, R.id.data_list, "field 'mListView'", ListView.class);
    // The list view is kept here so unbind can remove its listener after the activity's fields are
    // nulled.
    dataListView = view;
    ((AdapterView<?>) view).setOnItemClickListener(new AdapterView.OnItemClickListener() {
      @Override
      public void onItemClick(AdapterView<?> parent, View itemView, int position, long id) {
        target.onItemClick(parent, itemView, position, id);
      }
    });
    target.mAlphabeticBar = Utils.findRequiredViewAsType(source, R.id.quick_alphabetic_bar, "field 'mAlphabeticBar'", QuickAlphabeticBar.class);
    target.mAlphabeticTv = Utils.findRequiredViewAsType(source, R.id.quick_alphabetic_tv, "field 'mAlphabeticTv'", TextView.class);
  }

  @Override
  public void unbind() {
    ChooseThirdCityActivity target = this.target;
    // Bindings can be cleared only once, and a repeat call fails fast.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mListView = null;
    target.mAlphabeticBar = null;
    target.mAlphabeticTv = null;

    ((AdapterView<?>) dataListView).setOnItemClickListener(null);
    dataListView = null;
  }
}

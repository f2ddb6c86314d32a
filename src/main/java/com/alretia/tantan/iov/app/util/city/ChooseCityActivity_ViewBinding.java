/*
 * Connects ChooseCityActivity to its layout: the constructor looks up the list, alphabet bar and
 * letter text view in the window's decor view or in a given view, and forwards list item clicks to
 * the activity's onItemClick. unbind reverses this once, clearing the fields and removing the
 * click listener.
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

public class ChooseCityActivity_ViewBinding implements Unbinder {
  private ChooseCityActivity target;

  private View dataListView;

  public ChooseCityActivity_ViewBinding(ChooseCityActivity target) {
    // Looks in the decor view, so it only finds the views after setContentView has run.
    this(target, target.getWindow().getDecorView());
  }

  public ChooseCityActivity_ViewBinding(final ChooseCityActivity target, View source) {
    this.target = target;

    View view;
    // The list is found once and serves both the mListView field and the click forwarding, so a
    // missing id fails with a message naming both.
    view = Utils.findRequiredView(source, R.id.data_list, "field 'mListView' and method 'onItemClick'");
    target.mListView = Utils.castView(view, R.id.data_list, "field 'mListView'", ListView.class);
    // The list view is kept here so unbind can still remove the listener after the activity's
    // field is cleared.
    dataListView = view;
    ((AdapterView<?>) view).setOnItemClickListener(new AdapterView.OnItemClickListener() {
      @Override
      public void onItemClick(AdapterView<?> p0, View p1, int p2, long p3) {
        target.onItemClick(p0, p1, p2, p3);
      }
    });
    target.mAlphabeticBar = Utils.findRequiredViewAsType(source, R.id.quick_alphabetic_bar, "field 'mAlphabeticBar'", QuickAlphabeticBar.class);
    target.mAlphabeticTv = Utils.findRequiredViewAsType(source, R.id.quick_alphabetic_tv, "field 'mAlphabeticTv'", TextView.class);
  }

  @Override
  public void unbind() {
    ChooseCityActivity target = this.target;
    // A second unbind is refused, because target is set to null on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mListView = null;
    target.mAlphabeticBar = null;
    target.mAlphabeticTv = null;

    ((AdapterView<?>) dataListView).setOnItemClickListener(null);
    dataListView = null;
  }
}

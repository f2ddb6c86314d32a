/*
 * Binds the six view fields of a ServerAdapter.ViewHolder to child views of one row by resource
 * id, and clears them on unbind. The constructor looks up each view in source through Butter
 * Knife's Utils and stores it on the target holder. unbind works only once: it nulls its own
 * target reference first and throws on any later call.
 */
package com.alretia.tantan.iov.app.activity.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.alretia.tantan.R;

public class ServerAdapter$ViewHolder_ViewBinding implements Unbinder {
  /**
   * Holder whose fields this binding fills; null after unbind, which is how a second unbind is
   * detected.
   */
  private ServerAdapter.ViewHolder target;

  public ServerAdapter$ViewHolder_ViewBinding(ServerAdapter.ViewHolder target, View source) {
    this.target = target;

    // Each lookup throws when the id is missing from source; the quoted field name goes into that
    // error message.
    target.itemView = Utils.findRequiredView(source, R.id.item_view, "field 'itemView'");
    // The AsType variants also check that the found view can be cast to the given class.
    target.dvcIcon = Utils.findRequiredViewAsType(source, R.id.dvc_type_icon, "field 'dvcIcon'", ImageView.class);
    target.type = Utils.findRequiredViewAsType(source, R.id.type, "field 'type'", TextView.class);
    target.wifi = Utils.findRequiredViewAsType(source, R.id.wifi, "field 'wifi'", TextView.class);
    target.device_id = Utils.findRequiredViewAsType(source, R.id.device_id, "field 'device_id'", TextView.class);
    target.mRadioButton = Utils.findRequiredViewAsType(source, R.id.check_radio_btn, "field 'mRadioButton'", RadioButton.class);
  }

  @Override
  public void unbind() {
    ServerAdapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields so a repeated call hits the exception above.
    this.target = null;

    target.itemView = null;
    target.dvcIcon = null;
    target.type = null;
    target.wifi = null;
    target.device_id = null;
    target.mRadioButton = null;
  }
}

/*
 * Binds and unbinds the nine views of an activation-code list row. The constructor looks up each
 * required id in the row's root view, checks it against the holder field's type and stores it in
 * the holder. unbind() later sets those same fields to null. The two calls must run in that order,
 * once each per binding, and a second unbind() throws because the stored target has already been
 * cleared.
 */
package com.tortebex.activity.adpter;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.tortebex.R;

public class ActivationCodeAdapter$ViewHolder_ViewBinding implements Unbinder {
  private ActivationCodeAdapter.ViewHolder target;

  @UiThread
  public ActivationCodeAdapter$ViewHolder_ViewBinding(ActivationCodeAdapter.ViewHolder target,
      View source) {
    this.target = target;

    // Each lookup throws an exception naming the field if the id is absent from the layout or the
    // view has a different type, so the layout and the holder fields must be changed together.
    target.itemPic = Utils.findRequiredViewAsType(source, R.id.item_pic, "field 'itemPic'", ImageView.class);
    target.itemName = Utils.findRequiredViewAsType(source, R.id.item_name, "field 'itemName'", TextView.class);
    target.itemStatus = Utils.findRequiredViewAsType(source, R.id.item_status, "field 'itemStatus'", TextView.class);
    target.itemGiveName = Utils.findRequiredViewAsType(source, R.id.item_give_name, "field 'itemGiveName'", TextView.class);
    target.itemPrice = Utils.findRequiredViewAsType(source, R.id.item_price, "field 'itemPrice'", TextView.class);
    target.itemCode = Utils.findRequiredViewAsType(source, R.id.item_code, "field 'itemCode'", TextView.class);
    target.itemTime = Utils.findRequiredViewAsType(source, R.id.item_time, "field 'itemTime'", TextView.class);
    target.itemLayout = Utils.findRequiredViewAsType(source, R.id.item_layout, "field 'itemLayout'", LinearLayout.class);
    target.itemGiveLayout = Utils.findRequiredViewAsType(source, R.id.item_give_layout, "field 'itemGiveLayout'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    ActivationCodeAdapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.itemPic = null;
    target.itemName = null;
    target.itemStatus = null;
    target.itemGiveName = null;
    target.itemPrice = null;
    target.itemCode = null;
    target.itemTime = null;
    target.itemLayout = null;
    target.itemGiveLayout = null;
  }
}

/*
 * Attaches the six views of an address row to their holder fields by id, with their expected
 * types. On unbind it detaches them, so the holder no longer holds the row's views. A missing id
 * or a wrong view type fails during binding with an exception naming the field. Calling unbind() a
 * second time throws IllegalStateException, because the first call already cleared the target
 * field.
 */
package com.tortebex.activity.adpter;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.tortebex.R;

public class AddressAdapter$ViewHolder_ViewBinding implements Unbinder {
  private AddressAdapter.ViewHolder target;

  @UiThread
  public AddressAdapter$ViewHolder_ViewBinding(AddressAdapter.ViewHolder target, View source) {
    this.target = target;

    // The view must be a RelativeLayout here, matching the declared type of the holder's
    // itemLayout field.
    target.itemLayout = Utils.findRequiredViewAsType(source, R.id.item_layout, "field 'itemLayout'", RelativeLayout.class);
    target.itemEdit = Utils.findRequiredViewAsType(source, R.id.item_edit, "field 'itemEdit'", ImageView.class);
    target.itemAddress = Utils.findRequiredViewAsType(source, R.id.item_address, "field 'itemAddress'", TextView.class);
    target.itemInfo = Utils.findRequiredViewAsType(source, R.id.item_info, "field 'itemInfo'", TextView.class);
    target.itemDefault = Utils.findRequiredViewAsType(source, R.id.item_default, "field 'itemDefault'", TextView.class);
    target.itemDelete = Utils.findRequiredViewAsType(source, R.id.item_delete, "field 'itemDelete'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    AddressAdapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.itemLayout = null;
    target.itemEdit = null;
    target.itemAddress = null;
    target.itemInfo = null;
    target.itemDefault = null;
    target.itemDelete = null;
  }
}

/*
 * Attaches the six views of a collected-station row to their holder fields and releases them on
 * unbind. The distance area is looked up under the id distance but stored in the field
 * distanceLayout. Each lookup throws, naming the field, if the id is missing or the view has
 * another type. unbind() can run once, and a second call throws IllegalStateException because the
 * target was already set to null.
 */
package com.tortebex.activity.adpter;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.tortebex.R;

public class CollectAdapter$ViewHolder_ViewBinding implements Unbinder {
  private CollectAdapter.ViewHolder target;

  @UiThread
  public CollectAdapter$ViewHolder_ViewBinding(CollectAdapter.ViewHolder target, View source) {
    this.target = target;

    target.itemLayout = Utils.findRequiredViewAsType(source, R.id.item_layout, "field 'itemLayout'", RelativeLayout.class);
    target.itemCollect = Utils.findRequiredViewAsType(source, R.id.item_collect, "field 'itemCollect'", LinearLayout.class);
    target.itemName = Utils.findRequiredViewAsType(source, R.id.item_name, "field 'itemName'", TextView.class);
    target.itemDistance = Utils.findRequiredViewAsType(source, R.id.item_distance, "field 'itemDistance'", TextView.class);
    target.itemAddress = Utils.findRequiredViewAsType(source, R.id.item_address, "field 'itemAddress'", TextView.class);
    // The holder field and the view id have different names here, so renaming either one means
    // updating this pair to match.
    target.distanceLayout = Utils.findRequiredViewAsType(source, R.id.distance, "field 'distanceLayout'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    CollectAdapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.itemLayout = null;
    target.itemCollect = null;
    target.itemName = null;
    target.itemDistance = null;
    target.itemAddress = null;
    target.distanceLayout = null;
  }
}

/*
 * Callback that receives a clicked row's data as Object, together with its position.
 */
package com.tortebex.activity.adpter;

public interface ItemClickListener {
    void onClick(Object data, int position);

}

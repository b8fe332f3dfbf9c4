/*
 * Binds a ConfirmPayDialog: the amount and phone TextViews go into the dialog's fields. Clicks on
 * the cancel, wx_pay_layout and ali_pay_layout views are forwarded to the dialog's onClick through
 * debouncing listeners. Those three views are held only here, because the dialog keeps no fields
 * for them. unbind() clears both fields and all three listeners, and it can be called only once.
 */
package com.tortebex.widget;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.tortebex.R;

public class ConfirmPayDialog_ViewBinding implements Unbinder {
    private ConfirmPayDialog target;

    /**
     * These references exist so that unbind() can detach the click listeners it set.
     */
    private View cancelView;
    private View wxPayLayoutView;
    private View aliPayLayoutView;

    public ConfirmPayDialog_ViewBinding(ConfirmPayDialog target) {
        // Looks views up under the window's decor view, which requires setContentView to have run.
        this(target, target.getWindow().getDecorView());
    }

    public ConfirmPayDialog_ViewBinding(final ConfirmPayDialog target, View source) {
        this.target = target;

        View view;
        target.amount = Utils.findRequiredViewAsType(source, R.id.amount, "field 'amount'", TextView.class);
        target.phone = Utils.findRequiredViewAsType(source, R.id.phone, "field 'phone'", TextView.class);
        // Throws with "method 'onClick'" in its message if the layout has no cancel view.
        view = Utils.findRequiredView(source, R.id.cancel, "method 'onClick'");
        cancelView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.wx_pay_layout, "method 'onClick'");
        wxPayLayoutView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.ali_pay_layout, "method 'onClick'");
        aliPayLayoutView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
    }

    @Override
    public void unbind() {
        ConfirmPayDialog target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Nulling target first makes a second call throw.
        this.target = null;

        target.amount = null;
        target.phone = null;

        // Each clickable view loses its listener and then its reference, so no closure over the
        // dialog stays on the views.
        cancelView.setOnClickListener(null);
        cancelView = null;
        wxPayLayoutView.setOnClickListener(null);
        wxPayLayoutView = null;
        aliPayLayoutView.setOnClickListener(null);
        aliPayLayoutView = null;
    }
}

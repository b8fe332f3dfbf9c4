/*
 * Binds a CommonDialog: it fills the four TextView fields from the layout and sends clicks on the
 * cancel and sure views to the dialog's onClick through debouncing listeners. Those two views are
 * both fields and click targets, so each is found once and then cast. unbind() nulls all four
 * fields and detaches both listeners, and it can be called only once.
 */
package com.tortebex.widget;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.tortebex.R;

public class CommonDialog_ViewBinding implements Unbinder {
    private CommonDialog target;

    private View dialogCancelView;
    private View dialogSureView;

    public CommonDialog_ViewBinding(CommonDialog target) {
        // The decor view serves as the root, so the content view must already be set.
        this(target, target.getWindow().getDecorView());
    }

    public CommonDialog_ViewBinding(final CommonDialog target, View source) {
        this.target = target;

        View view;
        target.dialogTitle = Utils.findRequiredViewAsType(source, R.id.dialog_title, "field 'dialogTitle'", TextView.class);
        target.dialogContent = Utils.findRequiredViewAsType(source, R.id.dialog_content, "field 'dialogContent'", TextView.class);
        // One lookup serves both the field and the click handler, which is why the description
        // names both.
        view = Utils.findRequiredView(source, R.id.dialog_cancel, "field 'dialogCancel' and method 'onClick'");
        // castView fails with the given description if the found view is not a TextView.
        target.dialogCancel = Utils.castView(view, R.id.dialog_cancel, "field 'dialogCancel'", TextView.class);
        dialogCancelView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.dialog_sure, "field 'dialogSure' and method 'onClick'");
        target.dialogSure = Utils.castView(view, R.id.dialog_sure, "field 'dialogSure'", TextView.class);
        dialogSureView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
    }

    @Override
    public void unbind() {
        CommonDialog target = this.target;
        // Clearing target first turns a repeated unbind() into an exception.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Only the bound fields are nulled; the dialog object itself stays usable but no longer
        // holds its views.
        target.dialogTitle = null;
        target.dialogContent = null;
        target.dialogCancel = null;
        target.dialogSure = null;

        dialogCancelView.setOnClickListener(null);
        dialogCancelView = null;
        dialogSureView.setOnClickListener(null);
        dialogSureView = null;
    }
}

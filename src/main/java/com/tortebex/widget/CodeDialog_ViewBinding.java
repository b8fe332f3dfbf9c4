/*
 * Wires a CodeDialog's views when bound: the dialog_content text view is looked up and stored in
 * the dialog's dialogContent field. Clicks on dialog_cancel and dialog_sure are routed to the
 * dialog's onClick through debouncing listeners. The two clickable views are kept here so that
 * unbind() can detach their listeners and drop every reference, after which this binding cannot be
 * used again.
 */
package com.tortebex.widget;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.tortebex.R;

public class CodeDialog_ViewBinding implements Unbinder {
    private CodeDialog target;

    private View dialogCancelView;
    private View dialogSureView;

    public CodeDialog_ViewBinding(CodeDialog target) {
        // With no explicit root, lookups run against the window's decor view, so the dialog's
        // content view must already be set when this runs.
        this(target, target.getWindow().getDecorView());
    }

    public CodeDialog_ViewBinding(final CodeDialog target, View source) {
        this.target = target;

        View view;
        target.dialogContent = Utils.findRequiredViewAsType(source, R.id.dialog_content, "field 'dialogContent'", TextView.class);
        view = Utils.findRequiredView(source, R.id.dialog_cancel, "method 'onClick'");
        dialogCancelView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.dialog_sure, "method 'onClick'");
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
        CodeDialog target = this.target;
        // Clearing target before anything else makes a second unbind() throw rather than detach
        // listeners twice.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.dialogContent = null;

        dialogCancelView.setOnClickListener(null);
        dialogCancelView = null;
        dialogSureView.setOnClickListener(null);
        dialogSureView = null;
    }
}

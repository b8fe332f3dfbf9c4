/*
 * Binds a CodePayDialog: the code EditText is found and stored in the dialog's etCode field.
 * Clicks on dialog_cancel and dialog_sure are forwarded to the dialog's onClick through debouncing
 * listeners. The clickable views are held here only so that unbind() can remove their listeners.
 * unbind() also nulls etCode, and the binding cannot be reused after that.
 */
package com.tortebex.widget;

import android.view.View;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.tortebex.R;

public class CodePayDialog_ViewBinding implements Unbinder {
    private CodePayDialog target;

    private View dialogCancelView;
    private View dialogSureView;

    public CodePayDialog_ViewBinding(CodePayDialog target) {
        // Uses the window's decor view as the lookup root, so setContentView must have run first.
        this(target, target.getWindow().getDecorView());
    }

    public CodePayDialog_ViewBinding(final CodePayDialog target, View source) {
        this.target = target;

        View view;
        // Fails with an exception naming "field 'etCode'" if the layout has no code view or it is
        // not an EditText.
        target.etCode = Utils.findRequiredViewAsType(source, R.id.code, "field 'etCode'", EditText.class);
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
        CodePayDialog target = this.target;
        // Nulling target first makes any later unbind() call throw.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.etCode = null;

        dialogCancelView.setOnClickListener(null);
        dialogCancelView = null;
        dialogSureView.setOnClickListener(null);
        dialogSureView = null;
    }
}

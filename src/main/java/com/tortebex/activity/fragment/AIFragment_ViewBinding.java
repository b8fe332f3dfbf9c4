/*
 * Connects AIFragment to its layout. The constructor looks up the WebView and the go_back view,
 * and sends go_back clicks through a DebouncingOnClickListener to onClick; unbind undoes both.
 * Each lookup throws if its id is missing from source.
 */
package com.tortebex.activity.fragment;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.tortebex.R;
import com.tencent.smtt.sdk.WebView;

public class AIFragment_ViewBinding implements Unbinder {
    private AIFragment target;

    private View goBackView;

    public AIFragment_ViewBinding(final AIFragment target, View source) {
        this.target = target;

        View view;
        target.webView = Utils.findRequiredViewAsType(source, R.id.webView, "field 'webView'", WebView.class);
        view = Utils.findRequiredView(source, R.id.go_back, "method 'onClick'");
        goBackView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
    }

    @Override
    public void unbind() {
        AIFragment target = this.target;
        // Because target is cleared on the first call, a second unbind throws here.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.webView = null;

        goBackView.setOnClickListener(null);
        goBackView = null;
    }
}

/*
 * Shows a centered progress dialog. Its layout and message are set in the constructor rather than
 * in onCreate, so messageTv can be read or changed right after construction.
 */
package com.tortebex.widget;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.widget.TextView;

import com.tortebex.R;

public class LoadingView extends Dialog {

    public TextView messageTv;

    public LoadingView(Context context) {
        // Defaults to MyDialogStyle and an empty message.
        this(context, R.style.MyDialogStyle, "");
    }

    public LoadingView(Context context, String message) {
        this(context, R.style.MyDialogStyle, message);
    }

    public LoadingView(Context context, int theme, String message) {
        super(context, theme);
        this.setContentView(R.layout.loading);

        messageTv = findViewById(R.id.tv_message);
        messageTv.setText(message);

        // A tap outside cancels the dialog, and a dimAmount of 0 leaves the screen behind it
        // undimmed.
        this.setCanceledOnTouchOutside(true);
        this.getWindow().getAttributes().gravity = Gravity.CENTER;
        this.getWindow().getAttributes().dimAmount = 0f;

    }

    @Override
    public void dismiss() {
        // Adds nothing to Dialog.dismiss().
        super.dismiss();
    }

}

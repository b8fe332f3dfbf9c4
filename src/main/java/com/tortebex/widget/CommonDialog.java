/*
 * Shows a two-button confirmation dialog. Its title, message and button labels come through
 * chained setters and are copied into the views once, when the dialog is first created. A click on
 * either button calls the listener's matching callback and then closes the dialog. Rapid repeat
 * taps are dropped before they reach the listener.
 */
package com.tortebex.widget;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.tortebex.R;
import com.tortebex.util.FastClickUtils;

public class CommonDialog extends Dialog {

    private Context mContext;
    @BindView(R.id.dialog_title)
    TextView dialogTitle;
    @BindView(R.id.dialog_content)
    TextView dialogContent;
    @BindView(R.id.dialog_cancel)
    TextView dialogCancel;
    @BindView(R.id.dialog_sure)
    TextView dialogSure;
    /**
     * These values sit here until initData() runs; anything set after the dialog has first been
     * created is not pushed to the views.
     */
    private String title, content, cancelName, sureName;

    public CommonDialog(Context context) {
        super(context, R.style.MyDialogStyle);
        mContext = context;
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_common);
        ButterKnife.bind(this);
        setCanceledOnTouchOutside(false);
        // Runs after binding because it writes into the bound views.
        initData();
    }

    private void initData() {
        dialogTitle.setText(title);
        dialogContent.setText(content);
        dialogCancel.setText(cancelName);
        dialogSure.setText(sureName);
    }


    @OnClick({R.id.dialog_cancel, R.id.dialog_sure})
    public void onClick(View view) {
        // A dropped tap neither calls the listener nor dismisses the dialog.
        if (FastClickUtils.isFastClick()) {
            return;
        }
        switch (view.getId()) {
            case R.id.dialog_cancel:
                onClickListener.setOnCancel();
                break;
            case R.id.dialog_sure:
                onClickListener.setOnSureClick();
                break;
        }
        // Reached for both buttons after the listener callback, so the callback runs while the
        // dialog is still showing.
        dismiss();
    }

    public interface OnClickListener {
        void setOnSureClick();

        void setOnCancel();
    }


    /**
     * With a String argument, Java picks this overload over Dialog.setTitle(CharSequence). So it
     * only stores the text for the dialog_title view and returns this for chaining.
     */
    public CommonDialog setTitle(String title) {
        this.title = title;
        return this;
    }

    public CommonDialog setContent(String content) {
        this.content = content;
        return this;
    }

    public CommonDialog setCancelName(String cancelName) {
        this.cancelName = cancelName;
        return this;
    }

    public CommonDialog setSureName(String sureName) {
        this.sureName = sureName;
        return this;
    }

    public OnClickListener onClickListener;

    public CommonDialog setOnClickListener(OnClickListener listener) {
        onClickListener = listener;
        return this;
    }

}

/*
 * Shows a fixed-layout dialog with a single confirm button. Neither the back key nor an outside
 * touch can close it. The caller attaches a listener with setOnClickListener, and tapping confirm
 * calls that listener and then dismisses the dialog.
 */
package com.tortebex.widget;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;

import butterknife.ButterKnife;
import butterknife.OnClick;

import com.tortebex.R;
import com.tortebex.util.FastClickUtils;

public class BalanceDialog extends Dialog {

    public OnClickListener onClickListener;

    public BalanceDialog(Context context) {
        super(context, R.style.MyDialogStyle);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_balance);
        ButterKnife.bind(this);
        setCanceledOnTouchOutside(false);
        setCancelable(false);
        initData();
    }

    /**
     * Empty, so the dialog shows the layout's own content unchanged.
     */
    private void initData() {

    }

    @OnClick({R.id.dialog_sure})
    public void onClick(View view) {
        // A tap that FastClickUtils judges too quick returns here and leaves the dialog open.
        if (FastClickUtils.isFastClick()) return;
        switch (view.getId()) {
            case R.id.dialog_sure:
                // The listener must already be set, because this call has no null check.
                onClickListener.setOnSureClick();
                break;
        }
        this.dismiss();
    }

    public BalanceDialog setOnClickListener(OnClickListener onClickListener) {
        this.onClickListener = onClickListener;
        return this;
    }

    public interface OnClickListener {
        void setOnSureClick();
    }
}

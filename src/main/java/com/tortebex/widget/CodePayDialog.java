/*
 * Shows a modal dialog with a code input and cancel/confirm buttons, whose views ButterKnife binds
 * when the dialog is first created. On confirm, the trimmed input goes to the registered listener.
 * An accepted click on either button closes the dialog.
 */
package com.tortebex.widget;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.tortebex.R;
import com.tortebex.util.FastClickUtils;

public class CodePayDialog extends Dialog {

    private Context mContext;
    @BindView(R.id.code)
    EditText etCode;

    public CodePayDialog(Context context) {
        super(context, R.style.MyDialogStyle);
        mContext = context;
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_code_pay);
        // Binding must follow setContentView, because the generated binding finds the views in the
        // window's decor view.
        ButterKnife.bind(this);
        setCanceledOnTouchOutside(false);
        initData();
    }

    private void initData() {

    }


    @OnClick({R.id.dialog_cancel, R.id.dialog_sure})
    public void onClick(View view) {
        // Taps that FastClickUtils reports as too fast are dropped entirely, so the dialog stays
        // open for them.
        if (FastClickUtils.isFastClick()) {
            return;
        }
        switch (view.getId()) {
            case R.id.dialog_cancel:
                break;
            case R.id.dialog_sure:
                // Trimming means an input of "  1234 " reaches the listener as "1234", and an
                // all-blank input arrives as an empty string.
                onClickListener.setOnSureClick(etCode.getText().toString().trim());
                break;
        }
        dismiss();
    }

    public interface OnClickListener {
        void setOnSureClick(String code);
    }

    public OnClickListener onClickListener;

    /**
     * Returns this so the listener can be chained onto construction before show().
     */
    public CodePayDialog setOnClickListener(OnClickListener listener) {
        onClickListener = listener;
        return this;
    }

}

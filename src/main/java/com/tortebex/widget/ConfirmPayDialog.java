/*
 * Shows a payment confirmation holding an amount and phone text that are supplied before it is
 * shown, with two payment options and a cancel button. A tap on wx_pay_layout calls the listener's
 * setWxOnClick, and a tap on ali_pay_layout calls setAliOnClick. Cancel only closes the dialog.
 * Every click that gets past the fast-click check ends in dismiss().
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

public class ConfirmPayDialog extends Dialog {

    private Context mContext;
    @BindView(R.id.amount)
    TextView amount;
    @BindView(R.id.phone)
    TextView phone;
    /**
     * These are copied into the amount and phone views by initData() in onCreate, so set them
     * before the first show().
     */
    private String amountStr, phoneStr;

    public ConfirmPayDialog(Context context) {
        super(context, R.style.MyDialogStyle);
        mContext = context;
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_confirm_pay);
        ButterKnife.bind(this);
        setCanceledOnTouchOutside(false);
        initData();
    }

    private void initData() {
        amount.setText(amountStr);
        phone.setText(phoneStr);
    }


    @OnClick({R.id.cancel, R.id.wx_pay_layout, R.id.ali_pay_layout})
    public void onClick(View view) {
        // A tap counted as too fast returns here, so the dialog stays open and the listener is not
        // called.
        if (FastClickUtils.isFastClick()) {
            return;
        }
        switch (view.getId()) {
            case R.id.cancel:
                // Cancel notifies no one; its whole effect is the dismiss() that follows the
                // switch.
                break;
            case R.id.wx_pay_layout:
                onClickListener.setWxOnClick();
                break;
            case R.id.ali_pay_layout:
                onClickListener.setAliOnClick();
                break;
        }

        dismiss();
    }

    public interface OnClickListener {
        void setWxOnClick();

        void setAliOnClick();
    }


    /**
     * Returns this for chaining; setPhone and setAmount may be called in any order.
     */
    public ConfirmPayDialog setPhone(String phoneText) {
        phoneStr = phoneText;
        return this;
    }

    public ConfirmPayDialog setAmount(String amountText) {
        amountStr = amountText;
        return this;
    }

    public OnClickListener onClickListener;

    public ConfirmPayDialog setOnClickListener(OnClickListener listener) {
        onClickListener = listener;
        return this;
    }

}

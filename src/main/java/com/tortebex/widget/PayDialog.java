package com.tortebex.widget;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.CompoundButton;

import com.tortebex.R;

/**
 * Bottom dialog to choose the payment method: 0 WeChat, 1 Alipay. Tapping a row marks it, reports
 * its index to the builder's listener and closes the dialog.
 */
public class PayDialog extends Dialog {

    public PayDialog(Context context) {
        super(context, R.style.MyDialogStyle);
    }

    public static class Builder {

        private final Context mContext;
        /**
         * Method marked when the dialog opens.
         */
        private final int type;
        private OnClickListener onClickListener;

        public Builder(Context context, int type) {
            this.mContext = context;
            this.type = type;
        }

        public PayDialog create() {
            final PayDialog dialog = new PayDialog(mContext);
            View view = LayoutInflater.from(mContext).inflate(R.layout.dialog_pay, null);
            dialog.setContentView(view);
            dialog.setCanceledOnTouchOutside(true);
            Window window = dialog.getWindow();
            if (window != null) {
                window.setGravity(Gravity.BOTTOM);
                window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            }

            final CompoundButton wxCheck = view.findViewById(R.id.wx_check);
            final CompoundButton aliCheck = view.findViewById(R.id.ali_check);
            // the marks follow the rows, never a tap of their own
            wxCheck.setClickable(false);
            aliCheck.setClickable(false);
            wxCheck.setChecked(type == 0);
            aliCheck.setChecked(type != 0);

            view.findViewById(R.id.wx_pay_layout).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    wxCheck.setChecked(true);
                    aliCheck.setChecked(false);
                    choose(dialog, 0);
                }
            });
            view.findViewById(R.id.ali_pay_layout).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    wxCheck.setChecked(false);
                    aliCheck.setChecked(true);
                    choose(dialog, 1);
                }
            });
            view.findViewById(R.id.cancel).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dialog.dismiss();
                }
            });
            return dialog;
        }

        private void choose(PayDialog dialog, int index) {
            if (onClickListener != null) {
                onClickListener.setOnClick(index);
            }
            dialog.dismiss();
        }

        public Builder setOnClickListener(OnClickListener listener) {
            onClickListener = listener;
            return this;
        }

        public interface OnClickListener {
            void setOnClick(int index);
        }
    }
}

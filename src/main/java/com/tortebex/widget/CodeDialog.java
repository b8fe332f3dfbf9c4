/*
 * Asks the user whether to activate a code from a copied SMS, showing the code highlighted inside
 * a fixed sentence. The caller chains setContent and setOnClickListener before showing the dialog.
 * onCreate inflates the layout, binds dialogContent and builds the message from the stored code.
 * Confirm calls the listener, cancel only closes, and either tap dismisses the dialog.
 */
package com.tortebex.widget;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.text.Html;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.tortebex.R;
import com.tortebex.util.FastClickUtils;

/**
 * Description:获得验证码弹窗
 */

public class CodeDialog extends Dialog {

    private Context mContext;

    @BindView(R.id.dialog_content)
    TextView dialogContent;

    private String content,title,sureName,cancelName;

    public OnClickListener onClickListener;

    public CodeDialog(Context context) {
        super(context, R.style.MyDialogStyle);
        this.mContext = context;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_code);
        ButterKnife.bind(this);
        setCanceledOnTouchOutside(false);
        initData();
    }

    private void initData() {
        // The code sits inside a font tag so that Html.fromHtml renders it in that colour. It is
        // inserted as is, so a null shows the text "null" and any markup in it is interpreted.
        String msg = "您已复制包含激活码的短信，激活码为<font color = '#FF4100'>"+content+"</font>，是否马上激活？";
        dialogContent.setText(Html.fromHtml(msg));
    }

    @OnClick({R.id.dialog_cancel, R.id.dialog_sure})
    public void onClick(View view) {
        // Quick repeat taps, as judged by FastClickUtils, return before either branch runs.
        if (FastClickUtils.isFastClick()) return;
        switch (view.getId()) {
            case R.id.dialog_sure:
                // The listener must be set beforehand, because it is called without a null check.
                onClickListener.setOnSureClick();
                break;
            case R.id.dialog_cancel:
                this.dismiss();
                break;
        }
        this.dismiss();
    }

    public CodeDialog setContent(String content){
        // Must be called before the dialog is first shown, because initData reads it only once,
        // from onCreate.
        this.content = content;
        return this;
    }

    public CodeDialog setOnClickListener(OnClickListener onClickListener) {
        this.onClickListener = onClickListener;
        return this;
    }

    public interface OnClickListener {
        void setOnSureClick();
    }
}

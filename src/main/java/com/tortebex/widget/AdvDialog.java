/*
 * Shows one banner image in a dialog that an outside touch cannot close. The caller chains setAdv
 * and setOnClickListener before showing it. onCreate then inflates the layout, binds the views and
 * loads the image from Constant.imgUrl joined to the banner's data URL. Tapping the image hands
 * the banner to the listener, and tapping cancel only closes the dialog.
 */
package com.tortebex.widget;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.tortebex.R;
import com.tortebex.bean.BannerBean;
import com.tortebex.common.Constant;
import com.tortebex.util.FastClickUtils;
import com.tortebex.util.GlideUtils;

public class AdvDialog extends Dialog {

    /**
     * Kept for the image loader, which needs a Context as well as the target view.
     */
    private Context mContext;

    @BindView(R.id.dialog_pic)
    ImageView ivPic;

    public OnClickListener onClickListener;

    /**
     * Must be set through setAdv before the dialog is first shown, because onCreate reads it to
     * build the image address.
     */
    private BannerBean bannerBean;

    public AdvDialog(Context context) {
        super(context, R.style.MyDialogStyle);
        this.mContext = context;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_adv);
        ButterKnife.bind(this);
        setCanceledOnTouchOutside(false);
        // The data URL is appended to the prefix by plain string concatenation, with no separator
        // added.
        GlideUtils.adv(mContext, Constant.imgUrl + bannerBean.getDataUrl(), ivPic);
    }

    @OnClick({R.id.dialog_cancel, R.id.dialog_pic})
    public void onClick(View view) {
        // A tap that FastClickUtils reports as a quick repeat returns here, so neither the
        // listener nor dismiss runs.
        if (FastClickUtils.isFastClick()) return;
        switch (view.getId()) {
            case R.id.dialog_pic:
                onClickListener.setOnSureClick(bannerBean);
                break;
            case R.id.dialog_cancel:
                this.dismiss();
                break;
        }
        // Every accepted tap ends here and closes the dialog, including after the listener has
        // received the banner.
        this.dismiss();
    }

    public AdvDialog setAdv(BannerBean bannerBean) {
        this.bannerBean = bannerBean;
        return this;
    }

    public AdvDialog setOnClickListener(OnClickListener onClickListener) {
        this.onClickListener = onClickListener;
        return this;
    }

    public interface OnClickListener {
        void setOnSureClick(BannerBean bannerBean);
    }
}

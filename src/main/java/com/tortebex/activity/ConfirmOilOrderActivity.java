/*
 * Shows a confirm-payment screen for a fuel order. onCreate inflates the layout and binds the
 * annotated views. initData copies the station, oil, gun and amount extras from the launching
 * Intent into fields. onClick handles the back, pay and two payment-method rows: pay opens a
 * CommonDialog sized to the screen width minus 80 pixels, and the WeChat and Alipay rows swap
 * which icon shows the checked drawable.
 */
package com.tortebex.activity;

import android.os.Bundle;
import android.view.Display;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.tortebex.R;
import com.tortebex.base.BaseActivity;
import com.tortebex.util.FastClickUtils;
import com.tortebex.widget.CommonDialog;

public class ConfirmOilOrderActivity extends BaseActivity {

    @BindView(R.id.oil_no)
    TextView tvOilNo;

    @BindView(R.id.total_amount)
    TextView totalAmount;

    @BindView(R.id.rise)
    TextView tvRise;

    @BindView(R.id.total_price)
    TextView totalPrice;

    @BindView(R.id.coupon_price)
    TextView couponPrice;

    @BindView(R.id.icon_wx)
    ImageView iconWx;

    @BindView(R.id.icon_ali)
    ImageView iconAli;

    private String gasStationId;
    private String gasOilNo;
    private String gasOilName;
    private String gasGun;
    private String orderAmount;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_confirm_oil_order);
        // Binding has to follow setContentView, because the annotated ids are looked up in the
        // inflated layout and would not be found before it exists.
        ButterKnife.bind(this);
        isShowTitle(false);
    }

    @Override
    public void initData() {
        // getStringExtra returns null for any key the caller did not put, so each of these fields
        // may be null.
        gasStationId = getIntent().getStringExtra("gasStationId");
        gasOilNo = getIntent().getStringExtra("gasOilNo");
        gasOilName = getIntent().getStringExtra("gasOilName");
        gasGun = getIntent().getStringExtra("gasGun");
        orderAmount = getIntent().getStringExtra("orderAmount");


    }

    @OnClick({R.id.go_back, R.id.confirm_pay, R.id.wx_layout, R.id.ali_layout})
    public void onClick(View view) {
        // One FastClickUtils check guards all four buttons and drops a click it judges too close
        // to the previous one.
        if (FastClickUtils.isFastClick()) {
            return;
        }
        switch (view.getId()) {
            //去支付
            case R.id.confirm_pay:
                CommonDialog commonDialog = new CommonDialog(ConfirmOilOrderActivity.this);
                commonDialog.setTitle("加油金抵扣不足")
                        .setContent("您的加油金 ( 余额 : 10.00 )不足以抵扣当前优惠，请先充值")
                        .setCancelName("取消").setSureName("去充值").show();
                // The dialog width is the display width less 80 pixels; on a 1080-pixel-wide
                // display, for example, the dialog becomes 1000 pixels wide.
                Display display = getWindowManager().getDefaultDisplay();//得到屏幕的宽，高
                WindowManager.LayoutParams lp = commonDialog.getWindow().getAttributes();
                lp.width = display.getWidth() - 80;     // 宽度比屏幕少80像素
                commonDialog.getWindow().setAttributes(lp);
                commonDialog.setOnClickListener(new CommonDialog.OnClickListener() {
                    @Override
                    public void setOnSureClick() {

                    }

                    @Override
                    public void setOnCancel() {

                    }
                });
                break;
            //返回
            case R.id.go_back:
                finish();
                break;
            //微信支付
            case R.id.wx_layout:
                //选中
                iconWx.setBackgroundResource(R.drawable.icon_gou_rad);
                // The two rows set opposite drawables, so after either click only one icon shows
                // icon_gou_rad.
                iconAli.setBackgroundResource(R.drawable.icon_gou_nor);
                break;
            //支付宝
            case R.id.ali_layout:
                //选中
                iconWx.setBackgroundResource(R.drawable.icon_gou_nor);
                iconAli.setBackgroundResource(R.drawable.icon_gou_rad);
                break;
        }
    }
}

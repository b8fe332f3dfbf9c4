/*
 * Shows the payment-succeeded screen by filling text views from the ShopOrderDetailsBean passed as
 * the "order" extra: order number, pay time, amount, payment method and contact details. The
 * order's haveNeedAddress flag decides whether the receiver name and address rows appear. The
 * buttons and the back key lead to MainActivity or to the order-details screen. The details screen
 * is opened with the shared GlobalVariable.orderId, not with the bean.
 */
package com.tortebex.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.tortebex.R;
import com.tortebex.base.BaseActivity;
import com.tortebex.bean.ShopOrderDetailsBean;
import com.tortebex.common.GlobalVariable;
import com.tortebex.event.ConfirmPageEvent;
import com.tortebex.util.DateUtil;
import com.tortebex.util.FastClickUtils;

import org.greenrobot.eventbus.EventBus;

/**
 *
 * 支付成功
 */
public class PaySuccessActivity extends BaseActivity {

    private ShopOrderDetailsBean shopOrderDetailsBean;
    @BindView(R.id.order_no)
    TextView orderNo;
    @BindView(R.id.pay_time)
    TextView payTime;
    @BindView(R.id.pay_amount)
    TextView payAmount;
    @BindView(R.id.pay_type)
    TextView payType;
    @BindView(R.id.receiver)
    TextView receiver;
    @BindView(R.id.phone)
    TextView phone;
    @BindView(R.id.receiver_address)
    TextView receiverAddress;
    @BindView(R.id.receiver_layout)
    LinearLayout receiverLayout;
    @BindView(R.id.receiver_address_layout)
    LinearLayout receiverAddressLayout;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_pay_success);
        isShowTitle(false);
    }

    @Override
    public void initData() {
        shopOrderDetailsBean = (ShopOrderDetailsBean) getIntent().getSerializableExtra("order");
        // With no order extra, every field keeps its layout text.
        if (shopOrderDetailsBean != null) {
            orderNo.setText(shopOrderDetailsBean.getOrderSn());
            // A null pay time leaves the label as it is rather than formatting nothing.
            if (shopOrderDetailsBean.getPayTime() != null) {
                payTime.setText(DateUtil.getDateToString(shopOrderDetailsBean.getPayTime()));
            }
            payAmount.setText(shopOrderDetailsBean.getOrderAmount());
            // Codes 1, 2 and 3 map to WeChat, Alipay and balance; any other code leaves payType
            // unset.
            if (shopOrderDetailsBean.getPayType() == 1) {
                payType.setText("微信");
            }else if (shopOrderDetailsBean.getPayType() == 2){
                payType.setText("支付宝");
            }else if (shopOrderDetailsBean.getPayType() == 3){
                payType.setText("余额");
            }
            // Only 0 hides the receiver and address rows, and the phone is still filled in that
            // case. Any other value fills and shows all three contact fields.
            if (shopOrderDetailsBean.getHaveNeedAddress() == 0){  //不需要收货地址
                phone.setText(shopOrderDetailsBean.getContactsTel());
                receiverLayout.setVisibility(View.GONE);
                receiverAddressLayout.setVisibility(View.GONE);
            }else {
                receiver.setText(shopOrderDetailsBean.getContactsName());
                phone.setText(shopOrderDetailsBean.getContactsTel());
                receiverAddress.setText(shopOrderDetailsBean.getContactsAddress());
                receiverLayout.setVisibility(View.VISIBLE);
                receiverAddressLayout.setVisibility(View.VISIBLE);
            }
        }
    }

    @OnClick({R.id.go_back, R.id.go_home, R.id.check_order})
    public void onClick(View v) {
        // A fast click switches on 0, which matches no case, so the tap is ignored.
        switch (FastClickUtils.isFastClick() ? 0 : v.getId()) {
            case R.id.go_back: //返回主页
            // Falls through, so go_back and go_home both return to MainActivity and finish this
            // screen.
            case R.id.go_home:
                startActivity(new Intent(this, MainActivity.class));
                finish();
                break;
            case R.id.check_order:
                EventBus.getDefault().post(new ConfirmPageEvent());
                Intent it = new Intent(this, ShopOrderDetailsActivity.class);
                it.putExtra("orderId", GlobalVariable.orderId);
                it.putExtra("position", -1);
                startActivity(it);
                finish();
                break;
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The back key also goes to MainActivity; the superclass still receives the event after
        // finish.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            startActivity(new Intent(this, MainActivity.class));
            finish();
        }
        return super.onKeyDown(keyCode, event);
    }

}

/*
 * Shows a shop order for confirmation and pays for it with WeChat or Alipay. initData reads a
 * ComfirmOrderBean from the Intent, records its orderId in GlobalVariable, and shows either the
 * address block or a phone field, depending on getHaveNeedAddress. Tapping pay validates the phone
 * or address. Phone orders first go through modifyPhone, and then getWxinfo or getPayInfo, chosen
 * by type, fetch signed payment data and launch the matching SDK. Alipay results return through
 * mHandler. EventBus, registered in onCreate and unregistered in onDestroy, delivers events that
 * either close the page or trigger an order-details query.
 */
package com.tortebex.activity;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alipay.sdk.app.PayTask;
import com.tortebex.R;
import com.tortebex.activity.adpter.ConfirmAdapter;
import com.tortebex.base.BaseActivity;
import com.tortebex.bean.AddressBean;
import com.tortebex.bean.AuthResult;
import com.tortebex.bean.BaseInfo;
import com.tortebex.bean.ComfirmOrderBean;
import com.tortebex.bean.PayResult;
import com.tortebex.bean.ShopOrderDetailsBean;
import com.tortebex.bean.WxPayBean;
import com.tortebex.common.BackLogin;
import com.tortebex.common.Constant;
import com.tortebex.common.GlobalVariable;
import com.tortebex.event.ConfirmPageEvent;
import com.tortebex.event.GetOrderEvent;
import com.tortebex.network.BaseObserver;
import com.tortebex.network.CommonInterface;
import com.tortebex.network.RetrofitManager;
import com.tortebex.network.RxHelper;
import com.tortebex.util.FastClickUtils;
import com.tortebex.util.ShareUtils;
import com.tortebex.widget.PayDialog;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/***
 * 确认订单页面
 */
public class ConfirmOrderActivity extends BaseActivity {

    //  收货信息
    @BindView(R.id.person_info)
    TextView tvPersonInfo;
    //  收货地址
    @BindView(R.id.person_address)
    TextView tvPersonAddress;
    //  商品Rv
    @BindView(R.id.rv)
    RecyclerView mRecyclerView;
    //  商品总价
    @BindView(R.id.total_price)
    TextView tvTotalPrice;
    //  邮费
    @BindView(R.id.post_free)
    TextView tvPostFee;
    //  实付款
    @BindView(R.id.payable_price)
    TextView tvPayablePrice;
    //  有需要收货地址
    @BindView(R.id.has_address_layout)
    LinearLayout hasAddressLayout;
    //  没有收货地址
    @BindView(R.id.no_address)
    TextView noAddress;
    //  收货地址布局
    @BindView(R.id.adrress_layout)
    RelativeLayout addressLayout;
    //  收货人手机  添加虚拟商品用
    @BindView(R.id.phone)
    EditText etPhone;
    //  收货人手机
    @BindView(R.id.phone_layout)
    LinearLayout phoneLayout;
    @BindView(R.id.pay_type)
    TextView tvPayType;
    /**
     * Set once in initData from the Intent and updated by onActivityResult when an address is
     * picked; the pay branch reads its orderId, address mode and receiving address.
     */
    private ComfirmOrderBean comfirmOrderBean;
    private ConfirmAdapter adapter;
    /**
     * Id of the most recently picked address; it is sent to the server by modifyOrderAddress.
     */
    private String addressId;

    /**
     * Read by both the pay branch and modifyPhone's success callback; only 0 selects WeChat, so
     * any other index the dialog returns is treated as Alipay.
     */
    private int type = 0; // 0:微信  1：支付宝

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_confirm_order);
        isShowTitle(false);
        // Registration lasts until onDestroy, so onPage and onRefreshOrder still receive events
        // while another app's payment screen is in front.
        EventBus.getDefault().register(this);
    }

    @Override
    public void initData() {
        // If the "order" extra is absent, all setup is skipped, the layout keeps its default
        // texts, and the pay button later does nothing.
        comfirmOrderBean = (ComfirmOrderBean) getIntent().getSerializableExtra("order");
        if (comfirmOrderBean != null) {

            // Shared state: getOrderDetails later reads the order id from here rather than from
            // the bean.
            GlobalVariable.orderId = comfirmOrderBean.getOrderId();

            // 0 selects phone-only mode; any other value shows the address block instead.
            if (comfirmOrderBean.getHaveNeedAddress() == 0){ //不需要收货地址
                addressLayout.setVisibility(View.GONE);
                phoneLayout.setVisibility(View.VISIBLE);
                // The phone field is prefilled with the "phone" value stored in ShareUtils, and
                // stays empty when nothing is stored.
                etPhone.setText(ShareUtils.getString(ConfirmOrderActivity.this,"phone",""));
            }else {
                addressLayout.setVisibility(View.VISIBLE);
                phoneLayout.setVisibility(View.GONE);
                // An order needing an address may arrive without one, in which case the "no
                // address" prompt shows until the user picks one.
                if (comfirmOrderBean.getReceivingAddressDto() != null) {
                    noAddress.setVisibility(View.GONE);
                    hasAddressLayout.setVisibility(View.VISIBLE);
                    tvPersonInfo.setText(comfirmOrderBean.getReceivingAddressDto().getReceiver() + "      " + comfirmOrderBean.getReceivingAddressDto().getPhone());
                    tvPersonAddress.setText(comfirmOrderBean.getReceivingAddressDto().getAreaFullDesc());
                } else {
                    noAddress.setVisibility(View.VISIBLE);
                    hasAddressLayout.setVisibility(View.GONE);
                }
            }

            mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
            // The adapter is attached only when the commodity list exists; otherwise the list
            // stays empty.
            if (comfirmOrderBean.getCommodityDetailDtos() != null) {
                adapter = new ConfirmAdapter(this, comfirmOrderBean.getCommodityDetailDtos());
                mRecyclerView.setAdapter(adapter);
            }
            tvTotalPrice.setText("¥" + comfirmOrderBean.getTotalPrice());
            // The payable price shows the same getTotalPrice value as the goods total; the
            // shipping fee below is displayed separately and not added here.
            tvPayablePrice.setText("¥" + comfirmOrderBean.getTotalPrice());
            // A null or empty shipping fee displays as "0", giving "¥  0".
            tvPostFee.setText("¥  " + (TextUtils.isEmpty(comfirmOrderBean.getShippingFee()) ? "0" : comfirmOrderBean.getShippingFee()));
        }
    }

    @OnClick({R.id.pay, R.id.adrress_layout, R.id.go_back, R.id.pay_layout})
    public void onClick(View view) {
        if (FastClickUtils.isFastClick()) {
            return;
        }
        // One Intent is built per click, but only the address branch uses it.
        Intent intent = new Intent();
        switch (view.getId()) {
            //收货地址
            case R.id.adrress_layout:
                intent.setClass(ConfirmOrderActivity.this, AddressListActivity.class);
                // Request code 100 is what onActivityResult matches to read back the chosen
                // address.
                startActivityForResult(intent, 100);
                break;
            //返回
            case R.id.go_back:
                finish();
                break;
            //选择支付方式
            case R.id.pay_layout:
                PayDialog.Builder builder = new PayDialog.Builder(ConfirmOrderActivity.this,type);
                builder.create().show();
                builder.setOnClickListener(new PayDialog.Builder.OnClickListener() {
                    @Override
                    public void setOnClick(int index) {
                        // The callback stores the chosen index in type; index 0 shows the WeChat
                        // label and any other index shows Alipay.
                        type = index;
                        if (index == 0){
                            tvPayType.setText("微信");
                        }else {
                            tvPayType.setText("支付宝");
                        }
                    }
                });
                break;
            //去支付
            case R.id.pay:
                if (comfirmOrderBean != null) {
                    if (comfirmOrderBean.getHaveNeedAddress() == 0) {
                        // Only the trimmed length is checked, and trim removes just the outer
                        // spaces. For example, "138 0013 8000" keeps its inner spaces, is 13
                        // characters long and is rejected.
                        if (!TextUtils.isEmpty(etPhone.getText().toString().trim()) && etPhone.getText().toString().trim().length() == 11) {
                            // This is the same page name that onRefreshOrder matches against a
                            // GetOrderEvent before it refreshes.
                            GlobalVariable.pageActivity = "ConfirmOrderActivity";
                            // In phone mode, payment is not started here: modifyPhone saves the
                            // number first and starts payment from its success callback.
                            modifyPhone(etPhone.getText().toString().trim());
                        } else {
                            showShortToast("请填写收货人手机号码");
                        }
                    } else {
                        // Address mode needs a receiving address with a non-empty detail address;
                        // that address comes from the Intent or from a pick in onActivityResult.
                        if (comfirmOrderBean.getReceivingAddressDto() != null && !TextUtils.isEmpty(comfirmOrderBean.getReceivingAddressDto().getAddress())) {
                            GlobalVariable.pageActivity = "ConfirmOrderActivity";
                            if (type == 0) {
                                getWxinfo(comfirmOrderBean.getOrderId(), "wechat");
                            } else {
                                getPayInfo(comfirmOrderBean.getOrderId(), "alipay");
                            }
                        } else {
                            showShortToast("请填写收货地址");
                        }
                    }
                }
                break;
        }
    }

    /**
     * 支付宝支付
     */
    private void getPayInfo(Long orderId, String payType) {
        showLoading("请求中...");
        // The server is asked for the Alipay order string, passing "APP" and the stored sessionId.
        // A non-null result is passed to aliPay; null data only hides the loading indicator.
        RetrofitManager.getApiService().getAliPayInfo(orderId, payType, "APP", ShareUtils.getString(this, "sessionId", ""))
                .compose(RxHelper.observableIO2Main(this))
                .subscribe(new BaseObserver<String>(this) {

                    @Override
                    public void onSuccess(BaseInfo<String> info) {
                        hideLoading();
                        if (info.getData() != null) {
                            aliPay(info.getData());
                        }
                    }

                    @Override
                    public void onFailure(int code, String msg) {
                        hideLoading();
                        // Code 401 sends the user to BackLogin.back instead of showing a toast;
                        // every request in this class handles 401 the same way.
                        if (code == 401) {
                            BackLogin.back(ConfirmOrderActivity.this);
                        } else {
                            showShortToast(msg);
                        }
                    }
                });
    }

    /**
     * 获取微信支付信息
     */
    private void getWxinfo(Long orderId, String payType) {

        // Same request shape as getPayInfo, but it returns a WxPayBean that toPayWx turns into a
        // WeChat PayReq.
        RetrofitManager.getApiService().getWxInfo(orderId, payType, "APP", ShareUtils.getString(this, "sessionId", ""))
                .compose(RxHelper.observableIO2Main(this))
                .subscribe(new BaseObserver<WxPayBean>(this) {
                    @Override
                    public void onSuccess(BaseInfo<WxPayBean> info) {
                        hideLoading();
                        if (info.getData() != null) {
                            toPayWx(info.getData());
                        }
                    }

                    @Override
                    public void onFailure(int code, String msg) {
                        hideLoading();
                        if (code == 401) {
                            BackLogin.back(ConfirmOrderActivity.this);
                        } else {
                            showShortToast(msg);
                        }
                    }
                });
    }


    private void aliPay(String orderInfo) {
        // A null or empty order string ends with a failure toast and never reaches the SDK.
        if (TextUtils.isEmpty(orderInfo)) {
            showShortToast("支付失败");
            return;
        }
        Runnable payRunnable = new Runnable() {
            @Override
            public void run() {

                //新建任务
                PayTask alipay = new PayTask(ConfirmOrderActivity.this);
                //获取支付结果
                Map<String, String> result = alipay.payV2(orderInfo, true);
                //将支付结果传给handler
                Message msg = new Message();
                msg.what = SDK_PAY_FLAG;
                msg.obj = result;
                // mHandler was built by the no-argument Handler constructor during activity
                // construction on the main thread, so handleMessage runs on the main thread.
                mHandler.sendMessage(msg);
            }
        };
        // 必须异步调用
        Thread payThread = new Thread(payRunnable);
        payThread.start();
    }

    /**
     * 调起微信支付
     */
    private void toPayWx(WxPayBean wx) {
        // Stores 2 in the shared GlobalVariable.recharge before WeChat is launched.
        GlobalVariable.recharge = 2;
        IWXAPI api = WXAPIFactory.createWXAPI(this, null);
        // The appid from the server response overwrites Constant.APP_ID before registration, so
        // the registered id and req.appId are the same.
        Constant.APP_ID = wx.getAppid();
        api.registerApp(Constant.APP_ID);
        Runnable payRunnable = new Runnable() {
            @Override
            public void run() {

                // Every field is copied unchanged from the server's WxPayBean, because the
                // server's sign covers these values and altering any of them would invalidate the
                // request.
                PayReq req = new PayReq();
                req.appId = Constant.APP_ID;
                req.partnerId = wx.getPartnerid();
                req.prepayId = wx.getPrepayid();
                req.packageValue = wx.getPackageX();
                req.nonceStr = wx.getNoncestr();
                req.timeStamp = wx.getTimestamp();
                req.sign = wx.getSign();
                api.sendReq(req);
            }
        };
        // 必须异步调用
        Thread payThread = new Thread(payRunnable);
        payThread.start();
    }

    /**
     * 修改收货人手机号
     */
    private void modifyPhone(String phone) {
        showLoading("请求中...");
        // Payment starts only after the server accepts the new phone; if this call fails, the user
        // sees a toast or the login redirect and no payment app opens.
        RetrofitManager.getApiService().modifyPhone(comfirmOrderBean.getOrderId(), phone,
                ShareUtils.getString(ConfirmOrderActivity.this, "sessionId", ""))
                .compose(RxHelper.observableIO2Main(this))
                .subscribe(new BaseObserver<String>(this) {
                    @Override
                    public void onSuccess(BaseInfo<String> info) {
                        hideLoading();
                        if (type == 0){
                            getWxinfo(comfirmOrderBean.getOrderId(), "wechat");
                        }else {
                            getPayInfo(comfirmOrderBean.getOrderId(), "alipay");
                        }
                    }

                    @Override
                    public void onFailure(int code, String msg) {
                        hideLoading();
                        if (code == 401) {
                            BackLogin.back(ConfirmOrderActivity.this);
                        } else {
                            showShortToast(msg);
                        }
                    }
                });
    }

    /**
     * 修改地址
     */
    private void modifyOrderAddress(String addressId) {
        showLoading("请求中...");
        // The address on screen and in the bean is already updated before this call, so a failure
        // shows a toast but the new address stays displayed.
        RetrofitManager.getApiService().modifyOrderAddress(comfirmOrderBean.getOrderId(), addressId,
                ShareUtils.getString(ConfirmOrderActivity.this, "sessionId", ""))
                .compose(RxHelper.observableIO2Main(this))
                .subscribe(new BaseObserver<String>(this) {
                    @Override
                    public void onSuccess(BaseInfo<String> info) {
                        hideLoading();
                    }

                    @Override
                    public void onFailure(int code, String msg) {
                        hideLoading();
                        if (code == 401) {
                            BackLogin.back(ConfirmOrderActivity.this);
                        } else {
                            showShortToast(msg);
                        }
                    }
                });
    }

    /**
     * 接口请求  .获取订单详情
     */
    private void getOrderDetails() {
        showLoading("加载中...");
        // Uses GlobalVariable.orderId, which initData set from the bean.
        RetrofitManager.getApiService().getShopOrderDetails(GlobalVariable.orderId, ShareUtils.getString(this, "sessionId", ""))
                .compose(RxHelper.observableIO2Main(this))
                .subscribe(new BaseObserver<ShopOrderDetailsBean>(this) {
                    @Override
                    public void onSuccess(BaseInfo<ShopOrderDetailsBean> info) {
                        if (info.getData() != null) {
                            // Status 0 or 99 opens PayFailActivity and any other status opens
                            // PaySuccessActivity; both pass the details bean and finish this page.
                            // Null data only hides the loading indicator.
                            if (info.getData().getOrderStatus() == 0 || info.getData().getOrderStatus() == 99) {
                                Intent intent = new Intent(ConfirmOrderActivity.this, PayFailActivity.class);
                                intent.putExtra("order", info.getData());
                                startActivity(intent);
                                finish();
                            } else {
                                Intent intent = new Intent(ConfirmOrderActivity.this, PaySuccessActivity.class);
                                intent.putExtra("order", info.getData());
                                startActivity(intent);
                                finish();
                            }
                        }
                        hideLoading();
                    }

                    @Override
                    public void onFailure(int code, String msg) {
                        hideLoading();
                        if (code == 401) {
                            BackLogin.back(ConfirmOrderActivity.this);
                        } else {
                            showShortToast(msg);
                        }
                    }
                });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        //选择收货地址返回
        if (resultCode == RESULT_OK && requestCode == 100) {
            AddressBean.ListBean addressBean = (AddressBean.ListBean) data.getSerializableExtra("address");
            if (addressBean != null) {
                noAddress.setVisibility(View.GONE);
                hasAddressLayout.setVisibility(View.VISIBLE);
                addressId = addressBean.getId();
                // Storing the pick in the bean is what lets the pay branch's address check pass
                // afterwards.
                comfirmOrderBean.setReceivingAddressDto(addressBean);
                // This line joins the area description and the detail address without a separator,
                // whereas initData shows only the area description.
                tvPersonAddress.setText(addressBean.getAreaFullDesc() + addressBean.getAddress());
                tvPersonInfo.setText(addressBean.getReceiver() + "    " + addressBean.getPhone());
                modifyOrderAddress(addressId);
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onPage(ConfirmPageEvent event) {
        // Any non-null ConfirmPageEvent closes the page.
        if (event != null) {
            //支付成功 -- 跳转到支付成功页面
            finish();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onRefreshOrder(GetOrderEvent event) {
        // Calling equals on the literal keeps a null page name from throwing, and events for other
        // pages are ignored.
        if (event != null && "ConfirmOrderActivity".equals(event.getPageActivity())) {
            //确认订单
            CommonInterface.getOrderDetails(this);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Pairs with the registration in onCreate, so EventBus stops holding a reference to the
        // destroyed activity.
        EventBus.getDefault().unregister(this);
    }

    /**
     * SDK_PAY_FLAG is the what value that aliPay sets; SDK_AUTH_FLAG selects mHandler's
     * authorization branch.
     */
    private static final int SDK_PAY_FLAG = 1;
    private static final int SDK_AUTH_FLAG = 2;

    @SuppressLint("HandlerLeak")
    private Handler mHandler = new Handler() {
        @SuppressWarnings("unused")
        @Override
        public void handleMessage(Message msg) {
            Intent intent = new Intent();
            switch (msg.what) {
                case SDK_PAY_FLAG: {
                    @SuppressWarnings("unchecked")
                    PayResult payResult = new PayResult((Map<String, String>) msg.obj);
                    /**
                     对于支付结果，请商户依赖服务端的异步通知结果。同步通知结果，仅作为支付结束的通知。
                     */
                    String resultInfo = payResult.getResult();// 同步返回需要验证的信息
                    // Only 4000, 6001 and 6002 end with the memo toast; 9000, 8000 and every other
                    // status query order details, so the page that follows depends on the server's
                    // order status rather than on the SDK result.
                    String resultStatus = payResult.getResultStatus();
                    // 判断resultStatus 为9000则代表支付成功
                    if (TextUtils.equals(resultStatus, "9000")) {
                        CommonInterface.getOrderDetails(ConfirmOrderActivity.this);
                    } else {
                        // 判断resultStatus 为非"9000"则代表可能支付失败
                        // "8000"代表支付结果因为支付渠道原因或者系统原因还在等待支付结果确认，最终交易是否成功以服务端异步通知为准（小概率状态）
                        if (TextUtils.equals(resultStatus, "8000")) {
                            //继续查询一次
                            CommonInterface.getOrderDetails(ConfirmOrderActivity.this);
                        } else {
                            // 其他值就可以判断为支付失败，包括用户主动取消支付，或者系统返回的错误
                            if (TextUtils.equals(resultStatus, "4000")  //系统异常
                                    || TextUtils.equals(resultStatus, "6001") //用户中途取消
                                    || TextUtils.equals(resultStatus, "6002")) { //网络连接出错
                                showShortToast(payResult.getMemo());
                            } else {
                                //其他也继续验证
                                CommonInterface.getOrderDetails(ConfirmOrderActivity.this);
                            }
                        }
                    }
                    break;
                }
                case SDK_AUTH_FLAG: {
                    @SuppressWarnings("unchecked")
                    AuthResult authResult = new AuthResult((Map<String, String>) msg.obj, true);
                    // Authorization counts as successful only when the status is "9000" and the
                    // result code is "200"; if either differs, the failure toast shows.
                    String resultStatus = authResult.getResultStatus();

                    // 判断resultStatus 为“9000”且result_code
                    // 为“200”则代表授权成功
                    if (TextUtils.equals(resultStatus, "9000") && TextUtils.equals(authResult.getResultCode(), "200")) {
                        showShortToast("授权成功");
                    } else {
                        // 其他状态值则为授权失败
                        showShortToast("授权失败");
                    }
                    break;
                }

                default:
                    // Messages with any other what value are ignored.
                    break;
            }
        }
    };
}

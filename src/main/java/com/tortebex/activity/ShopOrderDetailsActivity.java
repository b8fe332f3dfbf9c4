/*
 * Shows one shop order, fetched by the id in the launching intent. It fills the views according to
 * the order status and to whether the order needs a delivery address or only a phone number, and
 * it runs a one-hour payment countdown for an unpaid order. Tapping pay checks the phone or the
 * address first. It may save the phone, then opens PayDialog. The chosen method fetches signed pay
 * data from the server and hands it to the WeChat or Alipay SDK, and the Alipay result comes back
 * through mHandler. Cancel and confirm post a ShopOrderActionEvent and close the screen. The class
 * is registered on EventBus from onCreate to onDestroy so that GetOrderEvent can trigger a
 * refresh.
 */
package com.tortebex.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.os.Message;
import android.text.Html;
import android.text.TextUtils;
import android.view.Display;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alipay.sdk.app.PayTask;
import com.tortebex.R;
import com.tortebex.activity.adpter.ShopOrderDetailsAdapter;
import com.tortebex.base.BaseActivity;
import com.tortebex.bean.AddressBean;
import com.tortebex.bean.AuthResult;
import com.tortebex.bean.BaseInfo;
import com.tortebex.bean.PayResult;
import com.tortebex.bean.ShopOrderDetailsBean;
import com.tortebex.bean.WxPayBean;
import com.tortebex.common.BackLogin;
import com.tortebex.common.Constant;
import com.tortebex.common.GlobalVariable;
import com.tortebex.event.GetOrderEvent;
import com.tortebex.event.ShopOrderActionEvent;
import com.tortebex.network.BaseObserver;
import com.tortebex.network.CommonInterface;
import com.tortebex.network.RetrofitManager;
import com.tortebex.network.RxHelper;
import com.tortebex.util.DateUtil;
import com.tortebex.util.FastClickUtils;
import com.tortebex.util.ShareUtils;
import com.tortebex.util.TimeTools;
import com.tortebex.widget.CommonDialog;
import com.tortebex.widget.PayDialog;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class ShopOrderDetailsActivity extends BaseActivity {
    @BindView(R.id.order_no)
    TextView tvOrderNo;
    @BindView(R.id.order_create_time)
    TextView tvOrderCreateTime;
    @BindView(R.id.order_deliver_time)
    TextView tvOrderDeliverTime;
    @BindView(R.id.order_receipt_time)
    TextView tvOrderReceiptTime;
    @BindView(R.id.rv)
    RecyclerView mRecyclerView;
    @BindView(R.id.count_down)
    TextView tvCountDown;
    @BindView(R.id.cancel)
    TextView tvCancel;
    @BindView(R.id.confirm)
    Button btnConfirm;
    @BindView(R.id.wait_layout)
    LinearLayout waitLayout;
    @BindView(R.id.buttom_layout)
    LinearLayout buttomLayout;
    @BindView(R.id.adrress_layout)
    RelativeLayout adrressLayout;
    @BindView(R.id.person_info)
    TextView personInfo;
    @BindView(R.id.person_address)
    TextView personAddress;
    @BindView(R.id.order_pay_time)
    TextView tvOrderPayTime;
    @BindView(R.id.goods_num)
    TextView tvGoodsNum;
    @BindView(R.id.total_price)
    TextView tvTotalPrice;
    @BindView(R.id.total_amount)
    TextView tvTotalAmount;
    @BindView(R.id.no_address)
    TextView tvNoAddress;
    @BindView(R.id.has_address_layout)
    LinearLayout hasAddressLayout;
    @BindView(R.id.phone_layout)
    LinearLayout phoneLayout;
    @BindView(R.id.phone)
    EditText phone;
    @BindView(R.id.order_deliver_layout)
    LinearLayout deliverLayout;
    @BindView(R.id.order_receipt_layout)
    LinearLayout receiptLayout;
    @BindView(R.id.pay_time_layout)
    LinearLayout payTimeLayout;
    private ShopOrderDetailsAdapter adapter;
    /**
     * Read from the "orderId" intent extra, defaulting to 0 when the extra is absent, and sent
     * with every server request below.
     */
    private Long orderId;
    /**
     * Set only when the address list returns a chosen address; passed straight to
     * modifyOrderAddress.
     */
    private String addressId;
    /**
     * Last details loaded from the server; it stays null until the first successful load, and
     * go_pay ignores taps while it is null. onActivityResult writes the new contact fields into it
     * so the pay check sees the new address without a reload.
     */
    private ShopOrderDetailsBean shopOrderDetailsBean;
    /**
     * Created only by countDown, which runs only for status 0; onDestroy cancels it.
     */
    public CountDownTimer countDownTimer;
    /**
     * Index of the pay method last picked in PayDialog, where 0 leads to WeChat and anything else
     * to Alipay; it is handed to PayDialog.Builder each time the dialog opens.
     */
    private int type;
    /**
     * Starts false and is set only in countDown, so go_pay works only after an order with status 0
     * has loaded with time left in its window.
     */
    private boolean isPay;
    /**
     * List position from the "position" intent extra, default 0, sent back inside
     * ShopOrderActionEvent.
     */
    private int position;

    /**
     * The two values mHandler switches on; aliPay posts SDK_PAY_FLAG with the map returned by the
     * SDK.
     */
    private static final int SDK_PAY_FLAG = 1;
    private static final int SDK_AUTH_FLAG = 2;
    /**
     * Built while the activity is constructed on the main thread, so handleMessage runs there and
     * may touch views, even though the pay result is produced on a worker thread.
     */
    private Handler mHandler = new Handler() {
        @SuppressWarnings("unused")
        public void handleMessage(Message msg) {
            Intent intent = new Intent();
            switch (msg.what) {
                case SDK_PAY_FLAG: {
                    @SuppressWarnings("unchecked")
                    PayResult payResult = new PayResult((Map<String, String>) msg.obj);
                    /**
                     * 对于支付结果，请商户依赖服务端的异步通知结果。同步通知结果，仅作为支付结束的通知。
                     */
                    String resultInfo = payResult.getResult();// 同步返回需要验证的信息
                    String resultStatus = payResult.getResultStatus();
                    // 判断resultStatus 为9000则代表支付成功
                    if (TextUtils.equals(resultStatus, "9000")) {
                        // 该笔订单是否真实支付成功，需要依赖服务端的异步通知。
                        CommonInterface.getOrderDetails(ShopOrderDetailsActivity.this);
                    } else {
                        // These three statuses only show the SDK memo and leave the order as it
                        // is; any other status not equal to 9000 triggers the same refresh as
                        // success.
                        if (TextUtils.equals(resultStatus, "4000") || TextUtils.equals(resultStatus, "6001")
                                || TextUtils.equals(resultStatus, "6002")) {
                            showShortToast(payResult.getMemo());
                        } else {
                            // 其他状态值则重新获取订单详情
                            CommonInterface.getOrderDetails(ShopOrderDetailsActivity.this);
                        }
                    }
                    break;
                }
                case SDK_AUTH_FLAG: {
                    @SuppressWarnings("unchecked")
                    AuthResult authResult = new AuthResult((Map<String, String>) msg.obj, true);
                    // The map is parsed with the second flag set to true; success needs both the
                    // status "9000" and the result code "200", otherwise the failure toast shows.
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
                    break;
            }
        };
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_shop_order_details);
        // Registration here is paired with the unregister call in onDestroy; the onRefreshOrder
        // subscriber needs it.
        EventBus.getDefault().register(this);
        // The @BindView fields stay null until this call, so no view may be touched before it.
        ButterKnife.bind(this);
        isShowTitle(false);
    }

    @Override
    public void initData() {
        // The adapter is attached before the request starts, so onSuccess can add the commodity
        // list to it.
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        adapter = new ShopOrderDetailsAdapter(this);
        mRecyclerView.setAdapter(adapter);
        orderId = getIntent().getLongExtra("orderId", 0);
        position = getIntent().getIntExtra("position", 0);
        // Starts the only load of the page; later refreshes in this class go through
        // CommonInterface.getOrderDetails instead.
        getOrderDetails();
    }

    private void getOrderDetails() {
        showLoading("加载中...");
        // Every request sends the stored "sessionId", empty if none is saved; observableIO2Main
        // runs the call off the main thread and delivers callbacks on it so views can be updated.
        RetrofitManager.getApiService().getShopOrderDetails(orderId, ShareUtils.getString(this, "sessionId", ""))
                .compose(RxHelper.observableIO2Main(this)).subscribe(new BaseObserver<ShopOrderDetailsBean>(this) {
            @Override
            public void onSuccess(BaseInfo<ShopOrderDetailsBean> response) {
                // With null data only the loading indicator is hidden, and every view keeps its
                // layout default.
                if (response.getData() != null) {
                    shopOrderDetailsBean = response.getData();
                    // A value of 0 switches from the address block to the phone field; the saved
                    // phone is filled in only once the status is no longer 0, so an unpaid order
                    // starts with whatever the field already holds.
                    if (response.getData().getHaveNeedAddress() == 0) {
                        adrressLayout.setVisibility(View.GONE);
                        phoneLayout.setVisibility(View.VISIBLE);
                        if (response.getData().getOrderStatus() != 0) {
                            phone.setText(response.getData().getContactsTel());
                        }
                    } else {
                        phoneLayout.setVisibility(View.GONE);
                        adrressLayout.setVisibility(View.VISIBLE);
                        // An order needing an address but holding none shows the no-address
                        // prompt, which the pay button also checks before paying.
                        if (TextUtils.isEmpty(response.getData().getContactsAddress())) {
                            tvNoAddress.setVisibility(View.VISIBLE);
                            hasAddressLayout.setVisibility(View.GONE);
                        } else {
                            tvNoAddress.setVisibility(View.GONE);
                            hasAddressLayout.setVisibility(View.VISIBLE);
                            personInfo.setText(
                                    response.getData().getContactsName() + "   " + response.getData().getContactsTel());
                            personAddress.setText(response.getData().getContactsAddress());
                        }
                    }
                    adapter.addData(response.getData().getTbCommodityList());
                    // Counts list entries, not quantities: three entries give "共3件商品".
                    tvGoodsNum.setText("共" + response.getData().getTbCommodityList().size() + "件商品");
                    tvTotalPrice.setText("¥" + response.getData().getOrderAmount());
                    // HTML markup for the large red total; it is hidden just below and shown again
                    // only for status 0.
                    String total = "合计：<font color='#FF3532'><big><big>" + "¥" + response.getData().getOrderAmount()
                            + "<big></big></font>";
                    tvTotalAmount.setText(Html.fromHtml(total));
                    tvTotalAmount.setVisibility(View.GONE);
                    // Prepending "" makes setText receive text whatever type getOrderSn returns.
                    tvOrderNo.setText("" + response.getData().getOrderSn());
                    tvOrderCreateTime.setText(DateUtil.getDateToString(response.getData().getGmtCreate()));
                    int status = response.getData().getOrderStatus();
                    // The phone becomes read-only once the status is not 0.
                    if (status != 0) {
                        phone.setFocusableInTouchMode(false);
                        phone.setFocusable(false);
                    }

                    // For statuses 0 and 99 the pay time is hidden; otherwise it is shown only
                    // when a pay time exists, and with none the layout keeps its previous
                    // visibility.
                    if (status == 0 || status == 99) {
                        payTimeLayout.setVisibility(View.GONE);
                    } else {
                        if (response.getData().getPayTime() != null) {
                            payTimeLayout.setVisibility(View.VISIBLE);
                            tvOrderPayTime.setText(DateUtil.getDateToString(response.getData().getPayTime()));
                        }
                    }

                    // The delivery time follows the same pattern, hidden for 0, 99 and 1.
                    if (status == 0 || status == 99 || status == 1) {
                        deliverLayout.setVisibility(View.GONE);
                    } else {
                        if (response.getData().getLogisticsDeliveryTime() != null) {
                            deliverLayout.setVisibility(View.VISIBLE);
                            tvOrderDeliverTime
                                    .setText(DateUtil.getDateToString(response.getData().getLogisticsDeliveryTime()));
                        }
                    }

                    // The receipt time shows only for status 88 with a receive time present.
                    if (status == 88) {
                        if (response.getData().getLogisticsReceiveTime() != null) {
                            receiptLayout.setVisibility(View.VISIBLE);
                            tvOrderReceiptTime
                                    .setText(DateUtil.getDateToString(response.getData().getLogisticsReceiveTime()));
                        }
                    } else {
                        receiptLayout.setVisibility(View.GONE);
                    }

                    // Bottom bar: status 0 shows the wait layout and total and starts the
                    // countdown; status 3 shows the bar with the confirm button; every other
                    // status hides the bar. For example, status 3 with the layout defaults leaves
                    // waitLayout as the XML set it.
                    if (response.getData().getOrderStatus() == 0) {
                        buttomLayout.setVisibility(View.VISIBLE);
                        btnConfirm.setVisibility(View.GONE);
                        waitLayout.setVisibility(View.VISIBLE);
                        tvTotalAmount.setVisibility(View.VISIBLE);
                        countDown(response.getData().getGmtCreate());
                    } else {
                        if (response.getData().getOrderStatus() == 3) {
                            buttomLayout.setVisibility(View.VISIBLE);
                            btnConfirm.setVisibility(View.VISIBLE);
                        } else {
                            buttomLayout.setVisibility(View.GONE);
                        }
                    }
                }
                hideLoading();
            }

            @Override
            public void onFailure(int code, String msg) {
                // Same failure handling as every request here: 401 goes through BackLogin.back,
                // any other code shows the server message.
                hideLoading();
                if (code == 401) {
                    BackLogin.back(ShopOrderDetailsActivity.this);
                } else {
                    showShortToast(msg);
                }
            }
        });
    }

    @OnClick({R.id.confirm, R.id.cancel, R.id.go_pay, R.id.has_address_layout, R.id.go_back, R.id.adrress_layout})
    public void onClick(View v) {
        // Repeated taps within the FastClickUtils window are dropped before any branch runs.
        if (FastClickUtils.isFastClick()) {
            return;
        }
        Display display = getWindowManager().getDefaultDisplay(); //为获取屏幕宽、高
        switch (v.getId()) {
            case R.id.go_back:
                finish();
                break;
            case R.id.cancel: {
                CommonDialog commonDialog = new CommonDialog(this);
                commonDialog.setSureName("确认").setTitle("是否确认取消订单？").setCancelName("取消");
                commonDialog.show();
                WindowManager.LayoutParams lp = commonDialog.getWindow().getAttributes();  //获取对话框当前的参数值
                // On a 1080-pixel-wide screen the dialog becomes 1000 pixels wide.
                lp.width = display.getWidth() - 80;    //宽度设置为屏幕宽度减80

                commonDialog.getWindow().setAttributes(lp);     //设置生效
                commonDialog.setOnClickListener(new CommonDialog.OnClickListener() {
                    @Override
                    public void setOnSureClick() {
                        // false marks a cancel made by the user, as opposed to the timer's
                        // automatic one.
                        cancelOrder(false);
                    }

                    @Override
                    public void setOnCancel() {

                    }
                });
                break;
            }
            case R.id.confirm: {
                CommonDialog commonDialog = new CommonDialog(this);
                commonDialog.setSureName("确认").setTitle("是否确认收货？").setCancelName("取消");
                commonDialog.show();
                WindowManager.LayoutParams lp = commonDialog.getWindow().getAttributes();  //获取对话框当前的参数值
                lp.width = display.getWidth() - 80;    //宽度设置为屏幕宽度减80

                commonDialog.getWindow().setAttributes(lp);     //设置生效
                commonDialog.setOnClickListener(new CommonDialog.OnClickListener() {
                    @Override
                    public void setOnSureClick() {
                        confirmOrder();
                    }

                    @Override
                    public void setOnCancel() {

                    }
                });
                break;
            }
            case R.id.has_address_layout:
            case R.id.adrress_layout:
                // Request code 100 is the one onActivityResult matches to read the chosen address.
                Intent intent = new Intent(ShopOrderDetailsActivity.this, AddressListActivity.class);
                startActivityForResult(intent, 100);
                break;
            case R.id.go_pay:
                // Also blocks paying when no countdown ever ran, because isPay keeps its initial
                // false.
                if (!isPay) {
                    showLongToast("订单超时，系统自动取消");
                    return;
                }
                // Taps before the first successful load do nothing.
                if (shopOrderDetailsBean != null) {
                    if (shopOrderDetailsBean.getHaveNeedAddress() == 0) {
                        // The phone must be exactly 11 characters after trimming; only then is it
                        // sent to the server, and the pay dialog opens once it is saved.
                        if (!TextUtils.isEmpty(phone.getText().toString().trim())
                                && phone.getText().toString().trim().length() == 11) {
                            modifyPhone(phone.getText().toString().trim());
                        } else {
                            showShortToast("请填写收货人手机号码");
                        }
                    } else {
                        // Checks the bean rather than the views, so an address picked in
                        // onActivityResult passes here.
                        if (TextUtils.isEmpty(shopOrderDetailsBean.getContactsAddress())) {
                            showShortToast("请填写收货地址");
                            return;
                        }
                        showPayDialog();
                    }
                }
                break;
            default:
                break;
        }
    }

    /**
     * 选择支付方式并支付
     */
    private void showPayDialog() {
        // The listener is attached after the dialog is shown; the previous choice in type is
        // passed in.
        PayDialog.Builder builder = new PayDialog.Builder(this, type);
        builder.create().show();
        builder.setOnClickListener(new PayDialog.Builder.OnClickListener() {
            @Override
            public void setOnClick(int index) {
                // The same page name is what onRefreshOrder compares with the event's page, and
                // the order id is kept globally alongside it.
                GlobalVariable.pageActivity = "ShopOrderDetailsActivity";
                GlobalVariable.orderId = orderId;
                type = index;
                if (type == 0) {
                    getWxinfo(orderId, "wechat");
                } else {
                    getPayInfo(orderId, "alipay");
                }
            }
        });
    }

    private void getWxinfo(Long id, String payType) {
        // "APP" is sent as the client kind; the returned WxPayBean goes straight to toPayWx.
        RetrofitManager.getApiService().getWxInfo(id, payType, "APP", ShareUtils.getString(this, "sessionId", ""))
                .compose(RxHelper.observableIO2Main(this)).subscribe(new BaseObserver<WxPayBean>(this) {
            @Override
            public void onSuccess(BaseInfo<WxPayBean> baseInfoResponse) {
                hideLoading();
                if (baseInfoResponse.getData() != null) {
                    toPayWx(baseInfoResponse.getData());
                }
            }

            @Override
            public void onFailure(int code, String msg) {
                hideLoading();
                if (code == 401) {
                    BackLogin.back(ShopOrderDetailsActivity.this);
                } else {
                    showShortToast(msg);
                }
            }
        });
    }

    /**
     * 倒计时：创建时间+1小时-当前时间
     *
     * @param createTime
     */
    private void countDown(Long createTime) {
        // Remaining pay window is creation time plus one hour minus now, in milliseconds. Example:
        // created 20 minutes ago gives 3,600,000 - 1,200,000 = 2,400,000 ms (40 minutes). A
        // creation time in the future (a device clock behind the server's) leaves it payable.
        Long time = createTime + 60 * 60 * 1000 - System.currentTimeMillis();
        // A window that has run out blocks payment here; the timer then finishes at once and
        // auto-cancels through onFinish.
        if (time <= 0) {
            isPay = false;
            tvCountDown.setVisibility(View.GONE);
            buttomLayout.setVisibility(View.GONE);
        } else {
            isPay = true;
        }
        // Ticks every 1000 ms, redrawing the remaining time in orange via Html.fromHtml.
        countDownTimer = new CountDownTimer(time, 1000) { // 总时长,时间间隔(onTick函数被调用的频率) 1秒为单位
            public void onTick(long millisUntilFinished) {
                tvCountDown.setVisibility(View.VISIBLE);
                String countTime = "剩余付款时间：" + "<font color = '#FF4100'>" + TimeTools.getCountTimeByLong(millisUntilFinished) + "</font>";
                tvCountDown.setText(Html.fromHtml(countTime));
            }

            public void onFinish() {
                // When the window runs out the order is cancelled with isAuto true; a successful
                // cancel then finishes the activity.
                cancelOrder(true);
                isPay = false;
                tvCountDown.setVisibility(View.GONE);
                buttomLayout.setVisibility(View.GONE);
            }
        }.start();
    }

    private void cancelOrder(boolean isAuto) {
        showLoading("请求中...");
        // The API method name cancleOrder is used as declared.
        RetrofitManager.getApiService().cancleOrder(orderId, ShareUtils.getString(this, "sessionId", ""))
                .compose(RxHelper.observableIO2Main(this)).subscribe(new BaseObserver<String>(this) {
            @Override
            public void onSuccess(BaseInfo<String> response) {
                hideLoading();
                showShortToast(response.getMsg());
                // Subscribers receive whether the cancel was automatic, the list position and the
                // order id before the screen closes.
                EventBus.getDefault().post(new ShopOrderActionEvent(isAuto, position, orderId));
                finish();
            }

            @Override
            public void onFailure(int code, String msg) {
                hideLoading();
                if (code == 401) {
                    BackLogin.back(ShopOrderDetailsActivity.this);
                } else {
                    showShortToast(msg);
                }
            }
        });
    }

    private void confirmOrder() {
        showLoading("请求中...");
        RetrofitManager.getApiService().confirmOrder(orderId, ShareUtils.getString(this, "sessionId", ""))
                .compose(RxHelper.observableIO2Main(this)).subscribe(new BaseObserver<String>(this) {
            @Override
            public void onSuccess(BaseInfo<String> response) {
                hideLoading();
                showShortToast(response.getMsg());
                // Confirming always reports isAuto as false.
                EventBus.getDefault().post(new ShopOrderActionEvent(false, position, orderId));
                finish();
            }

            @Override
            public void onFailure(int code, String msg) {
                hideLoading();
                if (code == 401) {
                    BackLogin.back(ShopOrderDetailsActivity.this);
                } else {
                    showShortToast(msg);
                }
            }
        });
    }

    /**
     * 修改订单手机号码
     */
    private void modifyPhone(String contactsTel) {
        showLoading("请求中...");
        RetrofitManager.getApiService()
                .modifyPhone(orderId, contactsTel, ShareUtils.getString(this, "sessionId", ""))
                .compose(RxHelper.observableIO2Main(this)).subscribe(new BaseObserver<String>(this) {
            @Override
            public void onSuccess(BaseInfo<String> response) {
                hideLoading();
                // The pay dialog opens only after the phone is saved; on failure it stays closed
                // and only the error is shown.
                showPayDialog();
            }

            @Override
            public void onFailure(int code, String msg) {
                hideLoading();
                if (code == 401) {
                    BackLogin.back(ShopOrderDetailsActivity.this);
                } else {
                    showShortToast(msg);
                }
            }
        });
    }

    /**
     * 修改收货地址
     *
     * @param contactsAddressId
     */
    private void modifyOrderAddress(String contactsAddressId) {
        showLoading("请求中...");
        RetrofitManager.getApiService()
                .modifyOrderAddress(orderId, contactsAddressId, ShareUtils.getString(this, "sessionId", ""))
                .compose(RxHelper.observableIO2Main(this)).subscribe(new BaseObserver<String>(this) {
            @Override
            public void onSuccess(BaseInfo<String> response) {
                // The views and the bean were already updated in onActivityResult before this
                // request, so success only hides the loader.
                hideLoading();
            }

            @Override
            public void onFailure(int code, String msg) {
                hideLoading();
                if (code == 401) {
                    BackLogin.back(ShopOrderDetailsActivity.this);
                } else {
                    showShortToast(msg);
                }
            }
        });
    }

    /**
     * 获取支付信息
     *
     * @param id
     * @param payType
     */
    private void getPayInfo(Long id, String payType) {
        showLoading("请求中...");
        RetrofitManager.getApiService().getAliPayInfo(id, payType, "APP", ShareUtils.getString(this, "sessionId", ""))
                .compose(RxHelper.observableIO2Main(this)).subscribe(new BaseObserver<String>(this) {
            @Override
            public void onSuccess(BaseInfo<String> baseInfoResponse) {
                hideLoading();
                if (baseInfoResponse.getData() != null) {
                    // The payload becomes the SDK order string; aliPay rejects an empty one with a
                    // failure toast.
                    aliPay(baseInfoResponse.getData().toString());
                }
            }

            @Override
            public void onFailure(int code, String msg) {
                hideLoading();
                if (code == 401) {
                    BackLogin.back(ShopOrderDetailsActivity.this);
                } else {
                    showShortToast(msg);
                }
            }
        });
    }

    private void aliPay(final String orderInfo) {
        // An empty order string stops here with the failure toast, and the SDK is never called.
        if (TextUtils.isEmpty(orderInfo)) {
            showShortToast("支付失败");
            return;
        }
        Runnable payRunnable = new Runnable() {

            @Override
            public void run() {
                // payV2 blocks until the user leaves the payment screen, which is why it runs on a
                // new thread; its result map travels to mHandler as SDK_PAY_FLAG.
                PayTask alipay = new PayTask(ShopOrderDetailsActivity.this);
                Map<String, String> result = alipay.payV2(orderInfo, true);

                Message msg = new Message();
                msg.what = SDK_PAY_FLAG;
                msg.obj = result;
                mHandler.sendMessage(msg);
            }
        };

        Thread payThread = new Thread(payRunnable);
        payThread.start();
    }

    /**
     * 跳转至微信支付
     */
    private void toPayWx(final WxPayBean wx) {
        GlobalVariable.recharge = 2;
        final IWXAPI iwxapi = WXAPIFactory.createWXAPI(this, null);
        // The app id from the server overwrites Constant.APP_ID and is registered before the
        // request is built from the bean's fields.
        Constant.APP_ID = wx.getAppid();
        iwxapi.registerApp(Constant.APP_ID);
        Runnable payRunnable = new Runnable() {
            @Override
            public void run() {
                PayReq req = new PayReq();
                req.appId = Constant.APP_ID;
                req.partnerId = wx.getPartnerid();
                req.prepayId = wx.getPrepayid();
                req.packageValue = wx.getPackageX();
                req.nonceStr = wx.getNoncestr();
                req.timeStamp = wx.getTimestamp();
                req.sign = wx.getSign();
                // The boolean from sendReq is ignored, and no payment result comes back through
                // this method.
                iwxapi.sendReq(req);
            }
        };
        Thread payThread = new Thread(payRunnable);
        payThread.start();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only RESULT_OK replies to request 100 are handled; everything else is ignored.
        switch (resultCode) {
            case RESULT_OK:
                switch (requestCode) {
                    case 100:
                        AddressBean.ListBean addressBean = (AddressBean.ListBean) data.getSerializableExtra("address");
                        if (addressBean != null) {
                            tvNoAddress.setVisibility(View.GONE);
                            hasAddressLayout.setVisibility(View.VISIBLE);
                            addressId = addressBean.getId();
                            personInfo.setText(addressBean.getReceiver() + "    " + addressBean.getPhone());
                            // The shown address is the area description followed directly by the
                            // detail address, with no separator, and the same string is stored in
                            // the bean.
                            personAddress.setText(addressBean.getAreaFullDesc() + addressBean.getAddress());
                            shopOrderDetailsBean.setContactsAddress(addressBean.getAreaFullDesc() + addressBean.getAddress());
                            shopOrderDetailsBean.setContactsTel(addressBean.getPhone());
                            shopOrderDetailsBean.setContactsName(addressBean.getReceiver());
                            // The server is told of the new address only after the screen and the
                            // bean show it.
                            modifyOrderAddress(addressId);
                        }
                        break;
                }
                break;
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onRefreshOrder(GetOrderEvent event) {
        // A null event or one for another page is ignored; the page name matches the one
        // showPayDialog stores.
        if (event != null && "ShopOrderDetailsActivity".equals(event.getPageActivity())) {
            CommonInterface.getOrderDetails(this);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cancelling stops onFinish from auto-cancelling the order and stops ticks from reaching
        // views after the screen is gone.
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }
        EventBus.getDefault().unregister(this);
    }
}

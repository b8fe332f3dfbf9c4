/*
 * Shows one gas station passed in through the intent, loads its goods, oil grades and pump guns
 * from the server, and lets the user pick them as a cascade: each goods choice reloads the oils,
 * and each oil choice reloads the guns. The shared lists goodsList, oilList and gunList, together
 * with goodsIndex and oilIndex, hold the current cascade, and the three GasInfoAdapter instances
 * report the chosen values. Picking a gun runs next(), which checks all three choices, gets one
 * location fix, warns when the station is far away and then calls createOilOrder(), which opens
 * the returned pay page. When the activity resumes after that page with GlobalVariable.isSkipPay
 * set, it moves on to the order screen. A separate path toggles the station's favourite state,
 * changing the icon at once and restoring it if the request fails.
 */
package com.tortebex.activity;

import android.content.Intent;
import android.graphics.Paint;
import android.os.Bundle;
import android.text.Editable;
import android.text.Html;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.Display;
import android.view.View;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.amap.api.location.AMapLocation;
import com.tortebex.R;
import com.tortebex.activity.adpter.GasInfoAdapter;
import com.tortebex.activity.adpter.ItemClickListener;
import com.tortebex.activity.adpter.SelectAmountAdapter;
import com.tortebex.base.BaseActivity;
import com.tortebex.bean.BaseInfo;
import com.tortebex.bean.GasInfoBean;
import com.tortebex.bean.H5PayBean;
import com.tortebex.bean.OilBean;
import com.tortebex.bean.RequestOilOrderBean;
import com.tortebex.common.BackLogin;
import com.tortebex.common.GlobalVariable;
import com.tortebex.location.LocationUtil;
import com.tortebex.location.OnLocationListener;
import com.tortebex.network.BaseObserver;
import com.tortebex.network.RetrofitManager;
import com.tortebex.network.RxHelper;
import com.tortebex.util.DistanceUtils;
import com.tortebex.util.FastClickUtils;
import com.tortebex.util.GlideUtils;
import com.tortebex.util.ShareUtils;
import com.tortebex.widget.CommonDialog;
import com.tortebex.widget.GoMapDialog;
import com.tortebex.widget.GridSpacingItemDecoration;

import java.util.ArrayList;
import java.util.List;

public class GasStationDetailsActivity extends BaseActivity {
    @BindView(R.id.oil_pic)
    ImageView ivOilPic;
    @BindView(R.id.distance)
    TextView tvDistance;
    @BindView(R.id.oil_name)
    TextView tvOilName;
    @BindView(R.id.oil_address)
    TextView tvOilAddress;
    @BindView(R.id.now_price)
    TextView tvNowPrice;
    @BindView(R.id.national_price)
    TextView tvNationalPrice;
    @BindView(R.id.coupon)
    TextView tvCoupon;
    @BindView(R.id.billing)
    TextView tvBilling;
    @BindView(R.id.amount)
    EditText etAmount;
    @BindView(R.id.select_amount_rv)
    RecyclerView selectAmountRv;
    @BindView(R.id.collect)
    ImageView ivCollect;
    @BindView(R.id.select_goods_rv)
    RecyclerView selectGoodsRv;
    @BindView(R.id.select_oil_rv)
    RecyclerView selectOilsRv;
    @BindView(R.id.select_gun_rv)
    RecyclerView selectGunsRv;
    @BindView(R.id.tip)
    TextView tvTip;

    /**
     * Preset top-up amounts shown as a four-column grid; initData() fills it with four values.
     */
    private SelectAmountAdapter selectAmountAdapter;
    private List<String> amountList = new ArrayList<>();

    private GasInfoAdapter goodsAdapter;

    private GasInfoAdapter oilAdapter;

    private GasInfoAdapter gunAdapter;

    /**
     * Station passed in the "oilBean" extra; when it is null, initData() skips the server load and
     * the header, and the distance and favourite clicks do nothing.
     */
    private OilBean.ListBean data;
    /**
     * Favourite state as last known: getGasStationInfo() sets it from the server, and the success
     * handlers of collectGas() and cancelCollect() flip it; collectId is the value cancelCollect()
     * sends.
     */
    private boolean isHaveCollect;
    private String collectId;

    /**
     * Both are set together in createOilOrder()'s success handler; onResume() reads them to decide
     * whether to open the order screen for orderId.
     */
    private Long orderId;
    private boolean isLink;

    /**
     * Position of the selected oil inside oilList; it is compared with a clicked position so that
     * clicking the oil already chosen does not reload the guns.
     */
    private int oilIndex;

    /**
     * Position of the selected goods inside goodsList; it starts at 0, matching the first item
     * that getGasStationInfo() selects, so a click on that item changes nothing else.
     */
    private int goodsIndex;

    /**
     * Current cascade data: goodsList comes from the server response, oilList holds the oils of
     * the selected goods and gunList the guns of the selected oil; each list is replaced, not
     * edited, when a selection changes.
     */
    private List<GasInfoBean.GasStatusDatasBean> goodsList = new ArrayList<>();
    private List<GasInfoBean.GasStatusDatasBean.OilListBean> oilList = new ArrayList<>();
    /**
     * Oil grade from the "oilNo" extra; getGasStationInfo() preselects the oil of the first goods
     * whose number equals it, and oilAdapter also receives it.
     */
    private String oilNo;
    private List<GasInfoBean.GasStatusDatasBean.OilListBean.GunNoListBean> gunList = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_gas_station_details);
        ButterKnife.bind(this);
        isShowTitle(false);
        setTitle("加油");
        // Html.fromHtml renders the two font tags, so the words for gun number and discounted
        // refuelling appear in the highlight colour.
        tvTip.setText(Html.fromHtml("请您选择<font color = '#FF4100'>枪号</font>，立享<font color = '#FF4100'>优惠加油</font>"));
    }

    @Override
    public void initData() {
        data = (OilBean.ListBean) getIntent().getSerializableExtra("oilBean");
        oilNo = getIntent().getStringExtra("oilNo");

        if (data != null) {
            // Starts the station request; its success handler fills goodsAdapter, oilAdapter and
            // gunAdapter, which are created further down in this method.
            getGasStationInfo(data.getId());
            GlideUtils.circleImg(this, data.getGaslogosmall(), ivOilPic);
            tvDistance.setText(data.getDistance() + "km");
            tvOilName.setText(data.getGasName());
            tvOilAddress.setText(data.getGasaddress());
            // These header prices come from the intent data; showOilPrice() later overwrites them
            // with the prices of a chosen oil.
            tvNowPrice.setText("¥" + data.getPriceYfq());
            tvNationalPrice.setText("国标价¥" + data.getPriceOfficial());
            // OR-ing the strike-through bit into the existing paint flags crosses out the official
            // price while keeping the other flags.
            tvNationalPrice.getPaint().setFlags(tvNationalPrice.getPaint().getFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
            if (Double.parseDouble(data.getEductibleAmount()) > 0) {
                tvCoupon.setVisibility(View.GONE);
                tvCoupon.setText("加油金可抵扣¥" + data.getEductibleAmount());
            } else {
                tvCoupon.setVisibility(View.GONE);
            }
            // An isinvoice value of 0 hides the billing label; any other value shows it.
            if (data.getIsinvoice() == 0) {
                tvBilling.setVisibility(View.GONE);
            } else {
                tvBilling.setVisibility(View.VISIBLE);
            }

        }

        // Each of the four grids uses four columns with a spacing of 25 passed to
        // GridSpacingItemDecoration; the three GasInfoAdapter lists differ only in the second
        // constructor argument.
        selectGoodsRv.setLayoutManager(new GridLayoutManager(this, 4));
        selectGoodsRv.addItemDecoration(new GridSpacingItemDecoration(4, 25, true));
        selectGoodsRv.setHasFixedSize(true);
        goodsAdapter = new GasInfoAdapter(this, 0);
        selectGoodsRv.setAdapter(goodsAdapter);
        goodsAdapter.setOnItemClickListener(new ItemClickListener() {
            @Override
            public void onClick(Object value, int position) {
                goodsAdapter.selectItem(position);
                // Only a change of goods rebuilds the lower levels. For example, with goodsIndex
                // 0, a click on position 2 takes the oils of goodsList item 2, selects its first
                // oil, shows that oil's price and loads that oil's guns.
                if (goodsIndex != position) {
                    goodsIndex = position;
                    oilList = goodsList.get(goodsIndex).getOilList();
                    oilAdapter.addOils(oilList);
                    oilAdapter.selectItem(0);
                    oilIndex = 0;
                    showOilPrice();
                    // In this branch the guns come from the first oil, because oilIndex was just
                    // reset to 0.
                    gunList = oilList.get(0).getGunNoList();
                    gunAdapter.addGuns(gunList);
                }

            }
        });

        selectOilsRv.setLayoutManager(new GridLayoutManager(this, 4));
        selectOilsRv.addItemDecoration(new GridSpacingItemDecoration(4, 25, true));
        selectOilsRv.setHasFixedSize(true);
        oilAdapter = new GasInfoAdapter(this, 1, oilNo);
        selectOilsRv.setAdapter(oilAdapter);
        oilAdapter.setOnItemClickListener(new ItemClickListener() {
            @Override
            public void onClick(Object value, int position) {
                oilAdapter.selectItem(position);
                // Clicking the oil that is already selected only re-marks it; a different oil
                // replaces gunList with that oil's guns.
                if (oilIndex != position) {
                    showOilPrice();
                    oilIndex = position;
                    gunList = oilList.get(oilIndex).getGunNoList();
                    gunAdapter.addGuns(gunList);
                }
            }
        });

        selectGunsRv.setLayoutManager(new GridLayoutManager(this, 4));
        selectGunsRv.addItemDecoration(new GridSpacingItemDecoration(4, 25, true));
        selectGunsRv.setHasFixedSize(true);
        gunAdapter = new GasInfoAdapter(this, 2);
        selectGunsRv.setAdapter(gunAdapter);
        gunAdapter.setOnItemClickListener(new ItemClickListener() {
            @Override
            public void onClick(Object value, int position) {
                // Choosing a gun is the last step, so it immediately starts next(), which checks
                // the choices and leads to the order.
                gunAdapter.selectItem(position);
                next();
            }
        });

        // A tap on a preset writes its value into etAmount, which runs the watcher below, and the
        // watcher highlights the matching preset.
        amountList.add("100");
        amountList.add("200");
        amountList.add("300");
        amountList.add("500");

        selectAmountRv.setLayoutManager(new GridLayoutManager(this, 4));
        selectAmountRv.addItemDecoration(new GridSpacingItemDecoration(4, 25, true));
        selectAmountRv.setHasFixedSize(true);
        selectAmountAdapter = new SelectAmountAdapter(this, amountList);
        selectAmountRv.setAdapter(selectAmountAdapter);
        selectAmountAdapter.setOnItemClickListener(new ItemClickListener() {
            @Override
            public void onClick(Object value, int position) {
                etAmount.setText(value.toString());
            }
        });
        // Keeps the amount a plain money value: at most two decimals, no leading zero before
        // another digit, a leading dot replaced by "0." and "0.00" raised to "0.01". Each
        // setText() inside re-enters onTextChanged with the corrected text.
        etAmount.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                if (TextUtils.isEmpty(s.toString())) {
                    return;
                }
                if (s.toString().contains(".")) {
                    // The digits after the dot number length - 1 - dotIndex. For "12.345" that is
                    // 6 - 1 - 2 = 3, so the text is cut to its first dotIndex + 3 = 5 characters,
                    // "12.34".
                    if (s.length() - 1 - s.toString().indexOf(".") > 2) {
                        s = s.toString().subSequence(0, s.toString().indexOf(".") + 3);
                        etAmount.setText(s);
                        etAmount.setSelection(s.length());
                    }
                }

                // A leading 0 followed by anything except a dot is reduced to "0", so "05" becomes
                // "0"; "0." and longer decimals pass through.
                if (s.toString().startsWith("0") && s.toString().trim().length() > 1) {
                    if (!s.toString().substring(1, 2).equals(".")) {
                        etAmount.setText(s.subSequence(0, 1));
                        etAmount.setSelection(1);
                        return;
                    }
                    // Length 4 after a leading "0." means two decimals, so "0.00" parses to 0 and
                    // is raised to the smallest amount, 0.01.
                    if (s.toString().length() == 4) {
                        double value = Double.valueOf(s.toString());
                        if (value < 0.01) {
                            etAmount.setText("0.01");
                            etAmount.setSelection(etAmount.getText().toString().trim().length());
                        }
                    }
                } else if (s.toString().startsWith(".")) {
                    etAmount.setText("0.");
                    etAmount.setSelection(2);
                }

                // Reads the field again rather than s, because the steps above may have rewritten
                // it, and highlights the preset equal to the final text, if any.
                if (!TextUtils.isEmpty(etAmount.getText().toString()))
                    selectAmountAdapter.selectItem(etAmount.getText().toString());
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
    }

    /**
     * Checks goods, oil and gun in that order and stops with a toast at the first adapter that
     * reports no value; only then does it request a location fix.
     */
    private void next() {
        if (TextUtils.isEmpty(goodsAdapter.getItemValue())) {
            showShortToast("请选择商品");
            return;
        }

        if (TextUtils.isEmpty(oilAdapter.getItemValue())) {
            showShortToast("请选择油号");
            return;
        }

        if (TextUtils.isEmpty(gunAdapter.getItemValue())) {
            showShortToast("请选择枪号");
            return;
        }
        showLoading("");
        // Each call creates a new LocationUtil, and the listener stops it in its first callback,
        // so each call uses a single fix.
        LocationUtil locationUtil = new LocationUtil(this);
        locationUtil.start();
        locationUtil.setOnLocationListener(new OnLocationListener() {
            @Override
            public void getOnLocation(AMapLocation aMapLocation) {
                hideLoading();
                locationUtil.stop();
                // The fix is stored in GlobalVariable as strings, overwriting any earlier values.
                GlobalVariable.lat = "" + aMapLocation.getLatitude();
                GlobalVariable.lng = "" + aMapLocation.getLongitude();
                // DistanceUtils gets the station's coordinates first and the user's second, each
                // as longitude then latitude; a result whose absolute value exceeds 200 counts as
                // far away.
                double distance = DistanceUtils.getDistance(data.getGasaddresslongitude(), data.getGasaddresslatitude(), aMapLocation.getLongitude(), aMapLocation.getLatitude());
                if (Math.abs(distance) > 200) {
                    CommonDialog dialog = new CommonDialog(GasStationDetailsActivity.this);
                    dialog.setTitle(data.getGasName())
                            .setContent("您距离加油站较远，请到达加油站与店员确认")
                            .setCancelName("继续支付")
                            .setSureName("重新选站")
                            .show();
                    Display display = getWindowManager().getDefaultDisplay();
                    WindowManager.LayoutParams lp = dialog.getWindow().getAttributes();
                    lp.width = (display.getWidth() - 80); //设置窗口宽度为屏幕宽度-80
                    dialog.getWindow().setAttributes(lp);
                    // In this dialog the cancel button, labelled to continue paying, still creates
                    // the order, while the confirm button, labelled to choose another station,
                    // closes this screen.
                    dialog.setOnClickListener(new CommonDialog.OnClickListener() {
                        @Override
                        public void setOnCancel() {
                            createOilOrder();
                        }

                        @Override
                        public void setOnSureClick() {
                            GasStationDetailsActivity.this.finish();
                        }
                    });

                } else {
                    // When the station is close enough, the order is created without a dialog.
                    createOilOrder();
                }
            }
        });

    }

    @OnClick({R.id.go_back, R.id.distance, R.id.collect_layout})
    public void onClick(View v) {
        // FastClickUtils.isFastClick() drops a click that comes too soon after a previous one, so
        // a double tap does not open two dialogs or send two favourite requests.
        if (FastClickUtils.isFastClick()) {
            return;
        }

        switch (v.getId()) {
            case R.id.go_back:
                finish();
                break;
            case R.id.distance:
                if (data != null) {
                    // The map dialog receives the station's latitude and longitude as strings,
                    // together with its address.
                    new GoMapDialog(this)
                            .setLat(data.getGasaddresslatitude() + "")
                            .setLng(data.getGasaddresslongitude() + "")
                            .setAddressName(data.getGasaddress())
                            .builder()
                            .show();
                }
                break;
            case R.id.collect_layout:
                if (data == null) {
                    return;
                }
                // The icon is switched before the request, and the failure handlers of
                // cancelCollect() and collectGas() switch it back; isHaveCollect changes only on
                // success.
                if (isHaveCollect) {
                    ivCollect.setBackgroundResource(R.drawable.icon_shoucang_nor);
                    cancelCollect();
                } else {
                    ivCollect.setBackgroundResource(R.drawable.icon_shoucang_sel);
                    collectGas();
                }
                break;
        }
    }

    /**
     * 显示选中油品的价格
     */
    private void showOilPrice() {
        // Prices come from oilAdapter's getters instead of data, so this shows what the adapter
        // currently reports for its selected oil; the coupon line appears only when the price
        // difference is above 0.
        tvNowPrice.setText("¥" + oilAdapter.getPriceYfq());
        tvNationalPrice.setText("国标价¥" + oilAdapter.getPriceOfficial());
        tvNationalPrice.getPaint().setFlags(tvNationalPrice.getPaint().getFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
        if (Double.parseDouble(oilAdapter.getPriceDifference()) > 0) {
            tvCoupon.setVisibility(View.VISIBLE);
            tvCoupon.setText("加油金可抵扣¥" + oilAdapter.getPriceDifference());
        } else {
            tvCoupon.setVisibility(View.GONE);
        }
    }

    /**
     * Sends the station id with the phone and sessionId stored through ShareUtils, using empty
     * strings as defaults when they are missing.
     */
    private void getGasStationInfo(String gasStationId) {
        showLoading("加载中...");
        RetrofitManager.getApiService().getGasStationInfo(gasStationId, ShareUtils.getString(this, "phone", ""), ShareUtils.getString(this, "sessionId", ""))
                .compose(RxHelper.observableIO2Main(this))
                .subscribe(new BaseObserver<GasInfoBean>(this) {
                    @Override
                    public void onSuccess(BaseInfo<GasInfoBean> t) {
                        // A successful response with data restores the favourite icon, then
                        // rebuilds the cascade from the first goods: its oils, the oil matching
                        // oilNo or else the first, and that oil's guns. hideLoading() runs on both
                        // outcomes.
                        if (t.getData() != null) {
                            isHaveCollect = t.getData().isHaveCollect();
                            collectId = t.getData().getCollectId();
                            if (t.getData().isHaveCollect()) {

                                ivCollect.setBackgroundResource(R.drawable.icon_shoucang_sel);
                            } else {
                                ivCollect.setBackgroundResource(R.drawable.icon_shoucang_nor);
                            }

                            goodsList = t.getData().getGasStatusDatas();
                            goodsAdapter.addGoods(goodsList);
                            goodsAdapter.selectItem(0);
                            // An empty or missing goods list leaves the oil and gun lists as they
                            // were.
                            if (goodsList != null && goodsList.size() > 0) {
                                oilList = t.getData().getGasStatusDatas().get(0).getOilList();
                                oilAdapter.addOils(oilList);
                                if (oilList.size() > 0) {
                                    int position = 0;
                                    for (int i = 0; i < oilList.size(); i++) {
                                        // An absent oilNo extra matches no oil, so index 0 is chosen.
                                        if (TextUtils.equals(oilNo, oilList.get(i).getOilNo())) {
                                            position = i;
                                            break;
                                        }
                                    }
                                    oilAdapter.selectItem(position);
                                    oilIndex = position;
                                    gunList = t.getData().getGasStatusDatas().get(0).getOilList().get(position).getGunNoList();
                                    gunAdapter.addGuns(gunList);
                                }
                            }
                        }
                        hideLoading();
                    }

                    @Override
                    public void onFailure(int code, String errorMsg) {
                        // A 401 code sends the user back to login through BackLogin; any other
                        // failure shows the server message.
                        hideLoading();
                        if (code == 401) {
                            BackLogin.back(GasStationDetailsActivity.this);
                        } else {
                            showShortToast(errorMsg);
                        }
                    }

                });
    }

    private void collectGas() {
        showLoading("请求中...");
        // Favouriting sends getGasStationId(), while the station request and the order use
        // getId().
        RetrofitManager.getApiService().collectGas(data.getGasStationId(), ShareUtils.getString(this, "sessionId", ""))
                .compose(RxHelper.observableIO2Main(this))
                .subscribe(new BaseObserver<String>(this) {
                    @Override
                    public void onSuccess(BaseInfo<String> t) {
                        showShortToast("收藏成功");
                        isHaveCollect = true;
                        // The returned data is kept as collectId, the value cancelCollect() later
                        // sends to remove this favourite.
                        collectId = t.getData();
                        hideLoading();
                    }

                    @Override
                    public void onFailure(int code, String errorMsg) {
                        hideLoading();
                        ivCollect.setBackgroundResource(R.drawable.icon_shoucang_nor);
                        if (code == 401) {
                            BackLogin.back(GasStationDetailsActivity.this);
                        } else {
                            showShortToast(errorMsg);
                        }
                    }

                });
    }

    private void cancelCollect() {
        showLoading("请求中...");
        // Sends collectId from the last station load or favourite request; the success handler
        // leaves collectId as it was.
        RetrofitManager.getApiService().cancelCollect(collectId, ShareUtils.getString(this, "sessionId", ""))
                .compose(RxHelper.observableIO2Main(this))
                .subscribe(new BaseObserver<String>(this) {
                    @Override
                    public void onSuccess(BaseInfo<String> t) {
                        showShortToast("取消成功");
                        isHaveCollect = false;
                        hideLoading();
                    }

                    @Override
                    public void onFailure(int code, String errorMsg) {
                        hideLoading();
                        ivCollect.setBackgroundResource(R.drawable.icon_shoucang_sel);
                        if (code == 401) {
                            BackLogin.back(GasStationDetailsActivity.this);
                        } else {
                            showShortToast(errorMsg);
                        }
                    }

                });
    }

    private void createOilOrder() {
        showLoading("加载中...");
        // The order is built from the adapters' current choices: the station id, the oil number
        // and name from oilAdapter and the gun from gunAdapter, with the order amount sent as
        // "-1".
        RequestOilOrderBean bean = new RequestOilOrderBean();
        bean.setGasStationId(data.getId());
        bean.setGasOilNo(oilAdapter.getItemValue());
        bean.setGasOilName(oilAdapter.getOilName());
        bean.setGasGun(gunAdapter.getItemValue());
        bean.setOrderAmount("-1");
        RetrofitManager.getApiService().createOilOrder(bean, ShareUtils.getString(this, "sessionId", ""))
                .compose(RxHelper.observableIO2Main(this))
                .subscribe(new BaseObserver<H5PayBean>(this) {
                    @Override
                    public void onSuccess(BaseInfo<H5PayBean> t) {
                        if (t.getData() != null) {
                            // isLink and orderId are set before the pay page starts, so onResume()
                            // can act when the user returns from it; a response without data
                            // leaves them unchanged and opens nothing.
                            isLink = true;
                            orderId = t.getData().getOrderId();
                            Intent intent = new Intent(GasStationDetailsActivity.this, CommonH5Activity.class);
                            intent.putExtra("title", "");
                            intent.putExtra("url", t.getData().getPayUrl());
                            startActivity(intent);
                        }
                        hideLoading();
                    }

                    @Override
                    public void onFailure(int code, String errorMsg) {
                        hideLoading();
                        if (code == 401) {
                            BackLogin.back(GasStationDetailsActivity.this);
                        } else {
                            showShortToast(errorMsg);
                        }
                    }

                });
    }

    @Override
    protected void onResume() {
        super.onResume();
        // onResume() also runs on the first start, when isLink is still false. After a pay page
        // has been opened, a set GlobalVariable.isSkipPay opens the order screen for orderId and
        // finishes this one, so Back does not return here.
        if (isLink) {
            if (GlobalVariable.isSkipPay) {
                Intent intent = new Intent(this, TorteBexOrderActivity.class);
                intent.putExtra("orderId", orderId);
                startActivity(intent);
                finish();
            }
        }
    }


}

/*
 * Shows the shopping cart, keeps the displayed total in step with the adapter, and turns the
 * selected items into an order. Each onResume reloads the cart from the server and switches
 * between the list and the empty-cart layouts. Adapter callbacks hand back the current list, which
 * is stored in mList and used to recompute the selected total, the quantity count and the
 * select-all state. The click handler toggles select-all, returns to shopping, or collects the
 * selected commodity ids and requests an order; a successful order opens ConfirmOrderActivity.
 * Every request sends the stored sessionId, and a 401 failure goes to BackLogin.
 */
package com.tortebex.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.tortebex.R;
import com.tortebex.activity.adpter.ShopCarAdapter;
import com.tortebex.base.BaseActivity;
import com.tortebex.bean.BaseInfo;
import com.tortebex.bean.CarBean;
import com.tortebex.bean.ComfirmOrderBean;
import com.tortebex.common.BackLogin;
import com.tortebex.event.CarEvent;
import com.tortebex.event.TabEvent;
import com.tortebex.network.BaseObserver;
import com.tortebex.network.RetrofitManager;
import com.tortebex.network.RxHelper;
import com.tortebex.util.FastClickUtils;
import com.tortebex.util.ShareUtils;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

/**
 * 购物车
 */
public class ShoppingCartActivity extends BaseActivity {

    @BindView(R.id.rv)
    RecyclerView mRecyclerView;
    @BindView(R.id.total_amount)
    TextView tvAmount;
    @BindView(R.id.no_data_layout)
    LinearLayout noDataLayout;
    @BindView(R.id.shopping_layout)
    RelativeLayout shoppingLayout;
    @BindView(R.id.buttom_layout)
    RelativeLayout buttomLayout;
    @BindView(R.id.icon_all)
    ImageView ivAll;
    @BindView(R.id.settlement)
    TextView tvSettlement;


    /**
     * Created in initData; the request callbacks and the click handler call it, so initData must
     * run before them.
     */
    private ShopCarAdapter adapter;

    /**
     * Last list passed in by an adapter callback; settlement reads the selection from it, so it
     * stays empty until setGoodsNum or setCheckGoods has fired.
     */
    private List<CarBean.ShoppingCartCommoditysBean> mList = new ArrayList<>();

    /**
     * Tracks the select-all icon; setCheckGoods recomputes it from the rows and the "all" click
     * flips it.
     */
    private boolean isSelectAll;

    /**
     * count sums the quantity of every row, selected or not; selectCount counts selected rows and
     * is rebuilt on each setCheckGoods.
     */
    private int count;
    private int selectCount;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_shopping_cart);
        isShowTitle(false);
    }

    @Override
    public void initData() {
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        adapter = new ShopCarAdapter(this);
        mRecyclerView.setAdapter(adapter);
        adapter.setonItemClickListener(new ShopCarAdapter.onItemClickListener() {
            @Override
            public void setDelete(int position, List<CarBean.ShoppingCartCommoditysBean> list) {
                // The delete request goes out first and the row is removed only when it succeeds.
                // The size test sees the list before removal, so size 1 means the last item is
                // being deleted, and the empty layout is shown at once without waiting for the
                // response.
                deleteGoods(list.get(position).getCommodityId(), position);
                if (list.size() == 1) {
                    mRecyclerView.setVisibility(View.GONE);
                    noDataLayout.setVisibility(View.VISIBLE);
                    shoppingLayout.setVisibility(View.VISIBLE);
                    buttomLayout.setVisibility(View.GONE);
                }
            }

            @Override
            public void setGoodsNum(int position, List<CarBean.ShoppingCartCommoditysBean> list) {
                // Only selected rows add to the total. For example, selected rows of 12.50 and
                // 3.00 give 15.50, shown as "¥15.50" and "结算(15.50)", because BigDecimal keeps the
                // scale in its text.
                BigDecimal money = BigDecimal.ZERO;
                // A null list leaves mList, count and both texts unchanged.
                if(list!=null){
                    mList=list;
                    count=0;
                    for(CarBean.ShoppingCartCommoditysBean bean:list){
                        if(bean.isSelect()){
                            money=money.add(bean.getCommodityTotalPrice());
                        }
                        count =count+bean.getNum();
                    }
                    tvAmount.setText("¥"+money);
                    tvSettlement.setText("结算"+"("+money+")");
                }
            }

            @Override
            public void setCheckGoods(View view, int position, List<CarBean.ShoppingCartCommoditysBean> list) {
                // Same total as setGoodsNum, but it also counts selected rows to decide the
                // select-all icon.
                BigDecimal money = BigDecimal.ZERO;
                if(list!=null){
                    mList=list;
                    count=0;
                    selectCount=0;
                    for(CarBean.ShoppingCartCommoditysBean bean:list){
                        if(bean.isSelect()){
                            money=money.add(bean.getCommodityTotalPrice());
                            selectCount++;
                        }
                        count =count+bean.getNum();
                    }
                    tvAmount.setText("¥"+money);
                    tvSettlement.setText("结算"+"("+money+")");

                    // Three rows with two selected gives false and the gray icon. An empty list
                    // gives 0 == 0, so it counts as all selected.
                    isSelectAll=selectCount==list.size();

                    if(isSelectAll){
                        ivAll.setBackgroundResource(R.drawable.icon_gou_rad);
                    }else{
                        ivAll.setBackgroundResource(R.drawable.icon_weixuan_gray);
                    }
                }
            }
        });
    }

    @OnClick({R.id.go_shopping, R.id.settlement, R.id.all, R.id.go_back})
    public void onClick(View v) {
        // A click that FastClickUtils.isFastClick reports as too soon is ignored for all four ids.
        if (FastClickUtils.isFastClick())
            return;

        switch (v.getId()) {
            case R.id.go_back:
                finish();
                break;
            case R.id.go_shopping:
                // Posts TabEvent(0) on the default bus before closing the cart.
                EventBus.getDefault().post(new TabEvent(0));
                finish();
                break;
            case R.id.all:
                // The icon is set from the old flag before it is flipped, then the adapter gets
                // the new state.
                if(isSelectAll){
                    ivAll.setBackgroundResource(R.drawable.icon_weixuan_gray);
                }else{
                    ivAll.setBackgroundResource(R.drawable.icon_gou_rad);
                }
                isSelectAll=!isSelectAll;
                adapter.selectAll(isSelectAll);
                break;
            case R.id.settlement:
                // Ids are parsed with Long.parseLong, so a non-numeric commodity id throws
                // NumberFormatException here. An empty mList and a list with nothing selected both
                // show the same toast.
                if(mList.size()>0){
                    List<Long> commodityIds=new ArrayList<>();
                    for(CarBean.ShoppingCartCommoditysBean bean : mList){
                        if(bean.isSelect()){
                            commodityIds.add(Long.parseLong(bean.getCommodityId()));
                        }
                    }
                    if(commodityIds.size()>0){
                        carCreateorder(commodityIds);
                    }else{
                        showShortToast("请选择商品");
                    }
                }else{
                    showShortToast("请选择商品");
                }
                break;
        }
    }

    /**
     * Runs on every resume. A non-empty list is handed to adapter.addData and the list layout is
     * shown; an empty or null list shows the empty-cart layout. If the response has no data at
     * all, the views keep their current state.
     */
    private void getCarList() {
        showLoading("加载中...");
        RetrofitManager.getApiService().getCarList(ShareUtils.getString(this, "sessionId", ""))
                .compose(RxHelper.observableIO2Main(this)).subscribe(new BaseObserver<CarBean>(this) {
            @Override
            public void onSuccess(BaseInfo<CarBean> baseInfo) {
                if (baseInfo.getData() != null) {
                    if (baseInfo.getData().getShoppingCartCommoditys() != null && baseInfo.getData().getShoppingCartCommoditys().size() > 0) {
                        mRecyclerView.setVisibility(View.VISIBLE);
                        noDataLayout.setVisibility(View.GONE);
                        shoppingLayout.setVisibility(View.GONE);
                        buttomLayout.setVisibility(View.VISIBLE);
                        adapter.addData(baseInfo.getData().getShoppingCartCommoditys());
                    } else {
                        mRecyclerView.setVisibility(View.GONE);
                        noDataLayout.setVisibility(View.VISIBLE);
                        shoppingLayout.setVisibility(View.VISIBLE);
                        buttomLayout.setVisibility(View.GONE);
                    }
                }
                hideLoading();
            }

            @Override
            public void onFailure(int code, String msg) {
                hideLoading();
                // A 401 goes to BackLogin; every other failure only shows the server message.
                if (code == 401) {
                    BackLogin.back(ShoppingCartActivity.this);
                } else {
                    showShortToast(msg);
                }
            }
        });
    }

    /**
     * position is captured when the delete is clicked, and the success callback removes that
     * adapter row.
     */
    private void deleteGoods(String id, final int position) {
        showLoading("请求中...");
        RetrofitManager.getApiService().deleteGoods(id, ShareUtils.getString(this, "sessionId", ""))
                .compose(RxHelper.observableIO2Main(this)).subscribe(new BaseObserver<String>(this) {
            @Override
            public void onSuccess(BaseInfo<String> baseInfo) {
                adapter.removeData(position);
                hideLoading();
            }

            @Override
            public void onFailure(int code, String msg) {
                hideLoading();
                if (code == 401) {
                    BackLogin.back(ShoppingCartActivity.this);
                } else {
                    showShortToast(msg);
                }
            }
        });
    }

    /**
     * The order is built on the server from the selected commodity ids. A response without data
     * only hides the loading indicator.
     */
    private void carCreateorder(List<Long> commodityIds) {
        showLoading("请求中...");
        RetrofitManager.getApiService().carCreateorder(commodityIds, ShareUtils.getString(this, "sessionId", ""))
                .compose(RxHelper.observableIO2Main(this)).subscribe(new BaseObserver<ComfirmOrderBean>(this) {
            @Override
            public void onSuccess(BaseInfo<ComfirmOrderBean> baseInfo) {
                if (baseInfo.getData() != null) {
                    Intent intent = new Intent(ShoppingCartActivity.this, ConfirmOrderActivity.class);
                    // The returned order travels to ConfirmOrderActivity under the extra key
                    // "order", and CarEvent is posted after the new screen is started.
                    intent.putExtra("order", baseInfo.getData());
                    startActivity(intent);
                    EventBus.getDefault().post(new CarEvent());
                }
                hideLoading();
            }

            @Override
            public void onFailure(int code, String msg) {
                hideLoading();
                if (code == 401) {
                    BackLogin.back(ShoppingCartActivity.this);
                } else {
                    showShortToast(msg);
                }
            }
        });
    }

    /**
     * Reloads the cart whenever the screen comes back to the foreground, such as after
     * ConfirmOrderActivity closes.
     */
    @Override
    protected void onResume() {
        super.onResume();
        getCarList();
    }
}

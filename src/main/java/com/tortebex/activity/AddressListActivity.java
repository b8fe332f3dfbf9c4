/*
 * Lists the user's saved addresses and returns a picked one to the caller: tapping a row puts it
 * in the result intent under "address" with RESULT_OK and finishes. The list is fetched in
 * onResume, so it reloads whenever the screen returns, including after EditAddressActivity, which
 * the add button opens. Deleting a row calls the server first and removes the adapter row only on
 * success.
 */
package com.tortebex.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.tortebex.R;
import com.tortebex.activity.adpter.AddressAdapter;
import com.tortebex.base.BaseActivity;
import com.tortebex.bean.AddressBean;
import com.tortebex.bean.BaseInfo;
import com.tortebex.common.BackLogin;
import com.tortebex.network.BaseObserver;
import com.tortebex.network.RetrofitManager;
import com.tortebex.network.RxHelper;
import com.tortebex.util.FastClickUtils;
import com.tortebex.util.ShareUtils;

import java.io.Serializable;

public class AddressListActivity extends BaseActivity {

    @BindView(R.id.no_address_layout)
    LinearLayout noAddressLayout;
    @BindView(R.id.rv)
    RecyclerView mRecyclerView;

    private AddressAdapter adapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_address_list);
        isShowTitle(false);
    }

    @Override
    public void initData() {
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        // The adapter and its listener are set up once here; rows arrive later from the fetch in
        // onResume.
        adapter = new AddressAdapter(this);
        mRecyclerView.setAdapter(adapter);

        adapter.setonItemClickListener(new AddressAdapter.onItemClickListener() {
            @Override
            public void setOnItemClick(View view, int position, AddressBean.ListBean listBean) {
                Intent intent = new Intent();
                intent.putExtra("address",listBean);
                // The caller reads the chosen ListBean from the "address" extra; RESULT_OK tells
                // it a row was picked rather than the screen being backed out of.
                setResult(RESULT_OK,intent);
                finish();
            }

            @Override
            public void setDeleteItem(int position, AddressBean.ListBean listBean) {
                // The position captured at tap time is the one later passed to removeData.
                deleteAddress(listBean.getId(), position);
            }
        });
    }

    @OnClick({R.id.go_back, R.id.add_address})
    public void onClick(View v) {
        if (FastClickUtils.isFastClick()) return;
        switch (v.getId()) {
            case R.id.go_back:
                finish();
                break;
            case R.id.add_address:
                Intent intent = new Intent(this, EditAddressActivity.class);
                // A bare null would match several putExtra overloads, so the cast picks the
                // Serializable one and stores a null address.
                intent.putExtra("address",(Serializable) null);
                // Started without a request for a result, because the list refreshes through
                // onResume when this screen comes back.
                startActivity(intent);
                break;
        }
    }

    private void getAddressList() {
        showLoading("加载中...");
        RetrofitManager.getApiService().getAddressList(ShareUtils.getString(this, "sessionId", ""))
                .compose(RxHelper.<BaseInfo<AddressBean>>observableIO2Main(this))
                .subscribe(new BaseObserver<AddressBean>(this) {
                    @Override
                    public void onSuccess(BaseInfo<AddressBean> addressBeanBaseInfo) {
                        if (addressBeanBaseInfo.getData() != null) {
                            // Visibility depends on the server's total rather than the list
                            // length; a total of 0 shows the empty layout and hides the list.
                            if (addressBeanBaseInfo.getData().getTotal() > 0) {
                                mRecyclerView.setVisibility(View.VISIBLE);
                                noAddressLayout.setVisibility(View.GONE);
                            } else {
                                mRecyclerView.setVisibility(View.GONE);
                                noAddressLayout.setVisibility(View.VISIBLE);
                            }
                            // The adapter's addData replaces its rows with these.
                            adapter.addData(addressBeanBaseInfo.getData().getList());
                        }
                        // The loading indicator is hidden even when the response carries no data.
                        hideLoading();
                    }

                    @Override
                    public void onFailure(int status, String error) {
                        hideLoading();
                        if (status == 401) {
                            BackLogin.back(AddressListActivity.this);
                        } else {
                            showShortToast(error);
                        }
                    }
                });
    }

    private void deleteAddress(String id, int position) {
        showLoading("请求中...");
        RetrofitManager.getApiService().deleteAddress(id, ShareUtils.getString(this, "sessionId", ""))
                .compose(RxHelper.<BaseInfo<String>>observableIO2Main(this))
                .subscribe(new BaseObserver<String>(this) {

                    @Override
                    public void onSuccess(BaseInfo<String> stringBaseInfo) {
                        hideLoading();
                        // The row is removed only after the server confirms the delete; failures
                        // leave the list unchanged.
                        adapter.removeData(position);
                    }

                    @Override
                    public void onFailure(int status, String error) {
                        hideLoading();
                        if (status == 401) {
                            BackLogin.back(AddressListActivity.this);
                        } else {
                            showShortToast(error);
                        }
                    }
                });
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The address list is fetched on every resume, the first one included.
        getAddressList();
    }
}

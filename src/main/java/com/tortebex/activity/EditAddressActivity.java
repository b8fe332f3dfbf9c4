/*
 * Lets the user add a new delivery address, or edit one passed in the launching intent, and posts
 * the result to the server. initData fills the form from the passed address and keeps isDefault in
 * step with the switch. The area is chosen in a full-screen picker popup that sets both the shown
 * area text and areaId. Saving checks the four fields, builds a RequstAddress from the trimmed
 * inputs plus isDefault and areaId, and closes the screen once the server accepts it.
 */
package com.tortebex.activity;

import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.Switch;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.tortebex.R;
import com.tortebex.base.BaseActivity;
import com.tortebex.bean.AddressBean;
import com.tortebex.bean.BaseInfo;
import com.tortebex.bean.RequstAddress;
import com.tortebex.common.BackLogin;
import com.tortebex.network.BaseObserver;
import com.tortebex.network.RetrofitManager;
import com.tortebex.network.RxHelper;
import com.tortebex.util.EmojiUtils;
import com.tortebex.util.ShareUtils;
import com.tortebex.util.SoftKeyboardUtil;
import com.tortebex.widget.AddressPickerView;

/**
 * 地址编辑或添加页面
 */
public class EditAddressActivity extends BaseActivity {

    @BindView(R.id.address_layout)
    LinearLayout addressLayout;//屏幕
    @BindView(R.id.receive_name)
    EditText receiveName;
    @BindView(R.id.receive_phone)
    EditText receivePhone;
    @BindView(R.id.receive_area)
    TextView receiveArea;
    @BindView(R.id.receive_details_address)
    EditText receiveDetailsAddress;
    @BindView(R.id.set_default_address)
    Switch switchDefault;

    /**
     * The address being edited, or null when adding; it decides whether the request carries an id.
     */
    private AddressBean.ListBean addressBean;
    /**
     * 1 when the address should become the default, 0 otherwise, always matching the switch.
     */
    private int isDefault = 0;
    /**
     * Id of the chosen area as text; it stays empty until an existing address or the picker
     * supplies one.
     */
    private String areaId = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_edit_address);
        isShowTitle(false);
    }

    @Override
    public void initData() {
        // The "address" extra is absent when adding, which leaves addressBean null and the form
        // blank.
        addressBean = (AddressBean.ListBean) getIntent().getSerializableExtra("address");
        if (addressBean != null) {
            receiveName.setText(addressBean.getReceiver());
            receivePhone.setText(addressBean.getPhone());
            // Appending an empty string turns whatever getAreaId returns into the String form that
            // areaId holds.
            areaId = addressBean.getAreaId() + "";
            receiveArea.setText(addressBean.getAreaFullDesc());
            receiveDetailsAddress.setText(addressBean.getAddress());

            // isDefault is copied here directly because the switch listener is attached only
            // below, so these setChecked calls never reach it.
            isDefault = addressBean.getIsDefault();
            if (addressBean.getIsDefault() == 0) {
                switchDefault.setChecked(false);
            } else {
                switchDefault.setChecked(true);
            }
        }
        // Applies EmojiUtils' input rule to the name and detail fields, with 20 and 100 passed as
        // their lengths.
        EmojiUtils.setProhibitEmojilength(receiveName, 20);
        EmojiUtils.setProhibitEmojilength(receiveDetailsAddress, 100);

        switchDefault.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked)
                    isDefault = 1;
                else
                    isDefault = 0;
            }
        });
    }

    @OnClick({R.id.go_back, R.id.save_address, R.id.select_area_layout})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.go_back:
                finish();
                break;
            // The checks run in form order and stop at the first empty field with a toast, so one
            // tap shows at most one message; whitespace-only input counts as empty after trimming.
            case R.id.save_address:
                if (TextUtils.isEmpty(receiveName.getText().toString().trim())) {
                    showShortToast("请填写姓名");
                    return;
                }
                if (TextUtils.isEmpty(receivePhone.getText().toString().trim())) {
                    showShortToast("请填写手机号");
                    return;
                }
                // The area is checked by its displayed text, which is set in the same two places
                // as areaId: the prefill and the picker.
                if (TextUtils.isEmpty(receiveArea.getText().toString().trim())) {
                    showShortToast("请选择所在区域");
                    return;
                }

                if (TextUtils.isEmpty(receiveDetailsAddress.getText().toString().trim())) {
                    showShortToast("请填写详细地址");
                    return;
                }

                RequstAddress requstAddress = new RequstAddress();
                // Only an edited address gets an id, so a new address is sent without one.
                if (addressBean != null) {
                    requstAddress.setId(addressBean.getId());
                }
                requstAddress.setReceiver(receiveName.getText().toString().trim());
                requstAddress.setPhone(receivePhone.getText().toString().trim());
                requstAddress.setAreaId(areaId);
                requstAddress.setAddress(receiveDetailsAddress.getText().toString().trim());
                requstAddress.setIsDefault(isDefault);

                saveAddress(requstAddress);
                break;
            case R.id.select_area_layout:
                // Hides the keyboard before the picker popup opens over the screen.
                SoftKeyboardUtil.hideSoftKeyboard(this);
                showAddressPickerPop();
                break;
        }
    }

    private void saveAddress(RequstAddress requstAddress) {
        // The loading dialog is closed on both the success and the failure path.
        showLoading("提交中...");
        RetrofitManager.getApiService()
                .saveAddress(requstAddress, ShareUtils.getString(this, "sessionId", ""))
                .compose(RxHelper.observableIO2Main(this))
                .subscribe(new BaseObserver<String>(this) {
                    @Override
                    public void onSuccess(BaseInfo<String> baseInfo) {
                        hideLoading();
                        finish();
                    }

                    @Override
                    public void onFailure(int code, String msg) {
                        hideLoading();
                        // A 401 code goes to BackLogin.back instead of a toast; any other failure
                        // shows the message and keeps the form as typed.
                        if (code == 401) {
                            BackLogin.back(EditAddressActivity.this);
                        } else
                            showShortToast(msg);
                    }
                });
    }

    private void showAddressPickerPop() {
        // A new popup is built on every tap, and a confirmed pick dismisses it.
        PopupWindow popupWindow = new PopupWindow(this);
        View view = LayoutInflater.from(this).inflate(R.layout.pop_address_picker, null, false);
        AddressPickerView addressPickerView = view.findViewById(R.id.apvAddress);
        addressPickerView.setOnAddressPickerSure(new AddressPickerView.OnAddressPickerSureListener() {
            @Override
            public void onSureClick(String address, String province, String city, String selectedAreaId) {
                // the last argument is the id of the selected area
                areaId = selectedAreaId;
                receiveArea.setText(address);
                popupWindow.dismiss();
            }
        });
        // A background together with focusable and outside-touchable lets a tap outside or the
        // back key dismiss the popup without a pick, leaving areaId and the area text unchanged.
        popupWindow.setBackgroundDrawable(new BitmapDrawable());
        popupWindow.setFocusable(true);
        popupWindow.setOutsideTouchable(true);
        popupWindow.setContentView(view);
        popupWindow.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        popupWindow.setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
        // addressLayout serves only as the anchor that gives the popup a window; with MATCH_PARENT
        // sizes the picker covers the whole screen.
        popupWindow.showAtLocation(addressLayout, Gravity.BOTTOM, 0, 0);
    }
}

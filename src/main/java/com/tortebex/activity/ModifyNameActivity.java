/*
 * Lets the user change their nickname. The field starts with the "name" extra from the intent.
 * Submit rejects a blank trimmed name and sends the trimmed name, a null second argument and the
 * stored sessionId to modifyPersonalInfo. On success the server message is shown and the new name
 * is returned as a "name" extra with RESULT_OK. A 401 failure goes to BackLogin, and any other
 * failure shows the server's message.
 */
package com.tortebex.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;

import butterknife.BindView;
import butterknife.OnClick;

import com.tortebex.R;
import com.tortebex.base.BaseActivity;
import com.tortebex.bean.BaseInfo;
import com.tortebex.common.BackLogin;
import com.tortebex.network.BaseObserver;
import com.tortebex.network.RetrofitManager;
import com.tortebex.network.RxHelper;
import com.tortebex.util.FastClickUtils;
import com.tortebex.util.ShareUtils;
import com.tortebex.util.SoftKeyboardUtil;

public class ModifyNameActivity extends BaseActivity {

    @BindView(R.id.name)
    EditText etName;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_modify_name);
        isShowTitle(false);
    }

    @Override
    public void initData() {
        etName.setText(getIntent().getStringExtra("name"));
    }

    @OnClick({R.id.go_back, R.id.submit})
    public void onClick(View view) {
        // Drops rapid repeat taps before either branch runs, on top of the debouncing listener the
        // binding installs.
        if (FastClickUtils.isFastClick()) {
            return;
        }
        switch (view.getId()) {
            case R.id.go_back:
                finish();
                break;
            case R.id.submit:
                SoftKeyboardUtil.hideSoftKeyboard(this);
                // Trimming first means a name made only of spaces counts as empty and is never
                // sent.
                if (TextUtils.isEmpty(etName.getText().toString().trim())) {
                    showShortToast("请输入昵称");
                    return;
                }
                modifyPersonalInfo();
                break;
        }
    }

    private void modifyPersonalInfo() {
        showLoading("请求中...");
        RetrofitManager.getApiService().modifyPersonalInfo(etName.getText().toString().trim(),
                null,ShareUtils.getString(this,"sessionId",""))
                .compose(RxHelper.observableIO2Main(this))
                .subscribe(new BaseObserver<String>(this) {
                    @Override
                    public void onSuccess(BaseInfo<String> baseInfo) {
                        hideLoading();
                        showShortToast(baseInfo.getMsg());
                        Intent intent=new Intent();
                        // The name is read from the field again at success time, not captured at
                        // submit, so it is whatever the field holds when the response arrives.
                        intent.putExtra("name",etName.getText().toString().trim());
                        setResult(RESULT_OK,intent);
                        finish();
                    }

                    @Override
                    public void onFailure(int code, String msg) {
                        hideLoading();
                        // 401 is treated as an expired session and sends the user to log in
                        // instead of showing a message.
                        if (code == 401) {
                            BackLogin.back(ModifyNameActivity.this);
                        } else {
                            showShortToast(msg);
                        }
                    }
                });
    }
}

/*
 * Lets a logged-in user change their password. Submit runs the checks in a fixed order and stops
 * at the first failure with a toast: old password present, new password present, confirmation
 * present, the two new entries equal, and then ValidateUtils.checkPassword. Only the trimmed old
 * and new passwords are sent, with the stored sessionId. On success the user is sent to
 * LoginActivity and this screen closes.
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
import com.tortebex.activity.login.LoginActivity;
import com.tortebex.base.BaseActivity;
import com.tortebex.bean.BaseInfo;
import com.tortebex.common.BackLogin;
import com.tortebex.network.BaseObserver;
import com.tortebex.network.RetrofitManager;
import com.tortebex.network.RxHelper;
import com.tortebex.util.FastClickUtils;
import com.tortebex.util.ShareUtils;
import com.tortebex.util.SoftKeyboardUtil;
import com.tortebex.util.ValidateUtils;

public class ModifyPwActivity extends BaseActivity {

    @BindView(R.id.old_pw)
    EditText etOldPw;
    @BindView(R.id.new_pw1)
    EditText etNewPw1;
    @BindView(R.id.new_pw2)
    EditText etNewPw2;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_modify_pw);
        isShowTitle(false);
    }

    @Override
    public void initData() {

    }

    @OnClick({R.id.go_back, R.id.submit})
    public void onClick(View view) {
        if (FastClickUtils.isFastClick()) {
            return;
        }
        switch (view.getId()) {
            case R.id.go_back:
                finish();
                break;
            case R.id.submit:
                SoftKeyboardUtil.hideSoftKeyboard(this);
                // Each value is trimmed before checking, and the same trimmed value is sent, so
                // leading or trailing spaces never reach the server.
                if (TextUtils.isEmpty(etOldPw.getText().toString().trim())) {
                    showShortToast("请输入旧密码");
                    return;
                }
                if (TextUtils.isEmpty(etNewPw1.getText().toString().trim())) {
                    showShortToast("请输入新密码");
                    return;
                }
                if (TextUtils.isEmpty(etNewPw2.getText().toString().trim())) {
                    showShortToast("请再次输入新密码");
                    return;
                }
                // The match check comes before checkPassword, so a mismatched pair gets the
                // mismatch toast even if neither entry would pass the format check.
                if (!etNewPw1.getText().toString().trim().equals(etNewPw2.getText().toString().trim())) {
                    showShortToast("新密码两次输入不一致");
                    return;
                }

                if (!ValidateUtils.checkPassword(etNewPw1.getText().toString().trim())) {
                    showShortToast("密码由8-16位字母和数字组合");
                    return;
                }
                modifyPasswprd();
                break;
        }
    }

    private void modifyPasswprd() {
        showLoading("请求中...");
        // A missing sessionId is sent as an empty string rather than skipping the request.
        RetrofitManager.getApiService().modifyPasswprd(etOldPw.getText().toString().trim(), etNewPw1.getText().toString().trim(), ShareUtils.getString(this, "sessionId", ""))
                .compose(RxHelper.observableIO2Main(this))
                .subscribe(new BaseObserver<String>(this) {
                    @Override
                    public void onSuccess(BaseInfo<String> stringBaseInfo) {
                        hideLoading();
                        showShortToast(stringBaseInfo.getMsg());
                        // After a successful change the user goes to LoginActivity, and this
                        // screen is finished so that back does not return to it.
                        startActivity(new Intent(ModifyPwActivity.this, LoginActivity.class));
                        finish();
                    }

                    @Override
                    public void onFailure(int code, String msg) {
                        hideLoading();
                        // 401 is treated as an expired session and routes to BackLogin; any other
                        // code just shows the server's message and leaves the inputs as entered.
                        if (code == 401) {
                            BackLogin.back(ModifyPwActivity.this);
                        } else {
                            showShortToast(msg);
                        }
                    }
                });
    }
}

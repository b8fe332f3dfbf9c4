/*
 * Fetches the user's record with the stored session id and checks the balance. A positive balance
 * dismisses any open balance dialog and sets up the web view with a fixed page. A balance of zero
 * or less shows a BalanceDialog; its confirm button posts TabEvent(3) and closes the activity. The
 * dialog is kept in a field, so later results reuse it instead of building a second one. Leaving
 * through the back view or the back key posts TabEvent(2) before finishing.
 */
package com.tortebex.activity;

import android.os.Bundle;
import android.view.Display;
import android.view.KeyEvent;
import android.view.WindowManager;

import butterknife.BindView;
import butterknife.OnClick;

import com.tortebex.R;
import com.tortebex.base.BaseActivity;
import com.tortebex.bean.BaseInfo;
import com.tortebex.bean.UserBean;
import com.tortebex.common.BackLogin;
import com.tortebex.event.TabEvent;
import com.tortebex.network.BaseObserver;
import com.tortebex.network.RetrofitManager;
import com.tortebex.network.RxHelper;
import com.tortebex.util.ShareUtils;
import com.tortebex.widget.BalanceDialog;
import com.tencent.smtt.sdk.WebSettings;
import com.tencent.smtt.sdk.WebView;
import com.tencent.smtt.sdk.WebViewClient;

import org.greenrobot.eventbus.EventBus;

public class AIActivity  extends BaseActivity {

    @BindView(R.id.webView)
    WebView webView;

    /**
     * Built on the first non-positive balance and kept for reuse afterwards; stays null while
     * every result has a positive balance.
     */
    BalanceDialog dialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_ai);
    }

    @Override
    public void initData() {
        setTitle("油主人");

        // The web page is not loaded here; only a successful balance check in getUserInfo reaches
        // initWeb.
        getUserInfo();
    }

    @OnClick(R.id.back)
    public void onClick() {
        // Both exits, this click and onKeyDown, post TabEvent(2) before finishing, so the same tab
        // is selected whichever way the user leaves.
        EventBus.getDefault().post(new TabEvent(2));
        finish();
    }

    private void getUserInfo(){
        showLoading("加载中...");
        // The session id is read from ShareUtils under "sessionId", falling back to an empty
        // string when none is stored.
        RetrofitManager.getApiService().getUserInfo(ShareUtils.getString(this, "sessionId", ""))
                .compose(RxHelper.<BaseInfo<UserBean>>observableIO2Main(this))
                .subscribe(new BaseObserver<UserBean>(this) {
                    @Override
                    public void onSuccess(BaseInfo<UserBean> userBeanBaseInfo ) {
                        hideLoading();
                        if (userBeanBaseInfo.getData() != null) {
                            // The balance arrives as a string and is parsed to a double, e.g.
                            // "12.5" gives 12.5 and loads the page, while "0.00" gives 0.0 and
                            // goes to the dialog branch.
                            if(Double.parseDouble(userBeanBaseInfo.getData().getBalance()) > 0){
                                if(dialog != null){
                                    dialog.dismiss();
                                }
                                // Runs on every positive result, reapplying the settings and
                                // loading the page again.
                                initWeb();
                            }else{
                                // Only the first non-positive result builds, shows and sizes the
                                // dialog; its width becomes the display width minus 80 pixels,
                                // e.g. 1080 gives 1000.
                                if (dialog == null) {
                                    dialog = new BalanceDialog(AIActivity.this);
                                    dialog.show();
                                    Display display = getWindowManager().getDefaultDisplay();
                                    WindowManager.LayoutParams lp = dialog.getWindow().getAttributes();
                                    lp.width = display.getWidth() - 80;
                                    dialog.getWindow().setAttributes(lp);
                                    dialog.setOnClickListener(new BalanceDialog.OnClickListener() {
                                        @Override
                                        public void setOnSureClick() {
                                            // Confirming posts tab 3 rather than the tab 2 that
                                            // the back paths post, then closes this screen.
                                            EventBus.getDefault().post(new TabEvent(3));
                                            finish();
                                        }
                                    });
                                } else{
                                    // A reused dialog is shown again only when hidden, so a
                                    // visible one is left as it is.
                                    if(!dialog.isShowing()){
                                        dialog.show();
                                    }
                                }
                            }
                        }
                    }

                    @Override
                    public void onFailure(int status, String error) {
                        hideLoading();
                        // A 401 status hands off to BackLogin; every other failure only shows the
                        // error text, and the web view stays unloaded.
                        if (status == 401) {
                            BackLogin.back(AIActivity.this);
                        } else {
                            showShortToast(error);
                        }
                    }
                });
    }

    /**
     * Enables JavaScript, script-opened windows, a wide viewport, single-column layout, DOM
     * storage and the app cache, then loads a fixed page.
     */
    private void initWeb(){
        WebSettings webSettings = webView.getSettings();
        // 如果访问的页面中有Javascript，则webview必须设置支持Javascript
        webSettings.setJavaScriptEnabled(true);

        // 支持通过JS打开新窗口
        webSettings.setJavaScriptCanOpenWindowsAutomatically(true);

        // 将图片调整到适合webView的大小
        webSettings.setUseWideViewPort(true);

        // 缩放至屏幕的大小
        webSettings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);

        // 开启 DOM storage API 功能
        webSettings.setDomStorageEnabled(true);

        // 启用 Application Caches 功能
        webSettings.setAppCacheEnabled(true);

        // Setting a WebViewClient keeps link navigation inside this web view instead of handing it
        // to an outside browser.
        webView.setWebViewClient(new WebViewClient());
        webView.loadUrl("http://www.sanmaoyou.com/index.php/Mobile/Yun/index/?utm_tid=145&utm_cid=&utm_uid=&utm_site=&from=qrcode&module=scenic_list&city_id=5726");
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Only the back key's down action is consumed, and returning true stops the default back
        // handling from also running; every other key goes to super.
        if ((keyCode == KeyEvent.KEYCODE_BACK) && (event.getAction() == KeyEvent.ACTION_DOWN)) {
            EventBus.getDefault().post(new TabEvent(2));
            finish();
            return true;
        }

        return super.onKeyDown(keyCode, event);
    }
}

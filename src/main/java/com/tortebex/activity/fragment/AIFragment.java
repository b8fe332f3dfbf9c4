/*
 * Shows a web page in a WebView that starts with touch input blocked and unlocks it only after a
 * user-info fetch reports a positive balance. initData configures and loads the page and installs
 * the blocking touch listener. onResume and onHiddenChanged call getUserInfo only when the stored
 * login flag is set and GlobalVariable.tabIndex is 1. On success, a balance above zero dismisses
 * any BalanceDialog and installs a pass-through touch listener; zero or less shows the dialog,
 * which is created once and then reused through the dialog field. The back button steps the
 * WebView back through its history.
 */
package com.tortebex.activity.fragment;

import android.os.Bundle;
import android.view.Display;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;

import butterknife.BindView;
import butterknife.OnClick;

import com.tortebex.R;
import com.tortebex.base.BaseFragment;
import com.tortebex.bean.BaseInfo;
import com.tortebex.bean.UserBean;
import com.tortebex.common.BackLogin;
import com.tortebex.common.GlobalVariable;
import com.tortebex.event.TabEvent;
import com.tortebex.network.BaseObserver;
import com.tortebex.network.RetrofitManager;
import com.tortebex.network.RxHelper;
import com.tortebex.util.FastClickUtils;
import com.tortebex.util.ShareUtils;
import com.tortebex.widget.BalanceDialog;
import com.tencent.smtt.sdk.WebSettings;
import com.tencent.smtt.sdk.WebView;
import com.tencent.smtt.sdk.WebViewClient;

import org.greenrobot.eventbus.EventBus;

public class AIFragment extends BaseFragment {

    /**
     * Assigned by AIFragment_ViewBinding from R.id.webView and set back to null by its unbind, so
     * it can only be used between those two calls.
     */
    @BindView(R.id.webView)
    WebView webView;

    @Override
    public int bindLayout() {
        return R.layout.fragment_ai;
    }

    @Override
    public void initData() {
        WebSettings webSettings = webView.getSettings();
        //javaScript支持
        webSettings.setJavaScriptEnabled(true);
        // Lets page scripts open new windows without a user gesture.
        webSettings.setJavaScriptCanOpenWindowsAutomatically(true);
        webSettings.setUseWideViewPort(true);//将图片调整到适合webView的大小
        webSettings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);//支持内容重新布局
        webSettings.setDomStorageEnabled(true);//设置适应Html5的一些方法
        webSettings.setAppCacheEnabled(true);
        webView.setWebViewClient(new WebViewClient());
        webView.loadUrl("http://www.sanmaoyou.com/index.php/Mobile/Yun/index/?utm_tid=145&utm_cid=&utm_uid=&utm_site=&from=qrcode&module=scenic_list&city_id=5726");
        // Returning true consumes every touch, so the page can't be scrolled or tapped until
        // getUserInfo replaces this listener after a positive balance; if no such fetch succeeds,
        // the block stays for the life of the view.
        webView.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent motionEvent) {
                //  禁用掉webView的触屏事件
                return true;
            }
        });
    }

    /**
     * The arguments bundle is empty; it only gives the fragment a non-null arguments object.
     */
    public static AIFragment newInstance() {
        AIFragment fragment = new AIFragment();
        Bundle args = new Bundle();
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * 返回按钮
     */
    @OnClick({R.id.go_back})
    public void onClick(View v) {
        // FastClickUtils.isFastClick decides whether this tap follows another one too closely; if
        // it does, the tap is dropped.
        if (FastClickUtils.isFastClick()) {
            return;
        }
        webView.goBack();
    }

    /**
     * Created lazily on the first non-positive balance and kept for reuse; while it is null,
     * getUserInfo knows it still has to build, size and wire the dialog.
     */
    BalanceDialog dialog;

    /**
     * Returns silently when the login flag is off, so it is harmless to call at any time;
     * otherwise it shows a loading indicator and requests user info with the stored sessionId, or
     * an empty string if none is stored. The loading indicator is hidden on both the success and
     * the failure path.
     */
    private void getUserInfo() {
        if (!ShareUtils.getBoolean(getContext(), "isLogin", false)) {
            return;
        }
        showLoading("加载中...");
        RetrofitManager.getApiService().getUserInfo(ShareUtils.getString(getContext(), "sessionId", ""))
                .compose(RxHelper.observableIO2Main(getContext()))
                .subscribe(new BaseObserver<UserBean>(getContext()) {
                    @Override
                    public void onSuccess(BaseInfo<UserBean> baseInfo) {
                        hideLoading();
                        if (baseInfo.getData() != null) {
                            // The balance arrives as a string and is parsed here: "0" or "-1.5"
                            // take the dialog branch, while "0.01" unlocks touch.
                            if (Double.parseDouble(baseInfo.getData().getBalance()) > 0) {
                                if (dialog != null) {
                                    dialog.dismiss();
                                }
                                // Returning false hands touches back to the WebView.
                                webView.setOnTouchListener(new View.OnTouchListener() {
                                    @Override
                                    public boolean onTouch(View view, MotionEvent motionEvent) {
                                        //  恢复webView的触屏事件
                                        return false;
                                    }
                                });
                            } else {
                                // Width is changed after show() and written back with
                                // setAttributes; for example, on a 1080-pixel-wide display the
                                // dialog becomes 1000 pixels wide.
                                if (dialog == null) {
                                    dialog = new BalanceDialog(getContext());
                                    dialog.show();
                                    Display display = getActivity().getWindowManager().getDefaultDisplay();  // 获取屏幕宽、高用
                                    WindowManager.LayoutParams lp = dialog.getWindow().getAttributes();  // 获取对话框当前的参数值

                                    lp.width = display.getWidth() - 80;    // 宽度设置为屏幕宽度减80
                                    dialog.getWindow().setAttributes(lp);
                                    // Confirming posts a TabEvent carrying 3 on the default
                                    // EventBus; this handler does not dismiss the dialog itself.
                                    dialog.setOnClickListener(new BalanceDialog.OnClickListener() {
                                        @Override
                                        public void setOnSureClick() {
                                            EventBus.getDefault().post(new TabEvent(3));
                                        }
                                    });
                                } else {
                                    // Later fetches only re-show the existing dialog when it is
                                    // hidden, so repeated calls never stack dialogs.
                                    if (!dialog.isShowing()) {
                                        dialog.show();
                                    }
                                }
                            }
                        }
                    }

                    @Override
                    public void onFailure(int errorCode, String errorMsg) {
                        hideLoading();
                        // Code 401 hands off to BackLogin.back; any other code shows errorMsg as a
                        // short toast.
                        if (errorCode == 401) {
                            BackLogin.back(getContext());
                        } else {
                            showShortToast(errorMsg);
                        }
                    }
                });
    }

    @Override
    public void onResume() {
        super.onResume();
        // A logged-in resume is treated like becoming visible, so onHiddenChanged decides whether
        // to fetch.
        if (ShareUtils.getBoolean(getContext(), "isLogin", false)) {
            onHiddenChanged(false);
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        // Passing true never fetches; it only forwards to super.onHiddenChanged.
        onHiddenChanged(true);
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // Fetches only when the fragment is visible, the global tab index is 1 and the login flag
        // is set; getUserInfo checks the flag a second time.
        if (!hidden && GlobalVariable.tabIndex == 1 && ShareUtils.getBoolean(getContext(), "isLogin", false)) {
            getUserInfo();
        }
    }
}

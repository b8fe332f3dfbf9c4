/*
 * Wraps every screen's layout in a shared title bar and watches the clipboard for redeem codes.
 * setContentView swaps in title_layout, inflates the subclass layout into its content container,
 * binds views and then calls initData, so subclasses set up their screens in initData. Each
 * onResume scans the clipboard for an eight-character letter-and-digit code. A found code clears
 * the clipboard and opens a CodeDialog, whose confirm button redeems the code through the API when
 * the stored login flag is set and otherwise sends the user to login.
 */
package com.tortebex.base;

import android.content.ClipData;
import android.content.ClipDescription;
import android.content.ClipboardManager;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Display;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.tortebex.R;
import com.tortebex.bean.BaseInfo;
import com.tortebex.common.BackLogin;
import com.tortebex.network.BaseObserver;
import com.tortebex.network.RetrofitManager;
import com.tortebex.network.RxHelper;
import com.tortebex.util.ShareUtils;
import com.tortebex.util.StatusBarUtil;
import com.tortebex.util.ToastUtils;
import com.tortebex.widget.CodeDialog;
import com.tortebex.widget.LoadingView;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

public abstract class BaseActivity extends AppCompatActivity {

    @BindView(R.id.title_layout)
    RelativeLayout titleLayout;
    @BindView(R.id.back)
    ImageView ivBack;
    @BindView(R.id.title)
    TextView tvTitle;
    @BindView(R.id.right1)
    TextView tvRight1;
    @BindView(R.id.right2)
    TextView tvRight2;
    @BindView(R.id.ll_content_view)
    LinearLayout mLayoutContent;//内容

    /**
     * The redeem-code dialog last shown; onDestroy dismisses it if it is still up.
     */
    CodeDialog dialog = null;

    private LoadingView loadingView;
    /**
     * Assigned at the end of setContentView, after initData has returned, so it is null while
     * initData runs; the dialog and request callbacks read it.
     */
    private Context mContext ;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public void setContentView(int layoutResID) {
        // The layout id passed in is not set directly: the shared title shell becomes the content
        // and the subclass layout goes inside it.
        super.setContentView(R.layout.title_layout);
        StatusBarUtil.setStatusBarColor(this, getResources().getColor(R.color.home_actionbar));
        mLayoutContent = findViewById(R.id.ll_content_view);
        addContentView(layoutResID);
        // Binding after the inflate lets ButterKnife find both the title-bar views and the
        // subclass's own views; initData runs after it so those fields are filled.
        ButterKnife.bind(this);
        initData();
        mContext = this;
    }


    /**
     * 添加内容
     *
     * @param layoutResID
     */
    protected void addContentView(int layoutResID) {
        // Inflates into mLayoutContent and attaches the result there, so mLayoutContent must be
        // found first.
        View.inflate(this, layoutResID, mLayoutContent);
    }

    public View getReturnView() {
        return ivBack;
    }

    public abstract void initData();



    /**
     * The argument is a boxed Boolean, so passing null throws when it is unboxed.
     */
    public void isShowTitle(Boolean isBool) {
        if (isBool) {
            titleLayout.setVisibility(View.VISIBLE);
        } else {
            titleLayout.setVisibility(View.GONE);
        }
    }

    public void setTitle(String title) {
        tvTitle.setText(title);
    }

    public void isShowRight1(Boolean isBool) {
        if (isBool) {
            tvRight1.setVisibility(View.VISIBLE);
        } else {
            tvRight1.setVisibility(View.GONE);
        }
    }

    public void setTvRight1(String title) {
        tvRight1.setText(title);
    }

    public void setResRight1(int resid) {
        tvRight1.setBackgroundResource(resid);
    }

    public void isShowRight2(Boolean isBool) {
        if (isBool) {
            tvRight2.setVisibility(View.VISIBLE);
        } else {
            tvRight2.setVisibility(View.GONE);
        }
    }

    public void setTvRight2(String title) {
        tvRight2.setText(title);
    }

    public void setResRight2(int resid) {
        tvRight2.setBackgroundResource(resid);
    }


    /**
     * 显示等待框
     */
    public void showLoading(String message) {
        // Each call creates a new overlay and replaces the reference, so hideLoading can only
        // dismiss the most recent one.
        loadingView = new LoadingView(this, message);
        this.loadingView.show();
    }

    /**
     * 隐藏等待框
     */
    public void hideLoading() {
        if (this.loadingView != null && this.loadingView.isShowing()) {
            this.loadingView.dismiss();
        }
    }

    /**
     * 弹出短暂的Toast
     *
     * @param msg
     */
    public void showShortToast(String msg) {
        // Null or empty messages are dropped here, while showLongToast forwards them unchanged.
        if (TextUtils.isEmpty(msg))return;
        ToastUtils.showShortToast(this, msg);
    }

    /**
     * 弹出长时间的Toast
     *
     * @param msg
     */
    public void showLongToast(String msg) {
        ToastUtils.showLongToast(this, msg);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The clipboard is checked on every resume, so returning to any screen after copying a
        // code opens the dialog.
        checkClipboardCode();
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    @Override
    protected void onStop() {
        super.onStop();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

        // Both windows are closed here so they do not stay attached to a destroyed activity.
        hideLoading();
        if (dialog != null && dialog.isShowing()) dialog.dismiss();
    }

    @Override
    public boolean moveTaskToBack(boolean nonRoot) {
        // The argument is ignored and true is always passed, so the task moves back even when this
        // activity is not its root.
        return super.moveTaskToBack(true);
    }



    public void checkClipboardCode() {
        ClipboardManager cm = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
        if (!cm.hasPrimaryClip()) {
            return;
        }
        boolean isPlainText = cm.getPrimaryClipDescription().hasMimeType(ClipDescription.MIMETYPE_TEXT_PLAIN);// 获取的内容为文本
        if (isPlainText) {
            ClipData clip = cm.getPrimaryClip();
            // Only the first item of the clip is read.
            ClipData.Item item = clip.getItemAt(0);
            if (item.getText() != null) {
                String code = getCode(item.getText().toString()); // 从复制的内容中提取兑换码
                // getCode returns an empty string, not null, when nothing matches, so the isEmpty
                // test is what stops the dialog.
                if (code != null && !TextUtils.isEmpty(code)) {
                    // The clipboard is emptied once a code is read from it, so the same code does
                    // not open the dialog again on the next resume; other text stays.
                    cm.setPrimaryClip(ClipData.newPlainText("", ""));
                    // A dialog that is still open is dismissed before the new one replaces it, so
                    // only one is shown at a time.
                    if (dialog != null && dialog.isShowing()) {
                        dialog.dismiss();
                    } else {
                        dialog = null;
                    }


                    dialog = new CodeDialog(this);
                    dialog.setContent(code);
                    dialog.show();
                    Display display = this.getWindowManager().getDefaultDisplay();
                    WindowManager.LayoutParams lp = dialog.getWindow().getAttributes();
                    // Width is in pixels, so a 1080-pixel-wide display gives a 1000-pixel dialog.
                    lp.width = display.getWidth() - 80;   //宽度为屏幕宽度减80
                    dialog.getWindow().setAttributes(lp);
                    dialog.setOnClickListener(new CodeDialog.OnClickListener() {
                        @Override
                        public void setOnSureClick() {
                            // The login flag is read when the button is pressed, not when the
                            // dialog opens.
                            if (ShareUtils.getBoolean(mContext,"isLogin",false)) {
                                chargeCode(code);
                            } else {
                               BackLogin.back(mContext);

                            }
                        }
                    });
                }

            }

        }

    }

    private String getCode(String text) {
        String res = "";
        // There are no word boundaries, so the first eight matching characters of a longer run are
        // taken: "gift ABCD1234XY" yields "ABCD1234", and "abc-12345678" yields "12345678".
        String regEx = "[0-9A-Za-z]{8}";
        Pattern p = Pattern.compile(regEx);
        Matcher m = p.matcher(text);
        if (m.find()) {
            res = m.group();
            System.out.println("res =" + res);
        }
        return res;
    }

    private void chargeCode(String code){
        showLoading("请求中...");
        // The stored session id defaults to an empty string when none is saved.
        RetrofitManager.getApiService().exchange(code,"android", ShareUtils.getString(this, "sessionId","")).compose(RxHelper.observableIO2Main(this))
                .subscribe(new BaseObserver<String>(this) {
                    @Override
                    public void onSuccess(BaseInfo<String> returnBean) {
                        hideLoading();
                        showShortToast(returnBean.getMsg());
                    }

                    @Override
                    public void onFailure(int status, String error) {
                        hideLoading();
                        // A 401 status sends the user back to login instead of showing the error
                        // text.
                        if (status==401){
                            BackLogin.back(mContext);
                        }else {
                            showShortToast(error);
                        }
                    }
                });
    }
}

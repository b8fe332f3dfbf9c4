/*
 * Runs the personal-settings screen. It shows the app version and the user passed as the "user"
 * extra, and routes taps to password change, address list, avatar change, nickname change, cache
 * clearing and logout. Changing the avatar is a chain: the picker returns under request code 18,
 * compressImg previews and shrinks the image, uploadDirFile uploads it, and modifyPersonalInfo
 * saves the returned URL. A nickname change goes through ModifyNameActivity under request code 99
 * and only updates the label here. Authenticated requests send the stored sessionId, which is
 * empty when none is saved.
 */
package com.tortebex.activity;

import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.Display;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.CircleCrop;
import com.bumptech.glide.request.RequestOptions;
import com.donkingliang.imageselector.utils.ImageSelector;
import com.tortebex.R;
import com.tortebex.base.BaseActivity;
import com.tortebex.bean.BaseInfo;
import com.tortebex.bean.UserBean;
import com.tortebex.common.BackLogin;
import com.tortebex.network.ApiService;
import com.tortebex.network.BaseObserver;
import com.tortebex.network.RetrofitManager;
import com.tortebex.network.RxHelper;
import com.tortebex.util.CacheUtils;
import com.tortebex.util.FastClickUtils;
import com.tortebex.util.GlideUtils;
import com.tortebex.util.ShareUtils;
import com.tortebex.widget.CommonDialog;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import top.zibin.luban.Luban;
import top.zibin.luban.OnCompressListener;

/**
 *
 * 个人设置
 */
public class PersonalActivity extends BaseActivity {
    @BindView(R.id.phone)
    TextView tvPhone;
    @BindView(R.id.nick_name)
    TextView tvNickName;
    @BindView(R.id.version_code)
    TextView tvVersionCode;
    @BindView(R.id.head)
    ImageView ivHead;
    /**
     * Set only from the intent in initData and may stay null, which the nickname branch in onClick
     * allows for.
     */
    private UserBean user;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_personal);
        isShowTitle(false);
    }

    @Override
    public void initData() {
        String versionName;
        try {
            // If the package lookup fails, the exception is printed and the version label keeps
            // its layout text.
            versionName = getPackageManager().getPackageInfo(getPackageName(), 0).versionName;
            tvVersionCode.setText("当前版本号 " + versionName);
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        user = (UserBean) getIntent().getSerializableExtra("user");
        if (user != null) {
            GlideUtils.circleImg(this, user.getHeadimgurl(), ivHead);
            String phone = user.getPhone();
            // With no nickname, the label falls back to the last four characters of the phone plus
            // 用户, so a phone ending in 1234 shows 1234用户. With neither a nickname nor a phone, the
            // label is left alone.
            if (TextUtils.isEmpty(user.getNickname())) {
                if (!TextUtils.isEmpty(phone))
                    tvNickName.setText(phone.substring(phone.length() - 4, phone.length()) + "用户");
            } else {
                tvNickName.setText(user.getNickname());
            }

        }
    }

    @OnClick({R.id.go_back, R.id.modify_pw, R.id.address, R.id.head_layout, R.id.clear_cache, R.id.logout, R.id.nick_name_layout})
    public void onClick(View v) {
        // A fast click switches on 0, which matches no case, so the tap is dropped.
        switch (FastClickUtils.isFastClick() ? 0 : v.getId()) {
            case R.id.go_back:
                PersonalActivity.this.finish();
                break;
            case R.id.modify_pw:
                startActivity(new Intent(PersonalActivity.this, ModifyPwActivity.class));
                break;
            case R.id.address:
                startActivity(new Intent(PersonalActivity.this, AddressListActivity.class));
                break;
            case R.id.head_layout:  //添加头像
                // Picks a single image, allows the camera, and crops to a 1:1 ratio. The result
                // comes back to onActivityResult under request code 18, which must match the check
                // there.
                ImageSelector.builder()
                        .useCamera(true) // 设置是否使用拍照
                        .setCrop(true)  //设置是否需要裁剪
                        .setCropRatio(1)  // 设置裁剪比例
                        .setSingle(true)  //设置是否单选
                        .canPreview(true) //是否点击放大图片查看
                        .start(this, 18); // 打开相册
                break;
            case R.id.clear_cache:
                try {
                    // The size check and the dialog setup sit inside one try block, so any
                    // exception here is printed and neither the dialog nor the toast appears.
                    long cacheSize = CacheUtils.getCacheSize(this);
                    if (cacheSize > 0) {
                        CommonDialog dialog = new CommonDialog(this);
                        try {
                            dialog.setTitle("清理缓存").setContent("确认要清理缓存?").setCancelName("取消").setSureName("确认");
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        dialog.show();
                        Display display = getWindowManager().getDefaultDisplay();  //为获取屏幕宽、高
                        android.view.WindowManager.LayoutParams lp = dialog.getWindow().getAttributes();  //获取对话框当前的参数值
                        lp.width = display.getWidth() - 80;    //宽度设置为屏幕宽度减80
                        dialog.getWindow().setAttributes(lp);     //设置生效
                        dialog.setOnClickListener(new CommonDialog.OnClickListener() {
                            @Override
                            public void setOnCancel() {

                            }

                            @Override
                            public void setOnSureClick() {
                                // Only the confirm button acts; the cancel callback is empty.
                                CacheUtils.clearAllCache(PersonalActivity.this);
                            }
                        });
                    } else {
                        showShortToast("没有可清理的");
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
            case R.id.logout:
                // The dialog is captured by the listener below so both buttons can dismiss it.
                // Cancel only closes it, while confirm closes it and then calls logout.
                CommonDialog dialog = new CommonDialog(this);
                dialog.setTitle("确认退出登录？").setContent("").setCancelName("取消").setSureName("确认").show();
                Display display = getWindowManager().getDefaultDisplay();  //为获取屏幕宽、高
                android.view.WindowManager.LayoutParams lp = dialog.getWindow().getAttributes();  //获取对话框当前的参数值
                lp.width = display.getWidth() - 80;    //宽度设置为屏幕宽度减80
                dialog.getWindow().setAttributes(lp);     //设置生效
                dialog.setOnClickListener(new CommonDialog.OnClickListener() {
                    @Override
                    public void setOnCancel() {
                        dialog.dismiss();
                    }

                    @Override
                    public void setOnSureClick() {
                        dialog.dismiss();
                        logout();
                    }
                });
                break;
            case R.id.nick_name_layout:
                Intent intent = new Intent(this,ModifyNameActivity.class);
                // Passes the current nickname, or null when no user was supplied, to the edit
                // screen; the new value comes back under request code 99.
                intent.putExtra("name",user == null ? null : user.getNickname());
                startActivityForResult(intent, 99);
                break;
        }
    }

    /***
     * 上传头像
     */
    private void uploadDirFile(String path) {
        // Sends the file as the multipart part named "file", with ruleCode=headimg as an extra
        // form field. On success the response data is taken as the image URL and passed to
        // modifyPersonalInfo, which shows its own loading indicator. On failure a 401 goes to
        // BackLogin.back and other codes are toasted, and the preview from compressImg stays in
        // place.
        showLoading("正在上传...");
        File picFile = new File(path);
        RequestBody photoRequestBody = RequestBody.create(MediaType.parse("multipart/form-data"), picFile);
        MultipartBody.Part photo = MultipartBody.Part.createFormData("file", picFile.getName(), photoRequestBody);
        ApiService apiService = RetrofitManager.getApiService();
        HashMap<String, String> param = new HashMap<>();
        param.put("ruleCode", "headimg");
        apiService.uploadFile(photo, param, ShareUtils.getString(this, "sessionId", ""))
                .compose(RxHelper.observableIO2Main(this))
                .subscribe(new BaseObserver<String>(this) {
                    @Override
                    public void onSuccess(BaseInfo<String> response) {
                        hideLoading();
                        String headUrl = response.getData();
                        modifyPersonalInfo(headUrl);
                    }

                    @Override
                    public void onFailure(int code, String msg) {
                        hideLoading();
                        if (code == 401) {
                            BackLogin.back(PersonalActivity.this);
                        } else {
                            showShortToast(msg);
                        }
                    }
                });
    }

    /***
     * 用户头像/昵称设置
     *
     */
    private void modifyPersonalInfo(String headUrl) {
        showLoading("请求中...");
        // Passes null as the first field and the uploaded URL as the second. Success only toasts
        // the server message, so ivHead keeps the local preview shown earlier.
        RetrofitManager.getApiService().modifyPersonalInfo(null, headUrl, ShareUtils.getString(this, "sessionId", ""))
                .compose(RxHelper.observableIO2Main(this))
                .subscribe(new BaseObserver<String>(this) {
                    @Override
                    public void onSuccess(BaseInfo<String> response) {
                        hideLoading();
                        showShortToast(response.getMsg());
                    }

                    @Override
                    public void onFailure(int code, String msg) {
                        hideLoading();
                        if (code == 401) {
                            BackLogin.back(PersonalActivity.this);
                        } else {
                            showShortToast(msg);
                        }
                    }
                });
    }

    /**
     * 退出登陆
     */
    private void logout() {
        showLoading("退出中...");
        // Unlike the other calls, this one sends no sessionId. Success and failure both end by
        // calling BackLogin.back and finishing this screen; only success first resets the avatar
        // view with an empty URL.
        RetrofitManager.getApiService().logout()
                .compose(RxHelper.observableIO2Main(this))
                .subscribe(new BaseObserver<String>(this) {
                    @Override
                    public void onSuccess(BaseInfo<String> response) {
                        hideLoading();
                        GlideUtils.circleImg(PersonalActivity.this, "", ivHead);  //退出时清空头像
                        BackLogin.back(PersonalActivity.this);
                        PersonalActivity.this.finish();
                    }

                    @Override
                    public void onFailure(int code, String msg) {
                        hideLoading();
                        BackLogin.back(PersonalActivity.this);
                        PersonalActivity.this.finish();
                    }
                });
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Request 18 carries the picker's "select_result" list, and only its first path is used.
        // Request 99 carries the edited nickname under "name". A null data intent is ignored for
        // both.
        if (requestCode == 18 && data != null) {
            ArrayList<String> images = data.getStringArrayListExtra("select_result");
            data.getBooleanExtra("is_camera_image", false);
            compressImg(images.get(0));
        }else if (requestCode == 99 && data != null)
            tvNickName.setText(data.getStringExtra("name"));


    }

    /**
     * 压缩图片
     */
    private void compressImg(String photoPath) {
        //Luban方式压缩
        Luban.with(this)
                .load(photoPath)
                .ignoreBy(1024)
                .setCompressListener(new OnCompressListener() {
                    // ignoreBy(1024) sets Luban's size threshold in KB, below which the file is
                    // passed on without compression. launch reports the outcome through these
                    // callbacks.
                    @Override
                    public void onStart() {
                        //压缩开始前先显示所选图片
                        RequestOptions options = RequestOptions
                                .bitmapTransform(new CircleCrop());
                        // The preview shows the original pick with a circle crop before
                        // compression ends, so the avatar changes on screen even if the upload
                        // later fails.
                        Glide.with(PersonalActivity.this)
                                .load(photoPath)
                                .apply(options)
                                .into(ivHead);
                    }

                    // The compressed file's path, not the original photoPath, is what gets
                    // uploaded.
                    @Override
                    public void onSuccess(File file) {
                        //压缩成功后上传压缩后的图片文件
                        uploadDirFile(file.getPath());
                    }

                    // On a compression error nothing is uploaded; the preview stays and the user is
                    // told.
                    @Override
                    public void onError(Throwable e) {
                        //当压缩过程出现问题时调用
                        Log.e("", "压缩图片失败");
                        showShortToast("压缩图片失败");
                    }
                }).launch();
    }
}

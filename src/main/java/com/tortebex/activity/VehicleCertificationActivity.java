/*
 * Lets a user apply for vehicle-owner certification by picking a photo of the front page and a
 * photo of the secondary page of the driving license, compressing and uploading each one, then
 * sending the two returned references with the plate number. initData reads a UserBean from the
 * intent, shows its auth status, and for states 1 and 2 makes the screen read-only. Picking,
 * compressing and uploading run as one chain: onClick sets type and opens the picker,
 * onActivityResult passes the first path to compressImg, and a successful compression calls
 * uploadDirFile. The shared type field tells each later step which preview and which reference
 * field the image belongs to.
 */
package com.tortebex.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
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
import com.tortebex.util.FastClickUtils;
import com.tortebex.util.ShareUtils;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import top.zibin.luban.Luban;
import top.zibin.luban.OnCompressListener;

//车主认证
public class VehicleCertificationActivity extends BaseActivity {
    @BindView(R.id.driving_license_homepage)
    ImageView ivHome;
    @BindView(R.id.driving_license_subpage)
    ImageView ivSubpage;
    @BindView(R.id.plate_number)
    EditText etPlateNumber;
    @BindView(R.id.driving_license_homepage_tv)
    TextView tvHome;
    @BindView(R.id.driving_license_subpage_tv)
    TextView tvSubpage;
    @BindView(R.id.submit)
    Button btnSubmit;
    @BindView(R.id.states)
    TextView tvStates;
    @BindView(R.id.add_layout1)
    LinearLayout addLayout1;
    @BindView(R.id.add_layout2)
    LinearLayout addLayout2;
    @BindView(R.id.add1)
    ImageView ivAdd1;
    @BindView(R.id.add2)
    ImageView ivAdd2;

    /**
     * Server reference returned by an upload made while type was 0; stays null until such an
     * upload succeeds, and submit refuses to send while it is empty.
     */
    private String drivingLicenseHomepage;
    /**
     * Reference for the secondary page, filled the same way by an upload made while type was not
     * 0.
     */
    private String drivingLicenseSubpage;
    /**
     * 0 means the front page and 1 the secondary page; the compression and upload callbacks read
     * it again later, so it must still hold the value set when the picker was opened.
     */
    private int type;
    /**
     * Taken from the intent in initData; without it the screen stays editable, as initData leaves
     * it, and both pages can be picked.
     */
    private UserBean user;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_vehicle_certification);
        isShowTitle(false);
    }

    @Override
    public void initData() {
        user = (UserBean) getIntent().getSerializableExtra("user");
        if (user != null) {
            // States 1 and 2 count as already submitted, so the saved plate is shown, both upload
            // prompts get the success icon and text, submit is hidden and the plate can no longer
            // be edited.
            if (user.getCarOwnerAuth() == 1 || user.getCarOwnerAuth() == 2) {
                etPlateNumber.setText(user.getCarNo());
                btnSubmit.setVisibility(View.GONE);
                ivAdd1.setBackgroundResource(R.drawable.icon_changchuanchenggong);
                ivAdd2.setBackgroundResource(R.drawable.icon_changchuanchenggong);
                tvHome.setText("行驶证主页上传成功");
                tvSubpage.setText("行驶证副页上传成功");
                etPlateNumber.setFocusable(false);
                etPlateNumber.setFocusableInTouchMode(false);
            }
            // Any auth value outside 0 to 3 leaves the status label as the layout set it.
            if (user.getCarOwnerAuth() == 0) {
                tvStates.setText("未认证");
            } else if (user.getCarOwnerAuth() == 1) {
                tvStates.setText("审核中");
            } else if (user.getCarOwnerAuth() == 2) {
                tvStates.setText("审核通过");
            } else if (user.getCarOwnerAuth() == 3) {
                tvStates.setText("拒绝");
            }
        }
    }

    @OnClick({R.id.driving_license_homepage_layout, R.id.driving_license_subpage_layout,
            R.id.go_back, R.id.submit})
    public void onClick(View view) {
        // Returns before any branch when FastClickUtils flags the tap as too quick, which keeps a
        // double tap from opening two pickers or sending twice.
        if (FastClickUtils.isFastClick()) return;
        switch (view.getId()) {
            case R.id.go_back:
                finish();
                break;
            case R.id.driving_license_homepage_layout:
                // Picking is allowed when not certified (0), rejected (3) or with no user passed;
                // while in review or approved the tap does nothing. Request code 18 is the one
                // onActivityResult checks for.
                if (user == null || user.getCarOwnerAuth() == 0 || user.getCarOwnerAuth() == 3) {
                    type = 0;
                    ImageSelector.builder().useCamera(true).setSingle(true).canPreview(true).start(this, 18);
                }
                break;
            case R.id.driving_license_subpage_layout:
                if (user == null || user.getCarOwnerAuth() == 0 || user.getCarOwnerAuth() == 3) {
                    type = 1;
                    ImageSelector.builder().useCamera(true).setSingle(true).canPreview(true).start(this, 18);
                }
                break;
            case R.id.submit:
                // Checks run in the order front page, secondary page, plate, and only the first
                // missing item is reported; the plate is trimmed, so blanks alone count as empty.
                if (TextUtils.isEmpty(drivingLicenseHomepage)) {
                    showShortToast("请上传驾驶证主页");
                } else {
                    if (TextUtils.isEmpty(drivingLicenseSubpage)) {
                        showShortToast("请上传驾驶证副页");
                    } else {
                        if (TextUtils.isEmpty(etPlateNumber.getText().toString().trim())) {
                            showShortToast("请输入车牌号");
                        } else {
                            certification();
                        }
                    }
                }
                break;
        }
    }

    /**
     * Sends both references, the trimmed plate and the stored sessionId; on success it shows the
     * server message and closes the screen, and a 401 goes back to login instead of showing a
     * toast.
     */
    private void certification() {
        showLoading("请求中...");
        RetrofitManager.getApiService().certification(
                drivingLicenseHomepage, drivingLicenseSubpage, etPlateNumber.getText().toString().trim(),
                ShareUtils.getString(this, "sessionId", "")).compose(RxHelper.observableIO2Main(this)).subscribe(new BaseObserver<UserBean>(this) {
            @Override
            public void onSuccess(BaseInfo<UserBean> baseInfo) {
                hideLoading();
                showShortToast(baseInfo.getMsg());
                finish();
            }

            @Override
            public void onFailure(int code, String msg) {
                hideLoading();
                if (code == 401) {
                    BackLogin.back(VehicleCertificationActivity.this);
                } else {
                    showShortToast(msg);
                }
            }
        });
    }

    /**
     * Uploads one compressed image as a multipart part named file with ruleCode car, and stores
     * the returned data string in the front or secondary reference according to type at the time
     * the response arrives.
     */
    private void uploadDirFile(String path) {
        showLoading("正在上传...");
        File file = new File(path);
        RequestBody requestBody = RequestBody.create(MediaType.parse("multipart/form-data"), file);
        MultipartBody.Part part = MultipartBody.Part.createFormData("file", file.getName(), requestBody);
        ApiService apiService = RetrofitManager.getApiService();
        HashMap<String, String> data = new HashMap<>();
        data.put("ruleCode", "car");
        apiService.uploadFile(part, data, ShareUtils.getString(this, "sessionId", "")).compose(RxHelper.observableIO2Main(this)).subscribe(new BaseObserver<String>(this) {
            @Override
            public void onSuccess(BaseInfo<String> baseInfo) {
                hideLoading();
                if (type == 0) {
                    drivingLicenseHomepage = baseInfo.getData();
                } else {
                    drivingLicenseSubpage = baseInfo.getData();
                }
            }

            @Override
            public void onFailure(int code, String msg) {
                // On failure the reference is left as it was, so submit still reports that page as
                // missing even though its preview is already shown.
                hideLoading();
                if (code == 401) {
                    BackLogin.back(VehicleCertificationActivity.this);
                } else {
                    showShortToast(msg);
                }
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a successful result for request 18 is handled, and just the first path is used,
        // matching the single-selection picker.
        if (resultCode == RESULT_OK) {
            if (requestCode == 18) {
                ArrayList<String> images = data.getStringArrayListExtra("select_result");
                compressImg(images.get(0));
            }
        }
    }

    /**
     * The preview is loaded from the original file in onStart, before compression ends, and the
     * matching add prompt is hidden; only a successful compression leads to an upload, and an
     * error is logged and shown to the user.
     */
    private void compressImg(final String photoPath) {
        Luban.with(this)
                .load(photoPath)
                .ignoreBy(1024)
                .setCompressListener(new OnCompressListener() {
                    @Override
                    public void onStart() {
                        Glide.with(VehicleCertificationActivity.this).load(photoPath).into(type == 0 ? ivHome : ivSubpage);
                        if (type == 0) {
                            addLayout1.setVisibility(View.GONE);
                        } else {
                            addLayout2.setVisibility(View.GONE);
                        }
                    }

                    @Override
                    public void onSuccess(File file) {
                        uploadDirFile(file.getPath());
                    }

                    @Override
                    public void onError(Throwable e) {
                        Log.e("", "压缩图片失败");
                        showShortToast("压缩图片失败");
                    }
                }).launch();
    }
}

/*
 * Builds a bottom sheet that offers to navigate to a stored destination in one of two external map
 * apps. builder() inflates dialog_map, wires the go_baidu, go_gaode and cancel rows, and creates
 * the underlying Dialog, so it must be called before show(). Each map row asks isAvilible whether
 * that app's package is installed. If it is, the row starts the app with a route URI built from
 * lat, lng and addressName; if not, it shows a toast. Either way the sheet then closes.
 */
package com.tortebex.widget;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.view.Display;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import com.tortebex.R;
import com.tortebex.util.ToastUtils;

import java.util.ArrayList;
import java.util.List;

public class GoMapDialog {

    private Context mContext;
    private Dialog dialog;
    private Display display;
    /**
     * These are read when a row is tapped, not when builder() runs, so the setters may be called
     * before or after builder(), as long as the tap comes later.
     */
    private String lat, lng, addressName;

    public GoMapDialog(Context context) {
        mContext = context;
        WindowManager windowManager = (WindowManager) mContext
                .getSystemService(Context.WINDOW_SERVICE);
        // Cached so that builder() can stretch the sheet to the full display width.
        display = windowManager.getDefaultDisplay();
    }

    public GoMapDialog builder() {
        View view = LayoutInflater.from(mContext).inflate(
                R.layout.dialog_map, null);
        // Sets the root's minimum width to the display width so that the sheet spans the screen.
        view.setMinimumWidth(display.getWidth());
        TextView goBaidu = view.findViewById(R.id.go_baidu);
        TextView goGaode = view.findViewById(R.id.go_gaode);
        TextView cancel = view.findViewById(R.id.cancel);
        goBaidu.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (isAvilible(mContext, "com.baidu.BaiduMap")) {//传入指定应用包名
                    Uri uri = Uri.parse("baidumap://map/direction?destination=latlng:" + lat + "," + lng + "|name:" + addressName + "&mode=driving");
                    Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                    mContext.startActivity(intent);
                } else {
                    ToastUtils.showShortToast(mContext, "请先安装百度地图");
                }
                // The sheet closes whether the app was launched or the toast was shown.
                dialog.dismiss();
            }

        });
        goGaode.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (isAvilible(mContext, "com.autonavi.minimap")) {//传入指定应用包名
                    Uri uri = Uri.parse("amapuri://route/plan/?dlat=" + lat + "&dlon=" + lng + "&dname=" + addressName + "&dev=0&t=0");
                    Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                    mContext.startActivity(intent);
                } else {
                    ToastUtils.showShortToast(mContext, "请先安装高德地图");
                }
                dialog.dismiss();
            }

        });
        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });

        // The listeners above reach the dialog through this field only when tapped, so they see
        // the instance created here.
        dialog = new Dialog(mContext, R.style.ActionSheetDialogStyle);
        dialog.setContentView(view);
        Window dialogWindow = dialog.getWindow();
        // Bottom gravity with zero x and y offsets pins the sheet to the bottom edge of the
        // screen.
        dialogWindow.setGravity(Gravity.BOTTOM);
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        lp.x = 0;
        lp.y = 0;
        dialogWindow.setAttributes(lp);
        return this;
    }

    public GoMapDialog setLat(String lat) {
        this.lat = lat;
        return this;
    }

    public GoMapDialog setLng(String lng) {
        this.lng = lng;
        return this;
    }

    public GoMapDialog setAddressName(String addressName) {
        this.addressName = addressName;
        return this;
    }

    /**
     * Checks for an exact package-name match; flag 0 requests only basic package info, which is
     * enough to read the names.
     */
    public static boolean isAvilible(Context context, String packageName) {
        //获取packagemanager
        final PackageManager packageManager = context.getPackageManager();
        // 获取所有已安装程序的包信息
        List<PackageInfo> packageInfos = packageManager.getInstalledPackages(0);
        //用于存储所有已安装程序的包名
        List<String> packageNames = new ArrayList<>();
        //从packageInfos中将包名逐一取出，压入packageNames中
        if (packageInfos != null) {
            for (int i = 0; i < packageInfos.size(); i++) {
                packageNames.add(packageInfos.get(i).packageName);
            }
        }
        //判断packageNames中是否有目标程序的包名，有TRUE，没有FALSE
        return packageNames.contains(packageName);
    }

    /**
     * builder() must have run first, since dialog stays null until then.
     */
    public void show() {
        dialog.show();
    }
}

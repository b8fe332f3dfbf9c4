/*
 * Hosts the app's five bottom tabs and takes a single device location fix. initTab builds the bar
 * and sets mManager. Every tab choice then goes through onTabSelected, which hides each fragment
 * created so far and then adds or shows the chosen one, so each tab's fragment is built at most
 * once and then kept. Tabs 1 and 4 need the stored isLogin flag and otherwise hand off to
 * BackLogin. GlobalVariable.tabIndex mirrors the chosen tab for other code, and EventBus events
 * let other screens switch tabs, restart location or close this activity.
 */
package com.tortebex.activity;

import android.Manifest;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import butterknife.BindView;

import com.amap.api.location.AMapLocation;
import com.ashokvarma.bottomnavigation.BottomNavigationBar;
import com.ashokvarma.bottomnavigation.BottomNavigationItem;
import com.tortebex.R;
import com.tortebex.activity.fragment.AIFragment;
import com.tortebex.activity.fragment.TorteBexFragment;
import com.tortebex.activity.fragment.MyFragment;
import com.tortebex.activity.fragment.RechargeFragment;
import com.tortebex.activity.fragment.ShopFragment;
import com.tortebex.base.BaseActivity;
import com.tortebex.common.BackLogin;
import com.tortebex.common.GlobalVariable;
import com.tortebex.event.FinishMainEvent;
import com.tortebex.event.LocationEvent;
import com.tortebex.event.TabEvent;
import com.tortebex.location.LocationUtil;
import com.tortebex.location.OnLocationListener;
import com.tortebex.util.ShareUtils;
import com.tortebex.util.StatusBarUtil;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class MainActivity extends BaseActivity implements BottomNavigationBar.OnTabSelectedListener {

    @BindView(R.id.bottom_navigation_bar)
    BottomNavigationBar mBottomNavigationBar;

    /**
     * Reassigned on every tab switch, because a committed transaction cannot be committed again.
     */
    private FragmentTransaction mTransaction;
    /**
     * Set only in setDefaultFragment, but onTabSelected dereferences it, so initTab must run
     * before any tab can be selected.
     */
    private FragmentManager mManager;
    /**
     * Each fragment field stays null until its tab is first chosen; onTabSelected and hideFragment
     * treat null as "not yet added to ll_content".
     */
    private ShopFragment shopFragment; //商城
    private AIFragment aiFragment;
    private TorteBexFragment torteBexFragment;
    private RechargeFragment rechargeFragment;
    private MyFragment myFragment;
    private LocationUtil locationUtil;

    /**
     * Time in milliseconds of the last back press that showed the exit toast. Starting at 0 makes
     * the first press always more than 2000 ms later, so it only shows the toast.
     */
    private long firstTime = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        isShowTitle(false);
        StatusBarUtil.setStatusBarColor(this, getResources().getColor(R.color.colorPrimaryDark));
        // Must stay paired with the unregister in onDestroy, so that events are not delivered to a
        // destroyed activity.
        EventBus.getDefault().register(this);

    }

    @Override
    public void initData() {
        initTab();
        initLocation();
    }


    /**
     * Builds a new LocationUtil and its listener, then starts it at once if fine location is
     * already granted. Otherwise it asks for the permission with request code 200, and
     * onRequestPermissionsResult starts it once the permission is granted.
     */
    public void initLocation() {
        locationUtil = new LocationUtil(this);
        locationUtil.setOnLocationListener(new OnLocationListener() {
            @Override
            public void getOnLocation(AMapLocation aMapLocation) {
                if (null != aMapLocation) {
                    // Only error code 0 counts as a fix; any other code is logged, and the client
                    // keeps running.
                    if (aMapLocation.getErrorCode() == 0) {
                        // Other screens receive the fix through this event. Stopping right after
                        // posting it means each start yields at most one posted fix.
                        EventBus.getDefault().post(new LocationEvent(aMapLocation));
                        Log.d("Location", "aMapLocation.getAddress(): " + aMapLocation.getAddress() + "坐标" + aMapLocation.getLatitude());
                        locationUtil.stop();
                    } else {
                        //定位失败
                        Log.e("AmapError", "location Error, ErrCode:"
                                + aMapLocation.getErrorCode() + ", errInfo:"
                                + aMapLocation.getErrorInfo());
                    }
                }
            }
        });
        if (ContextCompat.checkSelfPermission(this, Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
            ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.ACCESS_FINE_LOCATION}, 200);
        } else {
            if (locationUtil != null) {
                locationUtil.start();
            } else {
                initLocation();
                locationUtil.start();
            }
        }
        // The contacts request is separate from location. Code 201 only leads to a toast on denial
        // and never blocks the location start.
        if (ContextCompat.checkSelfPermission(this, Manifest.permission.READ_CONTACTS) != PackageManager.PERMISSION_GRANTED) {
            ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.READ_CONTACTS}, 201);
        }
    }


    private void initTab() {
        mBottomNavigationBar.setVisibility(View.VISIBLE);//设置底部可见
        mBottomNavigationBar.setMode(BottomNavigationBar.MODE_FIXED);
        mBottomNavigationBar.setBackgroundStyle(BottomNavigationBar.BACKGROUND_STYLE_STATIC);

        // Positions follow addItem order, from 0 for this item to 4 for myItem, and the case
        // numbers in onTabSelected depend on that order.
        BottomNavigationItem shopItem = new BottomNavigationItem(R.drawable.icon_shop_sel, "商城")
                .setActiveColorResource(R.color.tab_select)
                .setActiveColorResource(R.color.tab_selected)
                .setInactiveIconResource(R.drawable.icon_shop_nor)
                .setInActiveColorResource(R.color.tab_select);

        BottomNavigationItem aiGuideItem = new BottomNavigationItem(R.drawable.icon_aiguide_sel, "AI导览")
                .setActiveColorResource(R.color.tab_select)
                .setActiveColorResource(R.color.tab_selected)
                .setInactiveIconResource(R.drawable.icon_aiguide_nor)
                .setInActiveColorResource(R.color.tab_select);
        BottomNavigationItem refuelItem = new BottomNavigationItem(R.drawable.icon_charge_sel, "加油")
                .setActiveColorResource(R.color.tab_select)
                .setActiveColorResource(R.color.tab_selected)
                .setInactiveIconResource(R.drawable.icon_charge_nor)
                .setInActiveColorResource(R.color.tab_select);
        BottomNavigationItem rechargeItem = new BottomNavigationItem(R.drawable.icon_chongzhi_sel, "讲解")
                .setActiveColorResource(R.color.tab_select)
                .setActiveColorResource(R.color.tab_selected)
                .setInactiveIconResource(R.drawable.icon_chongzhi_nor)
                .setInActiveColorResource(R.color.tab_select);
        BottomNavigationItem myItem = new BottomNavigationItem(R.drawable.icon_mine_sel, "我的")
                .setActiveColorResource(R.color.tab_select)
                .setActiveColorResource(R.color.tab_selected)
                .setInactiveIconResource(R.drawable.icon_mine_nor)
                .setInActiveColorResource(R.color.tab_select);

        //默认选中"加油"标签
        mBottomNavigationBar
                .addItem(shopItem)
                .addItem(aiGuideItem)
                .addItem(refuelItem)
                .addItem(rechargeItem)
                .addItem(myItem)
                .setFirstSelectedPosition(2)
                .initialise();
        // The listener is registered before setDefaultFragment, so that method's selectTab call
        // can reach onTabSelected, the only place fragments are created.
        mBottomNavigationBar.setTabSelectedListener(this);

        // Position 2 is the "加油" tab, the same one passed to setFirstSelectedPosition above.
        setDefaultFragment(2);
    }

    /**
     * Gets the fragment manager that onTabSelected relies on, then selects the starting tab
     * through the bar so that the normal selection path builds its fragment.
     */
    private void setDefaultFragment(int position) {
        mManager = getSupportFragmentManager();
        mTransaction = mManager.beginTransaction();
        mBottomNavigationBar.selectTab(position);
    }

    @Override
    public void onTabSelected(int position) {
        // A fresh transaction per selection. It hides everything and shows one fragment, so
        // exactly one created fragment is visible after the commit.
        mTransaction = mManager.beginTransaction();
        hideFragment(mTransaction);
        switch (position) {
            case 0:
                GlobalVariable.tabIndex = 0;
                if (shopFragment == null) {
                    shopFragment = ShopFragment.newInstance();
                    mTransaction.add(R.id.ll_content, shopFragment);
                } else {
                    mTransaction.show(shopFragment);
                }
                break;
            case 1:
                // For tab 1, tabIndex changes only after the login check passes.
                if (ShareUtils.getBoolean(this, "isLogin", false)) {
                    GlobalVariable.tabIndex = 1;
                    if (aiFragment == null) {
                        aiFragment = AIFragment.newInstance();
                        mTransaction.add(R.id.ll_content, aiFragment);
                    } else {
                        mTransaction.show(aiFragment);
                    }
                } else {
                    // With no login, only the hides are committed, so no tab fragment is visible
                    // while the login flow runs.
                    BackLogin.back(this);
                }
                break;
            case 2:
                GlobalVariable.tabIndex = 2;
                if (torteBexFragment == null) {
                    torteBexFragment = TorteBexFragment.newInstance();
                    mTransaction.add(R.id.ll_content, torteBexFragment);
                } else {
                    mTransaction.show(torteBexFragment);
                }
                break;
            case 3:
                GlobalVariable.tabIndex = 3;
                if (rechargeFragment == null) {
                    rechargeFragment = RechargeFragment.newInstance();
                    mTransaction.add(R.id.ll_content, rechargeFragment);
                } else {
                    mTransaction.show(rechargeFragment);
                }
                break;
            case 4:
                // Unlike tab 1, tabIndex is set before the login check, so it reads 4 even when
                // BackLogin takes over.
                GlobalVariable.tabIndex = 4;
                if (ShareUtils.getBoolean(this, "isLogin", false)) {
                    if (myFragment == null) {
                        myFragment = MyFragment.newInstance();
                        mTransaction.add(R.id.ll_content, myFragment);
                    } else {
                        mTransaction.show(myFragment);
                    }
                } else {
                    BackLogin.back(this);
                }
                break;
        }
        // Commits even after the activity's state has been saved, instead of throwing
        // IllegalStateException; the change may then not survive a state restore.
        mTransaction.commitAllowingStateLoss();
    }

    /**
     * Reselecting the current tab does nothing, so its fragment is neither rebuilt nor refreshed.
     */
    @Override
    public void onTabUnselected(int position) {
    }

    @Override
    public void onTabReselected(int position) {
    }


    /**
     * Hides only the fragments that already exist. Fragments that were never created have no
     * transaction entry at all.
     */
    private void hideFragment(FragmentTransaction transaction) {
        if (shopFragment != null) {
            transaction.hide(shopFragment);
        }
        if (aiFragment != null) {
            transaction.hide(aiFragment);
        }
        if (torteBexFragment != null) {
            transaction.hide(torteBexFragment);
        }
        if (rechargeFragment != null) {
            transaction.hide(rechargeFragment);
        }
        if (myFragment != null) {
            transaction.hide(myFragment);
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Example: with firstTime 0, a press at 10000 ms gives a gap greater than 2000, so the
        // toast shows and firstTime becomes 10000. A second press at 11500 ms gives a gap of 1500,
        // so the activity finishes and the process exits.
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_DOWN) {
            if (System.currentTimeMillis() - firstTime > 2000) {
                showShortToast("再按一次退出程序");
                firstTime = System.currentTimeMillis();
            } else {
                finish();
                System.exit(0);
            }
            // Consuming the back key stops the default handling from closing the activity on the
            // first press.
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // The catch also covers an empty grantResults, which is what an interrupted permission
        // dialog returns, because index 0 would otherwise throw.
        try {
            switch (requestCode) {
                case 200:
                    // Any value other than PERMISSION_GRANTED means the user denied the permission.
                    if (grantResults[0] != PackageManager.PERMISSION_GRANTED) {
                        showShortToast("未开启定位权限，请手动到设置去开启权限");
                    } else {
                        // 开启了定位权限的操作
                        locationUtil.start();
                    }
                    break;
                case 201:
                    if (grantResults[0] != PackageManager.PERMISSION_GRANTED) {
                        showShortToast("获取联系人权限失败");
                    }
                    break;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // When the user is not logged in, every resume forces the "加油" tab. Returning from a login
        // flow that was left without logging in therefore lands on tab 2 rather than on a gated
        // tab.
        if (!ShareUtils.getBoolean(this, "isLogin", false)) {
            GlobalVariable.tabIndex = 2;
            mBottomNavigationBar.selectTab(2);
            mBottomNavigationBar.setFirstSelectedPosition(2);
        }
    }

    /**
     * Lets other screens switch tabs. The index goes through selectTab like a tap, and it also
     * becomes the bar's first-selected position.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void tab(TabEvent event) {
        if (event != null) {
            GlobalVariable.tabIndex = event.getIndex();
            mBottomNavigationBar.selectTab(event.getIndex());
            mBottomNavigationBar.setFirstSelectedPosition(event.getIndex());
        }
    }

    /**
     * A LocationEvent without a fix (a screen asking for one) builds a new location client and
     * reruns both permission checks; the one initLocation posts itself after a fix does not.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onLocation(LocationEvent event) {
        if (event.getaMapLocation() == null) initLocation();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void finishActivity(FinishMainEvent event) {
        if (event != null) {
            finish();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
        if (locationUtil != null) locationUtil.stop();
    }
}

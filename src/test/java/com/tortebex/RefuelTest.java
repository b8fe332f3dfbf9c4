/*
 * Robolectric tests of the refuel tab in MainActivity and of the station details, oil order, pay
 * result and confirm screens, each checked against the server the app talks to. Most tests call
 * open() to build MainActivity and wait for the station list. They then click views, bind rows
 * through the list's own adapter, and compare what is shown with what the server returns for the
 * same query through serverNames. The fields main and tab hold the latest activity and its visible
 * fragment view, and each open() replaces them, so rv(), count(), names() and shown() always read
 * the current screen. setUp logs the user out, and tearDown restores the process-wide globals that
 * tests change.
 */
package com.tortebex;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.graphics.Color;
import android.location.Location;
import android.location.LocationManager;
import android.net.Uri;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.appbar.AppBarLayout;
import com.google.gson.JsonParser;
import com.kd.charge.entrance.KdCharge;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.tencent.smtt.sdk.WebView;
import com.tortebex.activity.CommonH5Activity;
import com.tortebex.activity.ConfirmOilOrderActivity;
import com.tortebex.activity.GasStationDetailsActivity;
import com.tortebex.activity.H5PayResultActivity;
import com.tortebex.activity.MainActivity;
import com.tortebex.activity.TorteBexOrderActivity;
import com.tortebex.activity.adpter.GasInfoAdapter;
import com.tortebex.activity.adpter.TorteBexOrderAdapter;
import com.tortebex.activity.fragment.RechargeFragment;
import com.tortebex.activity.fragment.TorteBexFragment;
import com.tortebex.activity.login.LoginActivity;
import com.tortebex.bean.OilBean;
import com.tortebex.bean.OilOrderBean;
import com.tortebex.bean.RequestOilOrderBean;
import com.tortebex.bean.UserBean;
import com.tortebex.common.GlobalVariable;
import com.tortebex.event.UpdateUserInfoEvent;
import com.tortebex.network.RetrofitManager;
import com.tortebex.util.ShareUtils;
import com.tortebex.widget.AdvDialog;

import java.io.InputStream;
import java.net.URL;
import java.net.URLConnection;
import java.nio.charset.StandardCharsets;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowWindowManagerImpl;

@RunWith(RobolectricTestRunner.class)
public class RefuelTest {
    /**
     * The most recently built MainActivity; open() and a few tests replace it, and assertStarted
     * and popup read from it.
     */
    private MainActivity main;
    /**
     * Root view of the fragment visible in ll_content when open() ran; every list and filter
     * lookup goes through it.
     */
    private View tab;

    @Before
    public void setUp() {
        Host.resetEventBus();
        Host.startServerAndFix();
        // Every test starts logged out; tests that need a user call Host.login before open().
        ShareUtils.putBoolean(RuntimeEnvironment.getApplication(), "isLogin", false);
    }

    @After
    public void tearDown() {
        GlobalVariable.oilNo = "92"; // process-wide: CollectActivity reads it
        // Set by the pay-page test when the WeChat link is followed; it is reset so later tests
        // start with false.
        GlobalVariable.isSkipPay = false;
    }

    @Test
    public void stationListAfterAFixLoadsPagesUpToTheServerTotalAndRefreshes() {
        open();
        // q is the list query sent once the first fix arrived; its parameters are reused below to
        // ask the server for the expected names.
        Uri q = Host.lastRequest("gasStation/index");
        String[] keys = {"latitude", "longitude", "standardDistance", "oilNo", "sortField", "pageNo", "pageSize", "gasType"};
        List<String> sentValues = new ArrayList<>();
        for (String k : keys) sentValues.add(q.getQueryParameter(k));
        // With no brand filter set, gasType is absent from the query, hence the null at the end.
        assertEquals(Arrays.asList("39.9087", "116.3975", "20", "92", "distance", "1", "10", null), sentValues);
        // serverNames repeats the query with page 1 of size 10, so the rows must equal the
        // server's first page in the server's order.
        assertEquals(serverNames(q, 10), names());
        assertEquals("39.9087,116.3975", text(tab, R.id.address));
        assertTrue(text(tab, R.id.notice).startsWith("车主138****2145"));

        SmartRefreshLayout refresh = tab.findViewById(R.id.refreshLayout);
        // The list is scrolled to its last row first, because the pull-up with a negative dy only
        // loads more from the bottom.
        rv().scrollToPosition(9);
        Host.settle(100);
        drag(refresh, -300);
        // The server total is 11, so page 2 adds exactly one row.
        assertTrue(Host.waitFor(() -> count() == 11 && !refresh.isLoading()));
        assertEquals("2", Host.lastRequest("gasStation/index").getQueryParameter("pageNo"));
        // Asking for 20 returns all 11 stations in server order, which must match the 10 + 1 rows
        // shown.
        assertEquals(serverNames(q, 20), names());
        // all 11 of the server's total are shown: a further pull asks nothing and just stops
        int asked = requests("gasStation/index");
        // autoLoadmore only starts the gesture; with all 11 shown, no new request may follow and
        // loading must end.
        assertTrue(refresh.autoLoadmore());
        Host.settle(300);
        assertFalse(refresh.isLoading());
        assertEquals(asked, requests("gasStation/index"));
        assertEquals(11, count());
        // the device moving on asks nothing more either: the location client stopped at the first fix
        fix(Host.LAT + 0.01, Host.LNG);
        Host.settle(300);
        assertEquals(asked, requests("gasStation/index"));

        // Back at the top, a pull-down refresh asks for page 1 again and the list shrinks back to
        // 10 rows.
        rv().scrollToPosition(0);
        Host.settle(100);
        drag(refresh, 300);
        assertTrue(Host.waitFor(() -> count() == 10 && !refresh.isRefreshing()));
        assertEquals("1", Host.lastRequest("gasStation/index").getQueryParameter("pageNo"));
        assertEquals(serverNames(q, 10), names());
        // Five seconds of main-looper time pass, after which the notice must show a different
        // entry.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5));
        assertTrue(text(tab, R.id.notice).startsWith("车主186****3547"));

        // A failed refresh must leave the list empty rather than keep the old rows.
        Host.server().failNext("gasStation/index"); // a failed refresh leaves no row to tap
        drag(refresh, 300);
        assertTrue(Host.waitFor(() -> count() == 0 && !refresh.isRefreshing()));
    }

    @Test
    public void aPullBeforeAnyFixAsksForALocationAgain() {
        // With location permissions denied, no fix arrives, so the list stays empty after setup.
        shadowOf(RuntimeEnvironment.getApplication()).denyPermissions(Manifest.permission.ACCESS_FINE_LOCATION,
                Manifest.permission.ACCESS_COARSE_LOCATION);
        main = Robolectric.buildActivity(MainActivity.class).setup().get();
        tab = shown().getView();
        Host.settle(500);
        assertEquals(0, count());
        // Location becomes available only now, so the pull-down must request a location before any
        // list can load.
        Host.startServerAndFix(); // the user allows location
        drag(tab.findViewById(R.id.refreshLayout), 300);
        assertTrue(Host.waitFor(() -> count() == 10));
        assertEquals("39.9087,116.3975", text(tab, R.id.address));
    }

    @Test
    public void theFourFiltersReloadTheListInTheServersOrder() {
        open();
        Host.click(tab.findViewById(R.id.screen_oil_type));
        // popup() returns the window just added; row 0 of its type list holds a nested list of
        // oils, and row 3 there is 95#.
        RecyclerView types = popup().findViewById(R.id.rv);
        RecyclerView petrol = bind(types, 0).findViewById(R.id.oil_rv);
        click(petrol, 3, R.id.item_oil_type); // 95#
        Uri q = waitRequest("oilNo", "95");
        assertEquals("95#", text(tab, R.id.screen_oil_type));
        assertEquals(serverNames(q, 10), names());
        // The chosen oil is also stored in GlobalVariable.oilNo, which is why tearDown puts it
        // back.
        assertEquals("95", GlobalVariable.oilNo);

        Host.click(tab.findViewById(R.id.screen_distance));
        // Row 4 of the distance popup is the 50 km radius; the station named below appears only
        // within that range.
        click(popup().findViewById(R.id.pop_rv), 4, R.id.item_name); // 50km内
        q = waitRequest("standardDistance", "50");
        assertEquals("50km内", text(tab, R.id.screen_distance));
        assertEquals(serverNames(q, 10), names());
        assertTrue(names().contains("通州运河加油站"));

        Host.click(tab.findViewById(R.id.screen_intelligence));
        click(popup().findViewById(R.id.pop_rv), 2, R.id.item_name); // 价格优先
        // The price-first sort sends sortField priceYfq, and the server's first station under that
        // order must head the list.
        q = waitRequest("sortField", "priceYfq");
        assertEquals(serverNames(q, 10), names());
        assertEquals("通州运河加油站", names().get(0));

        Host.click(tab.findViewById(R.id.screen_brand));
        click(popup().findViewById(R.id.pop_rv), 1, R.id.item_name); // 壳牌 off
        // Turning one brand off sends the remaining brands in gasType, and the label switches to
        // the partial-brands text.
        q = waitRequest("gasType", "2,4");
        assertEquals("部分品牌", text(tab, R.id.screen_brand));
        assertEquals(serverNames(q, 10), names());
        assertFalse(names().toString().contains("壳牌"));

        Host.click(tab.findViewById(R.id.screen_brand));
        click(popup().findViewById(R.id.pop_rv), 2, R.id.item_name); // 其他 off
        waitRequest("gasType", "2");
        // The request count is taken before clicking the last brand left, so the wait below
        // detects the request that click sends.
        int asked = requests("gasStation/index");
        Host.click(tab.findViewById(R.id.screen_brand));
        // Clicking the only remaining brand does not turn it off: the request repeats gasType 2
        // and the label stays.
        click(popup().findViewById(R.id.pop_rv), 0, R.id.item_name); // the only brand left stays on, filter too
        assertTrue(Host.waitFor(() -> requests("gasStation/index") > asked
                && !((SmartRefreshLayout) tab.findViewById(R.id.refreshLayout)).isRefreshing()));
        assertEquals("2", Host.lastRequest("gasStation/index").getQueryParameter("gasType"));
        assertEquals("部分品牌", text(tab, R.id.screen_brand));
    }

    @Test
    public void openingAStationNeedsALoginAndOilTimesThenFollowsItsSource() {
        open();
        // Logged out, tapping a station row starts LoginActivity instead of the details screen.
        Host.click(bind(rv(), 0).findViewById(R.id.item_layout));
        assertStarted(LoginActivity.class);

        String phone = "13800138001"; // seeded with no free refuels left
        Host.login(phone);
        open();
        // The balance view shows the free refuel count, which is 0 for this seeded user.
        assertTrue(Host.waitFor(() -> "0".equals(text(tab, R.id.balance))));
        Host.click(bind(rv(), 0).findViewById(R.id.item_layout));
        Dialog d = ShadowDialog.getLatestDialog();
        assertEquals("免费加油次数已用完|去分享|确认", text(d, R.id.dialog_title, R.id.dialog_cancel, R.id.dialog_sure));
        Host.click(d.findViewById(R.id.dialog_cancel));
        // The share button opens CommonH5Activity on a share page that carries this user's invite
        // code from the server.
        Intent share = assertStarted(CommonH5Activity.class);
        assertEquals("去分享", share.getStringExtra("title"));
        assertTrue(share.getStringExtra("url").endsWith("inviteCode=" + user().getInviteCode()));
        Host.click(bind(rv(), 0).findViewById(R.id.item_layout));
        // The dialog's confirm button moves to tab index 3, where RechargeFragment becomes
        // visible.
        Host.click(ShadowDialog.getLatestDialog().findViewById(R.id.dialog_sure));
        assertEquals(3, GlobalVariable.tabIndex);
        assertTrue(shown() instanceof RechargeFragment);

        Host.login(Host.newPhone());
        open();
        // A new user starts with 3 free refuels, so the row opens the details screen directly.
        assertTrue(Host.waitFor(() -> "3".equals(text(tab, R.id.balance))));
        Host.click(bind(rv(), 0).findViewById(R.id.item_layout));
        Intent details = assertStarted(GasStationDetailsActivity.class);
        assertEquals("GS1001", ((OilBean.ListBean) details.getSerializableExtra("oilBean")).getGasStationId());
        // The details intent carries the tapped station bean and the oil chosen in the filter, 92
        // by default.
        assertEquals("92", details.getStringExtra("oilNo"));
        int other = names().indexOf("京南合作加油站"); // gasStationSource 1
        Host.click(bind(rv(), other).findViewById(R.id.item_layout));
        // This station's page is started only after an asynchronous step, hence the wait before
        // reading the intent.
        assertTrue(Host.waitFor(() -> shadowOf(main).peekNextStartedActivity() != null));
        Intent page = assertStarted(CommonH5Activity.class);
        // The H5 URL is built from the server base URL and the station id.
        assertEquals(Host.server().baseUrl() + "h5/station?gasStationId=GS1011", page.getStringExtra("url"));
    }

    @Test
    public void navigateOpensTheMapSheetAndToastsWithoutAMapApp() {
        open();
        // The sheet is opened by the row's distance area. With no map app installed, each button
        // shows a toast and closes the sheet.
        Host.click(bind(rv(), 0).findViewById(R.id.distance_layout));
        Dialog sheet = ShadowDialog.getLatestDialog();
        assertTrue(sheet.isShowing());
        Host.click(sheet.findViewById(R.id.go_gaode));
        assertEquals("请先安装高德地图", ShadowToast.getTextOfLatestToast());
        assertFalse(sheet.isShowing());
        Host.click(bind(rv(), 0).findViewById(R.id.distance_layout));
        Host.click(ShadowDialog.getLatestDialog().findViewById(R.id.go_baidu));
        assertEquals("请先安装百度地图", ShadowToast.getTextOfLatestToast());

        PackageInfo amap = new PackageInfo();
        amap.packageName = "com.autonavi.minimap";
        // Installing a package under the map app's name makes the button start an ACTION_VIEW
        // intent. The route URI carries the station's coordinates and address.
        shadowOf(main.getPackageManager()).installPackage(amap);
        Host.click(bind(rv(), 0).findViewById(R.id.distance_layout));
        Host.click(ShadowDialog.getLatestDialog().findViewById(R.id.go_gaode));
        Intent nav = shadowOf(main).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, nav.getAction());
        assertEquals("amapuri://route/plan/?dlat=39.912&dlon=116.41&dname=北京市东城区东长安街12号&dev=0&t=0",
                nav.getDataString());
    }

    @Test
    public void bannerAndTheStartupAdvertOnceOpenTheirLinks() {
        // Resetting isStart makes the app show the startup advert as it would in a new process.
        GlobalVariable.isStart = 0; // a new process
        open();
        List<Dialog> adverts = adverts();
        assertEquals(1, adverts.size());
        // Tapping the advert picture opens its link in CommonH5Activity and dismisses the advert.
        Host.click(adverts.get(0).findViewById(R.id.dialog_pic));
        Intent ad = assertStarted(CommonH5Activity.class);
        assertEquals("开屏活动", ad.getStringExtra("title"));
        assertEquals(Host.server().baseUrl() + "h5/station?gasStationId=GS1001", ad.getStringExtra("url"));
        assertFalse(adverts.get(0).isShowing());

        // The banner's first child is its ViewPager; three pages are expected.
        ViewPager pages = (ViewPager) ((ViewGroup) tab.findViewById(R.id.banner)).getChildAt(0);
        assertEquals(3, pages.getAdapter().getCount());
        Host.click(page(pages, 0));
        Intent link = assertStarted(CommonH5Activity.class);
        assertEquals("加油七折起", link.getStringExtra("title"));
        pages.setCurrentItem(1, false);
        Host.settle(100);
        // Page 1 has no link, so tapping it starts nothing.
        Host.click(page(pages, 1));
        assertNull(shadowOf(main).getNextStartedActivity());

        open();
        // adverts() counts every advert shown during the test, so a count still at 1 after a
        // second open() means it was not shown again.
        assertEquals(1, adverts().size());
    }

    @Test
    public void manualCodeIsExchangedAndTheUserInfoFetchedAgain() {
        Host.login(Host.newPhone());
        open();
        // Infos is registered after open(), because open() resets the bus; this way it sees only
        // the events sent after the exchange.
        Infos infos = new Infos();
        EventBus.getDefault().register(infos);
        Host.click(tab.findViewById(R.id.charge_code));
        Dialog d = ShadowDialog.getLatestDialog();
        ((EditText) d.findViewById(R.id.code)).setText(" RF50GH78 ");
        Host.click(d.findViewById(R.id.dialog_sure));
        assertTrue(Host.waitFor(() -> "兑换成功，¥50.00已存入余额".equals(ShadowToast.getTextOfLatestToast())));
        assertTrue(Host.waitFor(() -> !infos.got.isEmpty()));
        // The new user had 3 free refuels; after the exchange both the posted event and the server
        // report 4.
        assertEquals(4, infos.got.get(0).getOilTimes());
        assertEquals(4, user().getOilTimes());
    }

    @Test
    public void evChargingStartsKdChargeWithThePlatformCodeAndPosition() {
        open();
        Host.click(tab.findViewById(R.id.charge));
        // Logged out, the charge button starts LoginActivity.
        assertStarted(LoginActivity.class);
        String phone = Host.newPhone();
        Host.login(phone);
        open();
        Host.click(tab.findViewById(R.id.charge));
        // The KdCharge service params must carry this user's phone as platformCode and the fix's
        // coordinates as strings.
        HashMap<String, String> want = new HashMap<>();
        want.put("platformType", "YOUR_PLATFORM_TYPE");
        want.put("platformCode", phone);
        want.put("latitude", "39.9087");
        want.put("longitude", "116.3975");
        assertEquals(want, KdCharge.getInstance().serviceParams);
    }

    @Test
    public void goRechargeOpensTab3AndAddOilCollapsesTheAppBar() {
        Host.login(Host.newPhone());
        open();
        // go_recharge switches to tab index 3, the same path as the out-of-refuels dialog.
        Host.click(tab.findViewById(R.id.go_recharge));
        assertEquals(3, GlobalVariable.tabIndex);
        assertTrue(shown() instanceof RechargeFragment);

        open();
        AppBarLayout bar = tab.findViewById(R.id.mAppBarLayout);
        Host.click(tab.findViewById(R.id.add_oil));
        // After two seconds of looper time the collapse animation has ended, so the bar's top
        // equals minus its full scroll range.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        assertEquals(-bar.getTotalScrollRange(), bar.getTop());
        // A range of zero would make the equality above pass without any scroll at all.
        assertTrue(bar.getTotalScrollRange() > 0);
    }

    @Test
    public void stationDetailsNearTheStationCreateAnOrderAndMoveOnFromItsPayPage() throws Exception {
        ActivityController<GasStationDetailsActivity> c = details();
        GasStationDetailsActivity d = c.get();
        // details() leaves the fix 1.13 km from the station, which is the distance shown here.
        assertEquals("中国石化东长安街站|¥7.10|1.13km", text(d, R.id.oil_name, R.id.now_price, R.id.distance));
        RecyclerView goods = d.findViewById(R.id.select_goods_rv), oils = d.findViewById(R.id.select_oil_rv),
                guns = d.findViewById(R.id.select_gun_rv);
        assertEquals("汽油,柴油|92#,95#,98#|1号,2号", labels(goods) + "|" + labels(oils) + "|" + labels(guns));
        // Picking 95# changes both the price and the guns offered; gun 3 belongs only to that oil.
        click(oils, 1, R.id.item_oil_type); // 95#: its price and guns
        assertEquals("¥7.62|3号", text(d, R.id.now_price) + "|" + labels(guns));
        // Switching goods to diesel selects its first oil, 0#. The adapter's getOilName, the price
        // and the guns all follow that oil.
        click(goods, 1, R.id.item_oil_type); // 柴油 shows its first oil, picked, with its prices
        assertEquals("0#|¥7.05|5号", ((GasInfoAdapter) oils.getAdapter()).getOilName() + "|" + text(d, R.id.now_price) + "|" + labels(guns));
        click(oils, 0, R.id.item_oil_type);
        click(goods, 0, R.id.item_oil_type); // 汽油 again
        // Going back to petrol and 92# restores the national price and the deduction line for that
        // oil.
        assertEquals("92#|¥7.10|国标价¥7.65|加油金可抵扣¥0.55", ((GasInfoAdapter) oils.getAdapter()).getOilName() + "|"
                + text(d, R.id.now_price, R.id.national_price, R.id.coupon));

        // The fix is moved onto the station, so picking a gun creates the order without the
        // far-away dialog.
        fix(39.9120, 116.4100); // at the station
        click(guns, 0, R.id.item_oil_type);
        // The order is created by a server call, so the pay page starts only after it returns.
        assertTrue(Host.waitFor(() -> shadowOf(d).peekNextStartedActivity() != null));
        Intent pay = shadowOf(d).getNextStartedActivity();
        assertEquals(CommonH5Activity.class.getName(), pay.getComponent().getClassName());
        String url = pay.getStringExtra("url");
        // The new order's id comes from the pay URL's query; its status on the server must still
        // be 0.
        long orderId = Long.parseLong(Uri.parse(url).getQueryParameter("orderId"));
        String session = ShareUtils.getString(d, "sessionId", "");
        assertEquals(0, RetrofitManager.getApiService().geTtbGasOrder(orderId, session).blockingFirst().getData()
                .getOrderStatus());

        // the pay page's WeChat link hands over to the WeChat app
        c.pause();
        CommonH5Activity h5 = Robolectric.buildActivity(CommonH5Activity.class, pay).setup().get();
        // The pay page HTML is fetched without a session, and its first weixin: href is taken as
        // the link to follow.
        Matcher link = Pattern.compile("href=\"(weixin://[^\"]+)\"").matcher(read(url));
        assertTrue(link.find());
        WebView web = h5.findViewById(R.id.webView);
        // The WebViewClient takes over that link: it starts an activity with the link as data and
        // sets GlobalVariable.isSkipPay.
        assertTrue(web.getWebViewClient().shouldOverrideUrlLoading(web, link.group(1)));
        assertEquals(link.group(1), shadowOf(h5).getNextStartedActivity().getDataString());
        assertTrue(GlobalVariable.isSkipPay);
        // On resume with isSkipPay set, the details screen opens the order list for this order id
        // and finishes.
        c.resume();
        Intent orders = shadowOf(d).getNextStartedActivity();
        assertEquals(TorteBexOrderActivity.class.getName(), orders.getComponent().getClassName());
        assertEquals(orderId, orders.getLongExtra("orderId", 0));
        assertTrue(d.isFinishing());
    }

    @Test
    public void stationDetailsShowAndOrderThePresetOilElseTheFirst() {
        Host.login(Host.newPhone());
        open();
        assertTrue(Host.waitFor(() -> "3".equals(text(tab, R.id.balance))));
        Host.click(bind(rv(), 0).findViewById(R.id.item_layout));
        Intent i = assertStarted(GasStationDetailsActivity.class);

        // The same Intent is reused; each putExtra replaces oilNo, so every screen below differs
        // only in the preset oil.
        GasStationDetailsActivity d = station(i.putExtra("oilNo", "95"));
        RecyclerView oils = d.findViewById(R.id.select_oil_rv), guns = d.findViewById(R.id.select_gun_rv);
        // The preset 95# shows as picked, and its gun 3 is offered instead of the guns of the
        // first oil.
        assertEquals("95#|3号", picked(oils) + "|" + labels(guns));
        click(oils, 0, R.id.item_oil_type); // the first oil: its price and guns
        assertEquals("92#|¥7.10|1号,2号", picked(oils) + "|" + text(d, R.id.now_price) + "|" + labels(guns));

        d = station(i.putExtra("oilNo", "0")); // no 汽油 is 0#: the first oil is ordered and shown picked
        oils = d.findViewById(R.id.select_oil_rv);
        assertEquals("92#|92#", picked(oils) + "|" + ((GasInfoAdapter) oils.getAdapter()).getOilName());

        // A null oilNo falls back to the first oil and its two guns.
        d = station(i.putExtra("oilNo", (String) null));
        assertEquals("92#|1号,2号", picked(d.findViewById(R.id.select_oil_rv)) + "|" + labels(d.findViewById(R.id.select_gun_rv)));
    }

    @Test
    public void oilOrdersAskAFailedPageAgainAndAFailedRefreshEmptiesTheRows() {
        String session = Host.login("13800138002"); // seeded with 11 paid gas orders
        TorteBexOrderActivity a = Robolectric.buildActivity(TorteBexOrderActivity.class).setup().get();
        RecyclerView list = a.findViewById(R.id.rv);
        SmartRefreshLayout refresh = a.findViewById(R.id.refreshLayout);
        // The first page holds 10 of the 11 orders.
        assertTrue(Host.waitFor(() -> list.getAdapter().getItemCount() == 10 && !refresh.isRefreshing()));
        // One failed page must end loading; the next load-more must ask for that page again and
        // add the eleventh order.
        Host.server().failNext("tbGasOrder/page");
        assertTrue(refresh.autoLoadmore());
        assertTrue(Host.waitFor(() -> !refresh.isLoading()));
        assertTrue(refresh.autoLoadmore());
        assertTrue(Host.waitFor(() -> list.getAdapter().getItemCount() == 11 && !refresh.isLoading()));
        // Row 10 is the order that the retried page added.
        assertEquals("¥100.00", text(bind(list, 10), R.id.item_amount));

        // A failed refresh must empty the list, not keep the 11 rows.
        Host.server().failNext("tbGasOrder/page");
        assertTrue(refresh.autoRefresh());
        assertTrue(Host.waitFor(() -> list.getAdapter().getItemCount() == 0 && !refresh.isRefreshing()));

        // a row without a pay time bound to a holder that showed one
        TorteBexOrderAdapter rows = new TorteBexOrderAdapter(a);
        // The first order getOilOrder returns for this session, followed by a ListBean with no
        // fields set.
        rows.addData(Arrays.asList(RetrofitManager.getApiService().getOilOrder(3, 1, 1, session).blockingFirst().getData()
                .getList().get(0), new OilOrderBean.ListBean()));
        TorteBexOrderAdapter.ViewHolder h = rows.createViewHolder(list, 0);
        rows.bindViewHolder(h, 0);
        assertFalse(text(h.itemView, R.id.item_time).isEmpty());
        rows.bindViewHolder(h, 1);
        assertEquals("", text(h.itemView, R.id.item_time));
    }

    @Test
    public void favouriteAStationAndCancelIt() {
        GasStationDetailsActivity d = details().get();
        Host.click(d.findViewById(R.id.collect_layout));
        assertTrue(Host.waitFor(() -> "收藏成功".equals(ShadowToast.getTextOfLatestToast())));
        // Favouriting adds this station's id to the server's list, and cancelling removes it
        // again.
        assertEquals(List.of("GS1001"), favourites(d));
        Host.click(d.findViewById(R.id.collect_layout));
        assertTrue(Host.waitFor(() -> "取消成功".equals(ShadowToast.getTextOfLatestToast())));
        assertEquals(List.of(), favourites(d));
    }

    @Test
    public void farFromTheStationAsksFirstAndA401LeadsToLogin() {
        GasStationDetailsActivity d = details().get(); // the fix is 1.13 km from the station
        RecyclerView guns = d.findViewById(R.id.select_gun_rv);
        // Gun 1 is picked while the fix is 1.13 km away, so a dialog is shown instead of a started
        // activity.
        click(guns, 1, R.id.item_oil_type);
        Dialog far = ShadowDialog.getLatestDialog();
        assertEquals("中国石化东长安街站|您距离加油站较远，请到达加油站与店员确认|继续支付|重新选站",
                text(far, R.id.dialog_title, R.id.dialog_content, R.id.dialog_cancel, R.id.dialog_sure));
        assertNull(shadowOf(d).getNextStartedActivity());
        // The cancel button continues to the pay page even though the user is far away.
        Host.click(far.findViewById(R.id.dialog_cancel)); // 继续支付
        assertTrue(Host.waitFor(() -> shadowOf(d).peekNextStartedActivity() != null));
        assertEquals(CommonH5Activity.class.getName(), shadowOf(d).getNextStartedActivity().getComponent().getClassName());
        click(guns, 1, R.id.item_oil_type);
        // The confirm button gives up on this station and finishes the details screen.
        Host.click(ShadowDialog.getLatestDialog().findViewById(R.id.dialog_sure)); // 重新选站
        assertTrue(d.isFinishing());

        // An expired session makes the next MainActivity's first request fail. The app then opens
        // LoginActivity and clears isLogin.
        ShareUtils.putString(d, "sessionId", "expired");
        Host.resetEventBus();
        main = Robolectric.buildActivity(MainActivity.class).setup().get();
        assertTrue(Host.waitFor(() -> shadowOf(main).peekNextStartedActivity() != null));
        assertStarted(LoginActivity.class);
        assertFalse(ShareUtils.getBoolean(main, "isLogin", true));
    }

    @Test
    public void h5PayResultStartedWithAnOrderIdShowsItsStatus() throws Exception {
        String session = Host.login(Host.newPhone());
        RequestOilOrderBean req = new RequestOilOrderBean();
        req.setGasStationId("1");
        req.setGasOilNo("92");
        req.setGasGun("2");
        // A negative amount gives an order that stays unpaid, so the check must show the fail
        // layout.
        req.setOrderAmount("-1");
        long unpaid = RetrofitManager.getApiService().createOilOrder(req, session).blockingFirst().getData().getOrderId();
        assertEquals("fail", payResult(unpaid));
        session = Host.login("13800138000");
        // Reads the seeded user's first order from the raw JSON page, which the tests treat as
        // paid, to get an id that should show success.
        String page = read(Host.server().baseUrl() + "tbGasOrder/page?status=3&pageNo=1&pageSize=1", session);
        long paid = JsonParser.parseString(page).getAsJsonObject().getAsJsonObject("data").getAsJsonArray("list")
                .get(0).getAsJsonObject().get("id").getAsLong();
        assertEquals("success", payResult(paid));
        // Started without an orderId extra, the check only shows the toast.
        H5PayResultActivity none = Robolectric.buildActivity(H5PayResultActivity.class).setup().get();
        Host.click(none.findViewById(R.id.check_pay_result));
        assertEquals("订单异常", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void confirmOilOrderStartedByIntentAsksToTopUpOnPay() {
        Intent i = new Intent(RuntimeEnvironment.getApplication(), ConfirmOilOrderActivity.class)
                .putExtra("gasStationId", "1").putExtra("gasOilNo", "92").putExtra("gasGun", "1").putExtra("orderAmount", "200");
        ConfirmOilOrderActivity c = Robolectric.buildActivity(ConfirmOilOrderActivity.class, i).setup().get();
        Host.click(c.findViewById(R.id.confirm_pay));
        Dialog d = ShadowDialog.getLatestDialog();
        assertEquals("加油金抵扣不足|取消|去充值", text(d, R.id.dialog_title, R.id.dialog_cancel, R.id.dialog_sure));
    }

    // ---- helpers

    /** Opens H5PayResultActivity for the order, taps the check and tells which layout shows. */
    private static String payResult(long orderId) {
        Intent i = new Intent(RuntimeEnvironment.getApplication(), H5PayResultActivity.class).putExtra("orderId", orderId);
        H5PayResultActivity r = Robolectric.buildActivity(H5PayResultActivity.class, i).setup().get();
        Host.click(r.findViewById(R.id.check_pay_result));
        View ok = r.findViewById(R.id.success_layout), fail = r.findViewById(R.id.fail_layout);
        assertTrue(Host.waitFor(() -> ok.getVisibility() == View.VISIBLE || fail.getVisibility() == View.VISIBLE));
        // Once a result is shown, the check button is hidden.
        assertEquals(View.GONE, r.findViewById(R.id.check_pay_result).getVisibility());
        return ok.getVisibility() == View.VISIBLE ? "success" : "fail";
    }

    /** Logs a new user in and opens the nearest station from the list as the user would. */
    private ActivityController<GasStationDetailsActivity> details() {
        Host.login(Host.newPhone());
        open();
        assertTrue(Host.waitFor(() -> "3".equals(text(tab, R.id.balance))));
        Host.click(bind(rv(), 0).findViewById(R.id.item_layout));
        ActivityController<GasStationDetailsActivity> c = Robolectric.buildActivity(GasStationDetailsActivity.class,
                assertStarted(GasStationDetailsActivity.class)).setup();
        RecyclerView guns = c.get().findViewById(R.id.select_gun_rv);
        // The wait ends only when guns are listed, so callers can click a gun at once.
        assertTrue(Host.waitFor(() -> guns.getAdapter().getItemCount() > 0));
        return c;
    }

    /** Opens the details screen with the intent the list started, and waits for its guns. */
    private static GasStationDetailsActivity station(Intent i) {
        GasStationDetailsActivity d = Robolectric.buildActivity(GasStationDetailsActivity.class, i).setup().get();
        RecyclerView guns = d.findViewById(R.id.select_gun_rv);
        assertTrue(Host.waitFor(() -> guns.getAdapter().getItemCount() > 0));
        return d;
    }

    /** The labels of the rows shown picked (white text). */
    private static String picked(RecyclerView rv) {
        List<String> out = new ArrayList<>();
        for (int i = 0; i < rv.getAdapter().getItemCount(); i++) {
            TextView t = bind(rv, i).findViewById(R.id.item_oil_type);
            // A row counts as picked only when its text colour equals Color.WHITE exactly.
            if (t.getCurrentTextColor() == Color.WHITE) out.add(t.getText().toString());
        }
        return String.join(",", out);
    }

    private static String labels(RecyclerView rv) {
        List<String> out = new ArrayList<>();
        // Joins the label of every adapter row, on screen or not, with commas.
        for (int i = 0; i < rv.getAdapter().getItemCount(); i++) out.add(text(bind(rv, i), R.id.item_oil_type));
        return String.join(",", out);
    }

    private static void fix(double lat, double lng) {
        // Delivers a GPS fix through Robolectric's LocationManager shadow to every listener the
        // app has registered.
        Location l = new Location(LocationManager.GPS_PROVIDER);
        l.setLatitude(lat);
        l.setLongitude(lng);
        l.setTime(System.currentTimeMillis() + 1000);
        shadowOf((LocationManager) RuntimeEnvironment.getApplication().getSystemService(LocationManager.class)).simulateLocation(l);
    }

    /**
     * Lists the station ids in page 1 (size 100) of the favourites, using the session stored for
     * context c.
     */
    private static List<String> favourites(android.content.Context c) {
        List<String> out = new ArrayList<>();
        for (OilBean.ListBean b : RetrofitManager.getApiService().getCollect(null, null, null, null, 1, 100,
                ShareUtils.getString(c, "sessionId", "")).blockingFirst().getData().getList()) {
            out.add(b.getGasStationId());
        }
        return out;
    }

    private static String read(String url) throws Exception {
        // Sends an empty sessionId header, as for a page that needs no login.
        return read(url, "");
    }

    /**
     * Sends the given session in a sessionId header and returns the whole body decoded as UTF-8;
     * try-with-resources closes the stream.
     */
    private static String read(String url, String session) throws Exception {
        URLConnection c = new URL(url).openConnection();
        c.setRequestProperty("sessionId", session);
        try (InputStream in = c.getInputStream()) {
            return new String(in.readAllBytes(), StandardCharsets.UTF_8);
        }
    }

    /** Starts MainActivity (refuel tab) and waits for the station list. */
    private void open() {
        // The bus is reset before each new MainActivity; main and tab are then replaced, and the
        // wait needs both rows and a finished refresh.
        Host.resetEventBus();
        main = Robolectric.buildActivity(MainActivity.class).setup().get();
        tab = shown().getView();
        SmartRefreshLayout refresh = tab.findViewById(R.id.refreshLayout);
        assertTrue("stations", Host.waitFor(() -> count() > 0 && !refresh.isRefreshing()));
    }

    /** A finger pulling the view by dy pixels and letting go. */
    private static void drag(View v, float dy) {
        long t = SystemClock.uptimeMillis();
        // The gesture is centred on the view and spans dy. For a height of 1000 and dy 300, y
        // starts at 350, moves through 450, 550 and 650, and the UP stays at 650, with events 20
        // ms apart.
        float x = v.getWidth() / 2f, y = v.getHeight() / 2f - dy / 2;
        for (int i = 0; i <= 4; i++) {
            int action = i == 0 ? MotionEvent.ACTION_DOWN : i == 4 ? MotionEvent.ACTION_UP : MotionEvent.ACTION_MOVE;
            v.dispatchTouchEvent(MotionEvent.obtain(t, t + i * 20, action, x, y + dy * Math.min(i, 3) / 3, 0));
        }
        Host.settle(300);
    }

    private Fragment shown() {
        for (Fragment f : main.getSupportFragmentManager().getFragments()) {
            // Only the fragment in ll_content that is not hidden counts; the method returns null
            // when none is shown.
            if (f.getId() == R.id.ll_content && !f.isHidden()) return f;
        }
        return null;
    }

    private RecyclerView rv() {
        return tab.findViewById(R.id.rv);
    }

    private int count() {
        // Counts the adapter's items, not the child views laid out on screen.
        return rv().getAdapter().getItemCount();
    }

    /** Row i of a list, made and bound by the list's own adapter. */
    @SuppressWarnings("unchecked")
    private static View bind(RecyclerView rv, int i) {
        RecyclerView.Adapter<RecyclerView.ViewHolder> a = rv.getAdapter();
        // A fresh holder is made for every call, so rows off screen can be read. Clicks reach
        // whatever listeners the adapter set while binding.
        RecyclerView.ViewHolder h = a.createViewHolder(rv, a.getItemViewType(i));
        a.bindViewHolder(h, i);
        return h.itemView;
    }

    private static void click(RecyclerView rv, int i, int id) {
        Host.click(bind(rv, i).findViewById(id));
    }

    private List<String> names() {
        List<String> out = new ArrayList<>();
        // Reads item_name of every adapter row through a freshly bound holder.
        for (int i = 0; i < count(); i++) out.add(text(bind(rv(), i), R.id.item_name));
        return out;
    }

    /** The texts of the views ids in root (a view, dialog or activity), joined by "|". */
    private static String text(Object root, int... ids) {
        List<String> out = new ArrayList<>();
        for (int id : ids) {
            View v = root instanceof Dialog ? ((Dialog) root).findViewById(id)
                    : root instanceof Activity ? ((Activity) root).findViewById(id) : ((View) root).findViewById(id);
            // Every id must be a TextView; the texts are joined by "|" in the order the ids were
            // given.
            out.add(((TextView) v).getText().toString());
        }
        return String.join("|", out);
    }

    /** The window last added: the popup just shown. */
    private View popup() {
        List<View> views = ((ShadowWindowManagerImpl) Shadow.extract(main.getWindowManager())).getViews();
        // The last view added to the WindowManager shadow is the popup opened by the preceding
        // click.
        return views.get(views.size() - 1);
    }

    private List<Dialog> adverts() {
        List<Dialog> out = new ArrayList<>();
        // Collects every AdvDialog shown during the test, so dismissed adverts still count.
        for (Dialog d : ShadowDialog.getShownDialogs()) if (d instanceof AdvDialog) out.add(d);
        return out;
    }

    private static View page(ViewPager pages, int position) {
        for (int i = 0; i < pages.getChildCount(); i++) {
            View v = pages.getChildAt(i);
            // Pages lie side by side at left = position × width, so a child is found by its
            // offset, not its index. For a width of 1080, page 1 sits at 1080.
            if (v.getLeft() == position * pages.getWidth()) return v;
        }
        throw new AssertionError("no page " + position);
    }

    private Intent assertStarted(Class<?> screen) {
        // Takes the next started intent from main, so two checks in a row read two different
        // starts.
        Intent i = shadowOf(main).getNextStartedActivity();
        assertEquals(screen.getName(), i.getComponent().getClassName());
        return i;
    }

    /** The app's requests to path, as its LogInterceptor logs them. */
    private static int requests(String path) {
        // Host.sent lists every logged request to the path.
        return Host.sent(path).size();
    }

    /** Waits for the list query with param = value to be answered and shown. */
    private Uri waitRequest(String param, String value) {
        // The wait also needs the refresh to have ended, so names() reads the list answering this
        // query and not the previous one.
        assertTrue(param, Host.waitFor(() -> !Host.sent("gasStation/index").isEmpty()
                && value.equals(Host.lastRequest("gasStation/index").getQueryParameter(param))
                && !((SmartRefreshLayout) tab.findViewById(R.id.refreshLayout)).isRefreshing()));
        return Host.lastRequest("gasStation/index");
    }

    /** The first n stations the server lists for the query q. */
    private static List<String> serverNames(Uri q, int n) {
        // Keeps every parameter of q but forces page 1 and page size n. With n = 20, all 11
        // stations come back in one page.
        HashMap<String, String> params = new HashMap<>();
        for (String k : q.getQueryParameterNames()) params.put(k, q.getQueryParameter(k));
        params.put("pageNo", "1");
        params.put("pageSize", "" + n);
        List<String> out = new ArrayList<>();
        for (OilBean.ListBean b : RetrofitManager.getApiService().getGasStation(params).blockingFirst().getData().getList()) {
            out.add(b.getGasName());
        }
        return out;
    }

    private static UserBean user() {
        // Fetches the current user's info with the session stored in preferences.
        String session = ShareUtils.getString(RuntimeEnvironment.getApplication(), "sessionId", "");
        return RetrofitManager.getApiService().getUserInfo(session).blockingFirst().getData();
    }

    /** What CommonInterface.getUserInfo hands round. */
    public static class Infos {
        /**
         * Filled in the order the events arrive; tests read element 0 as the first update after
         * registration.
         */
        final List<UserBean> got = new ArrayList<>();

        /**
         * EventBus calls this once for each UpdateUserInfoEvent posted after register, adding the
         * event's UserBean.
         */
        @Subscribe
        public void on(UpdateUserInfoEvent e) {
            got.add(e.getUserBean());
        }
    }
}

/*
 * Robolectric tests for the app's "我的" tab in MainActivity and the screens it opens, run against
 * the server that Host starts in setUp. Each test logs in a phone (a new one from Host.newPhone,
 * or SEEDED), builds MainActivity, opens the tab and follows each started intent with next(),
 * which builds the target activity from that intent. Results are passed back by hand with
 * receiveResult, so pickers and the name editor report to the screen that asked. Assertions check
 * both the UI text and the server state, which is read through ApiService with the stored session
 * id. The fields mainCtl and main are shared by the tab helpers, and seq keeps picked-image URIs
 * distinct.
 */
package com.tortebex;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.donkingliang.imageselector.ImageSelectorActivity;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.tortebex.activity.ActivationCodeOrderActivity;
import com.tortebex.activity.BalanceActivity;
import com.tortebex.activity.CollectActivity;
import com.tortebex.activity.CommonH5Activity;
import com.tortebex.activity.FeedBackActivity;
import com.tortebex.activity.GasStationDetailsActivity;
import com.tortebex.activity.MainActivity;
import com.tortebex.activity.ModifyNameActivity;
import com.tortebex.activity.ModifyPwActivity;
import com.tortebex.activity.PersonalActivity;
import com.tortebex.activity.RechargeOrderActivity;
import com.tortebex.activity.TorteBexOrderActivity;
import com.tortebex.activity.VehicleCertificationActivity;
import com.tortebex.activity.adpter.RechargeOrderAdapter;
import com.tortebex.activity.fragment.MyFragment;
import com.tortebex.activity.login.LoginActivity;
import com.tortebex.bean.OilBean;
import com.tortebex.bean.RequstRegister;
import com.tortebex.bean.ShopOrderBean;
import com.tortebex.bean.UserBean;
import com.tortebex.network.ApiService;
import com.tortebex.network.RetrofitManager;
import com.tortebex.util.CacheUtils;
import com.tortebex.util.ShareUtils;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;
import java.util.Random;

import okhttp3.OkHttpClient;
import okhttp3.Request;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** The "my" tab and the screens it opens. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class MyTest {
    /**
     * Phone used by the records and wallet tests, which expect data to exist already; most of them
     * compare against what the API returns for it rather than fixed counts.
     */
    private static final String SEEDED = "13800138000";
    /**
     * Incremented before use in pick, so the first picked URI ends in 1 and each later call gets a
     * new one.
     */
    private static int seq;
    /**
     * Kept so tests can pause and resume MainActivity to make the tab reload its header; openMyTab
     * sets it, and so do the tests that build MainActivity themselves.
     */
    private ActivityController<MainActivity> mainCtl;
    private MainActivity main;

    /**
     * Runs before each test, so every test starts with Host's event bus reset and its server
     * started.
     */
    @Before
    public void setUp() {
        Host.resetEventBus();
        Host.startServerAndFix();
    }

    @Test
    public void profileHeaderShowsNameMaskedPhoneAuthAndBalance() {
        String phone = Host.newPhone();
        View my = openMyTab(phone);
        // Default nickname is the last four digits plus "用户", and the phone is masked in the
        // middle; for 13800138000 this gives "8000用户" and "1380****8000".
        assertEquals(phone.substring(7) + "用户", text(my, R.id.nick_name));
        assertEquals(phone.substring(0, 4) + "****" + phone.substring(7), text(my, R.id.phone));
        assertEquals("未认证", text(my, R.id.auth));
        assertEquals("0.00", text(my, R.id.balance));
        // Renames through the API, not the UI; pause/resume makes the tab fetch again, and waitFor
        // polls because that fetch is asynchronous.
        api().modifyPersonalInfo("阿明", null, sid()).blockingFirst();
        mainCtl.pause().resume();
        assertTrue(Host.waitFor(() -> "阿明".equals(text(my, R.id.nick_name))));
    }

    @Test
    public void personalPageShowsNameAndVersion() {
        String phone = Host.newPhone();
        PersonalActivity personal = openPersonal(phone);
        assertEquals(phone.substring(7) + "用户", text(personal, R.id.nick_name));
        // Only the prefix is checked, so the test does not depend on the build's version value.
        assertTrue(text(personal, R.id.version_code).startsWith("当前版本号 "));
    }

    @Test
    public void avatarIsPickedCompressedUploadedAndSaved() throws Exception {
        PersonalActivity personal = openPersonal(Host.newPhone());
        Host.click(personal.findViewById(R.id.head_layout));
        // A 1600x1200 noise JPEG, large enough that recompression is clearly measurable.
        byte[] picked = noise(1600, 1200);
        pick(personal, picked);
        assertTrue(Host.waitFor(() -> "修改成功".equals(ShadowToast.getTextOfLatestToast())));
        // Downloads the image from the URL the server now reports, so the checks apply to the
        // bytes that were actually uploaded.
        byte[] stored = new OkHttpClient().newCall(new Request.Builder().url(user().getHeadimgurl()).build())
                .execute().body().bytes();
        BitmapFactory.Options o = new BitmapFactory.Options();
        // Reads only the header (type and size) without decoding the pixels.
        o.inJustDecodeBounds = true;
        BitmapFactory.decodeByteArray(stored, 0, stored.length, o);
        assertEquals("image/jpeg", o.outMimeType);
        // 1600x1200 is expected to arrive halved to 800x600, keeping the 4:3 shape, and at under a
        // quarter of the picked size.
        assertEquals(800, o.outWidth);
        assertEquals(600, o.outHeight);
        assertTrue(stored.length < picked.length / 4);
    }

    @Test
    public void nicknameIsChangedFromThePersonalPage() {
        openMyTab(Host.newPhone());
        api().modifyPersonalInfo("旧名", null, sid()).blockingFirst();
        // Reopened after the rename so the profile page gets "旧名" from the refreshed tab.
        PersonalActivity personal = reopenPersonal();
        Host.click(personal.findViewById(R.id.nick_name_layout));
        // Peeked before next() consumes it; the same intent is needed later to match the result to
        // its request.
        Intent toName = shadowOf(personal).peekNextStartedActivityForResult().intent;
        ModifyNameActivity name = next(personal, ModifyNameActivity.class);
        EditText field = name.findViewById(R.id.name);
        assertEquals("旧名", field.getText().toString());
        // A whitespace-only name is refused with a toast; the next attempt shows that surrounding
        // spaces are trimmed before saving.
        field.setText("   ");
        Host.click(name.findViewById(R.id.submit));
        assertEquals("请输入昵称", ShadowToast.getTextOfLatestToast());
        field.setText(" 新名字 ");
        Host.click(name.findViewById(R.id.submit));
        assertTrue(Host.waitFor(name::isFinishing));
        assertEquals("新名字", user().getNickname());
        // Results are not delivered between separately built activities, so the name screen's
        // result is forwarded by hand.
        shadowOf(personal).receiveResult(toName, shadowOf(name).getResultCode(), shadowOf(name).getResultIntent());
        assertEquals("新名字", text(personal, R.id.nick_name));
    }

    @Test
    public void personalAndCertificationPagesOpenedWithoutTheUserStillTakeTaps() {
        Host.login(Host.newPhone());
        // Built directly instead of from the tab, so it gets no extras; the name editor then opens
        // empty and the certification page still launches the selector.
        PersonalActivity personal = Robolectric.buildActivity(PersonalActivity.class).setup().get();
        Host.click(personal.findViewById(R.id.nick_name_layout));
        assertEquals("", ((EditText) next(personal, ModifyNameActivity.class).findViewById(R.id.name)).getText().toString());
        VehicleCertificationActivity car = Robolectric.buildActivity(VehicleCertificationActivity.class).setup().get();
        Host.click(car.findViewById(R.id.driving_license_homepage_layout));
        assertEquals(ImageSelectorActivity.class.getName(), shadowOf(car).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void passwordChangeLeadsToLoginWithTheNewPassword() {
        String phone = registered();
        ModifyPwActivity pw = openModifyPw(phone);
        // Arguments are old password, new password, confirmation.
        typePasswords(pw, "abc12345", "new12345", "new12345");
        assertTrue(Host.waitFor(pw::isFinishing));
        assertEquals("密码修改成功，请重新登录", ShadowToast.getTextOfLatestToast());
        assertEquals(LoginActivity.class.getName(), shadowOf(pw).getNextStartedActivity().getComponent().getClassName());
        // Afterwards the server accepts only the new password and answers the old one with "密码错误".
        assertEquals(200, api().login(phone, "new12345", "x").blockingFirst().getCode());
        assertEquals("密码错误", api().login(phone, "abc12345", "x").blockingFirst().getMsg());
    }

    @Test
    public void passwordChecksRunInOrderAndAWrongOldPasswordIsRefused() {
        String phone = registered();
        ModifyPwActivity pw = openModifyPw(phone);
        // Each row holds old, new, confirmation and the expected toast; the rows follow the order
        // of the checks, so each row fails exactly one check. "new" has 3 characters and breaks
        // the 8-16 rule, and only fully valid input reaches the server, which refuses the wrong
        // old password.
        String[][] cases = {{"", "", "", "请输入旧密码"}, {"abc12345", "", "", "请输入新密码"},
                {"abc12345", "new", "", "请再次输入新密码"}, {"abc12345", "new", "new1", "新密码两次输入不一致"},
                {"abc12345", "new", "new", "密码由8-16位字母和数字组合"}, {"xyz12345", "new12345", "new12345", "原密码错误"}};
        for (String[] c : cases) {
            typePasswords(pw, c[0], c[1], c[2]);
            // The expected text doubles as the failure message, so a failing row is named.
            assertTrue(c[3], Host.waitFor(() -> c[3].equals(ShadowToast.getTextOfLatestToast())));
        }
        // After every refusal the screen stays open and the original password still logs in.
        assertFalse(pw.isFinishing());
        assertEquals(200, api().login(phone, "abc12345", "x").blockingFirst().getCode());
    }

    @Test
    public void clearCacheEmptiesTheCacheThenHasNothingToClear() throws Exception {
        PersonalActivity personal = openPersonal(Host.newPhone());
        File cached = new File(personal.getCacheDir(), "cached.bin");
        // 4096 bytes in the cache directory, so the first tap has something to clear.
        Files.write(cached.toPath(), new byte[4096]);
        Host.click(personal.findViewById(R.id.clear_cache));
        Dialog dialog = ShadowDialog.getLatestDialog();
        // The dialog's title is read from its content view.
        assertEquals("清理缓存", text(dialog.findViewById(android.R.id.content), R.id.dialog_title));
        Host.click(dialog.findViewById(R.id.dialog_sure));
        assertFalse(cached.exists());
        assertEquals(0, CacheUtils.getCacheSize(personal));
        // A second tap on the now empty cache shows a toast.
        Host.click(personal.findViewById(R.id.clear_cache));
        assertEquals("没有可清理的", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void logoutAsksThenDropsTheLoginAndOpensLogin() {
        PersonalActivity personal = openPersonal(Host.newPhone());
        Host.click(personal.findViewById(R.id.logout));
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertEquals("确认退出登录？", text(dialog.findViewById(android.R.id.content), R.id.dialog_title));
        Host.click(dialog.findViewById(R.id.dialog_sure));
        assertTrue(Host.waitFor(personal::isFinishing));
        // The default is true, so reading false shows the flag was written as false, not merely
        // missing.
        assertFalse(ShareUtils.getBoolean(personal, "isLogin", true));
        assertEquals(LoginActivity.class.getName(), shadowOf(personal).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void vehicleCertificationUploadsTwoPicturesAndShowsItsStatus() {
        View my = openMyTab(Host.newPhone());
        Host.click(my.findViewById(R.id.car_authentication));
        // The tab starts screens through main, so the intent is taken from main.
        VehicleCertificationActivity car = next(main, VehicleCertificationActivity.class);
        assertEquals("未认证", text(car, R.id.states));
        // Submit checks in order: front page, then sub page, then plate number; each missing item
        // gets its own toast.
        Host.click(car.findViewById(R.id.submit));
        assertEquals("请上传驾驶证主页", ShadowToast.getTextOfLatestToast());
        Host.click(car.findViewById(R.id.driving_license_homepage_layout));
        pick(car, noise(300, 200));
        // Waits for the upload's loading dialog to close before the next tap.
        answered();
        Host.click(car.findViewById(R.id.submit));
        assertEquals("请上传驾驶证副页", ShadowToast.getTextOfLatestToast());
        Host.click(car.findViewById(R.id.driving_license_subpage_layout));
        pick(car, noise(300, 200));
        answered();
        Host.click(car.findViewById(R.id.submit));
        assertEquals("请输入车牌号", ShadowToast.getTextOfLatestToast());
        ((EditText) car.findViewById(R.id.plate_number)).setText("京A12345");
        Host.click(car.findViewById(R.id.submit));
        assertTrue(Host.waitFor(car::isFinishing));
        assertEquals("提交成功，请等待审核", ShadowToast.getTextOfLatestToast());
        assertEquals(1, user().getCarOwnerAuth());
        assertEquals("京A12345", user().getCarNo());

        // Reloading the tab refreshes the user, so the reopened page shows the new status.
        mainCtl.pause().resume();
        answered();
        Host.click(my.findViewById(R.id.car_authentication));
        car = next(main, VehicleCertificationActivity.class);
        assertEquals("审核中", text(car, R.id.states));
        assertEquals("京A12345", text(car, R.id.plate_number));
        // While under review, submit is hidden and a tap on the picture starts nothing.
        assertEquals(View.GONE, car.findViewById(R.id.submit).getVisibility());
        Host.click(car.findViewById(R.id.driving_license_homepage_layout));
        assertNull(shadowOf(car).getNextStartedActivity());
    }

    @Test
    public void feedbackIsSentAndTheScreenCloses() {
        View my = openMyTab(Host.newPhone());
        Host.click(my.findViewById(R.id.feedback));
        FeedBackActivity feedback = next(main, FeedBackActivity.class);
        Host.click(feedback.findViewById(R.id.submit));
        assertEquals("请输入您要反馈的问题", ShadowToast.getTextOfLatestToast());
        ((EditText) feedback.findViewById(R.id.content)).setText("油站地址有误");
        Host.click(feedback.findViewById(R.id.submit));
        assertTrue(Host.waitFor(feedback::isFinishing));
        assertEquals("感谢您的反馈", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void recordsListRechargeOrdersActivationCodesAndOilOrders() {
        View my = openMyTab(SEEDED);
        Host.click(my.findViewById(R.id.recharge_order));
        Activity orders = next(main, RechargeOrderActivity.class);
        // The expected row count is the list length the API returns for these arguments with the
        // seeded session.
        assertRows(orders, api().getShopOrderList(2, null, 1, 10, sid()).blockingFirst().getData().getList().size());
        assertTrue(texts(orders).contains("已完成"));
        Host.click(my.findViewById(R.id.activation_code_order));
        Activity codes = next(main, ActivationCodeOrderActivity.class);
        assertRows(codes, api().getCodeBatch(1, 10, sid()).blockingFirst().getData().getList().size());
        // Rows show "激活码", three spaces, then the code; the adapter test below checks the same
        // format.
        assertTrue(texts(codes).contains("激活码   MN12BV34"));
        Host.click(my.findViewById(R.id.oil_order));
        Activity oil = next(main, TorteBexOrderActivity.class);
        assertRows(oil, 2);
        assertTrue(texts(oil).containsAll(List.of("¥200.00", "¥300.00")));
    }

    @Test
    public void rechargeOrdersPageToTheTotalRefreshAndFilterByTab() {
        View my = openMyTab(Host.newPhone());
        Long first = null;
        // Eleven orders, one more than the ten rows the first page shows, so loading more adds
        // exactly one row; the first id is kept so it can be cancelled.
        for (int i = 0; i < 11; i++) {
            Long id = api().buyNow(301L, 1, sid()).blockingFirst().getData().getOrderId();
            if (first == null) first = id;
        }
        api().cancleOrder(first, sid()).blockingFirst();
        Host.click(my.findViewById(R.id.recharge_order));
        RechargeOrderActivity orders = next(main, RechargeOrderActivity.class);
        View layout = orders.findViewById(R.id.refreshLayout);
        assertRows(orders, 10);
        // The first load-more fails and leaves 10 rows, the retry adds the 11th, and a pull at the
        // real end adds nothing and leaves loading off.
        Host.server().failNext("tbShopOrder/page");
        pull(layout, -400);
        assertRows(orders, 10);
        pull(layout, -400);
        assertRows(orders, 11);
        pull(layout, -400);
        assertRows(orders, 11);
        assertFalse(((SmartRefreshLayout) layout).isLoading());
        // A failed refresh empties the list; the next refresh brings back the first 10.
        Host.server().failNext("tbShopOrder/page");
        pull(layout, 400);
        assertRows(orders, 0);
        pull(layout, 400);
        assertRows(orders, 10);
        // Tabs filter the list: the cancelled tab has just the one cancelled order, the finished
        // tab has none, and all returns to the first page.
        Host.click(orders.findViewById(R.id.rb_cancel));
        assertRows(orders, 1);
        assertTrue(texts(orders).contains("已取消"));
        Host.click(orders.findViewById(R.id.rb_finish));
        assertRows(orders, 0);
        Host.click(orders.findViewById(R.id.rb_all));
        assertRows(orders, 10);
    }

    @Test
    public void aRechargeOrderRowReboundToAnOrderWithoutACodeShowsNoOldCode() {
        Context app = RuntimeEnvironment.getApplication();
        RechargeOrderAdapter adapter = new RechargeOrderAdapter(app);
        // One order with one commodity holding one gift, inserted at %s; the first gift has a
        // code, the second has none.
        String line = "{\"orderStatus\":88,\"tbCommodityList\":[{\"totalSalePrice\":100,\"tbCommodityGiveList\":[%s]}]}";
        adapter.addData(new Gson().fromJson("[" + String.format(line, "{\"type\":2,\"name\":\"会员\",\"code\":\"AB12CD34\"}")
                + "," + String.format(line, "{\"type\":3,\"name\":\"车贴\"}") + "]",
                new TypeToken<List<ShopOrderBean.ListBean>>() {}.getType()));
        // One holder is bound to both positions, like a recycled row, so the second binding must
        // clear the code the first one set.
        RechargeOrderAdapter.ViewHolder row = adapter.onCreateViewHolder(new FrameLayout(app), 0);
        adapter.onBindViewHolder(row, 0);
        assertEquals("激活码   AB12CD34", text(row.itemView, R.id.item_code));
        adapter.onBindViewHolder(row, 1);
        assertEquals("车贴", text(row.itemView, R.id.item_give_name));
        assertEquals("", text(row.itemView, R.id.item_code));
    }

    @Test
    public void walletShowsTheBalanceAndItsRecords() {
        View my = openMyTab(SEEDED);
        Host.click(my.findViewById(R.id.balance_layout));
        BalanceActivity wallet = next(main, BalanceActivity.class);
        // Read from the server; waitFor is used because the screen fills its balance after a
        // request.
        String balance = user().getBalance();
        assertTrue(Host.waitFor(() -> balance.equals(text(wallet, R.id.balance))));
        assertRows(wallet, api().getBalance(1, 10, sid()).blockingFirst().getData().getList().size());
        // The seeded records include a +50.00 activation-code top-up.
        assertTrue(texts(wallet).containsAll(List.of("激活码充值", "+50.00")));
    }

    @Test
    public void favouritesOpenTheStationNavigateAndCancel() {
        View my = openMyTab(Host.newPhone());
        api().collectGas("GS1001", sid()).blockingFirst();
        api().collectGas("GS1005", sid()).blockingFirst();
        Host.click(my.findViewById(R.id.collect));
        CollectActivity collect = next(main, CollectActivity.class);
        RecyclerView rv = collect.findViewById(R.id.rv);
        assertRows(collect, 2);
        View row = rv.getChildAt(0);
        String name = text(row, R.id.item_name);
        // Tapping a row opens the station details with a serialized OilBean whose gas name matches
        // the row.
        Host.click(row.findViewById(R.id.item_layout));
        Intent open = shadowOf(collect).getNextStartedActivity();
        assertEquals(GasStationDetailsActivity.class.getName(), open.getComponent().getClassName());
        assertEquals(name, ((OilBean.ListBean) open.getSerializableExtra("oilBean")).getGasName());
        // Tapping the distance shows a navigation choice dialog; it is dismissed so it does not
        // cover the next taps.
        Host.click(row.findViewById(R.id.distance));
        Dialog map = ShadowDialog.getLatestDialog();
        assertTrue(map.isShowing());
        assertTrue(map.findViewById(R.id.go_gaode) != null);
        map.dismiss();
        // Cancelling removes the row with a toast, and the server total drops from two to one.
        Host.click(row.findViewById(R.id.item_collect));
        assertTrue(Host.waitFor(() -> rows(collect) == 1));
        assertEquals("取消成功", ShadowToast.getTextOfLatestToast());
        assertFalse(texts(collect).contains(name));
        assertEquals(1, api().getCollect("", "", "92", null, 1, 10, sid()).blockingFirst().getData().getTotal());
    }

    @Test
    public void webPagesOpenWithTheirTitlesAndServiceOpensTheDialer() {
        View my = openMyTab(Host.newPhone());
        // Parallel arrays: each button and the title its web page must show.
        int[] ids = {R.id.about_us, R.id.business_cooperation, R.id.novice_course, R.id.invate};
        String[] titles = {"关于我们", "商务合作", "新手教程", "邀请"};
        for (int i = 0; i < ids.length; i++) {
            Host.click(my.findViewById(ids[i]));
            // Peeked so next() can still take the intent and build the page.
            Intent it = shadowOf(main).peekNextStartedActivity();
            assertEquals(titles[i], it.getStringExtra("title"));
            assertEquals(titles[i], text(next(main, CommonH5Activity.class), R.id.title));
        }
        // Tapped again because the loop consumed the invite intent; its URL must end with the
        // user's invite code.
        Host.click(my.findViewById(R.id.invate));
        assertTrue(shadowOf(main).getNextStartedActivity().getStringExtra("url").endsWith("inviteCode=" + user().getInviteCode()));
        Host.click(my.findViewById(R.id.contact_customer_service));
        Intent dial = shadowOf(main).getNextStartedActivity();
        // Only the dial action and the tel scheme are checked, not the number.
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        assertEquals("tel", dial.getData().getScheme());
    }

    @Test
    public void inviteBeforeTheProfileArrivesStartsNothing() {
        // Makes starting an activity that cannot be resolved fail in this test.
        shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true);
        Host.login(Host.newPhone());
        mainCtl = Robolectric.buildActivity(MainActivity.class).setup();
        main = mainCtl.get();
        // No wait for the header this time, so the tab is tapped before the profile arrives, as
        // the empty phone text confirms.
        Host.settle(200);
        Host.tab(main, "我的").performClick();
        main.getSupportFragmentManager().executePendingTransactions();
        View my = myFragment().getView();
        assertEquals("", text(my, R.id.phone));
        Host.click(my.findViewById(R.id.invate));
        assertNull(shadowOf(main).getNextStartedActivity());
    }

    @Test
    public void anEndedSessionOnTheMyTabGoesBackToLogin() {
        Host.login(Host.newPhone());
        Context app = RuntimeEnvironment.getApplication();
        // Replaces the stored session with an unknown value; opening the tab must then clear
        // isLogin and start LoginActivity.
        ShareUtils.putString(app, "sessionId", "ended");
        mainCtl = Robolectric.buildActivity(MainActivity.class).setup();
        main = mainCtl.get();
        Host.settle(200);
        Host.click(Host.tab(main, "我的"));
        assertTrue(Host.waitFor(() -> !ShareUtils.getBoolean(app, "isLogin", true)));
        Intent next = shadowOf(main).getNextStartedActivity();
        assertEquals(LoginActivity.class.getName(), next.getComponent().getClassName());
    }

    // ---- helpers

    private static ApiService api() {
        // Direct server calls that bypass the UI, used to set up data and check results.
        return RetrofitManager.getApiService();
    }

    private static String sid() {
        // The session id the app stored at login, read from the same preferences; empty if none.
        return ShareUtils.getString(RuntimeEnvironment.getApplication(), "sessionId", "");
    }

    private static UserBean user() {
        // Blocks until the server answers, so each call reflects the latest server state.
        return api().getUserInfo(sid()).blockingFirst().getData();
    }

    /** A user registered with the password abc12345; returns the phone. */
    private static String registered() {
        String phone = Host.newPhone();
        // Asking for an SMS first gives the server a code, which smsCode then reads back for
        // registration.
        api().getSMG(phone).blockingFirst();
        RequstRegister reg = new RequstRegister();
        reg.setPhoneNum(phone);
        reg.setPassword("abc12345");
        reg.setSmsCode(Host.server().smsCode(phone));
        assertEquals(200, api().register(reg).blockingFirst().getCode());
        return phone;
    }

    /** Logs phone in, starts the app and taps the "我的" tab; returns MyFragment's view once its header is filled. */
    private View openMyTab(String phone) {
        Host.login(phone);
        mainCtl = Robolectric.buildActivity(MainActivity.class).setup();
        main = mainCtl.get();
        // Lets MainActivity start before the tab is tapped; the wait below ends once the header
        // shows a phone, that is, when the profile has arrived.
        Host.settle(200);
        Host.click(Host.tab(main, "我的"));
        View my = myFragment().getView();
        assertTrue(Host.waitFor(() -> text(my, R.id.phone).length() > 0));
        return my;
    }

    private MyFragment myFragment() {
        // Found by type among the added fragments; an AssertionError means the tab was never
        // added.
        for (Fragment f : main.getSupportFragmentManager().getFragments()) {
            if (f instanceof MyFragment) return (MyFragment) f;
        }
        throw new AssertionError("no my tab");
    }

    private PersonalActivity openPersonal(String phone) {
        openMyTab(phone);
        return reopenPersonal();
    }

    /** Comes back to the tab (its header refreshes) and taps the profile. */
    private PersonalActivity reopenPersonal() {
        // Pause/resume makes the tab refresh its header, and answered waits for that request to
        // finish before the tap.
        mainCtl.pause().resume();
        answered();
        Host.click(myFragment().getView().findViewById(R.id.personal_layout));
        return next(main, PersonalActivity.class);
    }

    private ModifyPwActivity openModifyPw(String phone) {
        PersonalActivity personal = openPersonal(phone);
        Host.click(personal.findViewById(R.id.modify_pw));
        return next(personal, ModifyPwActivity.class);
    }

    private static void typePasswords(ModifyPwActivity pw, String old, String new1, String new2) {
        ((EditText) pw.findViewById(R.id.old_pw)).setText(old);
        ((EditText) pw.findViewById(R.id.new_pw1)).setText(new1);
        ((EditText) pw.findViewById(R.id.new_pw2)).setText(new2);
        Host.click(pw.findViewById(R.id.submit));
    }

    /** Starts the screen that from asked for last, as the system would. */
    private static <T extends Activity> T next(Activity from, Class<T> type) {
        // Taking the intent removes it from the queue; it is checked against type and used to
        // build the activity, so extras arrive as the app sent them, and settle gives the new
        // screen time for its first requests.
        Intent it = shadowOf(from).getNextStartedActivity();
        assertEquals(type.getName(), it.getComponent().getClassName());
        T a = Robolectric.buildActivity(type, it).setup().get();
        Host.settle(500);
        return a;
    }

    /** Answers the picker the screen opened (ImageSelector, then the system's picker) with image. */
    private static void pick(Activity screen, byte[] image) {
        // Kept to match the result that goes back to the screen at the end.
        Intent toSelector = shadowOf(screen).peekNextStartedActivityForResult().intent;
        ImageSelectorActivity selector = next(screen, ImageSelectorActivity.class);
        // The selector in turn asks the system for content; that request is answered with a
        // registered URI that streams image.
        Intent toPicker = shadowOf(selector).getNextStartedActivity();
        assertEquals(Intent.ACTION_GET_CONTENT, toPicker.getAction());
        Uri uri = Uri.parse("content://media/external/images/media/" + ++seq);
        shadowOf(selector.getContentResolver()).registerInputStream(uri, new ByteArrayInputStream(image));
        shadowOf(selector).receiveResult(toPicker, Activity.RESULT_OK, new Intent().setData(uri));
        // The selector's own result is forwarded to the screen, completing the chain.
        shadowOf(screen).receiveResult(toSelector, shadowOf(selector).getResultCode(), shadowOf(selector).getResultIntent());
    }

    /** A JPEG of random pixels (about 2 MB for 1600x1200). */
    private static byte[] noise(int w, int h) {
        int[] px = new int[w * h];
        // Fixed seed, so every run produces the same pixels; alpha is forced to opaque.
        Random r = new Random(1);
        for (int i = 0; i < px.length; i++) px[i] = 0xff000000 | r.nextInt();
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        // Random pixels compress poorly at quality 100, which gives the large file the avatar test
        // measures against.
        Bitmap.createBitmap(px, w, h, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 100, out);
        return out.toByteArray();
    }

    /** A finger drag on the refresh layout: up (dy < 0) at the list's end loads more, down refreshes. */
    private static void pull(View layout, float dy) {
        RecyclerView rv = layout.findViewById(R.id.rv);
        // Scrolls to the last row before pulling up and to the first before pulling down, so the
        // gesture starts at the edge that triggers loading.
        rv.scrollToPosition(dy < 0 ? rv.getAdapter().getItemCount() - 1 : 0);
        Host.settle(50);
        long t = SystemClock.uptimeMillis();
        float y = layout.getHeight() / 2f;
        int[] actions = {MotionEvent.ACTION_DOWN, MotionEvent.ACTION_MOVE, MotionEvent.ACTION_MOVE, MotionEvent.ACTION_UP};
        // Down at mid-height, moves to half and then the full dy, and up there, 20 ms apart at x =
        // 20.
        float[] ys = {y, y + dy / 2, y + dy, y + dy};
        for (int i = 0; i < 4; i++) layout.dispatchTouchEvent(MotionEvent.obtain(t, t + i * 20, actions[i], 20, ys[i], 0));
        Host.settle(500);
    }

    private static void assertRows(Activity a, int n) {
        // The wait's result is ignored; assertEquals then reports the actual count if the wait
        // timed out.
        Host.waitFor(() -> rows(a) == n);
        assertEquals(n, rows(a));
    }

    /** Runs the looper until the latest dialog (the app's loading view while a request runs) has closed. */
    private static void answered() {
        assertTrue(Host.waitFor(() -> !ShadowDialog.getLatestDialog().isShowing()));
    }

    private static int rows(Activity a) {
        // Every list screen tested here keeps its list under R.id.rv.
        return ((RecyclerView) a.findViewById(R.id.rv)).getAdapter().getItemCount();
    }

    private static List<String> texts(Activity a) {
        List<String> out = new ArrayList<>();
        // Fills out with texts gathered from the whole decor view tree by StartTest.collectTexts.
        StartTest.collectTexts(a.getWindow().getDecorView(), out);
        return out;
    }

    private static String text(Activity a, int id) {
        return text(a.getWindow().getDecorView(), id);
    }

    private static String text(View root, int id) {
        // Throws if id is missing under root or is not a TextView.
        return ((TextView) root.findViewById(id)).getText().toString();
    }
}

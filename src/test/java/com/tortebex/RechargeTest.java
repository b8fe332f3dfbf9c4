/*
 * Robolectric tests that drive MainActivity through the AI guide tab, the recharge tab and the
 * clipboard code dialog. Each test logs in through Host, builds a fresh MainActivity, clicks real
 * views and then checks the dialogs, toasts and started intents. Results are also checked against
 * the server through the same ApiService the app uses, so what is shown can be compared with
 * stored balances and orders. The static helpers at the end find the visible fragment, the shown
 * CodeDialogs and the recharge orders, and they fill the clipboard.
 */
package com.tortebex;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;


import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelpay.PayResp;
import com.tencent.smtt.sdk.WebView;
import com.tortebex.activity.MainActivity;
import com.tortebex.activity.fragment.AIFragment;
import com.tortebex.activity.fragment.RechargeFragment;
import com.tortebex.activity.login.LoginActivity;
import com.tortebex.bean.ShopOrderBean;
import com.tortebex.common.Constant;
import com.tortebex.common.GlobalVariable;
import com.tortebex.network.ApiService;
import com.tortebex.network.RetrofitManager;
import com.tortebex.util.ShareUtils;
import com.tortebex.widget.BalanceDialog;
import com.tortebex.widget.CodeDialog;
import com.tortebex.widget.ConfirmPayDialog;
import com.tortebex.wxapi.WXPayEntryActivity;


import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class RechargeTest {
    /**
     * Phone of the seeded user: the tests rely on this account already having a balance and on it
     * having redeemed the code that is later refused as used.
     */
    private static final String SEEDED = "13800138000";

    /**
     * Runs before every test, so each test starts from a reset EventBus and a fresh Host server
     * and location fix, whatever the previous test left behind.
     */
    @Before
    public void setUp() {
        Host.resetEventBus();
        Host.startServerAndFix();
    }

    @Test
    public void aiTabLetsThePageTakeTouchesOnlyWithABalanceElseSendsToRecharge() {
        // a new user has no balance: the page stays blocked and BalanceDialog's confirm opens 讲解
        Host.login(Host.newPhone());
        // The activity is built only after Host.login, so its setup runs under the new,
        // balance-less user.
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        Host.click(Host.tab(main, "AI导览"));
        AIFragment ai = shown(main, AIFragment.class);
        // The dialog is checked through Host.waitFor rather than at once, because it appears only
        // after the balance is known.
        assertTrue(Host.waitFor(() -> ShadowDialog.getLatestDialog() instanceof BalanceDialog
                && ShadowDialog.getLatestDialog().isShowing()));
        // False means the page's touch listener consumed the DOWN event, so the guide cannot be
        // used without a balance.
        assertFalse(takesTouch(ai));
        Host.click(ShadowDialog.getLatestDialog().findViewById(R.id.dialog_sure));
        // Confirming the dialog moves the app to tab index 3, and the visible fragment must then
        // be RechargeFragment.
        assertEquals(3, GlobalVariable.tabIndex);
        assertNotNull(shown(main, RechargeFragment.class));

        // the seeded user has a balance: the page takes touches, go_back steps back in it
        Host.login(SEEDED);
        // A second MainActivity is built so that its setup sees the seeded login; the first
        // activity plays no further part.
        main = Robolectric.buildActivity(MainActivity.class).setup().get();
        Host.click(Host.tab(main, "AI导览"));
        AIFragment ai2 = shown(main, AIFragment.class);
        assertTrue(Host.waitFor(() -> takesTouch(ai2)));
        android.webkit.WebView page = page(ai2);
        String guide = shadowOf(page).getLastLoadedUrl();
        assertTrue(guide, guide.startsWith("http://www.sanmaoyou.com/"));
        // Two history entries are pushed so that go_back has a previous page to return to; after
        // one goBack the current URL must be the guide URL again.
        shadowOf(page).pushEntryToHistory(guide);
        shadowOf(page).pushEntryToHistory("http://www.sanmaoyou.com/scenic");
        Host.click(ai2.getView().findViewById(R.id.go_back));
        assertEquals(1, shadowOf(page).getGoBackInvocations());
        assertEquals(guide, page.getUrl());
    }

    @Test
    public void rechargeTabShowsTheBalanceAndPaysThePickedAmount() {
        String session = Host.login(SEEDED);
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        Host.click(Host.tab(main, "讲解"));
        View root = shown(main, RechargeFragment.class).getView();
        RecyclerView rv = root.findViewById(R.id.rv);
        // The balance is read from the server with the same session, so the text shown must match
        // the stored value exactly.
        String balance = api().getUserInfo(session).blockingFirst().getData().getBalance();
        // The list is expected to hold exactly three amount rows, and the balance text must
        // already be filled before any row is clicked.
        assertTrue(Host.waitFor(() -> rv.getChildCount() == 3
                && balance.equals(((TextView) root.findViewById(R.id.balance)).getText().toString())));

        // 200 picked, Alipay (the stand-in answers unpaid): its memo shows, the order stays unpaid
        Host.click(rv.getChildAt(1).findViewById(R.id.item_layout));
        // Only after a row is picked does btn_recharge open ConfirmPayDialog instead of showing a
        // toast.
        Host.click(root.findViewById(R.id.btn_recharge));
        Dialog pay = ShadowDialog.getLatestDialog();
        assertTrue(pay instanceof ConfirmPayDialog);
        assertEquals("¥200.00", ((TextView) pay.findViewById(R.id.amount)).getText().toString());
        assertEquals(SEEDED, ((TextView) pay.findViewById(R.id.phone)).getText().toString());
        // The total is taken just before paying, so the later +1 and +2 can be attributed to the
        // two payments in this test.
        int before = rechargeOrders(session).getTotal();
        Host.click(pay.findViewById(R.id.ali_pay_layout));
        assertTrue(Host.waitFor(() -> "用户中途取消".equals(ShadowToast.getTextOfLatestToast())));
        // Element 0 is taken to be the order just made; its amount and status 0 are checked
        // against the picked row.
        ShopOrderBean.ListBean order = rechargeOrders(session).getList().get(0);
        assertEquals(before + 1, rechargeOrders(session).getTotal());
        assertEquals("200.00", order.getOrderAmount());
        assertEquals(0, order.getOrderStatus());

        // WeChat through 去充值: a recharge order and the PayReq handed to the SDK as a recharge
        GlobalVariable.recharge = 0;
        Constant.APP_ID = "";
        Host.click(root.findViewById(R.id.go_recharge));
        Host.click(ShadowDialog.getLatestDialog().findViewById(R.id.wx_pay_layout));
        assertTrue(Host.waitFor(() -> GlobalVariable.recharge == 1 && !Constant.APP_ID.isEmpty()));
        assertEquals(before + 2, rechargeOrders(session).getTotal());
        // The WeChat path hands the request to the SDK and starts no activity from MainActivity.
        assertNull(shadowOf(main).getNextStartedActivity());
        // what WeChat sends back once paid: the recharge is reported
        Robolectric.buildActivity(WXPayEntryActivity.class, payAnswer(BaseResp.ErrCode.ERR_OK)).setup();
        assertEquals("充值成功", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void rechargeAsksForLoginThenForAnAmount() {
        // Stores the logged-out flag, so the recharge button must send the user to LoginActivity.
        ShareUtils.putBoolean(RuntimeEnvironment.getApplication(), "isLogin", false);
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        Host.click(Host.tab(main, "讲解"));
        View root = shown(main, RechargeFragment.class).getView();
        Host.click(root.findViewById(R.id.btn_recharge));
        assertEquals(LoginActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());

        // The user logs in without a new activity being built; with no amount picked, the button
        // only shows a toast and no ConfirmPayDialog.
        Host.login(Host.newPhone());
        Host.click(root.findViewById(R.id.btn_recharge));
        assertEquals("请选择充值金额", ShadowToast.getTextOfLatestToast());
        assertFalse(ShadowDialog.getLatestDialog() instanceof ConfirmPayDialog);
    }

    @Test
    public void copiedCodeIsRedeemedOnceThroughCodeDialog() {
        String session = Host.login(Host.newPhone());
        // The clip holds the eight-character run ab12CD34 followed by '!', and the dialog must
        // quote only those eight characters.
        clip("code: ab12CD34!");
        ActivityController<MainActivity> screen = Robolectric.buildActivity(MainActivity.class).setup();
        // The last CodeDialog is searched for, not the latest dialog, because the advert may be
        // shown on top of it.
        Dialog d = codeDialog(); // the startup advert may be shown after it
        assertTrue(d instanceof CodeDialog);
        assertTrue(((TextView) d.findViewById(R.id.dialog_content)).getText().toString().contains("激活码为ab12CD34，"));
        Host.click(d.findViewById(R.id.dialog_sure));
        assertTrue(Host.waitFor(() -> "兑换成功，¥100.00已存入余额".equals(ShadowToast.getTextOfLatestToast())));
        // A new user starts with no balance, so after one redemption the stored balance equals the
        // code's value.
        assertEquals("100.00", api().getUserInfo(session).blockingFirst().getData().getBalance());
        // the clipboard was emptied: the next resume brings no dialog
        screen.pause().resume();
        assertEquals(1, codeDialogs());
    }

    @Test
    public void codeRedemptionNeedsAnEightCharacterRunALoginAndAnUnusedCode() {
        Host.login(Host.newPhone());
        // Neither part has an eight-character run: "ab12CD3" has seven characters before '!', and
        // "1234567" has seven digits. So no dialog appears and the clipboard is left as it was.
        clip("code: ab12CD3! 1234567");
        ActivityController<MainActivity> screen = Robolectric.buildActivity(MainActivity.class).setup();
        assertEquals(0, codeDialogs());
        // text without a code stays on the clipboard
        ClipboardManager cm = RuntimeEnvironment.getApplication().getSystemService(ClipboardManager.class);
        assertEquals("code: ab12CD3! 1234567", cm.getPrimaryClip().getItemAt(0).getText().toString());

        // a used code (the seeded user redeemed it) is refused with the server's message
        clip("MN12BV34");
        // The resume picks up the new clip without a new activity being built.
        screen.pause().resume();
        Host.click(codeDialog().findViewById(R.id.dialog_sure));
        assertTrue(Host.waitFor(() -> "兑换码已被使用".equals(ShadowToast.getTextOfLatestToast())));

        // logged out: the confirm leads to login
        ShareUtils.putBoolean(RuntimeEnvironment.getApplication(), "isLogin", false);
        clip("QW34ER56");
        screen.pause().resume();
        Host.click(codeDialog().findViewById(R.id.dialog_sure));
        assertEquals(LoginActivity.class.getName(),
                shadowOf(screen.get()).getNextStartedActivity().getComponent().getClassName());
    }

    /**
     * The Tencent WebView wraps a platform WebView; getView returns that inner view, which is the
     * one Robolectric shadows and whose history and URL the test reads.
     */
    private static android.webkit.WebView page(AIFragment ai) {
        return (android.webkit.WebView) ((WebView) ai.getView().findViewById(R.id.webView)).getView();
    }

    /**
     * Sends a DOWN at (1,1) straight to the page's touch listener. onTouch returning true means
     * the event is consumed, so the method returns true only when the listener lets the touch
     * through.
     */
    private static boolean takesTouch(AIFragment ai) {
        View page = page(ai);
        MotionEvent down = MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 1, 1, 0);
        return !shadowOf(page).getOnTouchListener().onTouch(page, down);
    }

    private static void clip(String text) {
        Context app = RuntimeEnvironment.getApplication();
        ((ClipboardManager) app.getSystemService(Context.CLIPBOARD_SERVICE)).setPrimaryClip(ClipData.newPlainText("", text));
    }

    /**
     * Scans every dialog shown so far and returns the last CodeDialog, or null when there is none.
     */
    private static Dialog codeDialog() {
        Dialog last = null;
        for (Dialog d : ShadowDialog.getShownDialogs()) if (d instanceof CodeDialog) last = d;
        return last;
    }

    /**
     * Counts CodeDialogs shown at any point in the test, dismissed ones included, so a second
     * dialog would raise the count.
     */
    private static int codeDialogs() {
        int n = 0;
        for (Dialog d : ShadowDialog.getShownDialogs()) if (d instanceof CodeDialog) n++;
        return n;
    }

    private static ApiService api() {
        return RetrofitManager.getApiService();
    }

    /**
     * Reads page 1 with size 50 of the order list that these tests treat as recharge orders;
     * getTotal counts the orders on the server, not the rows in this page.
     */
    private static ShopOrderBean rechargeOrders(String session) {
        return api().getShopOrderList(2, null, 1, 50, session).blockingFirst().getData();
    }

    /** The Intent the WeChat app sends back after a PayReq (as the SDK writes it). */
    private static Intent payAnswer(int errCode) {
        PayResp resp = new PayResp();
        resp.errCode = errCode;
        // Host.fromWeChat packs the PayResp into an Intent aimed at WXPayEntryActivity.
        return Host.fromWeChat(WXPayEntryActivity.class, resp);
    }

    /**
     * Returns the first fragment of the given type that is not hidden, or null, so a tab switch
     * can be checked with assertNotNull.
     */
    private static <T extends Fragment> T shown(MainActivity main, Class<T> type) {
        for (Fragment f : main.getSupportFragmentManager().getFragments()) {
            if (type.isInstance(f) && !f.isHidden()) return type.cast(f);
        }
        return null;
    }
}

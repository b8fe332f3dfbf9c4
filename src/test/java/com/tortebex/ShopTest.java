/*
 * Robolectric UI tests that drive the shop screens of the app: goods lists, goods details, cart,
 * order confirmation, payment outcomes, order list, order details and the address book, all
 * against a server run by Host. Each test builds its data straight through ApiService calls made
 * blocking with blockingFirst, then taps views and checks both screen text and server state read
 * back the same way. Network results arrive asynchronously, so each check after an action goes
 * through Host.waitFor or a helper that wraps it. A screen started by another is not launched by
 * itself: Host.started yields its Intent, open and next build it, and activity results and WeChat
 * callbacks are handed back by hand. Static GlobalVariable fields carry state between screens, so
 * tests set them before the actions that read them.
 */
package com.tortebex;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManagerGlobal;
import android.webkit.WebView;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ListView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelpay.PayResp;
import com.tortebex.activity.AddressListActivity;
import com.tortebex.activity.ConfirmOrderActivity;
import com.tortebex.activity.EditAddressActivity;
import com.tortebex.activity.GoodsDetailsActivity;
import com.tortebex.activity.MainActivity;
import com.tortebex.activity.PayFailActivity;
import com.tortebex.activity.PaySuccessActivity;
import com.tortebex.activity.ShopOrderActivity;
import com.tortebex.activity.ShopOrderDetailsActivity;
import com.tortebex.activity.ShoppingCartActivity;
import com.tortebex.activity.adpter.ShopOrderAdapter;
import com.tortebex.activity.fragment.ShopFragment;
import com.tortebex.activity.login.LoginActivity;
import com.tortebex.bean.CarBean;
import com.tortebex.bean.ComfirmOrderBean;
import com.tortebex.bean.RequstAddress;
import com.tortebex.bean.ShopOrderBean;
import com.tortebex.bean.ShopOrderDetailsBean;
import com.tortebex.common.GlobalVariable;
import com.tortebex.network.ApiService;
import com.tortebex.network.RetrofitManager;
import com.tortebex.util.ShareUtils;
import com.tortebex.wxapi.WXPayEntryActivity;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/**
 * Runs under Robolectric, so activities, dialogs, toasts and the main Looper are simulated and can
 * be inspected through shadowOf and ShadowDialog or ShadowToast.
 */
@RunWith(RobolectricTestRunner.class)
public class ShopTest {
    /**
     * Phone of an account the server already holds orders for; tests query its orders with status
     * 3 (awaiting receipt) and 88 (finished).
     */
    private static final String SEEDED = "13800138000";

    @Before
    public void setUp() {
        // Clears event bus state left by an earlier test so that screens built now do not receive
        // its events.
        Host.resetEventBus();
        // Each test then starts from a freshly started server, so accounts made with Host.newPhone
        // begin with an empty cart, no orders and no addresses.
        Host.startServerAndFix();
    }

    // ---- jobs

    @Test
    public void goodsListsInFourTabsPageAndRefresh() {
        String sid = Host.login(Host.newPhone());
        // Three of goods 402 go into the cart up front, which is why the shop tab badge must read
        // "3".
        api().addCar("402", 3, sid).blockingFirst();
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // The shop tab is read only after bannerList has been filled, so its banner adapter is
        // populated by the time it is checked.
        assertTrue(Host.waitFor(() -> GlobalVariable.bannerList != null));
        View root = shopTab(main);
        TextView badge = root.findViewById(R.id.goods_num);
        assertTrue(Host.waitFor(() -> badge.getVisibility() == View.VISIBLE && "3".contentEquals(badge.getText())));
        // The banner widget wraps a ViewPager; find digs it out depth first, and its adapter count
        // is the number of banner images, three here.
        assertEquals(3, find(root.findViewById(R.id.banner), ViewPager.class).getAdapter().getCount());

        ViewPager pager = root.findViewById(R.id.viewPager);
        List<String> titles = new ArrayList<>();
        // Expected first-page row counts per tab; 10 in the first tab is a full page, which the
        // load-more steps below rely on.
        int[] sizes = {10, 2, 2, 5};
        for (int i = 0; i < 4; i++) {
            titles.add(pager.getAdapter().getPageTitle(i).toString());
            // The tab title is the assertion message, so a failing row count names the tab it came
            // from.
            assertTrue(titles.get(i), rows(page(pager, i).findViewById(R.id.rv), sizes[i]));
        }
        assertEquals(List.of("全部", "旅游卡", "AI导览", "实物"), titles);
        View card = row(page(pager, 3).findViewById(R.id.rv), 0);
        // text joins the three views with single spaces, so this checks name, price and buyer
        // count of the first card in one comparison.
        assertEquals("车载香薰 ¥39.90 120人购买", text(card, R.id.item_amount, R.id.item_pay_amount, R.id.item_total_num));

        SmartRefreshLayout all = page(pager, 0).findViewById(R.id.refreshLayout);
        RecyclerView allRv = page(pager, 0).findViewById(R.id.rv);
        // Worked paging: page 1 gave 10 rows, this load-more appends the 2 remaining goods for 12.
        all.autoLoadmore();
        assertTrue(Host.waitFor(() -> allRv.getAdapter().getItemCount() == 12 && !all.isLoading()));
        // A second load-more finds nothing more; there is no change to wait for, so the test
        // settles and checks the count stayed at 12.
        all.autoLoadmore();
        Host.settle(200);
        assertEquals(12, allRv.getAdapter().getItemCount());
        // Refresh reloads only page 1, so the list drops back from 12 to 10 rows.
        all.autoRefresh();
        assertTrue(Host.waitFor(() -> allRv.getAdapter().getItemCount() == 10 && !all.isRefreshing()));
        // The cart icon of the shop tab leads to the cart screen.
        tap(root, R.id.car_layout);
        assertEquals(ShoppingCartActivity.class.getName(), name(Host.started(main)));
    }

    @Test
    public void goodsListsAskAFailedPageAgainAndAFailedRefreshEmptiesThem() {
        // No login here; the goods lists load for a visitor as well.
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        ViewPager pager = shopTab(main).findViewById(R.id.viewPager);
        int[] sizes = {10, 2, 2, 5};
        for (int i = 0; i < 4; i++) {
            SmartRefreshLayout refresh = page(pager, i).findViewById(R.id.refreshLayout);
            RecyclerView rv = page(pager, i).findViewById(R.id.rv);
            assertTrue(rows(rv, sizes[i]));
            // The next request to this path fails on the server side, so the refresh below ends in
            // an error.
            Host.server().failNext("tbCommodity/page");
            refresh.autoRefresh();
            assertTrue(Host.waitFor(() -> !refresh.isRefreshing()));
            // A failed refresh leaves the list empty instead of keeping the rows it had.
            assertEquals(0, rv.getAdapter().getItemCount());
            // with no rows left a load-more asks for page 2, and after a failure for page 2 again
            Host.server().failNext("tbCommodity/page");
            refresh.autoLoadmore();
            assertTrue(Host.waitFor(() -> !refresh.isLoading()));
            refresh.autoLoadmore();
            assertTrue(Host.waitFor(() -> !refresh.isLoading()));
            // pageNo of the last request is 2 both after the failed load-more and after its retry,
            // so a failed page is not skipped.
            assertEquals("2", Host.lastRequest("tbCommodity/page").getQueryParameter("pageNo"));
        }
    }

    @Test
    public void goodsCardOpensItsDetails() {
        // Marks the app as logged out, so tapping a card must route to the login screen first.
        ShareUtils.putBoolean(RuntimeEnvironment.getApplication(), "isLogin", false);
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        ViewPager pager = shopTab(main).findViewById(R.id.viewPager);
        RecyclerView cards = page(pager, 1).findViewById(R.id.rv);
        assertTrue(rows(cards, 2));
        tap(row(cards, 0), R.id.item_layout);
        assertEquals(LoginActivity.class.getName(), name(Host.started(main)));

        // After login the same card opens the details screen instead.
        Host.login(Host.newPhone());
        tap(row(cards, 0), R.id.item_layout);
        GoodsDetailsActivity details = next(main, GoodsDetailsActivity.class);
        assertTrue(Host.waitFor(() -> text(details, R.id.goods_name).length() > 0));
        // Name, price, sales count and gift texts joined by spaces; the gift view's own text ends
        // in spaces, which the expected string keeps.
        assertEquals("TorteBex加油卡 ¥199.00 销售量：75 赠品  车贴  ",
                text(details, R.id.goods_name, R.id.aomunt, R.id.sale_num, R.id.give_name));
        assertEquals(1, find(details.findViewById(R.id.banner), ViewPager.class).getAdapter().getCount());
        // The description is loaded as HTML through loadDataWithBaseURL, and the WebView shadow
        // records the last data it was given.
        String html = shadowOf((WebView) details.findViewById(R.id.webview)).getLastLoadDataWithBaseURL().data;
        assertTrue(html, html.contains("<p>全国合作油站通用。</p>"));
        // The cart badge stays hidden while the cart is empty, as it is for this account.
        assertEquals(View.GONE, details.findViewById(R.id.car_num).getVisibility());
    }

    @Test
    public void addToCartUpdatesTheBadge() {
        String sid = Host.login(Host.newPhone());
        GoodsDetailsActivity details = details("402");
        TextView badge = details.findViewById(R.id.car_num);
        tap(details, R.id.add_car);
        // The badge shows once there is one item and then counts up with each add.
        assertTrue(Host.waitFor(() -> "1".contentEquals(badge.getText()) && badge.getVisibility() == View.VISIBLE));
        tap(details, R.id.add_car);
        assertTrue(Host.waitFor(() -> "2".contentEquals(badge.getText())));
        // The server count matches the badge, so each tap made one add call for one piece.
        assertEquals(2, api().getGoodsCount(sid).blockingFirst().getData().getCount());
        tap(details, R.id.go_cart_layout);
        assertEquals(ShoppingCartActivity.class.getName(), name(Host.started(details)));
    }

    @Test
    public void buyNowOpensConfirmOrderWithTheOrder() {
        String sid = Host.login(Host.newPhone());
        GoodsDetailsActivity details = details("201");
        // Buy-now creates an unpaid order on the server right away and opens the confirm screen
        // for it.
        tap(details, R.id.pay);
        ConfirmOrderActivity confirm = next(details, ConfirmOrderActivity.class);
        // Status 0 lists unpaid orders; the account has exactly the one just made.
        ShopOrderBean.ListBean order = orders(sid, 0).get(0);
        assertEquals("30.00", order.getOrderAmount());
        // The new order's id is kept in GlobalVariable.orderId, which later payment steps read.
        assertEquals(order.getId(), (long) GlobalVariable.orderId);
        // Goods 201 shows the phone row and no address row, the layout these tests expect for
        // goods that need no delivery.
        assertEquals(View.VISIBLE, confirm.findViewById(R.id.phone_layout).getVisibility());
        assertEquals(View.GONE, confirm.findViewById(R.id.adrress_layout).getVisibility());
        // The phone field starts filled with the phone stored under "phone" in ShareUtils.
        assertEquals(ShareUtils.getString(confirm, "phone", ""), text(confirm, R.id.phone));
        // Total and payable are both ¥30.00 for one piece at 30.00.
        assertEquals("¥30.00 ¥30.00", text(confirm, R.id.total_price, R.id.payable_price));
        View line = row(confirm.findViewById(R.id.rv), 0);
        assertEquals("AI讲解月卡 X1 ¥30.00", text(line, R.id.item_goods_name, R.id.item_goods_num, R.id.item_goods_amount));
    }

    @Test
    public void cartChangesNumbersDeletesAndSettles() {
        String sid = Host.login(Host.newPhone());
        // Three cart lines: two of 101, one of 402 and one of 201, shown in that row order.
        api().addCar("101", 2, sid).blockingFirst();
        api().addCar("402", 1, sid).blockingFirst();
        api().addCar("201", 1, sid).blockingFirst();
        ActivityController<ShoppingCartActivity> screen = Robolectric.buildActivity(ShoppingCartActivity.class).setup();
        ShoppingCartActivity cart = screen.get();
        RecyclerView rv = cart.findViewById(R.id.rv);
        assertTrue(rows(rv, 3));

        // Adding makes the line three pieces, and the line price is quantity times unit price: 3 ×
        // 39.90 = 119.70.
        tap(row(rv, 0), R.id.add);
        assertTrue(Host.waitFor(() -> num(sid, "101") == 3));
        assertEquals("¥  119.70", text(row(rv, 0), R.id.goods_price));
        tap(row(rv, 0), R.id.reduce);
        assertTrue(Host.waitFor(() -> num(sid, "101") == 2));
        // Deleting row 2 removes goods 201 from the server cart, so num reports -1 for it.
        tap(row(rv, 2), R.id.item_delete);
        assertTrue(rows(rv, 2));
        assertEquals(-1, num(sid, "201"));

        // Checking only the first line (101 at 2 pieces) gives 2 × 39.90 = 79.80 in both the total
        // and the settle button.
        tap(row(rv, 0), R.id.cb_check);
        assertEquals("¥79.80 结算(79.80)", text(cart, R.id.total_amount, R.id.settlement));
        tap(cart, R.id.settlement);
        // The settle button passes a ComfirmOrderBean to the next screen under "order", with the
        // total and per-line counts.
        ComfirmOrderBean order = (ComfirmOrderBean) Host.started(cart).getSerializableExtra("order");
        assertEquals("79.80", order.getTotalPrice().toPlainString());
        assertEquals(2, order.getCommodityDetailDtos().get(0).getTbCommodityCount());
        // Settling removes the settled goods from the server cart, so 101 is gone there.
        assertEquals(-1, num(sid, "101"));

        // Pausing and resuming reloads the cart from the server, leaving only goods 402.
        screen.pause().resume();
        assertTrue(rows(rv, 1));
        tap(row(rv, 0), R.id.item_delete);
        // Deleting the last line switches to the empty view and hides the bottom bar with total
        // and settle.
        assertEquals(View.VISIBLE, cart.findViewById(R.id.no_data_layout).getVisibility());
        assertEquals(View.GONE, cart.findViewById(R.id.buttom_layout).getVisibility());
        assertTrue(Host.waitFor(() -> api().getGoodsCount(sid).blockingFirst().getData().getCount() == 0));
        tap(cart, R.id.go_shopping);
        // The go-shopping button just closes the cart screen.
        assertTrue(cart.isFinishing());
    }

    @Test
    public void confirmOrderTakesAPickedAddressAndUnpaidEndsOnTheFailScreen() {
        String sid = Host.login(Host.newPhone());
        // A buy-now for an account with no saved address carries no receiving address in its bean.
        ComfirmOrderBean bean = api().buyNow(101L, 1, sid).blockingFirst().getData();
        assertNull(bean.getReceivingAddressDto());
        // The order bean is passed directly as the "order" extra, as the settle and buy-now paths
        // do.
        ConfirmOrderActivity confirm = open(ConfirmOrderActivity.class, new Intent().putExtra("order", bean));
        assertEquals(View.VISIBLE, confirm.findViewById(R.id.no_address).getVisibility());
        tap(confirm, R.id.pay);
        // Paying with no address is refused with a toast.
        assertEquals("请填写收货地址", ShadowToast.getTextOfLatestToast());

        address(sid, "李四", 1);
        tap(confirm, R.id.adrress_layout);
        // Tapping the address row starts the address list for a result with request code 100.
        assertEquals(100, shadowOf(confirm).getNextStartedActivityForResult().requestCode);
        pickAddress(confirm, 0, 1);
        assertEquals("李四    13912345678", text(confirm, R.id.person_info));
        // Picking an address is saved on the server order too, not just shown on screen.
        assertTrue(Host.waitFor(() -> String.valueOf(order(sid, bean.getOrderId()).getContactsAddress()).endsWith("建国路2号")));

        tap(confirm, R.id.pay_layout);
        // The pay type dialog has one row per method; choosing one changes the label under
        // pay_type.
        dialogTap(R.id.ali_pay_layout);
        assertEquals("支付宝", text(confirm, R.id.pay_type));
        tap(confirm, R.id.pay);
        // Paying with this method ends in the cancelled-payment toast and starts no screen.
        assertTrue(toastIs("用户中途取消"));
        assertNull(shadowOf(confirm).getNextStartedActivity());

        tap(confirm, R.id.pay_layout);
        dialogTap(R.id.wx_pay_layout);
        // Resetting recharge first lets afterWeChat wait for this payment to set it to 2 rather
        // than see a value left over from before.
        GlobalVariable.recharge = 0;
        tap(confirm, R.id.pay);
        Intent fail = afterWeChat(confirm);
        assertEquals(PayFailActivity.class.getName(), name(fail));
        // The fail screen gets the order details, still at status 0 since nothing was paid.
        assertEquals(0, ((ShopOrderDetailsBean) fail.getSerializableExtra("order")).getOrderStatus());
    }

    @Test
    public void paySuccessAndFailScreensShowTheOrderAndLeadOn() {
        String sid = Host.login(SEEDED);
        // The seeded account's first finished order (status 88) stands in as the paid one.
        long paid = orders(sid, 88).get(0).getId();
        GlobalVariable.orderId = paid;
        ShopOrderDetailsBean bean = order(sid, paid);
        PaySuccessActivity success = open(PaySuccessActivity.class, new Intent().putExtra("order", bean));
        // Order number, amount, pay type, receiver and phone joined by spaces, matching what the
        // server holds for the order.
        assertEquals(bean.getOrderSn() + " " + bean.getOrderAmount() + " 微信 王先生 13800138000",
                text(success, R.id.order_no, R.id.pay_amount, R.id.pay_type, R.id.receiver, R.id.phone));
        tap(success, R.id.check_order);
        Intent check = Host.started(success);
        assertEquals(ShopOrderDetailsActivity.class.getName(), name(check));
        // The details screen is opened with the id of the order as "orderId".
        assertEquals(paid, check.getLongExtra("orderId", 0));
        tap(success, R.id.go_home);
        assertEquals(MainActivity.class.getName(), name(Host.started(success)));

        String mine = Host.login(Host.newPhone());
        GlobalVariable.orderId = api().buyNow(402L, 1, mine).blockingFirst().getData().getOrderId();
        PayFailActivity fail = open(PayFailActivity.class, new Intent().putExtra("order", order(mine, GlobalVariable.orderId)));
        // The countdown starts near one hour: a fresh order has just under 60 minutes left, so the
        // text begins "00:5" (59 minutes and some seconds).
        assertTrue(Host.waitFor(() -> text(fail, R.id.time).startsWith("请在：00:5")));
        tap(fail, R.id.check_order);
        assertEquals(ShopOrderDetailsActivity.class.getName(), name(Host.started(fail)));
        // Cancelling on the fail screen cancels the order, goes home and toasts the result.
        tap(fail, R.id.cancel_order);
        assertEquals(MainActivity.class.getName(), name(Host.started(fail)));
        assertEquals("订单已取消", ShadowToast.getTextOfLatestToast());
        // A cancelled order has status 99.
        assertEquals(99, order(mine, GlobalVariable.orderId).getOrderStatus());
    }

    @Test
    public void shopOrderListFiltersByTabCancelsConfirmsReceiptAndCountsDown() {
        String sid = Host.login(Host.newPhone());
        // Two unpaid orders; the list shows the newer one, second, as row 0.
        long first = api().buyNow(101L, 1, sid).blockingFirst().getData().getOrderId();
        long second = api().buyNow(201L, 1, sid).blockingFirst().getData().getOrderId();
        ShopOrderActivity list = open(ShopOrderActivity.class, new Intent());
        RecyclerView rv = list.findViewById(R.id.rv);
        assertTrue(rows(rv, 2));
        // Each unpaid row shows a countdown below one hour.
        assertTrue(Host.waitFor(() -> text(row(rv, 1), R.id.item_pay_time).startsWith("剩余付款时间：00:5")));
        // No order has been paid, so the wait-deliver tab is empty while the wait-pay tab holds
        // both.
        tab(list, R.id.rb_wait_deliver, 0);
        tab(list, R.id.rb_wait_pay, 2);
        tap(row(rv, 0), R.id.item_cancel);
        // Cancel asks for confirmation in a dialog before calling the server.
        sure("是否确认取消订单？");
        assertTrue(rows(rv, 1));
        assertEquals("订单已取消", ShadowToast.getTextOfLatestToast());
        assertEquals(99, order(sid, second).getOrderStatus());
        // Only the order in row 0, second, is cancelled; first stays unpaid.
        assertEquals(0, order(sid, first).getOrderStatus());

        String seeded = Host.login(SEEDED);
        // The number of orders awaiting receipt is read from the server so the test does not
        // depend on how many the seed holds.
        int toReceive = orders(seeded, 3).size();
        long id = orders(seeded, 3).get(0).getId();
        ShopOrderActivity mine = open(ShopOrderActivity.class, new Intent());
        RecyclerView rows = mine.findViewById(R.id.rv);
        tab(mine, R.id.rb_wait_receipt, toReceive);
        assertEquals("待收货 确认收货", text(row(rows, 0), R.id.item_order_status, R.id.item_confim));
        tap(row(rows, 0), R.id.item_confim);
        sure("是否确认收货？");
        // A confirmed order leaves the awaiting-receipt tab, so it has one row fewer.
        assertTrue(rows(rows, toReceive - 1));
        assertEquals("确认收货成功", ShadowToast.getTextOfLatestToast());
        // Confirming receipt moves the order to status 88.
        assertEquals(88, order(seeded, id).getOrderStatus());
    }

    @Test
    public void shopOrderListAsksAFailedPageAgainEmptiesOnAFailedRefreshAndRecycledRowsCountNoMore() {
        String sid = Host.login(Host.newPhone());
        List<Long> ids = new ArrayList<>();
        // Eleven orders are one more than a page of 10, so exactly one arrives by load-more.
        for (int i = 0; i < 11; i++) ids.add(api().buyNow(101L, 1, sid).blockingFirst().getData().getOrderId());
        ShopOrderActivity list = open(ShopOrderActivity.class, new Intent());
        SmartRefreshLayout refresh = list.findViewById(R.id.refreshLayout);
        RecyclerView rv = list.findViewById(R.id.rv);
        assertTrue(rows(rv, 10));
        Host.server().failNext("tbShopOrder/page");
        refresh.autoLoadmore();
        // This load-more fails; the next one asks for the same page and brings the 11th row.
        assertTrue(Host.waitFor(() -> !refresh.isLoading()));
        refresh.autoLoadmore();
        assertTrue(Host.waitFor(() -> rv.getAdapter().getItemCount() == 11 && !refresh.isLoading()));
        Host.server().failNext("tbShopOrder/page");
        refresh.autoRefresh();
        assertTrue(Host.waitFor(() -> !refresh.isRefreshing()));
        // A failed refresh empties the order list.
        assertEquals(0, rv.getAdapter().getItemCount());

        // orders cancelled elsewhere: the countdowns of the recycled rows stop and ask to cancel nothing
        for (long id : ids) api().cancleOrder(id, sid).blockingFirst();
        // The refresh lists the first 10 orders again, now all cancelled.
        refresh.autoRefresh();
        assertTrue(Host.waitFor(() -> rv.getAdapter().getItemCount() == 10 && !refresh.isRefreshing()));
        int dialogs = ShadowDialog.getShownDialogs().size();
        // 61 minutes is past the one-hour pay window, so any countdown still running from the old
        // unpaid rows would have expired by now.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMinutes(61));
        assertEquals(dialogs, ShadowDialog.getShownDialogs().size());
    }

    @Test
    public void anOrderRowReboundToAnotherOrderDropsTheOldCountdownAndTakesNoGoods() {
        // The adapter is used without any screen: rows are created and bound by hand to test
        // rebinding a holder.
        ShopOrderAdapter adapter = new ShopOrderAdapter(RuntimeEnvironment.getApplication());
        List<Integer> deleted = new ArrayList<>();
        adapter.setonItemClickListener(new ShopOrderAdapter.onItemClickListener() {
            public void setOnItemClick(int position, ShopOrderBean.ListBean data) {
            }

            public void setOnPay(int position, ShopOrderBean.ListBean data) {
            }

            // Records each row the adapter asks to remove, which an expired countdown would do.
            public void setDeleteItem(int position, ShopOrderBean.ListBean data) {
                deleted.add(position);
            }
        });
        // The pay window is one hour, so an order created 1 h minus 2 s ago has 2 s left.
        long created = System.currentTimeMillis() - 60 * 60 * 1000L + 2000; // 2 s left to pay
        // Two orders from JSON: row 0 unpaid with an empty goods list, row 1 finished (status 88)
        // with no goods list at all.
        adapter.addData(new Gson().fromJson("[{\"orderStatus\":0,\"gmtCreate\":" + created + ",\"tbCommodityList\":[]},"
                + "{\"orderStatus\":88,\"orderAmount\":25}]", new TypeToken<List<ShopOrderBean.ListBean>>() {}.getType()));
        ShopOrderAdapter.ViewHolder row = adapter.onCreateViewHolder(new FrameLayout(RuntimeEnvironment.getApplication()), 0);
        // Binding row 0 starts the 2 s countdown on this holder.
        adapter.onBindViewHolder(row, 0);
        adapter.onBindViewHolder(row, 1); // the holder recycled for a finished order whose goods list is null
        // Status 88 is shown as finished once the holder shows order 1.
        assertEquals("已完成", text(row.itemView, R.id.item_order_status));
        // Three seconds pass the old deadline; the deleted list stays empty, so the countdown left
        // from order 0 asked for no removal.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        assertEquals(List.of(), deleted);
    }

    @Test
    public void shopOrderDetailsChangeAddressPayCancelTimeOutAndConfirm() {
        String sid = Host.login(Host.newPhone());
        // A default address exists before the orders, so new orders carry it.
        address(sid, "李四", 1);
        long id = api().buyNow(101L, 1, sid).blockingFirst().getData().getOrderId();
        long late = api().buyNow(402L, 1, sid).blockingFirst().getData().getOrderId();
        ShopOrderActivity list = open(ShopOrderActivity.class, new Intent());
        RecyclerView rv = list.findViewById(R.id.rv);
        assertTrue(rows(rv, 2));
        // On an unpaid row item_confim opens the order details, and row 1 is the older order, id.
        tap(row(rv, 1), R.id.item_confim);
        ShopOrderDetailsActivity details = next(list, ShopOrderDetailsActivity.class);
        assertTrue(Host.waitFor(() -> text(details, R.id.count_down).startsWith("剩余付款时间：00:5")));
        assertEquals("李四   13912345678", text(details, R.id.person_info));
        // The goods line price for one piece of 101 is ¥39.90.
        assertEquals("¥39.90", text(row(details.findViewById(R.id.rv), 0), R.id.item_goods_amount));

        address(sid, "王五", 0);
        tap(details, R.id.adrress_layout);
        // Row 1 of the two addresses is the one added second, and picking it updates the contact
        // on the server order.
        pickAddress(details, 1, 2);
        assertTrue(Host.waitFor(() -> "王五".equals(order(sid, id).getContactsName())));

        tap(details, R.id.go_pay);
        // Reset after the pay dialog opens but before a method is picked, so afterWeChat sees this
        // payment set recharge to 2.
        GlobalVariable.recharge = 0;
        dialogTap(R.id.wx_pay_layout);
        Intent fail = afterWeChat(details);
        assertEquals(PayFailActivity.class.getName(), name(fail));
        // The fail screen receives the details of the very order being paid, matched by its order
        // number.
        assertEquals(order(sid, id).getOrderSn(), ((ShopOrderDetailsBean) fail.getSerializableExtra("order")).getOrderSn());

        tap(details, R.id.cancel);
        sure("是否确认取消订单？");
        // Cancelling on the details screen closes it, and the list screen still open behind it
        // drops the row.
        assertTrue(Host.waitFor(details::isFinishing));
        assertEquals(99, order(sid, id).getOrderStatus());
        assertTrue(rows(rv, 1));

        ShopOrderDetailsActivity timed = open(ShopOrderDetailsActivity.class,
                new Intent().putExtra("orderId", late).putExtra("position", 0));
        assertTrue(Host.waitFor(() -> text(timed, R.id.count_down).length() > 0));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMinutes(61));
        // When the pay window runs out, the details screen cancels the order on the server and
        // closes.
        assertTrue(Host.waitFor(timed::isFinishing));
        assertEquals(99, order(sid, late).getOrderStatus());
        // The order list removes the timed-out order's row as well, leaving it empty.
        assertEquals(0, rv.getAdapter().getItemCount());

        String seeded = Host.login(SEEDED);
        long sent = orders(seeded, 3).get(0).getId();
        ShopOrderDetailsActivity receive = open(ShopOrderDetailsActivity.class, new Intent().putExtra("orderId", sent));
        // For an order awaiting receipt the details show the confirm button and hide the unpaid
        // area.
        assertTrue(Host.waitFor(() -> receive.findViewById(R.id.confirm).getVisibility() == View.VISIBLE));
        assertEquals(View.GONE, receive.findViewById(R.id.wait_layout).getVisibility());
        tap(receive, R.id.confirm);
        sure("是否确认收货？");
        assertTrue(Host.waitFor(receive::isFinishing));
        // Confirming receipt here sets status 88 and closes the screen.
        assertEquals(88, order(seeded, sent).getOrderStatus());
    }

    @Test
    public void addressesAreAddedEditedAndDeleted() {
        String sid = Host.login(Host.newPhone());
        ActivityController<AddressListActivity> screen = Robolectric.buildActivity(AddressListActivity.class).setup();
        AddressListActivity list = screen.get();
        // A new account has no addresses, so the empty view shows once loading ends.
        assertTrue(Host.waitFor(() -> list.findViewById(R.id.no_address_layout).getVisibility() == View.VISIBLE));
        tap(list, R.id.add_address);
        EditAddressActivity edit = next(list, EditAddressActivity.class);
        type(edit, R.id.receive_name, "张三😀");
        // The name field drops the emoji and keeps the rest.
        assertEquals("张三", text(edit, R.id.receive_name));
        type(edit, R.id.receive_phone, "13912345678");
        type(edit, R.id.receive_details_address, "文三路8号");
        ViewGroup picker = picker(edit);
        choose(picker, "浙江省", "杭州市", "西湖区");
        // The picker applies the three chosen levels only when its confirm button is clicked.
        Host.click(Host.byText(picker, "确定"));
        assertEquals("浙江省 杭州市 西湖区", text(edit, R.id.receive_area));
        // Tapping set_default_address makes this address the default.
        tap(edit, R.id.set_default_address);
        tap(edit, R.id.save_address);
        assertTrue(Host.waitFor(edit::isFinishing));

        // Pause and resume reload the list after the edit screen has saved.
        screen.pause().resume();
        RecyclerView rv = list.findViewById(R.id.rv);
        assertTrue(rows(rv, 1));
        View item = row(rv, 0);
        assertEquals("浙江省 杭州市 西湖区文三路8号 张三    13912345678", text(item, R.id.item_address, R.id.item_info));
        assertEquals(View.VISIBLE, item.findViewById(R.id.item_default).getVisibility());
        // The server stores the picked district as an area id, not as names.
        assertEquals("330106", api().getAddressList(sid).blockingFirst().getData().getList().get(0).getAreaId());

        tap(item, R.id.item_edit);
        EditAddressActivity change = next(list, EditAddressActivity.class);
        assertEquals("文三路8号", text(change, R.id.receive_details_address));
        type(change, R.id.receive_details_address, "文二路9号");
        // Tapping set_default_address again on an address that is default clears the default, as
        // the hidden marker below shows.
        tap(change, R.id.set_default_address);
        tap(change, R.id.save_address);
        assertTrue(Host.waitFor(change::isFinishing));
        screen.pause().resume();
        assertTrue(Host.waitFor(() -> text(row(rv, 0), R.id.item_address).endsWith("文二路9号")));
        assertEquals(View.GONE, row(rv, 0).findViewById(R.id.item_default).getVisibility());

        tap(row(rv, 0), R.id.item_delete);
        // Deleting the only address leaves no rows on screen and none on the server.
        assertTrue(rows(rv, 0));
        assertEquals(0, api().getAddressList(sid).blockingFirst().getData().getTotal());
    }

    // ---- rules and error paths

    @Test
    public void addressFormChecksEachFieldInTurn() {
        Host.login(Host.newPhone());
        EditAddressActivity edit = open(EditAddressActivity.class, new Intent());
        // Each save names the first empty field, in the order name, phone, area, detail address,
        // and the form stays open.
        save(edit, "请填写姓名");
        type(edit, R.id.receive_name, "😀 ");
        // A name of only an emoji and a space still counts as no name.
        save(edit, "请填写姓名");
        type(edit, R.id.receive_name, "赵六");
        save(edit, "请填写手机号");
        type(edit, R.id.receive_phone, "13912345678");
        save(edit, "请选择所在区域");
        ViewGroup picker = picker(edit);
        // Only two levels are picked, so the picker refuses to close and the area stays unset.
        choose(picker, "北京市", "北京市");
        Host.click(Host.byText(picker, "确定"));
        assertEquals("地址还没有选完整哦", ShadowToast.getTextOfLatestToast());
        save(edit, "请选择所在区域");
        // The picker keeps the levels already chosen, so one more pick completes the area.
        choose(picker, "海淀区");
        Host.click(Host.byText(picker, "确定"));
        save(edit, "请填写详细地址");
        assertFalse(edit.isFinishing());
    }

    @Test
    public void cartQuantityBoundsSelectAllAndNothingSelected() {
        String sid = Host.login(Host.newPhone());
        api().addCar("101", 1, sid).blockingFirst();
        // 101 starts at the lowest quantity, 1, and 402 at 100, which this test treats as the top.
        api().addCar("402", 100, sid).blockingFirst();
        ShoppingCartActivity cart = open(ShoppingCartActivity.class, new Intent());
        RecyclerView rv = cart.findViewById(R.id.rv);
        assertTrue(rows(rv, 2));
        // Settling with no line checked is refused with a toast.
        tap(cart, R.id.settlement);
        assertEquals("请选择商品", ShadowToast.getTextOfLatestToast());

        tap(row(rv, 0), R.id.reduce);
        tap(row(rv, 1), R.id.add);
        // Neither tap goes below 1 or above 100; the settle waits long enough for any server call
        // to land before the counts are read.
        Host.settle(300);
        assertEquals("请选择商品", ShadowToast.getTextOfLatestToast());
        assertEquals(1, num(sid, "101"));
        assertEquals(100, num(sid, "402"));

        tap(cart, R.id.all);
        // Select-all checks both lines: 39.90 + 100 × 59.00 = 5939.90.
        assertEquals("¥5939.90", text(cart, R.id.total_amount));
        assertTrue(((CheckBox) row(rv, 1).findViewById(R.id.cb_check)).isChecked());
        tap(cart, R.id.all);
        // A second tap on select-all unchecks everything and the total shows ¥0.
        assertEquals("¥0", text(cart, R.id.total_amount));
        tap(cart, R.id.settlement);
        assertEquals("请选择商品", ShadowToast.getTextOfLatestToast());
        tap(row(rv, 1), R.id.cb_check);
        tap(row(rv, 0), R.id.cb_check);
        // Checking both lines one by one gives the same total as select-all.
        assertEquals("¥5939.90", text(cart, R.id.total_amount));
        // With every line checked one by one, select-all is on, so this tap clears all.
        tap(cart, R.id.all);
        assertEquals("¥0", text(cart, R.id.total_amount));
        tap(cart, R.id.all);
        tap(cart, R.id.settlement);
        ComfirmOrderBean order = (ComfirmOrderBean) Host.started(cart).getSerializableExtra("order");
        // Settling everything passes the same 5939.90 to the confirm screen.
        assertEquals("5939.90", order.getTotalPrice().toPlainString());
    }

    @Test
    public void virtualGoodsNeedAPhoneWhichIsSavedBeforePayingOnConfirmAndOnDetails() {
        String sid = Host.login(Host.newPhone());
        // Goods 202 needs a phone instead of an address on the confirm screen.
        ComfirmOrderBean bean = api().buyNow(202L, 1, sid).blockingFirst().getData();
        ConfirmOrderActivity confirm = open(ConfirmOrderActivity.class, new Intent().putExtra("order", bean));
        // An empty phone and a 10-digit one are both refused with the same toast.
        for (String bad : new String[]{"", "1391234567"}) {
            type(confirm, R.id.phone, bad);
            tap(confirm, R.id.pay);
            assertEquals("请填写收货人手机号码", ShadowToast.getTextOfLatestToast());
        }
        type(confirm, R.id.phone, "13912345679");
        GlobalVariable.recharge = 0;
        // A value left from an earlier payment elsewhere must not change where this payment leads.
        GlobalVariable.pageActivity = "ShopOrderDetailsActivity"; // as an earlier payment left it
        tap(confirm, R.id.pay);
        // The phone is saved on the server order before payment starts.
        assertTrue(Host.waitFor(() -> "13912345679".equals(order(sid, bean.getOrderId()).getContactsTel())));
        assertEquals(PayFailActivity.class.getName(), name(afterWeChat(confirm)));

        // 去支付 on the details of another unpaid virtual order: the phone is saved, then paid
        long other = api().buyNow(202L, 1, sid).blockingFirst().getData().getOrderId();
        ShopOrderDetailsActivity details = open(ShopOrderDetailsActivity.class, new Intent().putExtra("orderId", other));
        // Waits for the details to load before typing, so loading does not overwrite the typed
        // phone.
        assertTrue(Host.waitFor(() -> text(details, R.id.count_down).length() > 0));
        type(details, R.id.phone, "13912345670");
        tap(details, R.id.go_pay);
        assertTrue(Host.waitFor(() -> "13912345670".equals(order(sid, other).getContactsTel())));
        // The pay dialog appears only after the phone save has finished.
        assertTrue(Host.waitFor(() -> ShadowDialog.getLatestDialog() != null
                && ShadowDialog.getLatestDialog().findViewById(R.id.ali_pay_layout) != null));
        dialogTap(R.id.ali_pay_layout);
        assertTrue(toastIs("用户中途取消"));
        // The cancelled payment leaves the order unpaid.
        assertEquals(0, order(sid, other).getOrderStatus());
    }

    @Test
    public void anOrderInTheWrongStateIsRefused() {
        String sid = Host.login(Host.newPhone());
        address(sid, "李四", 1);
        ComfirmOrderBean bean = api().buyNow(101L, 1, sid).blockingFirst().getData();
        ShopOrderActivity list = open(ShopOrderActivity.class, new Intent());
        RecyclerView rv = list.findViewById(R.id.rv);
        assertTrue(rows(rv, 1));
        ConfirmOrderActivity confirm = open(ConfirmOrderActivity.class, new Intent().putExtra("order", bean));
        // The order is cancelled on the server behind both screens, which still show it as unpaid.
        api().cancleOrder(bean.getOrderId(), sid).blockingFirst();

        tap(row(rv, 0), R.id.item_cancel);
        sure("是否确认取消订单？");
        // The server refuses to cancel it again, and the row stays in the list.
        assertTrue(toastIs("该订单无法取消"));
        assertEquals(1, rv.getAdapter().getItemCount());
        tap(confirm, R.id.pay);
        // Paying an already cancelled order is refused, and no result screen is started.
        assertTrue(toastIs("订单状态有误，无法支付"));
        assertNull(shadowOf(confirm).getNextStartedActivity());
    }

    // ---- helpers

    private static ApiService api() {
        // All direct server calls below go through the app's own Retrofit service, so they hit the
        // same server as the screens.
        return RetrofitManager.getApiService();
    }

    private static ShopOrderDetailsBean order(String sid, long id) {
        // Reads one order as the given account sees it; tests use it to check status, contact and
        // phone after screen actions.
        return api().getShopOrderDetails(id, sid).blockingFirst().getData();
    }

    private static List<ShopOrderBean.ListBean> orders(String sid, Integer status) {
        // First page of up to 50 orders with the given status for the account, enough for every
        // list these tests read.
        return api().getShopOrderList(1, status, 1, 50, sid).blockingFirst().getData().getList();
    }

    /** How many of goods id the cart on the server holds, -1 for none. */
    private static int num(String sid, String id) {
        for (CarBean.ShoppingCartCommoditysBean line
                : api().getCarList(sid).blockingFirst().getData().getShoppingCartCommoditys()) {
            // Lines are matched by goods id as a string; the first match gives the quantity.
            if (id.equals(line.getCommodityId())) return line.getNum();
        }
        return -1;
    }

    private static void address(String sid, String receiver, int isDefault) {
        RequstAddress a = new RequstAddress();
        a.setReceiver(receiver);
        a.setPhone("13912345678");
        a.setAreaId("110105"); // 北京市 北京市 朝阳区
        a.setAddress("建国路2号");
        a.setIsDefault(isDefault);
        // Fails at once if the server does not accept the address, code 200 being success.
        assertEquals(200, api().saveAddress(a, sid).blockingFirst().getCode());
    }

    private static GoodsDetailsActivity details(String goodsId) {
        GoodsDetailsActivity details = open(GoodsDetailsActivity.class, new Intent().putExtra("goodsId", goodsId));
        // Returns only after the goods name is shown, so the goods data has loaded.
        assertTrue(Host.waitFor(() -> text(details, R.id.goods_name).length() > 0));
        return details;
    }

    private static <T extends Activity> T open(Class<T> type, Intent intent) {
        // The Intent is pointed at the screen's class, so an Intent taken from Host.started or a
        // bare one both work.
        T activity = Robolectric.buildActivity(type, intent.setClass(RuntimeEnvironment.getApplication(), type)).setup().get();
        // A short settle lets the first requests the screen made start to come back.
        Host.settle(100);
        return activity;
    }

    /** Waits for the next screen from starts and returns its Intent. */
    private static String name(Intent intent) {
        // Returns the class name of the Intent's target component; an Intent without one would
        // throw NullPointerException here.
        return intent.getComponent().getClassName();
    }

    /** Opens the screen that from started next, which must be of type. */
    private static <T extends Activity> T next(Activity from, Class<T> type) {
        // The same Intent is reused to build the screen, so its extras reach the new screen.
        Intent intent = Host.started(from);
        assertEquals(type.getName(), name(intent));
        return open(type, intent);
    }

    /** The address list that screen opened for a result: waits for its rows, taps row i and hands the pick back. */
    private static void pickAddress(Activity screen, int i, int rows) {
        // Robolectric does not deliver results between screens it builds, so the pick is read from
        // the list screen and passed back below.
        Intent pick = Host.started(screen);
        AddressListActivity book = open(AddressListActivity.class, pick);
        RecyclerView rv = book.findViewById(R.id.rv);
        assertTrue(rows(rv, rows));
        tap(row(rv, i), R.id.item_layout);
        assertTrue(book.isFinishing());
        // The original pick Intent goes back with the list screen's result code and data, as
        // onActivityResult would receive them.
        shadowOf(screen).receiveResult(pick, shadowOf(book).getResultCode(), shadowOf(book).getResultIntent());
    }

    /** What WeChat sends back for the payment screen started (unpaid); returns the screen that follows. */
    private static Intent afterWeChat(Activity screen) {
        // The app sets recharge to 2 when it hands the payment to WeChat.
        assertTrue(Host.waitFor(() -> GlobalVariable.recharge == 2));
        PayResp resp = new PayResp();
        // ERR_COMM is a failed payment, so the order stays unpaid and the flow should end on the
        // fail screen.
        resp.errCode = BaseResp.ErrCode.ERR_COMM;
        long start = System.currentTimeMillis();
        // Building this screen with the response Intent stands in for WeChat calling the app back.
        Robolectric.buildActivity(WXPayEntryActivity.class, Host.fromWeChat(WXPayEntryActivity.class, resp)).setup();
        // the order is asked for 3 s later, without holding the main thread meanwhile
        assertTrue(System.currentTimeMillis() - start < 2000);
        // The screen that started the payment is the one that starts the result screen.
        return Host.started(screen);
    }

    private static View shopTab(MainActivity main) {
        // The shop fragment exists only after its tab has been clicked.
        Host.click(Host.tab(main, "商城"));
        for (Fragment f : main.getSupportFragmentManager().getFragments()) {
            if (f instanceof ShopFragment) return f.getView();
        }
        // Reached only if no ShopFragment is attached after the tab click.
        throw new AssertionError("no shop tab");
    }

    private static View page(ViewPager pager, int i) {
        // The fragment comes from the pager adapter, so its view is the page that the pager shows.
        return ((FragmentPagerAdapter) pager.getAdapter()).getItem(i).getView();
    }

    /** Taps a status tab of the order list (once its first load is done) and waits for its rows. */
    private static void tab(ShopOrderActivity list, int id, int rows) {
        SmartRefreshLayout refresh = list.findViewById(R.id.refreshLayout);
        // Waiting for the first load keeps its result from landing after the tab switch and
        // overwriting the tab's rows.
        assertTrue(Host.waitFor(() -> !refresh.isRefreshing()));
        tap(list, id);
        assertTrue(Host.waitFor(() -> !refresh.isRefreshing()));
        // The count is checked directly once the refresh for the tab has ended.
        assertEquals(rows, ((RecyclerView) list.findViewById(R.id.rv)).getAdapter().getItemCount());
    }

    private static boolean rows(RecyclerView rv, int n) {
        // Returns rather than asserts, so callers wrap it in assertTrue.
        return Host.waitFor(() -> rv.getAdapter().getItemCount() == n);
    }

    private static View row(RecyclerView rv, int i) {
        // The RecyclerView creates child views only after a layout pass; a fixed 1080 by 5000 pass
        // lays out every row these tests use.
        rv.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(5000, View.MeasureSpec.EXACTLY));
        rv.layout(0, 0, 1080, 5000);
        // With the list at its top, child index i is adapter row i; it is null if that row was not
        // laid out.
        return rv.getChildAt(i);
    }

    private static boolean toastIs(String text) {
        // String.valueOf turns a missing toast into "null", so polling before any toast appears
        // does not throw.
        return Host.waitFor(() -> text.equals(String.valueOf(ShadowToast.getTextOfLatestToast())));
    }

    private static void sure(String title) {
        // Checks the title of the confirm dialog before tapping its sure button, so the wrong
        // dialog fails the test.
        assertEquals(title, ((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.dialog_title)).getText().toString());
        dialogTap(R.id.dialog_sure);
    }

    private static void dialogTap(int id) {
        // Acts on the dialog shown last, so it must be called once that dialog is open.
        Host.click(ShadowDialog.getLatestDialog().findViewById(id));
    }

    /** Taps the area row of the form; returns the picker it shows. */
    private static ViewGroup picker(EditAddressActivity edit) {
        tap(edit, R.id.select_area_layout);
        ViewGroup picker = null;
        // The picker sits in its own window, so every window view is searched; the last one that
        // holds it wins, and the result is null if none does.
        for (View w : WindowManagerGlobal.getInstance().getWindowViews()) {
            if (w.findViewById(R.id.apvAddress) != null) picker = w.findViewById(R.id.apvAddress);
        }
        return picker;
    }

    private static void choose(ViewGroup picker, String... names) {
        // One ListView shows each level in turn; its adapter is read again for each name since the
        // list content changes after each pick.
        ListView areas = find(picker, ListView.class);
        for (String name : names) {
            for (int i = 0; i < areas.getAdapter().getCount(); i++) {
                if (name.equals(areas.getAdapter().getItem(i).toString())) {
                    // Simulates a tap on the row without a row view, using its position as id.
                    areas.performItemClick(null, i, i);
                    break;
                }
            }
        }
    }

    private static void save(EditAddressActivity edit, String check) {
        tap(edit, R.id.save_address);
        // Each failed check shows a toast, and its text names the field.
        assertEquals(check, ShadowToast.getTextOfLatestToast());
    }

    private static void tap(Activity a, int id) {
        // findViewById returns null for an id not in the layout, which Host.click then receives.
        Host.click(a.findViewById(id));
    }

    private static void tap(View v, int id) {
        Host.click(v.findViewById(id));
    }

    private static void type(Activity a, int id, String s) {
        ((EditText) a.findViewById(id)).setText(s);
    }

    /** The texts of the views ids in an Activity or a View, joined by spaces. */
    private static String text(Object in, int... ids) {
        List<String> texts = new ArrayList<>();
        for (int id : ids) {
            // Only an Activity or a View can be passed; anything else throws ClassCastException,
            // as does an id that is not a TextView.
            View v = in instanceof Activity ? ((Activity) in).findViewById(id) : ((View) in).findViewById(id);
            texts.add(((TextView) v).getText().toString());
        }
        // Texts are joined by single spaces, so one expected string covers several views.
        return String.join(" ", texts);
    }

    private static <T extends View> T find(View v, Class<T> type) {
        // Depth first, the view itself before its children; returns null when no view of that type
        // is found.
        if (type.isInstance(v)) return type.cast(v);
        for (int i = 0; v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++) {
            T found = find(((ViewGroup) v).getChildAt(i), type);
            if (found != null) return found;
        }
        return null;
    }
}

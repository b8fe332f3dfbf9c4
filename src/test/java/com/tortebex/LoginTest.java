package com.tortebex;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.text.InputType;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.tortebex.activity.BalanceActivity;
import com.tortebex.activity.CommonH5Activity;
import com.tortebex.activity.login.BindPhoneActivity;
import com.tortebex.activity.login.FindPwActivity;
import com.tortebex.activity.login.LoginActivity;
import com.tortebex.activity.login.RegisterActivity;
import com.tortebex.activity.login.SetPwActivity;
import com.tortebex.bean.BaseInfo;
import com.tortebex.bean.LoginBean;
import com.tortebex.bean.WxBean;
import com.tortebex.event.TabEvent;
import com.tortebex.network.ApiService;
import com.tortebex.network.RetrofitManager;
import com.tortebex.util.CodeUtils;
import com.tortebex.util.ShareUtils;
import com.tortebex.wxapi.WXEntryActivity;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelmsg.SendAuth;

import cn.jpush.android.api.JPushInterface;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import server.ApiServer;

@RunWith(RobolectricTestRunner.class)
public class LoginTest {
    private final Context app = RuntimeEnvironment.getApplication();
    private final List<Integer> tabs = new ArrayList<>();
    private ApiServer server;

    @Before
    public void setUp() {
        Host.resetEventBus();
        server = Host.startServerAndFix();
        // WXEntryActivity asks WeChat's sign-in service, here the server stand-in
        System.setProperty("tortebex.wxApiUrl", server.baseUrl());
        ShareUtils.putBoolean(app, "isLogin", false);
        ShareUtils.putString(app, "sessionId", "");
        EventBus.getDefault().register(this);
    }

    @Subscribe
    public void onTab(TabEvent event) {
        tabs.add(event.getIndex());
    }

    @Test
    public void smsCodeLoginStoresTheSessionSetsTheAliasAndCloses() {
        LoginActivity login = open(LoginActivity.class);
        String phone = Host.newPhone();
        type(login, R.id.phone, phone);
        type(login, R.id.pic_code, CodeUtils.getInstance().getCode().toLowerCase());
        tap(login, R.id.get_verification_code);
        assertTrue(Host.waitFor(() -> "发送成功".equals(ShadowToast.getTextOfLatestToast())));
        TextView getCode = login.findViewById(R.id.get_verification_code);
        assertFalse(getCode.isEnabled());
        assertTrue(getCode.getText().toString(), getCode.getText().toString().matches("\\d+s后重新获取"));

        type(login, R.id.verification_code, server.smsCode(phone));
        tap(login, R.id.login);
        assertTrue(Host.waitFor(login::isFinishing));
        assertLoggedIn(phone);
        assertEquals(phone, JPushInterface.alias);
        assertEquals(List.of(2), tabs);
    }

    @Test
    public void passwordLoginWithTheShownPassword() {
        LoginActivity login = open(LoginActivity.class);
        tap(login, R.id.pw_layout);
        EditText password = login.findViewById(R.id.password);
        assertTrue(password.isShown());
        assertFalse(login.findViewById(R.id.pic_code).isShown());
        tap(login, R.id.check_pw);
        assertEquals(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD, password.getInputType());
        tap(login, R.id.check_pw);
        assertEquals(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD, password.getInputType());

        type(login, R.id.phone, "13800138000");
        type(login, R.id.password, "abc12345");
        tap(login, R.id.login);
        assertTrue(Host.waitFor(login::isFinishing));
        assertLoggedIn("13800138000");
        assertEquals(List.of(2), tabs);
    }

    @Test
    public void wechatLoginWithoutTheWechatAppEndsInAToast() {
        LoginActivity login = open(LoginActivity.class);
        tap(login, R.id.login_wechat);
        assertEquals("您还未安装微信客户端", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(login).getNextStartedActivity());
        assertFalse(login.isFinishing());
    }

    @Test
    public void wechatCallbackOpensBindPhoneForANewOpenidAndLogsInABoundOne() {
        LoginActivity login = open(LoginActivity.class);
        // the tap asks WeChat (here: no app, the toast); WeChat's answer is then sent as the SDK delivers it
        tap(login, R.id.login_wechat);
        String code = "c" + Host.newPhone();
        WXEntryActivity entry = Robolectric.buildActivity(WXEntryActivity.class, wechatAnswer(code)).setup().get();
        assertTrue(entry.isFinishing());
        Intent bind = Host.started(login);
        assertEquals(BindPhoneActivity.class.getName(), bind.getComponent().getClassName());
        assertEquals(1, bind.getIntExtra("type", 0));
        JsonObject wx = new Gson().toJsonTree(bind.getSerializableExtra("wxBean")).getAsJsonObject();
        assertEquals("wx" + code, wx.get("wchatId").getAsString());
        assertEquals("微信用户", wx.get("nickname").getAsString());
        assertFalse(login.isFinishing());

        // the openid bound to a phone on the server: the next WeChat answer logs in at once
        String phone = Host.newPhone();
        ApiService api = RetrofitManager.getApiService();
        api.getSMG(phone).blockingFirst();
        WxBean bound = new WxBean();
        bound.setWchatId("wx" + code);
        bound.setBinding(1);
        bound.setPhoneNum(phone);
        bound.setPassword("abc12345");
        bound.setSmsCode(server.smsCode(phone));
        assertNotNull(api.wxLogin(bound, "test-device").blockingFirst().getData());
        Robolectric.buildActivity(WXEntryActivity.class, wechatAnswer(code)).setup();
        assertTrue(Host.waitFor(login::isFinishing));
        assertLoggedIn(phone);
        assertEquals(List.of(2), tabs);
    }

    @Test
    public void qqLoginCancelledByQqLeavesTheLoginScreenAsItWas() {
        LoginActivity login = open(LoginActivity.class);
        tap(login, R.id.login_qq);
        assertNull(shadowOf(login).getNextStartedActivity());
        assertFalse(login.isFinishing());
        assertFalse(ShareUtils.getBoolean(app, "isLogin", false));
    }

    @Test
    public void bindPhoneAfterWechatLoginClosesLoginAndStoresTheSession() {
        LoginActivity login = open(LoginActivity.class);
        String phone = Host.newPhone(), openid = "wxo" + phone;
        BindPhoneActivity bind = open(BindPhoneActivity.class, bindIntent(openid));
        fillCodes(bind, phone, R.id.et_phone, R.id.et_pic_code, R.id.et_verification_code);
        type(bind, R.id.et_password, "bind1234");
        ((CheckBox) bind.findViewById(R.id.cb)).setChecked(true);
        tap(bind, R.id.submit);
        assertTrue(Host.waitFor(() -> bind.isFinishing() && login.isFinishing()));
        assertLoggedIn(phone);
        // the phone now has that WeChat account and the password given
        WxBean again = new WxBean();
        again.setWchatId(openid);
        assertEquals(phone, RetrofitManager.getApiService().wxLogin(again, "d").blockingFirst().getData().getUser().getPhone());
        assertNotNull(RetrofitManager.getApiService().login(phone, "bind1234", "d").blockingFirst().getData());
    }

    @Test
    public void forgotPasswordSetsANewPasswordThatLogsIn() {
        String phone = Host.newPhone();
        Host.login(phone);
        ShareUtils.putBoolean(app, "isLogin", false);
        LoginActivity login = open(LoginActivity.class);
        tap(login, R.id.pw_layout);
        tap(login, R.id.forget_pw);
        FindPwActivity find = open(FindPwActivity.class, shadowOf(login).getNextStartedActivity());
        fillCodes(find, phone, R.id.et_phone, R.id.et_pic_code, R.id.et_verification_code);
        tap(find, R.id.next);
        Intent next = Host.started(find);
        assertTrue(find.isFinishing());
        assertEquals(phone, next.getStringExtra("phone"));
        SetPwActivity set = open(SetPwActivity.class, next);
        type(set, R.id.et_pw1, "newpw888");
        type(set, R.id.et_pw2, "newpw888");
        tap(set, R.id.submit);
        assertTrue(Host.waitFor(set::isFinishing));
        assertEquals("密码重置成功，请登录", ShadowToast.getTextOfLatestToast());

        type(login, R.id.phone, phone);
        type(login, R.id.password, "newpw888");
        tap(login, R.id.login);
        assertTrue(Host.waitFor(login::isFinishing));
        assertLoggedIn(phone);
    }

    @Test
    public void registerMakesAnAccountThatLogsInWithItsPassword() {
        LoginActivity login = open(LoginActivity.class);
        assertEquals("注册", ((TextView) login.findViewById(R.id.right2)).getText().toString());
        tap(login, R.id.right2);
        RegisterActivity reg = open(RegisterActivity.class, shadowOf(login).getNextStartedActivity());
        String phone = Host.newPhone();
        fillCodes(reg, phone, R.id.et_phone, R.id.et_pic_code, R.id.et_verification_code);
        type(reg, R.id.et_password, "reg12345");
        ((CheckBox) reg.findViewById(R.id.cb)).setChecked(true);
        tap(reg, R.id.submit);
        assertTrue(Host.waitFor(reg::isFinishing));
        assertEquals("注册成功，请登录", ShadowToast.getTextOfLatestToast());
        BaseInfo<LoginBean> in = RetrofitManager.getApiService().login(phone, "reg12345", "d").blockingFirst();
        assertEquals(phone, in.getData().getUser().getPhone());
    }

    @Test
    public void userAgreementOpensThePageUnderItsTitle() {
        LoginActivity login = open(LoginActivity.class);
        tap(login, R.id.user_agreement);
        Intent page = shadowOf(login).getNextStartedActivity();
        assertEquals(CommonH5Activity.class.getName(), page.getComponent().getClassName());
        CommonH5Activity h5 = open(CommonH5Activity.class, page);
        assertEquals("油主人用户协议", ((TextView) h5.findViewById(R.id.title)).getText().toString());
        com.tencent.smtt.sdk.WebView web = h5.findViewById(R.id.webView);
        assertEquals(page.getStringExtra("url"), web.getUrl());
    }

    @Test
    public void leavingLoginShowsTheRefuelTabAndCloses() {
        LoginActivity login = open(LoginActivity.class);
        tap(login, R.id.back);
        assertTrue(login.isFinishing());
        assertEquals(List.of(2), tabs);
        assertFalse(ShareUtils.getBoolean(app, "isLogin", false));
    }

    @Test
    public void anEndedSessionElsewhereLeadsBackToLogin() {
        ShareUtils.putString(app, "sessionId", "ended" + Host.newPhone());
        ShareUtils.putBoolean(app, "isLogin", true);
        BalanceActivity balance = open(BalanceActivity.class);
        assertTrue(Host.waitFor(() -> !ShareUtils.getBoolean(app, "isLogin", true)));
        assertEquals("", ShareUtils.getString(app, "sessionId", "x"));
        assertEquals(LoginActivity.class.getName(), shadowOf(balance).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void smsLoginChecksInTheirOrderAndTheServerRefusesAWrongCode() {
        LoginActivity login = open(LoginActivity.class);
        String phone = Host.newPhone();
        for (int button : new int[]{R.id.get_verification_code, R.id.login}) {
            type(login, R.id.phone, "1380013800");
            assertToast("请输入正确的手机号码", login, button);
            type(login, R.id.phone, phone);
            type(login, R.id.pic_code, "");
            assertToast("请输入图形验证码", login, button);
            String shown = CodeUtils.getInstance().getCode();
            type(login, R.id.pic_code, "zzzzz");
            assertToast("图形验证码错误", login, button);
            assertNotEquals("a new picture code", shown, CodeUtils.getInstance().getCode());
        }
        type(login, R.id.pic_code, CodeUtils.getInstance().getCode());
        assertToast("请输入验证码", login, R.id.login);
        assertNull(server.smsCode(phone));

        tap(login, R.id.get_verification_code);
        assertTrue(Host.waitFor(() -> server.smsCode(phone) != null));
        type(login, R.id.verification_code, server.smsCode(phone).equals("000000") ? "111111" : "000000");
        tap(login, R.id.login);
        assertTrue(Host.waitFor(() -> "验证码错误".equals(ShadowToast.getTextOfLatestToast())));
        assertFalse(login.isFinishing());
        assertFalse(ShareUtils.getBoolean(app, "isLogin", false));
    }

    @Test
    public void passwordLoginChecksTheFormatAndTheServerRefusesAWrongPassword() {
        LoginActivity login = open(LoginActivity.class);
        tap(login, R.id.pw_layout);
        type(login, R.id.phone, "13800138000");
        for (String bad : new String[]{"", "abc1234", "abcdefgh", "12345678", "abc12345678901234"}) {
            type(login, R.id.password, bad);
            assertToast("密码由8-16位字母和数字组合", login, R.id.login);
        }
        type(login, R.id.password, "abc123456");
        tap(login, R.id.login);
        assertTrue(Host.waitFor(() -> "密码错误".equals(ShadowToast.getTextOfLatestToast())));
        assertFalse(login.isFinishing());
        assertFalse(ShareUtils.getBoolean(app, "isLogin", false));
    }

    @Test
    public void registerAndBindPhoneAskForTheAgreementAndTheServerRefusesAKnownPhone() {
        for (Activity screen : new Activity[]{open(RegisterActivity.class), open(BindPhoneActivity.class, bindIntent("wxo" + Host.newPhone()))}) {
            fillCodes(screen, "13800138000", R.id.et_phone, R.id.et_pic_code, R.id.et_verification_code);
            type(screen, R.id.et_password, "abc");
            assertToast("密码由8-16位字母和数字组合", screen, R.id.submit);
            type(screen, R.id.et_password, "abc12345");
            assertToast("请同意用户注册协议", screen, R.id.submit);
            ((CheckBox) screen.findViewById(R.id.cb)).setChecked(true);
        }
        RegisterActivity reg = open(RegisterActivity.class);
        fillCodes(reg, "13800138000", R.id.et_phone, R.id.et_pic_code, R.id.et_verification_code);
        type(reg, R.id.et_password, "abc12345");
        ((CheckBox) reg.findViewById(R.id.cb)).setChecked(true);
        tap(reg, R.id.submit);
        assertTrue(Host.waitFor(() -> "该手机号已注册，请直接登录".equals(ShadowToast.getTextOfLatestToast())));
        assertFalse(reg.isFinishing());
    }

    @Test
    public void setPasswordChecksBothFieldsAndFindPasswordRefusesAWrongCode() {
        SetPwActivity set = open(SetPwActivity.class, new Intent().putExtra("phone", "13800138000"));
        assertToast("请输入新密码", set, R.id.submit);
        type(set, R.id.et_pw1, "abc12345");
        assertToast("请再次输入新密码", set, R.id.submit);
        type(set, R.id.et_pw2, "abc12346");
        assertToast("两次输入的密码不一致", set, R.id.submit);
        type(set, R.id.et_pw1, "abcdefgh");
        type(set, R.id.et_pw2, "abcdefgh");
        assertToast("密码由8-16位字母和数字组合", set, R.id.submit);

        FindPwActivity find = open(FindPwActivity.class);
        String phone = Host.newPhone();
        fillCodes(find, phone, R.id.et_phone, R.id.et_pic_code, R.id.et_verification_code);
        type(find, R.id.et_verification_code, server.smsCode(phone).equals("000000") ? "111111" : "000000");
        tap(find, R.id.next);
        assertTrue(Host.waitFor(() -> "验证码错误".equals(ShadowToast.getTextOfLatestToast())));
        assertNull(shadowOf(find).getNextStartedActivity());
        assertFalse(find.isFinishing());
    }

    // ---- helpers

    private <T extends Activity> T open(Class<T> screen) {
        return open(screen, new Intent(app, screen));
    }

    private <T extends Activity> T open(Class<T> screen, Intent intent) {
        T activity = Robolectric.buildActivity(screen, intent.setClass(app, screen)).setup().get();
        Host.settle(100);
        return activity;
    }

    private static void type(Activity screen, int id, String text) {
        ((EditText) screen.findViewById(id)).setText(text);
    }

    private static void tap(Activity screen, int id) {
        Host.click(screen.findViewById(id));
    }

    private static void assertToast(String expected, Activity screen, int button) {
        ShadowToast.reset();
        tap(screen, button);
        assertEquals(expected, ShadowToast.getTextOfLatestToast());
    }

    /** Types the phone and the picture code shown, asks for the SMS code and types the one sent. */
    private void fillCodes(Activity screen, String phone, int phoneId, int picId, int smsId) {
        type(screen, phoneId, phone);
        type(screen, picId, CodeUtils.getInstance().getCode());
        String before = server.smsCode(phone);
        tap(screen, R.id.get_verification_code);
        assertTrue(Host.waitFor(() -> server.smsCode(phone) != null && !server.smsCode(phone).equals(before)));
        type(screen, smsId, server.smsCode(phone));
    }

    private Intent bindIntent(String openid) {
        WxBean wxBean = new WxBean();
        wxBean.setWchatId(openid);
        wxBean.setNickname("微信用户");
        return new Intent().putExtra("wxBean", wxBean).putExtra("type", 1);
    }

    /** The Intent the WeChat app sends back after LoginActivity's SendAuth request (as the SDK writes it). */
    private Intent wechatAnswer(String code) {
        SendAuth.Resp resp = new SendAuth.Resp();
        resp.errCode = BaseResp.ErrCode.ERR_OK;
        resp.code = code;
        resp.state = "wechat_sdk_demo_test";
        return Host.fromWeChat(WXEntryActivity.class, resp);
    }

    private void assertLoggedIn(String phone) {
        assertTrue(ShareUtils.getBoolean(app, "isLogin", false));
        assertEquals(phone, ShareUtils.getString(app, "phone", ""));
        String session = ShareUtils.getString(app, "sessionId", "");
        assertEquals(phone, RetrofitManager.getApiService().getUserInfo(session).blockingFirst().getData().getPhone());
    }
}

/*
 * Robolectric tests that drive the app from launch. The first checks that the launcher intent
 * resolves to MainActivity, whose bottom bar shows five tab labels and whose visible content
 * fragment fills a station list. The second checks that BaseObserver sends body codes and
 * transport exceptions to onSuccess or onFailure with fixed codes. The third checks that
 * BackLogin.back clears the stored login and starts LoginActivity. collectTexts gathers the bar's
 * label texts by walking the view tree.
 */
package com.tortebex;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.tortebex.activity.MainActivity;
import com.tortebex.activity.fragment.TorteBexFragment;
import com.tortebex.activity.login.LoginActivity;
import com.tortebex.base.MyApplication;
import com.tortebex.bean.BaseInfo;
import com.tortebex.common.BackLogin;
import com.tortebex.network.BaseObserver;
import com.tortebex.util.ShareUtils;

import io.reactivex.Observable;

import java.net.SocketTimeoutException;
import java.net.UnknownHostException;
import java.util.ArrayList;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class StartTest {
    /**
     * Runs before each test, so every test begins with a reset event bus and a started server from
     * Host.
     */
    @Before
    public void setUp() {
        Host.resetEventBus();
        Host.startServerAndFix();
    }

    @Test
    public void launcherStartsMainActivityWithFiveTabsAndTheRefuelTabListingStations() {
        Context app = RuntimeEnvironment.getApplication();
        assertTrue(app instanceof MyApplication);
        Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        assertEquals(MainActivity.class.getName(), launch.getComponent().getClassName());
        MainActivity main = Robolectric.buildActivity(MainActivity.class, launch).setup().get();

        List<String> texts = new ArrayList<>();
        collectTexts(main.findViewById(R.id.bottom_navigation_bar), texts);
        // containsAll ignores order and extra texts, so other TextViews in the bar do not fail the
        // check; the message prints the collected list when it fails.
        assertTrue(texts.toString(), texts.containsAll(List.of("商城", "AI导览", "加油", "讲解", "我的")));

        // Fragments sharing ll_content are toggled with hide and show, so the loop keeps the last
        // one in that container that is not hidden.
        Fragment shown = null;
        for (Fragment f : main.getSupportFragmentManager().getFragments()) {
            if (f.getId() == R.id.ll_content && !f.isHidden()) shown = f;
        }
        assertTrue(shown instanceof TorteBexFragment);
        RecyclerView stations = shown.getView().findViewById(R.id.rv);
        // The list is filled from the server asynchronously, so the check polls through
        // Host.waitFor instead of asserting at once.
        assertTrue("stations from the server", Host.waitFor(() -> stations.getAdapter().getItemCount() > 0));
    }

    @Test
    public void baseObserverMapsBodyCodesAndTransportErrors() {
        List<String> calls = new ArrayList<>();
        BaseObserver<String> observer = new BaseObserver<String>(null) {
            @Override
            public void onSuccess(BaseInfo<String> t) {
                calls.add("ok " + t.getData());
            }

            @Override
            public void onFailure(int errorCode, String errorMsg) {
                calls.add(errorCode + " " + errorMsg);
            }
        };
        Gson gson = new Gson();
        BaseInfo<String> ok = gson.fromJson("{\"code\":200,\"msg\":\"成功\",\"data\":\"x\"}", new TypeToken<BaseInfo<String>>() {}.getType());
        // This body has no data field, so getData stays null; code 500 must reach onFailure
        // carrying the body's msg.
        BaseInfo<String> refused = gson.fromJson("{\"code\":500,\"msg\":\"验证码错误\"}", new TypeToken<BaseInfo<String>>() {}.getType());
        // Both items go to the same observer in order: ok gives "ok x", refused gives "500 验证码错误".
        Observable.just(ok, refused).subscribe(observer);
        // The observer is reused, so results pile up in order: a timeout maps to 408, an unknown
        // host to 502, and any other exception to 500 with its own message ("boom").
        Observable.<BaseInfo<String>>error(new SocketTimeoutException()).subscribe(observer);
        Observable.<BaseInfo<String>>error(new UnknownHostException()).subscribe(observer);
        Observable.<BaseInfo<String>>error(new IllegalStateException("boom")).subscribe(observer);
        assertEquals(List.of("ok x", "500 验证码错误", "408 请求网络超时", "502 网络不可用", "500 boom"), calls);
    }

    @Test
    public void backLoginDropsTheStoredLoginAndOpensLogin() {
        Context app = RuntimeEnvironment.getApplication();
        // Stores a logged-in state for this number before MainActivity is built.
        Host.login("13800000001");
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        BackLogin.back(main);
        // The defaults are the opposite of the expected values, so a passing check proves that
        // false and "" were written rather than the keys simply being absent.
        assertFalse(ShareUtils.getBoolean(app, "isLogin", true));
        assertEquals("", ShareUtils.getString(app, "sessionId", "x"));
        // Robolectric records startActivity calls instead of launching them, so the next started
        // intent shows the target screen.
        assertEquals(LoginActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
    }

    /**
     * Walks depth-first; the text of a TextView comes before its children's texts if it is also a
     * ViewGroup.
     */
    static void collectTexts(View v, List<String> out) {
        if (v instanceof TextView) out.add(((TextView) v).getText().toString());
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) collectTexts(((ViewGroup) v).getChildAt(i), out);
        }
    }
}

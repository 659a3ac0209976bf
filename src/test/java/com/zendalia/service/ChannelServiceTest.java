/*
 * Exercises ChannelService through the IChannelService calls a game would make, with an
 * IZYGameBack that records each answer in back. Sign-in, cashier and share screens never run: the
 * test pops each intent started for result and feeds its own result to onActivityResult.
 */
package com.zendalia.service;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;

import com.huawei.hms.iap.Iap;
import com.huawei.hms.iap.entity.ConsumeOwnedPurchaseReq;
import com.huawei.hms.iap.entity.InAppPurchaseData;
import com.huawei.hms.iap.entity.OwnedPurchasesReq;
import com.huawei.hms.support.account.result.AuthAccount;
import com.sdk.chal_hw.R;
import com.zendalia.HwMainActivity;
import com.zendalia.Wait;
import com.zendalia.service.entity.PayParams;
import com.zendalia.stubs.StandInServer;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

import java.security.Permission;
import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class ChannelServiceTest {
    /**
     * Answers in arrival order; helpers remove what they consume so that later indexes stay
     * predictable.
     */
    private final List<String> back = new ArrayList<>();
    private Activity game;
    private ChannelService service;

    /** A game's activity that hands its results on to the service, and records what comes back. */
    @Before
    public void createService() throws Exception {
        StandInServer.start();
        game = Robolectric.buildActivity(Activity.class).setup().get();
        service = new ChannelService(game, new IZYGameBack() {
            public void loginCallBack(int flag, String uid, String token) {
                back.add("login " + flag + " " + uid + " " + token);
            }

            public void closeLogin() {
                back.add("closeLogin");
            }

            public void payCallBack(String msg) {
                back.add(msg);
            }

            public void loginOutCallBack(String msg) {
                back.add(msg);
            }

            public void quitCallBack(String msg) {
                back.add(msg);
            }
        });
        // Starts each test logged out, then drops the logout's own message.
        service.logout(game);
        back.clear();
    }

    /** A purchase whose delivery failed stays owned: consume it so that it is not delivered in the next test. */
    @After
    public void consumeLeftovers() throws Exception {
        Iap.IapClient iap = Iap.getIapClient(game);
        // Consumes every owned purchase by the token taken from its purchase-data string.
        for (String data : iap.obtainOwnedPurchases(new OwnedPurchasesReq()).getResult().getInAppPurchaseDataList()) {
            ConsumeOwnedPurchaseReq req = new ConsumeOwnedPurchaseReq();
            req.setPurchaseToken(new InAppPurchaseData(data).getPurchaseToken());
            iap.consumeOwnedPurchase(req);
        }
    }

    private void answer(int requestCode, Intent data) {
        // Fails unless the next started-for-result request used this code, so each helper proves
        // which screen was opened.
        ShadowActivity.IntentForResult started = shadowOf(game).getNextStartedActivityForResult();
        assertEquals(requestCode, started.requestCode);
        // Plays the game's part of forwarding the result, always with RESULT_OK.
        service.onActivityResult(requestCode, Activity.RESULT_OK, data);
    }

    private void login() throws Exception {
        service.login(game);
        answer(10000, new Intent().putExtra("account", new AuthAccount("tester")));
        // Success reports flag 1 with a uid and a token, each 36 characters of hex digits and
        // dashes.
        assertTrue(back.remove(0).matches("login 1 [-0-9a-f]{36} [-0-9a-f]{36}"));
    }

    /** Pays for the product; the cashier's user pays or not. Gives the payCallBack's status. */
    private int pay(String productId, boolean paid) throws Exception {
        PayParams params = new PayParams();
        params.setMoney("6");
        params.setProductId(productId);
        params.setOrderId("cp-1");
        service.pay(params);
        // The cashier starts asynchronously, so the test waits for its intent before answering.
        Wait.until(() -> shadowOf(game).peekNextStartedActivityForResult() != null);
        if (paid) {
            // Marks the pending purchase paid before the cashier's result arrives; without it the
            // purchase stays unpaid.
            Iap.payPendingPurchase();
        }
        answer(6666, new Intent());
        Wait.until(() -> !back.isEmpty());
        // payCallBack's message is JSON whose status field holds the outcome.
        return new JSONObject(back.remove(0)).getInt("status");
    }

    private boolean logged(String tag, String msg) {
        // True if any line logged under tag contains msg.
        return ShadowLog.getLogsForTag(tag).stream().anyMatch(l -> l.msg.contains(msg));
    }

    @Test
    public void testScreenCreatesServiceAndLogsInWithToken() throws Exception {
        HwMainActivity activity = Robolectric.buildActivity(HwMainActivity.class).setup().get();
        // A result for a request started before any button press is delivered first, and the
        // screen has to cope with it.
        Intent early = new Intent("early");
        activity.startActivityForResult(early, 1);
        shadowOf(activity).receiveResult(early, Activity.RESULT_CANCELED, null);
        activity.findViewById(R.id.tv_test).performClick();
        assertTrue(logged("HMS", "float buoy shown"));
        // Pressing tv_test must log both the HMS buoy line and the update-check status line.
        assertTrue(logged("zy_sdk_huawei", "check update status is:3"));
        activity.findViewById(R.id.tv_test2).performClick();
        ShadowActivity.IntentForResult signIn = shadowOf(activity).getNextStartedActivityForResult();
        assertEquals(10000, signIn.requestCode);
        shadowOf(activity).receiveResult(signIn.intent, Activity.RESULT_OK,
                new Intent().putExtra("account", new AuthAccount("tester")));
        // The sign-in result goes through the activity, which then toasts the returned token of at
        // least eight characters.
        assertTrue(ShadowToast.getTextOfLatestToast().matches("当前登录返回 token：.{8,}"));
    }

    @Test
    public void cancelledSignInClosesLogin() {
        service.login(game);
        answer(10000, null);
        // A null result gives closeLogin first, then loginCallBack with flag 0 and an empty uid
        // and token, hence the two spaces.
        assertEquals(List.of("closeLogin", "login 0  "), back);
    }

    @Test
    public void payEndsByTheCashiersOutcome() throws Exception {
        login();
        // Paid gives status 1, an unpaid cashier -1, and an empty product id -2 even when paid.
        assertEquals(1, pay("1001", true));
        assertEquals(-1, pay("1001", false));
        assertEquals(-2, pay("", true));
    }

    @Test
    public void ownedPurchaseIsDeliveredAfterNextLogin() throws Exception {
        login();
        // The cashier's result is never answered, so the paid purchase stays owned.
        service.pay(new PayParams() {{ setMoney("6"); setProductId("1002"); }});
        Wait.until(() -> shadowOf(game).peekNextStartedActivityForResult() != null);
        Iap.payPendingPurchase();
        service.logout(game);
        service.login(game);
        answer(10000, new Intent().putExtra("account", new AuthAccount("tester")));
        // back then holds the logout message, the new login and the delivered purchase, whose
        // status is 1.
        Wait.until(() -> back.size() == 3);
        assertEquals(1, new JSONObject(back.get(2)).getInt("status"));
    }

    @Test
    public void logoutAnswersSuccess() throws Exception {
        service.logout(game);
        // Logout answers loginOutCallBack with code 1 and msg success as a JSON string.
        assertEquals("{\"code\":1,\"msg\":\"success\"}", back.get(0));
    }

    @Test
    public void quitAnswersSuccessThenEndsTheProcess() {
        // The manager lets every permission through but turns System.exit into an exception, so
        // the test survives the quit.
        System.setSecurityManager(new SecurityManager() {
            public void checkPermission(Permission permission) {
            }

            public void checkExit(int status) {
                throw new SecurityException("exit " + status);
            }
        });
        try {
            service.quit(game);
            fail();
        } catch (SecurityException e) {
            assertEquals("exit 0", e.getMessage());
        } finally {
            // Removed in finally so that later tests run without the manager.
            System.setSecurityManager(null);
        }
        // The success message reaches quitCallBack before the exit call.
        assertEquals("{\"code\":1,\"msg\":\"success\"}", back.get(0));
    }

    @Test
    public void buoyFollowsResumeAndPause() {
        // Clears earlier logs so that only these two calls can satisfy the checks.
        ShadowLog.clear();
        service.onPause(game);
        assertTrue(logged("HMS", "float buoy hidden"));
        service.onResume(game);
        assertTrue(logged("HMS", "float buoy shown"));
    }

    @Test
    public void shareResultReachesShareCallback() {
        List<String> shared = new ArrayList<>();
        service.share(1, null, (code, msg) -> shared.add(code + " " + msg));
        // A RESULT_OK for request 10009 reaches the ShareCallback given to share, with code 1.
        service.onActivityResult(10009, Activity.RESULT_OK, null);
        assertEquals(List.of("1 分享成功"), shared);
    }
}

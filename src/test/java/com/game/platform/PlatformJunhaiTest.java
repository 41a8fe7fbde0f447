/*
 * Robolectric tests that launch GameActivity with setup before each test, then drive
 * PlatformJunhai, ChannelInterface and the channel it created. launch clears the static UCGameSDK
 * instance and the stored listener by reflection so no state leaks between tests, then redirects
 * System.out into a buffer that out() reads; logged searches Robolectric's captured log. The
 * assertions match exact printed lines, so changing those formats breaks them.
 */
package com.game.platform;

import static com.evdalin.guaji_mir.junhai.uc.LuaSession.exits;
import static com.evdalin.guaji_mir.junhai.uc.LuaSession.press;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.ContextWrapper;

import com.evdalin.guaji_mir.junhai.uc.GameActivity;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.PrintStream;
import java.lang.reflect.Field;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;

import org.cocos2dx.lib.Cocos2dxGLSurfaceView;
import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

import cn.uc.gamesdk.UCGameSDK;
import prj.chameleon.channelapi.ChannelInterface;
import prj.chameleon.channelapi.SingleSDKChannelAPI;

/**
 * Launches GameActivity as Android does and calls PlatformJunhai as the game's Lua does; what Lua
 * and UC received is read from the stand-ins' lines on standard output.
 */
@RunWith(RobolectricTestRunner.class)
public class PlatformJunhaiTest {
    /**
     * Matches the 36-character text of a UUID, the form UCGameSDK.login gives the session id
     * through UUID.randomUUID.
     */
    private static final String SID = "[0-9a-f-]{36}";
    private final ByteArrayOutputStream out = new ByteArrayOutputStream();
    private PrintStream stdout;
    private ActivityController<? extends GameActivity> game;

    /** A launch whose channel.json has a CPID that is no number. */
    public static class BadConfigActivity extends GameActivity {
        @Override
        public ClassLoader getClassLoader() {
            // This loader returns the fixed JSON for any resource name, and ChannelInterface reads
            // its config through getClassLoader, so this launch gets CPID "none".
            return new ClassLoader(super.getClassLoader()) {
                @Override
                public InputStream getResourceAsStream(String name) {
                    String config = "{\"channel\":\"uc\",\"class\":\"prj.chameleon.uc.UcChannelAPI\",\"landscape\":true,"
                            + "\"config\":{\"CPID\":\"none\",\"GAME_ID\":\"1\",\"APP_KEY\":\"k\",\"LANDSCAPE\":true}}";
                    return new ByteArrayInputStream(config.getBytes(StandardCharsets.UTF_8));
                }
            };
        }
    }

    @Before
    public void launch() throws Exception {
        // UCGameSDK keeps its singleton in a static field, so without this reset a previous test's
        // initialized, logged-in or paid state would carry over.
        field(UCGameSDK.class, "sDefault").set(null, null);
        // Cleared so startInitializesUcFromTheConfig proves that this launch set it, not an
        // earlier test.
        field(ChannelInterface.class, "sExtraActionListener").set(null, null);
        stdout = System.out;
        // Autoflush with UTF-8, so every println is in the buffer at once and the Chinese text
        // decodes the same way in out().
        System.setOut(new PrintStream(out, true, "UTF-8"));
        game = Robolectric.buildActivity(GameActivity.class).setup();
    }

    @After
    public void restore() {
        System.setOut(stdout);
    }

    static Field field(Class<?> type, String name) throws NoSuchFieldException {
        Field field = type.getDeclaredField(name);
        field.setAccessible(true);
        return field;
    }

    /** The channel that ChannelInterface created from its config. */
    public static SingleSDKChannelAPI.SingleSDK channel() throws Exception {
        return (SingleSDKChannelAPI.SingleSDK) field(ChannelInterface.class, "sChannel").get(null);
    }

    private String out() {
        return new String(out.toByteArray(), StandardCharsets.UTF_8);
    }

    private static boolean logged(String tag, String message) {
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag(tag)) {
            if (item.msg.equals(message)) {
                return true;
            }
        }
        return false;
    }

    @Test
    public void startInitializesUcFromTheConfig() throws Exception {
        // Expects the cpId and gameId of the bundled channel.json in the line UCGameSDK.initSDK
        // prints.
        assertTrue(out().contains("[uc] initSDK cpId=20001 gameId=500001 orientation=LANDSCAPE"));
        assertTrue(logged("JNI_GameSdk", "init retCode:0"));
        assertNotNull(field(ChannelInterface.class, "sExtraActionListener").get(null));
    }

    @Test
    public void badCpidLeavesUcUninitializedButTheGameStartsAndLoginFails() throws Exception {
        // launch already initialized the shared SDK; resetting it leaves the new channel facing an
        // SDK that never ran initSDK, whose login answers -10.
        field(UCGameSDK.class, "sDefault").set(null, null);
        out.reset();
        game = Robolectric.buildActivity(BadConfigActivity.class).setup();
        assertFalse(out().contains("initSDK"));
        PlatformJunhai.login(3);
        assertTrue(out().contains("[lua] handler 3 <- fail|\n"));
    }

    @Test
    public void loginAnswersLuaWithTheSession() throws Exception {
        PlatformJunhai.login(7);
        assertTrue(out().matches("(?s).*\\[lua\\] handler 7 <- success\\|\\|" + SID + "\\|uc\n.*"));
        assertTrue(out().contains("[lua] handler 7 released"));

        // Lua is answered on the GL thread: held here until the GL view runs its queue.
        final List<Runnable> glQueue = new ArrayList<>();
        // Replaces the static GL view with one that only collects queued events; finally puts the
        // real view back for later tests.
        Field view = field(Cocos2dxGLSurfaceView.class, "sInstance");
        Object realView = view.get(null);
        view.set(null, new Cocos2dxGLSurfaceView() {
            @Override
            public void queueEvent(Runnable event) {
                glQueue.add(event);
            }
        });
        try {
            PlatformJunhai.login(8);
            // No handler 8 line appears until the collected events run, showing the reply goes
            // through queueEvent.
            assertFalse(out().contains("handler 8"));
            glQueue.forEach(Runnable::run);
            assertTrue(out().contains("[lua] handler 8 released"));
        } finally {
            view.set(null, realView);
        }
    }

    @Test
    public void onLoginRspStoresUidAndToken() throws Exception {
        PlatformJunhai.login(1);
        PlatformJunhai.onLoginRsp("u42", "t42");
        assertEquals("u42", channel().getUid());
        assertEquals("t42", channel().getToken());
    }

    @Test
    public void switchAccountFallsBackToLogin() {
        PlatformJunhai.switchAccount(8);
        assertTrue(out().matches("(?s).*\\[lua\\] handler 8 <- success\\|\\|" + SID + "\\|uc\n.*"));
    }

    @Test
    public void payReachesUcAndUnpaidFails() {
        // Price 6 is expected as amount=6.0 and o-1 as both order and custom; mPaid is false, so
        // UCGameSDK.pay answers -500 and Lua is expected to get fail.
        PlatformJunhai.pay(9, "o-1", 6, "gold", 1, "p1", "sign", "r1", "hero", "s1", "http://localhost/notify");
        assertTrue(out().contains("[uc] pay amount=6.0 order=o-1 custom=o-1 role=r1/hero notifyUrl=http://localhost/notify"));
        assertTrue(out().contains("[lua] handler 9 <- fail\n"));
    }

    @Test
    public void paidPaySucceeds() throws Exception {
        // Sets the private mPaid flag on the shared SDK so its pay answers 0 with an OrderInfo.
        field(UCGameSDK.class, "mPaid").set(UCGameSDK.defaultSDK(), true);
        PlatformJunhai.pay(9, "o-1", 6, "gold", 1, "p1", "sign", "r1", "hero", "s1", "http://localhost/notify");
        assertTrue(out().contains("[lua] handler 9 <- success\n"));
    }

    @Test
    public void exitDialogKeepsPlayingOrQuits() {
        PlatformJunhai.exitGame(1);
        // 继续游戏 is the positive button, whose listener answers -703; the test expects a toast with
        // that text and an activity that is not finishing.
        press("继续游戏");
        assertEquals("继续游戏", ShadowToast.getTextOfLatestToast());
        assertFalse(game.get().isFinishing());

        PlatformJunhai.exitGame(1);
        // The negative button answers -702, and a System.exit call follows, which exits catches
        // and reports as true.
        assertTrue(exits(() -> press("退出游戏")));
        assertTrue(game.get().isFinishing());
    }

    @Test
    public void onlyEnterServerRoleDataReachesUc() {
        // Role data of type createRole must print no submitExtendData line; only enterServer does.
        PlatformJunhai.submitUserLoginInfo("createRole", 42, "hero", 10, 3, "s3", 100, 2, "club");
        assertFalse(out().contains("submitExtendData"));
        PlatformJunhai.submitUserLoginInfo("enterServer", 42, "hero", 10, 3, "s3", 100, 2, "club");
        assertTrue(out().contains("[uc] submitExtendData loginGameRole {"));
        assertTrue(out().contains("\"roleId\":\"42\""));
    }

    @Test
    public void changeAccountTipButtonCallsLuaSwitchAccount() {
        PlatformJunhai.changeAccountTip();
        press("确定");
        // Pressing 确定 is expected to call the Lua global switchAccount with an empty argument.
        assertTrue(out().contains("[lua] global switchAccount <- \n"));
    }

    @Test
    public void lifecycleReachesTheChannel() {
        game.pause();
        assertTrue(logged("channelapi", "uc uc onPause"));
        // After stop and destroy the test expects both the float button removal line and an exit
        // log line.
        game.stop().destroy();
        assertTrue(out().contains("[uc] destoryFloatButton"));
        assertTrue(logged("channelapi", "uc uc exit"));
    }

    @Test
    public void setCurrentActivityMovesLaterCalls() {
        Activity second = Robolectric.buildActivity(Activity.class).setup().get();
        PlatformJunhai.setCurrentActivity(second);
        PlatformJunhai.changeAccountTip();
        // A dialog's context wraps the activity, so its base context is what is compared.
        assertEquals(second, ((ContextWrapper) ShadowAlertDialog.getLatestAlertDialog().getContext()).getBaseContext());
        PlatformJunhai.logout(5);
        assertFalse(out().contains("[lua]"));
    }

    // UcChannelAPI as the framework created it, called directly.

    @Test
    public void ucChannelChargesThroughBuyAndAnswersAntiAddiction() throws Exception {
        SingleSDKChannelAPI.SingleSDK uc = channel();
        final int[] codes = new int[2];
        final JSONObject[] data = new JSONObject[1];
        // Count 5 and price 600 are expected to reach UC as amount=0.0, and the callback to
        // receive 12.
        uc.charge(game.get(), "c-1", "r1", "hero", "s1", "gem", "p1", "sign", 5, 600, false, "http://localhost/n",
                (code, json) -> codes[0] = code);
        assertTrue(out().contains("[uc] pay amount=0.0 order=c-1 custom=c-1 role=r1/hero notifyUrl=http://localhost/n"));
        assertEquals(12, codes[0]);
        uc.antiAddiction(game.get(), (code, json) -> {
            codes[1] = code;
            data[0] = json;
        });
        assertEquals(0, codes[1]);
        assertEquals(2, data[0].getInt("flag"));
    }

    @Test
    public void ucLoginStateBeforeAndAfterLogin() throws Exception {
        SingleSDKChannelAPI.SingleSDK uc = channel();
        assertFalse(uc.isLogined());
        assertEquals("", uc.getToken());
        PlatformJunhai.login(1);
        assertTrue(uc.isLogined());
        assertEquals("", uc.getUid());
        // After login the token equals the sid UCGameSDK printed, while uid stays empty until
        // onLoginRsp fills it.
        assertTrue(out().contains("[uc] login sid=" + uc.getToken() + "\n"));
    }

    @Test
    public void onLoginRspWithNonZeroCodeLeavesUidEmpty() throws Exception {
        PlatformJunhai.login(1);
        // A response with code 1 is expected to be refused and to leave uid empty even though
        // loginInfo carries u1.
        assertFalse(ChannelInterface.onLoginRsp("{\"code\":1,\"loginInfo\":{\"uid\":\"u1\",\"token\":\"t1\"}}"));
        assertEquals("", channel().getUid());
    }
}

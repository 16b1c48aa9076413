/*
 * Base of the account tests: it starts the shared backend once per class and clears recorded
 * screen starts before each test. It also supplies helpers that type, click and wait for toasts
 * while running the main looper, so posted work completes before a check. The SMS helpers read the
 * code the backend recorded for a phone, and the raw HTTP helpers read the backend directly.
 * weChatReplies delivers a WeChat result through WXEntryActivity the way the SDK does.
 */
package com.elbetix.sxtn.account;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.elbetix.sxtn.R;
import com.elbetix.sxtn.Screens;
import com.elbetix.sxtn.activity.HomeActivity;
import com.elbetix.sxtn.activity.LoginActivity;
import com.elbetix.sxtn.wxapi.WXEntryActivity;
import com.tencent.mm.opensdk.channel.MMessageActV2;
import com.tencent.mm.opensdk.modelbase.BaseResp;

import org.junit.Before;
import org.junit.BeforeClass;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.concurrent.atomic.AtomicInteger;

import stubserver.StubServer;

import static com.elbetix.sxtn.Screens.toast;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** What the account tests share: the backend, fresh phones, typing, clicks, toasts, the user centre. */
abstract class AccountScreens {
    /**
     * Call counter mixed into newPhone so two calls within the same 10 ms still produce different
     * numbers.
     */
    private static final AtomicInteger SEQ = new AtomicInteger();
    /**
     * An account the backend already holds, used by tests that need existing purchases rather than
     * a new user.
     */
    static final String SEED_PHONE = "13310000001", SEED_PASSWORD = "abc123";

    @BeforeClass
    public static void backend() {
        StubServer.startIfNeeded();
    }

    @Before
    public void clearScreens() {
        // Starts recorded by an earlier test would otherwise be returned first by Screens.next.
        shadowOf(RuntimeEnvironment.getApplication()).clearNextStartedActivities();
    }

    /** A phone no account has yet, new for every call (also against a long-running backend). */
    static String newPhone() {
        // Ten-millisecond ticks plus 7919 per call, kept to eight digits; if the ticks modulo
        // 100000000 are 12345678 and SEQ becomes 1, n is 12353597 and the phone is 13312353597.
        long n = (System.currentTimeMillis() / 10 + SEQ.incrementAndGet() * 7919L) % 100000000L;
        // Zero-padding keeps the number 11 digits long, for example n = 42 gives 13300000042.
        return String.format("133%08d", n);
    }

    static void type(Activity a, int id, String text) {
        ((EditText) a.findViewById(id)).setText(text);
        // Running the looper lets listeners on the field, such as text watchers, finish the work
        // they posted.
        shadowOf(Looper.getMainLooper()).idle();
    }

    static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    static void click(Activity a, int id) {
        // Resetting first means toast() afterwards reports only what this click showed, or null.
        ShadowToast.reset();
        a.findViewById(id).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    static void waitToast(String expected) {
        // Times out after Screens.waitUntil's 10 seconds if that exact toast never becomes the
        // latest one.
        Screens.waitUntil(() -> expected.equals(toast()));
    }

    /** The home screen on its user centre tab. */
    static HomeActivity mine() {
        // The tab click starts the user centre's requests; settle gives them time to answer.
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        home.findViewById(R.id.rb_mine).performClick();
        Screens.settle();
        return home;
    }

    /** Waits for the code the SMS gateway stand-in sent once the screen's countdown has started. */
    static String smsCode(Activity a, String phone, int type) {
        // The send button stops being clickable once the countdown has started, which is when the
        // code has been sent.
        Screens.waitUntil(() -> !a.findViewById(R.id.tv_verify_code).isClickable());
        // The second argument is the code's purpose; sign-in passes 1.
        String code = StubServer.sentSms(phone, type);
        // Codes are expected to be exactly six characters.
        assertEquals(6, code.length());
        return code;
    }

    /** SMS-code sign-in on the login screen opened by a login gate (returns to the caller). */
    static void smsSignIn(String phone) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), LoginActivity.class);
        // false keeps the login screen from going home, so it just finishes after signing in.
        intent.putExtra("isNeedToHome", false);
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class, intent).setup().get();
        // Switches the login screen from password to SMS-code login before the phone is typed.
        click(login, R.id.tv_change_login_type);
        type(login, R.id.edt_phone, phone);
        // Asks the backend to send a sign-in code to this phone.
        click(login, R.id.tv_verify_code);
        type(login, R.id.edt_code, smsCode(login, phone, 1));
        click(login, R.id.btn_submit);
        Screens.waitUntil(login::isFinishing);
    }

    static boolean shown(Activity a, int id) {
        return a.findViewById(id).getVisibility() == View.VISIBLE;
    }

    /** A plain GET to the backend: the HTTP status, a space, then the body. */
    static String get(String path, String token) throws Exception {
        // The backend port comes from the stub.port system property, 18080 if it is unset.
        HttpURLConnection c = (HttpURLConnection) new URL("http://127.0.0.1:" + Integer.getInteger("stub.port", 18080) + "/" + path).openConnection();
        if (token != null) c.setRequestProperty("Authorization", token);
        int status = c.getResponseCode();
        // For a status of 400 or above the body is in the error stream; a missing body reads as
        // empty.
        return status + " " + new String(read(status < 400 ? c.getInputStream() : c.getErrorStream()), StandardCharsets.UTF_8);
    }

    /** An object of the backend's OSS bucket. */
    static byte[] object(String key) throws Exception {
        // Reads the object straight from the backend's storage under the bucket path sxtn.
        return read(new URL("http://127.0.0.1:" + Integer.getInteger("stub.port", 18080) + "/sxtn/" + key).openStream());
    }

    private static byte[] read(InputStream in) throws Exception {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        try (InputStream is = in) {
            byte[] b = new byte[8192];
            // Stops at end of stream, and reads nothing when the stream is null.
            for (int n; is != null && (n = is.read(b)) > 0; ) out.write(b, 0, n);
        }
        return out.toByteArray();
    }

    /** WeChat calling the app back with a result, the way its SDK hands it to wxapi.WXEntryActivity. */
    static WXEntryActivity weChatReplies(BaseResp resp) {
        Application app = RuntimeEnvironment.getApplication();
        // Forced to success, so WXEntryActivity.onResp posts the result instead of only finishing.
        resp.errCode = 0;
        Bundle bundle = new Bundle();
        resp.toBundle(bundle);
        // These extras are set so the intent looks like one WeChat itself sends, and handleIntent
        // then passes the response on to onResp.
        bundle.putString("wx_token_key", "com.tencent.mm.openapi.token");
        MMessageActV2.Args args = new MMessageActV2.Args();
        args.targetPkgName = app.getPackageName();
        args.content = "weixin://sendresp";
        args.bundle = bundle;
        // Under Robolectric the started intent is only recorded, so it is taken back and used to
        // build the entry activity, whose onCreate handles it.
        assertTrue(MMessageActV2.send(app, args));
        return Robolectric.buildActivity(WXEntryActivity.class, shadowOf(app).getNextStartedActivity()).setup().get();
    }
}

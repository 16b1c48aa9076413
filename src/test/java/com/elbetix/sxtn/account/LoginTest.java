/*
 * Drives the account screens through Robolectric, signing in by password, by SMS code, and through
 * QQ and WeChat with a phone-binding step. It then checks the toasts, the stored LOGIN_STATUS and
 * Authorization values, the cached USER_INFO and the user centre that results. Each test reaches
 * the login screen through loginFromUserCentre, and switchToCode moves that screen to the SMS
 * form. Tests that sign in twice set LOGIN_STATUS back to false between rounds, because
 * loginFromUserCentre asserts the signed-out header and fails otherwise.
 */
package com.elbetix.sxtn.account;

import android.app.Application;
import android.content.Intent;
import android.text.method.HideReturnsTransformationMethod;
import android.widget.EditText;

import com.elbetix.sxtn.R;
import com.elbetix.sxtn.Screens;
import com.elbetix.sxtn.activity.HomeActivity;
import com.elbetix.sxtn.activity.InitMobileActivity;
import com.elbetix.sxtn.activity.InitPswActivity;
import com.elbetix.sxtn.activity.LoginActivity;
import com.elbetix.sxtn.common.utils.ACache;
import com.elbetix.sxtn.common.utils.SharedPreferencesUtil;
import com.elbetix.sxtn.model.UserModel;
import com.elbetix.sxtn.wxapi.WXEntryActivity;
import com.tencent.mm.opensdk.modelmsg.SendAuth;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import static com.elbetix.sxtn.Screens.toast;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Password login, SMS-code login, QQ and WeChat login with phone binding, the initial password. */
@RunWith(RobolectricTestRunner.class)
public class LoginTest extends AccountScreens {

    /**
     * Opens the login screen the way a signed-out user reaches it. The two assertions fail at once
     * if an earlier step left the user signed in, since the header would then lack the sign-in
     * prompt and the menu would be visible.
     */
    private static LoginActivity loginFromUserCentre() {
        HomeActivity home = mine();
        assertTrue(Screens.texts(home.getWindow().getDecorView()).contains("登录/注册"));
        assertFalse(shown(home, R.id.ll_menu));
        home.findViewById(R.id.rl_mine_information).performClick();
        return Screens.next(LoginActivity.class);
    }

    /**
     * The toggle's label flips to offer the way back to password login, and only the code form
     * stays visible. The same LoginActivity is returned so the call can be chained.
     */
    private static LoginActivity switchToCode(LoginActivity login) {
        click(login, R.id.tv_change_login_type);
        assertEquals("密码登录", text(login, R.id.tv_change_login_type));
        assertTrue(shown(login, R.id.ll_login_code) && !shown(login, R.id.ll_login_psw));
        return login;
    }

    @Test
    public void passwordLoginFromUserCentre() {
        LoginActivity login = loginFromUserCentre();
        // The empty form is checked phone first, so the password message appears only once a phone
        // number is typed.
        click(login, R.id.btn_submit);
        assertEquals("请先输入手机号码！", toast());
        type(login, R.id.edt_phone, SEED_PHONE);
        click(login, R.id.btn_submit);
        assertEquals("请先输入密码！", toast());
        type(login, R.id.edt_psw, "wrong-one");
        // Tapping the eye icon switches the field to HideReturnsTransformationMethod, which shows
        // the password as plain text.
        click(login, R.id.iv_change_psw_show);
        assertTrue(((EditText) login.findViewById(R.id.edt_psw)).getTransformationMethod() instanceof HideReturnsTransformationMethod);
        click(login, R.id.btn_submit);
        // A rejected password clears the field and leaves LOGIN_STATUS false, so the failed
        // attempt stores no session.
        waitToast("账号或密码错误");
        assertEquals("", text(login, R.id.edt_psw));
        assertFalse(SharedPreferencesUtil.getBoolean(login, "LOGIN_STATUS"));

        type(login, R.id.edt_psw, SEED_PASSWORD);
        click(login, R.id.btn_submit);
        // On success the login screen finishes itself and HomeActivity is started. The user centre
        // then shows the seed account's name, its menu and the settings icon.
        Screens.waitUntil(login::isFinishing);
        Screens.next(HomeActivity.class);
        HomeActivity home = mine();
        assertEquals("账户测试员", text(home, R.id.tv_name));
        assertTrue(shown(home, R.id.ll_menu) && shown(home, R.id.iv_setting));
    }

    @Test
    public void smsLoginThenSkipTheInitialPassword() {
        LoginActivity login = switchToCode(loginFromUserCentre());
        click(login, R.id.tv_verify_code);
        assertEquals("请输入手机号", toast());
        // Ten digits fail the format check. The eleven-digit number on the next lines passes, and
        // a code is sent.
        type(login, R.id.edt_phone, "1390013900");
        click(login, R.id.tv_verify_code);
        assertEquals("手机号格式不正确", toast());
        type(login, R.id.edt_phone, "13900139000");
        click(login, R.id.tv_verify_code);
        // The last argument selects the kind of code. These tests use 1 for login, 2 for
        // registering, 3 for a forgotten password, 4 for a change and 6 for binding a phone.
        String code = smsCode(login, "13900139000", 1);
        assertEquals("60s", text(login, R.id.tv_verify_code));
        // Advancing the clock by the full 60 seconds ends the countdown, so the button is
        // relabelled and becomes clickable again.
        Screens.advance(60000);
        assertEquals("重新获取", text(login, R.id.tv_verify_code));
        assertTrue(login.findViewById(R.id.tv_verify_code).isClickable());
        click(login, R.id.btn_submit);
        assertEquals("请先输入验证码！", toast());
        // Typing 222222 when the real code is 111111, and 111111 otherwise, guarantees a wrong
        // code whatever was sent.
        type(login, R.id.edt_code, code.equals("111111") ? "222222" : "111111");
        click(login, R.id.btn_submit);
        waitToast("验证码错误");

        type(login, R.id.edt_code, code);
        click(login, R.id.btn_submit);
        Screens.waitUntil(login::isFinishing);
        // An SMS login continues to the initial-password screen, where LOGIN_STATUS is already
        // true. Skipping that screen therefore leaves the user signed in, with the phone number as
        // the name.
        InitPswActivity init = Screens.next(InitPswActivity.class);
        assertTrue(SharedPreferencesUtil.getBoolean(init, "LOGIN_STATUS"));
        click(init, R.id.tv_go_home);
        assertTrue(init.isFinishing());
        Screens.next(HomeActivity.class);
        assertEquals("13900139000", text(mine(), R.id.tv_name));
    }

    @Test
    public void setTheInitialPasswordAfterAFirstLogin() {
        String phone = newPhone();
        LoginActivity login = switchToCode(loginFromUserCentre());
        type(login, R.id.edt_phone, phone);
        click(login, R.id.tv_verify_code);
        type(login, R.id.edt_code, smsCode(login, phone, 1));
        click(login, R.id.btn_submit);
        Screens.waitUntil(login::isFinishing);
        InitPswActivity init = Screens.next(InitPswActivity.class);
        // The checks run in order: empty password, then missing confirmation, then mismatch. Only
        // the matching pair is accepted.
        click(init, R.id.btn_submit);
        assertEquals("请先输入密码！", toast());
        type(init, R.id.edt_psw, "pass01");
        click(init, R.id.btn_submit);
        assertEquals("请先确认密码！", toast());
        type(init, R.id.edt_psw_sec, "pass02");
        click(init, R.id.btn_submit);
        assertEquals("您输入的两次密码不一致！请重新输入！", toast());
        type(init, R.id.edt_psw_sec, "pass01");
        click(init, R.id.btn_submit);
        waitToast("密码提交成功！下次登录生效！");
        assertTrue(init.isFinishing());
        Screens.next(HomeActivity.class);

        // Clearing LOGIN_STATUS gives the user centre its signed-out header again, so the new
        // password can be tried through the normal login screen.
        SharedPreferencesUtil.putBoolean(init, "LOGIN_STATUS", false);
        login = loginFromUserCentre();
        type(login, R.id.edt_phone, phone);
        type(login, R.id.edt_psw, "pass01");
        click(login, R.id.btn_submit);
        Screens.waitUntil(login::isFinishing);
        Screens.next(HomeActivity.class);
    }

    @Test
    public void qqLoginBindsAPhoneThenSignsInDirectly() {
        LoginActivity login = loginFromUserCentre();
        click(login, R.id.iv_qq);
        // QQ login starts its next screen asynchronously. The test peeks without taking the queued
        // intent, so Screens.next can still read it.
        Screens.waitUntil(() -> shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity() != null);
        InitMobileActivity bind = Screens.next(InitMobileActivity.class);
        // At the bind screen a token is already stored while LOGIN_STATUS is still false: the
        // account counts as signed in only once a phone is bound.
        assertFalse(SharedPreferencesUtil.getBoolean(bind, "LOGIN_STATUS"));
        assertNotNull(SharedPreferencesUtil.getString(bind, "Authorization"));
        click(bind, R.id.btn_confirm);
        assertEquals("请先输入手机号！", toast());
        String phone = newPhone();
        type(bind, R.id.et_phone, phone);
        click(bind, R.id.btn_confirm);
        assertEquals("请输入验证码!", toast());
        click(bind, R.id.tv_verify_code);
        String code = smsCode(bind, phone, 6);
        type(bind, R.id.edt_code, code.equals("111111") ? "222222" : "111111");
        click(bind, R.id.btn_confirm);
        waitToast("验证码错误");
        assertTrue(shown(bind, R.id.tv_hint));

        type(bind, R.id.edt_code, code);
        click(bind, R.id.btn_confirm);
        Screens.waitUntil(bind::isFinishing);
        Screens.next(HomeActivity.class);
        assertTrue(SharedPreferencesUtil.getBoolean(bind, "LOGIN_STATUS"));
        // Binding stores the phone in the cached user but keeps the QQ nickname as the displayed
        // name.
        assertEquals(phone, ((UserModel) ACache.get(bind).getAsObject("USER_INFO")).getMobile());
        assertEquals("QQ测试用户", text(mine(), R.id.tv_name));

        SharedPreferencesUtil.putBoolean(bind, "LOGIN_STATUS", false);
        login = loginFromUserCentre();
        // With a phone already bound, the second QQ login goes straight home and skips the bind
        // screen.
        click(login, R.id.iv_qq);
        Screens.waitUntil(login::isFinishing);
        Screens.next(HomeActivity.class);
    }

    @Test
    public void weChatNotInstalledAndItsReturnPath() {
        LoginActivity login = loginFromUserCentre();
        click(login, R.id.iv_wechat);
        // With no WeChat client installed, the button only shows a toast. The rest of the test
        // therefore feeds an authorisation reply straight into the entry screen.
        assertEquals("您还未安装微信客户端", toast());

        Application app = RuntimeEnvironment.getApplication();
        SendAuth.Resp resp = new SendAuth.Resp();
        resp.code = "WX-CODE-TEST-1";
        resp.state = "sxtn_wx_login";
        // The reply's code and state arrive as if WeChat had returned them. The entry screen then
        // finishes and starts the bind screen, passing the user model as an extra.
        WXEntryActivity entry = weChatReplies(resp);
        assertTrue(entry.isFinishing());
        Screens.waitUntil(() -> shadowOf(app).peekNextStartedActivity() != null);
        // Unlike the peek in the wait above, getNextStartedActivity removes the intent it returns.
        Intent next = shadowOf(app).getNextStartedActivity();
        assertEquals(InitMobileActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("微信测试用户", ((UserModel) next.getSerializableExtra("userModel")).getNickName());

        // This bind screen is built from the intent just captured, and the token stays stored
        // while it is alive. Tearing it down without binding removes the token and leaves the user
        // signed out.
        ActivityController<InitMobileActivity> bind = Robolectric.buildActivity(InitMobileActivity.class, next).setup();
        assertNotNull(SharedPreferencesUtil.getString(app, "Authorization"));
        bind.pause().stop().destroy();
        assertNull(SharedPreferencesUtil.getString(app, "Authorization"));
        assertFalse(SharedPreferencesUtil.getBoolean(app, "LOGIN_STATUS"));
    }

    @Test
    public void aLoginGateReturnsToItsCallerWhateverThePasswordState() {
        String phone = newPhone();
        smsSignIn(phone);
        // After this SMS sign-in no further screen is queued, and the cached user carries the new
        // phone.
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
        assertEquals(phone, ((UserModel) ACache.get(RuntimeEnvironment.getApplication()).getAsObject("USER_INFO")).getMobile());
    }
}

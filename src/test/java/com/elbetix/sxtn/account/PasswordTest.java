/*
 * Covers registration, the forgotten-password flow and a password change from settings, each
 * proven by signing in with the new password afterwards. RegisterActivity serves both registration
 * and recovery, told apart by its title. PassWordActivity shares the same two-step layout, so
 * twoSteps drives step 2 for all three by view ids alone. The last test shows the SMS code is
 * judged only when the new password is submitted, not when moving to step 2.
 */
package com.elbetix.sxtn.account;

import android.app.Activity;

import com.elbetix.sxtn.R;
import com.elbetix.sxtn.Screens;
import com.elbetix.sxtn.activity.HomeActivity;
import com.elbetix.sxtn.activity.LoginActivity;
import com.elbetix.sxtn.activity.PassWordActivity;
import com.elbetix.sxtn.activity.RegisterActivity;
import com.elbetix.sxtn.activity.SettingActivity;
import com.elbetix.sxtn.common.utils.SharedPreferencesUtil;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static com.elbetix.sxtn.Screens.toast;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/** Registration, forgotten password, password change; each new password is then used to sign in. */
@RunWith(RobolectricTestRunner.class)
public class PasswordTest extends AccountScreens {

    /**
     * Unlike LoginTest's helper, this does not check that the user centre is signed out first.
     */
    private static LoginActivity login() {
        HomeActivity home = mine();
        home.findViewById(R.id.rl_mine_information).performClick();
        return Screens.next(LoginActivity.class);
    }

    /** Step 1 (phone, SMS code), then step 2 with the new password typed twice. */
    private static void twoSteps(Activity a, String phone, int smsType, String title) {
        // Requests and types the correct code, then walks the confirmation checks in order:
        // missing, mismatched, matching. It returns right after the final submit, so each caller
        // waits for its own result toast or finish.
        click(a, R.id.tv_verify_code);
        type(a, R.id.edt_code, smsCode(a, phone, smsType));
        click(a, R.id.btn_next);
        // Step 2 replaces the step-1 layout inside the same activity rather than starting a new
        // screen.
        assertTrue(shown(a, R.id.ll_register) && !shown(a, R.id.ll_next));
        assertEquals(title, text(a, R.id.title_txt));
        type(a, R.id.edt_psw, "newpw1");
        click(a, R.id.btn_register);
        assertEquals("请先输入确认密码！", toast());
        type(a, R.id.edt_psw_sec, "newpw2");
        click(a, R.id.btn_register);
        assertEquals("两次密码不一致，请重新输入密码！", toast());
        type(a, R.id.edt_psw_sec, "newpw1");
        click(a, R.id.btn_register);
    }

    @Test
    public void registerInTwoSteps() {
        LoginActivity login = login();
        click(login, R.id.tv_register);
        RegisterActivity reg = Screens.next(RegisterActivity.class);
        assertEquals("手机号注册 1/2", text(reg, R.id.title_txt));
        click(reg, R.id.btn_next);
        assertEquals("请先输入手机号！", toast());
        type(reg, R.id.edt_phone, "13800138000");
        click(reg, R.id.btn_next);
        assertEquals("请输入验证码!", toast());
        click(reg, R.id.tv_verify_code);
        // This phone is already registered, so no code is sent and the button stays clickable with
        // no countdown.
        waitToast("该手机号已注册，请直接登录");
        assertTrue(reg.findViewById(R.id.tv_verify_code).isClickable());

        String phone = newPhone();
        type(reg, R.id.edt_phone, phone);
        twoSteps(reg, phone, 2, "手机号注册 2/2");
        Screens.waitUntil(reg::isFinishing);
        Screens.next(HomeActivity.class);
        assertEquals(phone, text(mine(), R.id.tv_name));

        // The user is signed out only by clearing LOGIN_STATUS. Signing in with the step-2
        // password then shows that the password was saved.
        SharedPreferencesUtil.putBoolean(reg, "LOGIN_STATUS", false);
        Screens.signIn(phone, "newpw1");
    }

    @Test
    public void forgottenPasswordIsReplaced() {
        String phone = newPhone();
        LoginActivity login = login();
        click(login, R.id.tv_forget_psw);
        RegisterActivity reg = Screens.next(RegisterActivity.class);
        assertEquals("找回密码 1/2", text(reg, R.id.title_txt));
        assertEquals("提交", text(reg, R.id.btn_register));
        type(reg, R.id.edt_phone, phone);
        click(reg, R.id.tv_verify_code);
        // Recovery refuses an unknown phone. An SMS sign-in with it then makes the phone known,
        // and LOGIN_STATUS is cleared so recovery runs for a signed-out user.
        waitToast("该手机号尚未注册");

        smsSignIn(phone);
        SharedPreferencesUtil.putBoolean(reg, "LOGIN_STATUS", false);
        twoSteps(reg, phone, 3, "找回密码 2/2");
        waitToast("密码修改成功！请重新登录！");
        assertTrue(reg.isFinishing());
        Screens.signIn(phone, "newpw1");
    }

    @Test
    public void changePasswordFromSettings() {
        String phone = newPhone();
        smsSignIn(phone);
        HomeActivity home = mine();
        home.findViewById(R.id.iv_setting).performClick();
        SettingActivity settings = Screens.next(SettingActivity.class);
        click(settings, R.id.rl_change_psw);
        PassWordActivity pw = Screens.next(PassWordActivity.class);
        assertEquals("修改密码 1/2", text(pw, R.id.title_txt));
        // The phone comes from the signed-in account and is locked, and the link back to login is
        // hidden.
        assertEquals(phone, text(pw, R.id.edt_phone));
        assertFalse(pw.findViewById(R.id.edt_phone).isEnabled() || shown(pw, R.id.tv_go_login));
        click(pw, R.id.btn_next);
        assertEquals("请输入验证码!", toast());
        twoSteps(pw, phone, 4, "修改密码 2/2");
        waitToast("密码修改成功！下次登录生效！");
        assertTrue(pw.isFinishing());
        // A change made while signed in keeps the session, and the new password takes effect at
        // the next login.
        assertTrue(SharedPreferencesUtil.getBoolean(pw, "LOGIN_STATUS"));
        Screens.signIn(phone, "newpw1");
    }

    @Test
    public void theCodeIsCheckedOnlyWhenTheNewPasswordIsSent() {
        String phone = newPhone();
        click(login(), R.id.tv_register);
        RegisterActivity reg = Screens.next(RegisterActivity.class);
        type(reg, R.id.edt_phone, phone);
        click(reg, R.id.tv_verify_code);
        String code = smsCode(reg, phone, 2);
        type(reg, R.id.edt_code, code.equals("111111") ? "222222" : "111111");
        // A wrong code still passes step 1, because only the final submit sends it for checking.
        click(reg, R.id.btn_next);
        type(reg, R.id.edt_psw, "newpw1");
        type(reg, R.id.edt_psw_sec, "newpw1");
        click(reg, R.id.btn_register);
        waitToast("验证码错误");
        // The rejected submit leaves the screen open and the user signed out.
        assertFalse(reg.isFinishing() || SharedPreferencesUtil.getBoolean(reg, "LOGIN_STATUS"));
    }
}

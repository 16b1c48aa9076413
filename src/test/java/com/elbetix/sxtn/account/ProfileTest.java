/*
 * Exercises the signed-in side of the app: editing the profile and uploading an avatar, the
 * settings version check, the about page and logout, feedback, and the routes out of the user
 * centre. Most tests sign in with a fresh phone through smsSignIn, while the route test uses the
 * seed account. Screens opened by a click are read back through started(), which takes the next
 * queued intent, and dialogs through dialog(), the latest one shown. Effects on the server side
 * are checked with get and object.
 */
package com.elbetix.sxtn.account;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Looper;
import android.util.Base64;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;

import com.elbetix.sxtn.R;
import com.elbetix.sxtn.Screens;
import com.elbetix.sxtn.activity.AboutUsActivity;
import com.elbetix.sxtn.activity.DownloadActivity;
import com.elbetix.sxtn.activity.FeedBackActivity;
import com.elbetix.sxtn.activity.HomeActivity;
import com.elbetix.sxtn.activity.LoginActivity;
import com.elbetix.sxtn.activity.MyFavorActivity;
import com.elbetix.sxtn.activity.OrderListActivity;
import com.elbetix.sxtn.activity.PersonalInformationActivity;
import com.elbetix.sxtn.activity.SettingActivity;
import com.elbetix.sxtn.common.utils.ACache;
import com.elbetix.sxtn.common.utils.SharedPreferencesUtil;
import com.elbetix.sxtn.model.UserModel;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowAlertDialog;

import java.io.File;
import java.io.FileOutputStream;
import java.math.BigInteger;
import java.security.MessageDigest;
import java.util.List;

import static com.elbetix.sxtn.Screens.toast;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Profile and avatar, settings (version, about us, logout), feedback, the user centre. */
@RunWith(RobolectricTestRunner.class)
public class ProfileTest extends AccountScreens {
    /**
     * Bytes of the image that the avatar test writes to disk and expects the server to hold
     * unchanged after upload.
     */
    private static final byte[] PNG = Base64.decode(
            "iVBORw0KGgoAAAANSUhEUgAAAAEAAAABCAYAAAAfFcSJAAAADUlEQVR42mP8z8BQDwAEhQGAhKmMIQAAAABJRU5ErkJggg==", 0);

    private static SettingActivity settings() {
        HomeActivity home = mine();
        home.findViewById(R.id.iv_setting).performClick();
        return Screens.next(SettingActivity.class);
    }

    /**
     * Takes the next started intent off the queue and names it. An explicit intent gives its
     * class, and an implicit one such as a dial request gives its action and data; the result is
     * null when nothing was started.
     */
    private static String started() {
        Intent i = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        return i == null ? null : i.getComponent() == null ? i.getAction() + " " + i.getData() : i.getComponent().getClassName();
    }

    private static AlertDialog dialog() {
        return ShadowAlertDialog.getLatestAlertDialog();
    }

    /**
     * Native graphics mode gives bitmaps real pixels, which the avatar colour check below reads.
     */
    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void editProfileAndUploadAnAvatar() throws Exception {
        String phone = newPhone();
        smsSignIn(phone);
        HomeActivity home = mine();
        home.findViewById(R.id.civ_account).performClick();
        PersonalInformationActivity info = Screens.next(PersonalInformationActivity.class);
        assertEquals(phone, text(info, R.id.tv_mobile));
        type(info, R.id.edt_name, "小明同学");
        type(info, R.id.edt_diy, "天天向上");
        // Checking the woman box unchecks the man box, and the choice is later cached as gender 2.
        click(info, R.id.cb_man);
        click(info, R.id.cb_woman);
        assertFalse(((CheckBox) info.findViewById(R.id.cb_man)).isChecked());

        // The image goes into the cache dir so the picker's result can point at it with a file
        // Uri.
        File picture = new File(info.getCacheDir(), "avatar.png");
        try (FileOutputStream out = new FileOutputStream(picture)) {
            out.write(PNG);
        }
        click(info, R.id.civ_account);
        Intent pick = shadowOf(info).getNextStartedActivityForResult().intent;
        assertEquals(Intent.ACTION_PICK, pick.getAction());
        // The pick request is answered as a gallery would answer it, with RESULT_OK and the file's
        // Uri.
        shadowOf(info).receiveResult(pick, android.app.Activity.RESULT_OK, new Intent().setData(Uri.fromFile(picture)));
        waitToast("上传成功！");
        // The upload is expected under images/ plus the hex MD5 of its bytes. %032x pads the
        // number to 32 digits, because BigInteger drops leading zero digits.
        String key = "images/" + String.format("%032x", new BigInteger(1, MessageDigest.getInstance("MD5").digest(PNG))) + ".png";
        assertTrue(java.util.Arrays.equals(PNG, object(key)));

        // Saving finishes the screen, and the user centre picks up the new name and introduction.
        click(info, R.id.tv_save);
        waitToast("个人信息修改成功！");
        assertTrue(info.isFinishing());
        assertEquals("小明同学", text(home, R.id.tv_name));
        assertEquals("天天向上", text(home, R.id.tv_introduce));
        // The user centre shows the uploaded picture (half-transparent red), not the grey placeholder.
        ImageView avatar = home.findViewById(R.id.civ_account);
        Screens.waitUntil(() -> {
            if (!(avatar.getDrawable() instanceof BitmapDrawable)) return false;
            Bitmap shown = ((BitmapDrawable) avatar.getDrawable()).getBitmap();
            int pixel = shown.getPixel(shown.getWidth() / 2, shown.getHeight() / 2);
            return Color.red(pixel) > 200 && Color.green(pixel) < 60 && Color.blue(pixel) < 60;
        });
        // The cached user now holds the upload key as its portrait.
        UserModel cached = (UserModel) ACache.get(info).getAsObject("USER_INFO");
        assertEquals(key, cached.getPortrait());
        assertEquals(2, cached.getGender());
    }

    @Test
    public void settingsVersionAboutUsAndLogout() throws Exception {
        smsSignIn(newPhone());
        // The token is kept so the server can later be asked whether it still accepts it.
        String token = SharedPreferencesUtil.getString(RuntimeEnvironment.getApplication(), "Authorization");
        SettingActivity settings = settings();
        assertEquals("设置", text(settings, R.id.title_txt));
        click(settings, R.id.rl_check_version);
        Screens.waitUntil(() -> dialog() != null && dialog().isShowing());
        assertEquals("修复已知问题，提升播放体验", shadowOf(dialog()).getMessage().toString());
        assertEquals("发现新版本 v1.1", shadowOf(dialog()).getTitle().toString());
        dialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Idling the main looper runs the work posted by the dialog button before the started
        // intent is read.
        shadowOf(Looper.getMainLooper()).idle();
        Intent download = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, download.getAction());
        // Integer.getInteger reads the stub.port system property and falls back to 18080 when it
        // is unset.
        assertEquals((int) Integer.getInteger("stub.port", 18080), download.getData().getPort());
        // substring(1) drops the path's leading slash before the download link is fetched without
        // a token.
        assertEquals("200 stand-in apk 1.1", get(download.getData().getPath().substring(1), null));

        click(settings, R.id.rl_about_us);
        AboutUsActivity about = Screens.next(AboutUsActivity.class);
        assertEquals("关于我们", text(about, R.id.title_txt));
        // The about page shows the app name followed by the version.
        assertEquals(about.getString(R.string.app_name) + " 1.0", text(about, R.id.tv_version));

        click(settings, R.id.tv_exit_login);
        assertEquals("是否退出当前账号?", shadowOf(dialog()).getMessage().toString());
        // Cancelling the logout dialog keeps LOGIN_STATUS, and the server still answers the token
        // with 200.
        dialog().getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(SharedPreferencesUtil.getBoolean(settings, "LOGIN_STATUS"));
        assertTrue(get("prod/delivery/address.json", token).startsWith("200 "));

        click(settings, R.id.tv_exit_login);
        dialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        Screens.waitUntil(settings::isFinishing);
        // Confirming logout finishes settings, opens LoginActivity and clears the status, the
        // token and the cached user. The same token is then refused with 401.
        assertEquals(LoginActivity.class.getName(), started());
        assertFalse(SharedPreferencesUtil.getBoolean(settings, "LOGIN_STATUS"));
        assertNull(SharedPreferencesUtil.getString(settings, "Authorization"));
        assertNull(ACache.get(settings).getAsObject("USER_INFO"));
        assertTrue(get("prod/delivery/address.json", token).startsWith("401 "));
    }

    @Test
    public void feedbackNeedsContent() {
        smsSignIn(newPhone());
        SettingActivity settings = settings();
        click(settings, R.id.rl_feed_back);
        FeedBackActivity feedback = Screens.next(FeedBackActivity.class);
        ViewGroup tags = feedback.findViewById(R.id.tfl_feedback_type);
        // The four tags arrive asynchronously, so the test waits until all of them are added.
        Screens.waitUntil(() -> tags.getChildCount() == 4);
        assertTrue(Screens.texts(tags).containsAll(java.util.Arrays.asList("功能建议", "内容问题", "播放问题", "其他")));
        // Content made only of spaces counts as empty.
        type(feedback, R.id.edt_feedback_content, "   ");
        click(feedback, R.id.btn_submit);
        assertEquals("请先填写反馈内容！", toast());
        tags.getChildAt(2).performClick();
        type(feedback, R.id.edt_feedback_content, "视频偶尔卡顿");
        click(feedback, R.id.btn_submit);
        waitToast("感谢您参与我们的反馈！");
        assertTrue(feedback.isFinishing());
    }

    @Test
    public void userCentreHeaderAndMenuRoutes() {
        Screens.signIn(SEED_PHONE, SEED_PASSWORD);
        HomeActivity home = mine();
        List<String> texts = Screens.texts(home.getWindow().getDecorView());
        assertTrue(texts.containsAll(java.util.Arrays.asList("账户测试员", "只读账户", "我购买的课程", "共享给我课程")));
        assertTrue(home.findViewById(R.id.civ_account).isEnabled());
        home.findViewById(R.id.rl_mine_information).performClick();
        // Once the user is signed in, the information row starts nothing.
        assertNull(started());
        // menu and screens are matched by index. Because started() takes each intent off the
        // queue, every check sees only the screen its own click opened.
        int[] menu = {R.id.ll_mine_order, R.id.ll_mine_download, R.id.ll_mine_far, R.id.iv_setting, R.id.civ_account};
        Class<?>[] screens = {OrderListActivity.class, DownloadActivity.class, MyFavorActivity.class, SettingActivity.class,
                PersonalInformationActivity.class};
        for (int i = 0; i < menu.length; i++) {
            home.findViewById(menu[i]).performClick();
            assertEquals(screens[i].getName(), started());
        }
        // The service row dials a fixed number through an implicit ACTION_DIAL intent.
        home.findViewById(R.id.ll_mine_service).performClick();
        assertEquals(Intent.ACTION_DIAL + " tel:13800000000", started());
    }
}

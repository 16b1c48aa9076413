/*
 * Walks the course jobs through the app's screens: course detail, buying with the Alipay and
 * WeChat paths, free and book-linked courses, lesson locks, progress in my courses, reviews,
 * sharing, activation by code, QR picture or link, and course file downloads. A course counts as
 * bought when the detail screen hides its bottom bar, and only backend state decides that: a
 * client-side payment result alone must not. ShadowPayTask takes the place of the Alipay SDK call;
 * tests set its static paid flag and read the order string it recorded, and notifyPaid sends the
 * server-side payment notice the provider would send. The text helpers here match only views that
 * are shown and tap the nearest clickable ancestor, unlike ContentJobsTest.withText.
 */
package com.elbetix.sxtn.courses;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.ComponentName;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Parcel;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.RecyclerView;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.elbetix.sxtn.R;
import com.elbetix.sxtn.Screens;
import com.elbetix.sxtn.ShadowPayTask;
import com.elbetix.sxtn.activity.CourseStudyActivity;
import com.elbetix.sxtn.activity.DetailCourseActivity;
import com.elbetix.sxtn.activity.DetailGoodsActivity;
import com.elbetix.sxtn.activity.DownloadActivity;
import com.elbetix.sxtn.activity.HomeActivity;
import com.elbetix.sxtn.activity.ImageThumbnailActivity;
import com.elbetix.sxtn.activity.LoginActivity;
import com.elbetix.sxtn.activity.ScanActivity;
import com.elbetix.sxtn.activity.ShareActivity;
import com.elbetix.sxtn.activity.ShareCourseActivity;
import com.elbetix.sxtn.application.SXTNApp;
import com.elbetix.sxtn.common.utils.FileUtils;
import com.elbetix.sxtn.service.DownloadService;
import com.elbetix.sxtn.view.BuyCourseDialog;
import com.elbetix.sxtn.widget.StarRatingBar;
import com.elbetix.sxtn.wxapi.WXPayEntryActivity;
import com.google.zxing.BarcodeFormat;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;
import com.shuyu.gsyvideoplayer.video.StandardGSYVideoPlayer;
import com.tencent.mm.opensdk.channel.MMessageActV2;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelpay.PayResp;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;
import java.io.Serializable;
import java.lang.reflect.Field;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.util.List;

import stubserver.StubServer;

import static com.elbetix.sxtn.Screens.toast;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The course jobs through the app's screens against the stand-in backend. Each test signs in
 * as its own seed user (13300133001-8, password 123456), so other classes' state does not matter.
 */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = ShadowPayTask.class)
public class CourseJobsTest {

    @BeforeClass
    public static void backend() {
        // Each test reaches the backend through the app or notifyPaid, so it is started once
        // before the class runs.
        StubServer.startIfNeeded();
    }

    private static Application app() {
        return RuntimeEnvironment.getApplication();
    }

    private static List<String> texts(Activity a) {
        // Collects texts from the activity's own window only; dialogs have their own windows and
        // are searched through their decor views.
        return Screens.texts(a.getWindow().getDecorView());
    }

    /** The shown view with exactly this text. */
    private static TextView find(View root, String text) {
        // Returns null at the first view that is not shown, which skips its whole subtree; isShown
        // is false when the view or any ancestor is not visible, or when it is not attached to a
        // window.
        if (!root.isShown()) return null;
        if (root instanceof TextView && text.equals(((TextView) root).getText().toString())) return (TextView) root;
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                TextView t = find(((ViewGroup) root).getChildAt(i), text);
                if (t != null) return t;
            }
        }
        return null;
    }

    /** Taps the text, as a user taps the row or button that holds it. */
    private static void tap(View root, String text) {
        // The first shown TextView with exactly this text, found depth-first.
        View v = find(root, text);
        assertNotNull("not on screen: " + text, v);
        while (!(v instanceof android.widget.CompoundButton) && !v.hasOnClickListeners() && v.getParent() instanceof View) v = (View) v.getParent();
        // Clicks the first view, walking up from the text, that is a CompoundButton or has a click
        // listener; for example, a label inside a clickable row clicks the row. If no ancestor
        // qualifies, the topmost view reached is clicked.
        v.performClick();
    }

    private static void tap(Activity a, String text) {
        tap(a.getWindow().getDecorView(), text);
    }

    private static DetailCourseActivity detail(long courseId, String title) {
        // courseId must be a long, because the detail screen reads it with getLongExtra.
        Intent intent = new Intent(app(), DetailCourseActivity.class).putExtra("courseId", courseId);
        DetailCourseActivity d = Robolectric.buildActivity(DetailCourseActivity.class, intent).setup().get();
        // Waits until both the title and the "目录" tab text are on screen, so the detail data has
        // loaded before any checks.
        Screens.waitUntil(() -> texts(d).contains(title) && texts(d).contains("目录"));
        Screens.settle();
        return d;
    }

    private static boolean bought(DetailCourseActivity d) {
        // A hidden bottom bar, the bar that holds the buy button, is what these tests treat as the
        // course being bought.
        return d.findViewById(R.id.ll_bottom_bar).getVisibility() == View.GONE;
    }

    private static Dialog latestDialog() {
        // ShadowDialog returns the most recently created dialog even after it is dismissed, so
        // callers check isShowing themselves where it matters.
        Dialog d = ShadowDialog.getLatestDialog();
        assertNotNull(d);
        return d;
    }

    private static void clearStarted() {
        shadowOf(app()).clearNextStartedActivities();
    }

    /** The order number of the last order handed to Alipay, as the provider reads it from the order string. */
    private static String lastAlipayOrderNo() throws Exception {
        // Captures the value of out_trade_no up to the next quote, for example "A123" from
        // "out_trade_no":"A123"; it fails when no order string was recorded.
        java.util.regex.Matcher m = java.util.regex.Pattern.compile("\"out_trade_no\":\"([^\"]+)\"").matcher(ShadowPayTask.lastOrderInfo);
        assertTrue(m.find());
        return m.group(1);
    }

    /** What the payment provider does after a real payment: notifies the backend. */
    private static void notifyPaid(String orderNo) throws Exception {
        // Posts the order number to the backend's payment notify endpoint, as the provider's
        // server would after a real payment.
        HttpURLConnection c = (HttpURLConnection) new URL("http://127.0.0.1:18080/pay/notify.json").openConnection();
        c.setRequestMethod("POST");
        c.setDoOutput(true);
        c.setRequestProperty("Content-Type", "application/json");
        try (OutputStream out = c.getOutputStream()) {
            out.write(("{\"orderNo\":\"" + orderNo + "\",\"payType\":0}").getBytes(StandardCharsets.UTF_8));
        }
        // The reply must contain status 0, or the notice was not accepted.
        assertTrue(new String(readAll(c), StandardCharsets.UTF_8).contains("\"status\":0"));
    }

    private static byte[] readAll(HttpURLConnection c) throws Exception {
        try (java.io.InputStream in = c.getInputStream()) {
            java.io.ByteArrayOutputStream out = new java.io.ByteArrayOutputStream();
            byte[] b = new byte[4096];
            // Copies the response in 4 KB chunks until read returns -1 at end of stream.
            for (int n; (n = in.read(b)) > 0; ) out.write(b, 0, n);
            return out.toByteArray();
        }
    }

    /** A scan screen whose preview surface the device has created (the camera opens then). */
    private static ScanActivity scan(Uri link) {
        // A null link leaves the intent without data, which gives a plain scan screen.
        Intent intent = new Intent(app(), ScanActivity.class).setData(link);
        ScanActivity s = Robolectric.buildActivity(ScanActivity.class, intent).setup().get();
        SurfaceView preview = s.findViewById(R.id.preview_view);
        // Calls surfaceCreated on each callback the shadow's surface holder keeps, since the
        // camera opens only once the preview surface exists and nothing else creates it here.
        for (SurfaceHolder.Callback cb : shadowOf(preview).getFakeSurfaceHolder().getCallbacks()) cb.surfaceCreated(preview.getHolder());
        return s;
    }

    @Test
    public void detailShowsPriceTabsLessonMarksAndTogglesFavour() {
        Screens.signIn("13300133002", "123456");
        DetailCourseActivity d = detail(2, "数据分析实战");
        List<String> texts = texts(d);
        // The "共享" tab is expected only on a bought course, so it is absent here.
        assertTrue(texts.toString(), texts.contains("介绍") && texts.contains("评价") && !texts.contains("共享"));
        assertFalse(bought(d));
        TextView locked = find(d.getWindow().getDecorView(), "1.2 数据清洗");
        View row = (View) locked.getParent();
        // A locked lesson row shows the buy hint and hides its play icon, while a trial row shows
        // the free-trial hint.
        assertEquals("需购买", ((TextView) row.findViewById(R.id.tv_hint)).getText().toString());
        assertEquals(View.GONE, row.findViewById(R.id.iv_play).getVisibility());
        View trial = (View) find(d.getWindow().getDecorView(), "1.1 课程介绍（试看）").getParent();
        assertEquals("免费试看", ((TextView) trial.findViewById(R.id.tv_hint)).getText().toString());

        // Two favour buttons are tapped in turn; the first must add the favourite and the second
        // cancel it.
        d.findViewById(R.id.iv_favor_btn1).performClick();
        Screens.waitUntil(() -> ShadowToast.getLatestToast() != null && "收藏成功".equals(toast()));
        d.findViewById(R.id.iv_favor_btn2).performClick();
        Screens.waitUntil(() -> "已取消收藏".equals(toast()));

        shadowOf(app()).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        clearStarted();
        d.findViewById(R.id.iv_download).performClick();
        Screens.settle();
        Dialog last = ShadowDialog.getLatestDialog();
        // Downloads on a course that is not bought must not open the download question dialog.
        assertFalse("a closed course's files are refused", last instanceof AlertDialog && last.isShowing());
        d.findViewById(R.id.iv_share1).performClick();
        Intent share = shadowOf(app()).getNextStartedActivity();
        assertEquals(ShareActivity.class.getName(), share.getComponent().getClassName());
        // Sharing starts ShareActivity with a serialized share model extra.
        assertNotNull(share.getSerializableExtra("shareModel"));
    }

    @Test
    public void paidCourseStaysClosedUntilThePaymentIsNotified() throws Exception {
        Screens.signIn("13300133001", "123456");
        DetailCourseActivity d = detail(2, "数据分析实战");
        d.findViewById(R.id.tv_buy).performClick();
        Dialog buy = latestDialog();
        assertTrue(buy instanceof BuyCourseDialog);
        buy.findViewById(R.id.tv_to_buy).performClick();
        // Buying before choosing the course's options is refused with a toast.
        assertEquals("请选择课程的属性", toast());

        tap(buy.getWindow().getDecorView(), "永久");
        tap(buy.getWindow().getDecorView(), "五人");
        // Choosing "永久" and "五人" prices this course at ¥499.00.
        assertEquals("¥499.00", ((TextView) buy.findViewById(R.id.tv_cur_price)).getText().toString());
        buy.findViewById(R.id.tv_to_buy).performClick();
        Dialog pay = latestDialog();
        assertFalse(buy.isShowing());
        pay.findViewById(R.id.rl_wechat).performClick();
        pay.findViewById(R.id.tv_to_pay).performClick();
        // WeChat is not installed on the device, so that option is refused and the user must pick
        // another.
        assertEquals("未安装微信，请选择其他支付方式", toast());
        pay.findViewById(R.id.rl_alipay).performClick();
        pay.findViewById(R.id.tv_to_pay).performClick();
        // With ShadowPayTask.paid false the payment ends as cancelled, and a fresh detail screen
        // still shows the course unbought.
        Screens.waitUntil(() -> "支付取消".equals(toast()));
        assertFalse(bought(detail(2, "数据分析实战")));

        try {
            // paid is static and shared by every test in the JVM, so it is reset in finally.
            ShadowPayTask.paid = true;
            pay.findViewById(R.id.tv_to_pay).performClick();
            Screens.waitUntil(() -> "支付成功".equals(toast()));
            // a second payment while the first is being confirmed polls again
            d.findViewById(R.id.tv_buy).performClick();
            Dialog again = latestDialog();
            tap(again.getWindow().getDecorView(), "永久");
            tap(again.getWindow().getDecorView(), "五人");
            again.findViewById(R.id.tv_to_buy).performClick();
            Dialog pay2 = latestDialog();
            pay2.findViewById(R.id.rl_alipay).performClick();
            // The toast count is taken first so that the earlier "支付成功" toast cannot satisfy the
            // wait.
            int shown = ShadowToast.shownToastCount();
            pay2.findViewById(R.id.tv_to_pay).performClick();
            Screens.waitUntil(() -> ShadowToast.shownToastCount() > shown && "支付成功".equals(toast()));
        } finally {
            ShadowPayTask.paid = false;
        }
        Screens.settle();
        // A client-side success alone must not open the course.
        assertFalse("the app's word alone opens nothing", bought(d));
        notifyPaid(lastAlipayOrderNo());
        // After the backend is notified of the last order, the same screen turns bought without
        // being reopened and shows the sharing tab.
        Screens.waitUntil(() -> bought(d) && texts(d).contains("共享"));
    }

    @Test
    public void weChatReturnStartsWaitingButOnlyAGrantOpensTheCourse() {
        Screens.signIn("13300133002", "123456");
        DetailCourseActivity d = detail(4, "英语口语 30 天");
        d.findViewById(R.id.tv_buy).performClick();
        Dialog buy = latestDialog();
        // Course 4 costs ¥49.00 and needs no option choice before the payment dialog opens.
        assertEquals("¥49.00", ((TextView) buy.findViewById(R.id.tv_cur_price)).getText().toString());
        buy.findViewById(R.id.tv_to_buy).performClick();
        Dialog pay = latestDialog();
        assertTrue(pay.isShowing());

        PayResp resp = new PayResp();
        resp.errCode = BaseResp.ErrCode.ERR_OK;
        Bundle bundle = new Bundle();
        resp.toBundle(bundle);
        // Builds the response bundle that WeChat sends back to the app: an ERR_OK PayResp
        // addressed to WXPayEntryActivity.
        bundle.putString("wx_token_key", "com.tencent.mm.openapi.token");
        MMessageActV2.Args args = new MMessageActV2.Args();
        args.targetPkgName = app().getPackageName();
        args.targetClassName = WXPayEntryActivity.class.getName();
        args.content = "weixin://sendresp";
        args.bundle = bundle;
        clearStarted();
        // send starts an activity; the shadow application queues that intent, and the entry
        // activity is built from it so that it handles the response.
        assertTrue(MMessageActV2.send(app(), args));
        Robolectric.buildActivity(WXPayEntryActivity.class, shadowOf(app()).getNextStartedActivity()).setup();
        Screens.waitUntil(() -> !pay.isShowing());
        Screens.settle();
        // The return from WeChat closes the payment dialog but does not make the course bought.
        assertFalse(bought(d));

        ScanActivity s = scan(null);
        s.findViewById(R.id.cb_manual_input).performClick();
        ((EditText) s.findViewById(R.id.et_active_code)).setText("ACT-0004-WXPY");
        s.findViewById(R.id.tv_active_btn).performClick();
        // Activating course 4 by code makes the earlier detail screen d turn bought, so that
        // screen is still watching for a grant.
        Screens.waitUntil(() -> bought(d));
    }

    @Test
    public void freeCourseJoinsBookCourseOpensGoodsLoggedOutOpensLogin() {
        DetailCourseActivity free = detail(1, "Python 入门");
        clearStarted();
        free.findViewById(R.id.tv_buy).performClick();
        Intent login = shadowOf(app()).getNextStartedActivity();
        // Signed out, the buy button of a free course opens login.
        assertEquals(LoginActivity.class.getName(), login.getComponent().getClassName());

        Screens.signIn("13300133002", "123456");
        DetailCourseActivity joined = detail(1, "Python 入门");
        joined.findViewById(R.id.tv_buy).performClick();
        // Signed in, the same button joins the free course directly.
        Screens.waitUntil(() -> bought(joined));

        DetailCourseActivity book = detail(3, "Python 教材配套视频");
        clearStarted();
        book.findViewById(R.id.tv_buy).performClick();
        // A book-linked course's buy button opens its book, goods 1.
        Intent goods = shadowOf(app()).getNextStartedActivity();
        assertEquals(DetailGoodsActivity.class.getName(), goods.getComponent().getClassName());
        assertEquals(1L, goods.getLongExtra("goodsId", 0));
        tap(book, "1.2 习题讲解");
        // A locked lesson of a book course asks for the book instead of the course.
        assertEquals("请先购买相关书籍", toast());
        tap(book, "1.1 教材导读（试看）");
        CourseStudyActivity study = Screens.next(CourseStudyActivity.class);
        assertTrue(texts(study).contains("Python 编程教材"));
        study.findViewById(R.id.btn_buy).performClick();
        // The study screen's buy button also opens goods 1, and the course stays unbought.
        assertEquals(1L, shadowOf(app()).getNextStartedActivity().getLongExtra("goodsId", 0));
        assertFalse(bought(detail(3, "Python 教材配套视频")));
    }

    @Test
    public void lockedLessonsStayLockedTrialPlaysAndGoBuyOpensTheCourse() {
        Screens.signIn("13300133006", "123456");
        DetailCourseActivity d = detail(4, "英语口语 30 天");
        clearStarted();
        tap(d, "Day 2 问路");
        assertEquals("请先购买课程", toast());
        // peek leaves the queue unchanged and shows that the locked lesson started nothing.
        assertNull(shadowOf(app()).peekNextStartedActivity());
        tap(d, "Day 1 自我介绍（试看）");
        CourseStudyActivity study = Screens.next(CourseStudyActivity.class);
        StandardGSYVideoPlayer player = study.findViewById(R.id.sgvp_video);
        assertEquals(View.VISIBLE, player.getVisibility());
        // The trial lesson plays course 4's first lesson video.
        assertTrue(player.getUrl().endsWith("/sxtn/videos/c4-l1.mp4"));

        study.findViewById(R.id.tv_download).performClick();
        // Downloading from the study screen of a course that is not bought is refused.
        Screens.waitUntil(() -> "请先购买课程".equals(toast()));
        tap(study, "Day 2 问路");
        assertEquals(View.VISIBLE, study.findViewById(R.id.ll_unbought_mask).getVisibility());
        // A locked lesson on the study screen shows the buy mask and hides the player.
        assertEquals(View.GONE, player.getVisibility());
        study.findViewById(R.id.tv_to_buy).performClick();
        Intent again = shadowOf(app()).getNextStartedActivity();
        assertEquals(4L, again.getLongExtra("courseId", 0));
        assertTrue(again.getBooleanExtra("isBuy", false));
        // Go-buy reopens course 4's detail with isBuy true and finishes the study screen.
        assertTrue(study.isFinishing());

        // a course that fails to load takes no favourite and opens no purchase
        CourseStudyActivity gone = Robolectric.buildActivity(CourseStudyActivity.class,
                new Intent(app(), CourseStudyActivity.class).putExtra("courseId", 999L)).setup().get();
        // Course 999 does not exist; after its failed load, the favour and buy taps must start
        // nothing.
        Screens.settle();
        clearStarted();
        gone.findViewById(R.id.tv_favor).performClick();
        gone.findViewById(R.id.tv_to_buy).performClick();
        assertNull(shadowOf(app()).peekNextStartedActivity());
    }

    @Test
    public void myCoursesContinueStudyRecordsTheLessonLeft() {
        Screens.signIn("13300133003", "123456");
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        home.findViewById(R.id.rb_mine).performClick();
        // The mine tab lists this user's course together with a re-buy entry.
        Screens.waitUntil(() -> texts(home).contains("英语口语 30 天") && texts(home).contains("再次购买"));
        View row = (View) find(home.getWindow().getDecorView(), "英语口语 30 天").getParent();
        while (row.findViewById(R.id.tv_learning) == null) row = (View) row.getParent();
        TextView learnt = row.findViewById(R.id.tv_learning);
        assertEquals("已学0%", learnt.getText().toString());

        clearStarted();
        row.findViewById(R.id.tv_go_on_learn).performClick();
        CourseStudyActivity study = Screens.next(CourseStudyActivity.class);
        Screens.waitUntil(() -> texts(study).contains("共3个课时"));
        tap(study, "Day 2 问路");
        Screens.advance(400);
        // "1/1" is the image index on lesson 2, which has one image, as the viewer's one-entry
        // urlList confirms.
        assertEquals("1/1", ((TextView) study.findViewById(R.id.tv_directory_index)).getText().toString());
        study.findViewById(R.id.iv_enlarge_btn).performClick();
        Intent viewer = shadowOf(app()).getNextStartedActivity();
        assertEquals(ImageThumbnailActivity.class.getName(), viewer.getComponent().getClassName());
        assertEquals(1, viewer.getStringArrayListExtra("urlList").size());
        tap(study, "Day 3 课后小结");
        Screens.settle();
        home.findViewById(R.id.rb_home).performClick();
        home.findViewById(R.id.rb_mine).performClick();
        // Visiting lessons 2 and 3 moves progress from 0% to 66%, the value 2 of 3 gives when
        // truncated (2 * 100 / 3 = 66).
        Screens.waitUntil(() -> texts(home).contains("已学66%"));

        tap(home, "共享给我课程");
        // The shared-courses tab lists the course shared with this user.
        Screens.waitUntil(() -> texts(home).contains("数据分析实战"));
        tap(home, "我购买的课程");
        clearStarted();
        tap(home, "再次购买");
        Intent rebuy = shadowOf(app()).getNextStartedActivity();
        assertEquals(DetailCourseActivity.class.getName(), rebuy.getComponent().getClassName());
        // Re-buy opens detail for course 1.
        assertEquals(1L, rebuy.getLongExtra("courseId", 0));
    }

    @Test
    public void reviewsLoadTheirNextPageByCursor() {
        DetailCourseActivity d = detail(3, "Python 教材配套视频");
        tap(d, "评价");
        RecyclerView list = d.findViewById(R.id.rv_evaluation);
        BaseQuickAdapter<?, ?> reviews = (BaseQuickAdapter<?, ?>) list.getAdapter();
        // The first page of reviews holds 10 entries.
        Screens.waitUntil(() -> reviews.getData().size() == 10);
        Screens.waitUntil(() -> {
            // Scrolls again on every poll, since the next page is asked for only when the last row
            // is reached; one more review arrives, making 11.
            list.scrollToPosition(reviews.getItemCount() - 1);
            Screens.advance(400);
            return reviews.getData().size() == 11;
        });
    }

    @Test
    public void reviewNeedsContentAndIsWrittenOnce() {
        Screens.signIn("13300133007", "123456");
        DetailCourseActivity d = detail(1, "Python 入门");
        tap(d, "评价");
        // The write-review button shows only once the review tab has loaded for a user who has not
        // reviewed.
        Screens.waitUntil(() -> d.findViewById(R.id.tv_do_evaluation).isShown());
        d.findViewById(R.id.tv_do_evaluation).performClick();
        Dialog dialog = latestDialog();
        dialog.findViewById(R.id.tv_submit).performClick();
        // An empty review is refused with a toast and the dialog stays open.
        Screens.waitUntil(() -> "请填写评价内容".equals(toast()));
        ((EditText) dialog.findViewById(R.id.et_content)).setText("讲得清楚，适合入门");
        ((StarRatingBar) dialog.findViewById(R.id.srb_star)).setRating(4);
        dialog.findViewById(R.id.tv_submit).performClick();
        Screens.waitUntil(() -> "评价成功".equals(toast()) && texts(d).contains("讲得清楚，适合入门"));
        assertFalse(dialog.isShowing());
        // After a successful review the dialog closes and the write button hides, and a freshly
        // opened detail keeps it hidden.
        assertFalse(d.findViewById(R.id.tv_do_evaluation).isShown());

        DetailCourseActivity again = detail(1, "Python 入门");
        tap(again, "评价");
        Screens.waitUntil(() -> texts(again).contains("讲得清楚，适合入门") && texts(again).contains("入门首选。"));
        assertTrue("the header averages 5 and 4", texts(again).contains("4.5"));
        assertFalse(again.findViewById(R.id.tv_do_evaluation).isShown());
    }

    @Test
    public void sharingTabCountsPlacesAndAShareLinkOpensTheCourse() {
        Screens.signIn("13300133004", "123456");
        DetailCourseActivity d = detail(2, "数据分析实战");
        tap(d, "共享");
        // This user bought a two-person plan with one place left.
        Screens.waitUntil(() -> texts(d).contains("您已购买2人套餐，剩余1人可共享"));
        GridView users = d.findViewById(R.id.gv_course_user);
        clearStarted();
        // The last grid cell is the one that starts an invite; it opens ShareCourseActivity with a
        // share link on the local backend.
        users.performItemClick(null, users.getCount() - 1, 0);
        Screens.waitUntil(() -> shadowOf(app()).peekNextStartedActivity() != null);
        Intent invite = shadowOf(app()).getNextStartedActivity();
        assertEquals(ShareCourseActivity.class.getName(), invite.getComponent().getClassName());
        assertTrue(invite.getStringExtra("url").startsWith("http://127.0.0.1:18080/sxtn/share/"));

        Screens.signIn("13300133005", "123456");
        clearStarted();
        // A second user scans the share link, which activates the course, shows a toast and opens
        // its detail as bought.
        scan(Uri.parse("https://appsite.example/share_course?shareUserId=304&courseId=2"));
        Screens.waitUntil(() -> shadowOf(app()).peekNextStartedActivity() != null);
        assertEquals("共享课程激活成功", toast());
        DetailCourseActivity shared = Screens.next(DetailCourseActivity.class);
        Screens.waitUntil(() -> bought(shared));
        tap(shared, "共享");
        Screens.waitUntil(() -> texts(shared).contains("共享买家免费共享了一门课程给你，赶快去学习吧～"));

        Screens.signIn("13300133004", "123456");
        DetailCourseActivity full = detail(2, "数据分析实战");
        tap(full, "共享");
        // With the place taken, the owner's count drops to 0 and the last cell only shows a toast.
        Screens.waitUntil(() -> texts(full).contains("您已购买2人套餐，剩余0人可共享"));
        GridView users2 = full.findViewById(R.id.gv_course_user);
        users2.performItemClick(null, users2.getCount() - 1, 0);
        assertEquals("您当前套餐已经剩余0人可共享，无法生成分享图片！", toast());
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void activateByTypedCodeByQrPictureAndByVideoLink() throws Exception {
        clearStarted();
        scan(Uri.parse("https://appsite.example/activate_course?code=ACT-0004-BBBB"));
        // Signed out, scanning an activation link opens login.
        assertEquals(LoginActivity.class.getName(), shadowOf(app()).getNextStartedActivity().getComponent().getClassName());
        // Resets the static ScanActivity.uribak so later scan screens in this test start with it
        // null.
        ScanActivity.uribak = null;

        Screens.signIn("13300133008", "123456");
        ScanActivity typed = scan(null);
        typed.findViewById(R.id.cb_manual_input).performClick();
        typed.findViewById(R.id.tv_active_btn).performClick();
        // An empty code is refused before any request is sent.
        assertEquals("激活码不可为空", toast());
        EditText code = typed.findViewById(R.id.et_active_code);
        code.setText("ACT-0002-USED");
        typed.findViewById(R.id.tv_active_btn).performClick();
        // A used code is refused by the backend.
        Screens.waitUntil(() -> "激活码已被使用".equals(toast()));
        code.setText("ACT-0004-BBBB");
        clearStarted();
        typed.findViewById(R.id.tv_active_btn).performClick();
        Screens.waitUntil(() -> shadowOf(app()).peekNextStartedActivity() != null);
        assertEquals("激活成功", toast());
        DetailCourseActivity four = Screens.next(DetailCourseActivity.class);
        assertEquals(4L, four.getIntent().getLongExtra("courseId", 0));
        // A valid code activates course 4 and opens its detail, which turns bought.
        Screens.waitUntil(() -> bought(four));

        String inner = "https://appsite.example/activate_course?code=ACT-0002-AAAA";
        // The QR code encodes an app-open link whose url parameter is the URL-encoded activation
        // link, so the scan must unwrap it before activating.
        BitMatrix m = new QRCodeWriter().encode("https://appsite.example/open/app?url=" + URLEncoder.encode(inner, "UTF-8"), BarcodeFormat.QR_CODE, 400, 400);
        Bitmap qr = Bitmap.createBitmap(400, 400, Bitmap.Config.ARGB_8888);
        // Copies the 400 x 400 matrix into the bitmap pixel by pixel, black for set modules and
        // white otherwise, then saves it as PNG in the cache folder.
        for (int x = 0; x < 400; x++) for (int y = 0; y < 400; y++) qr.setPixel(x, y, m.get(x, y) ? 0xFF000000 : 0xFFFFFFFF);
        File png = new File(app().getCacheDir(), "qr.png");
        try (FileOutputStream out = new FileOutputStream(png)) {
            qr.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        ScanActivity picked = scan(null);
        clearStarted();
        tap(picked, "相册选取");
        // Captures the gallery request the screen made so its result can be delivered with the
        // saved file's URI.
        Intent gallery = shadowOf(picked).getNextStartedActivityForResult().intent;
        clearStarted();
        shadowOf(picked).receiveResult(gallery, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(png)));
        Screens.waitUntil(() -> shadowOf(app()).peekNextStartedActivity() != null);
        assertEquals("激活成功", toast());
        DetailCourseActivity two = Screens.next(DetailCourseActivity.class);
        Screens.waitUntil(() -> bought(two) && texts(two).contains("数据分析实战"));

        clearStarted();
        // A video link opens the study screen at lesson 203 of course 2, which plays that lesson's
        // video.
        scan(Uri.parse("https://appsite.example/open_video?key=OV-2-203"));
        Screens.waitUntil(() -> shadowOf(app()).peekNextStartedActivity() != null);
        CourseStudyActivity study = Screens.next(CourseStudyActivity.class);
        assertEquals(203L, study.getIntent().getLongExtra("curItemId", 0));
        Screens.waitUntil(() -> texts(study).contains("共3个课时"));
        assertTrue(((StandardGSYVideoPlayer) study.findViewById(R.id.sgvp_video)).getUrl().endsWith("/sxtn/videos/c2-l2.mp4"));
    }

    @Test
    public void courseFilesDownloadThroughTheBoundServiceAndAreListed() throws Exception {
        shadowOf(app()).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        // Waits until the app's OSS client exists, which the download flow uses.
        Screens.waitUntil(() -> SXTNApp.instance.getOss() != null);
        Screens.signIn("13300133007", "123456");
        DetailCourseActivity d = detail(1, "Python 入门");
        d.findViewById(R.id.iv_download).performClick();
        Screens.waitUntil(() -> ShadowDialog.getLatestDialog() instanceof AlertDialog && ShadowDialog.getLatestDialog().isShowing());
        AlertDialog ask = (AlertDialog) ShadowDialog.getLatestDialog();
        // The course has two files not yet downloaded, and the question dialog counts them.
        assertNotNull(find(ask.getWindow().getDecorView(), "当前课程有2个课件未下载，是否下载?"));
        clearStarted();
        ask.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        Screens.waitUntil(() -> shadowOf(app()).peekNextStartedActivity() != null);
        DownloadActivity downloads = Screens.next(DownloadActivity.class);
        assertTrue(texts(downloads).contains("等待下载"));

        Field pending = DownloadActivity.class.getDeclaredField("unDownList");
        // Reads the private list of pending downloads by reflection, since the service must be
        // given the same list the screen passes.
        pending.setAccessible(true);
        // Android hands the bound service a parcelled copy of the intent: a list of its own, which
        // it empties as files finish while the screen still holds its rows.
        Parcel parcel = Parcel.obtain();
        new Intent(app(), DownloadService.class).putExtra("modelList", (Serializable) pending.get(downloads)).writeToParcel(parcel, 0);
        parcel.setDataPosition(0);
        Intent delivered = Intent.CREATOR.createFromParcel(parcel);
        // Creates the service from the parcelled copy, so it owns its own list.
        ServiceController<DownloadService> bound = Robolectric.buildService(DownloadService.class, delivered).create();
        DownloadService service = bound.get();
        // Registers the service's binder so that the activity's bindService for DownloadService
        // connects to this instance.
        shadowOf(app()).setComponentNameAndServiceForBindServiceForIntent(new Intent(app(), DownloadService.class),
                new ComponentName(app(), DownloadService.class), service.onBind(delivered));

        tap(downloads, "开始下载");
        AlertDialog mobile = (AlertDialog) ShadowDialog.getLatestDialog();
        assertNotNull(find(mobile.getWindow().getDecorView(), "当前不在Wifi网络下，是否使用数据流量进行下载?"));
        // The device is not on Wi-Fi, so downloading first asks about mobile data.
        mobile.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        RecyclerViewCount done = new RecyclerViewCount(downloads.findViewById(R.id.rv_download_list));
        RecyclerViewCount waiting = new RecyclerViewCount(downloads.findViewById(R.id.rv_un_download_list));
        // Waits until both files are in the finished list and none remain waiting.
        Screens.waitUntil(() -> done.count() == 2 && waiting.count() == 0);
        assertTrue(new File(FileUtils.getDownloadFolder(), "练习题.txt").exists());
        Screens.settle();
        assertTrue(texts(downloads).contains("Python入门讲义.pdf"));
        assertFalse(texts(downloads).contains("等待下载"));
        clearStarted();
        tap(downloads, "练习题.txt");
        // Tapping a finished file opens it with an ACTION_VIEW intent.
        assertEquals(Intent.ACTION_VIEW, shadowOf(app()).getNextStartedActivity().getAction());

        Field sampler = DownloadService.class.getDeclaredField("handler");
        sampler.setAccessible(true);
        bound.destroy();
        // Destroying the service must remove the handler's pending what=0 messages, which is how
        // speed sampling stops.
        assertFalse("speed sampling ends with the service", ((Handler) sampler.get(service)).hasMessages(0));
    }

    /**
     * Counts a quick adapter's data list instead of its item count, so header, footer and empty
     * views are not counted.
     */
    private static final class RecyclerViewCount {
        private final android.support.v7.widget.RecyclerView list;

        RecyclerViewCount(android.support.v7.widget.RecyclerView list) {
            this.list = list;
        }

        int count() {
            // Returns 0 while the list has no adapter, so waitUntil can poll before the adapter is
            // set.
            return list.getAdapter() == null ? 0 : ((com.chad.library.adapter.base.BaseQuickAdapter<?, ?>) list.getAdapter()).getData().size();
        }
    }
}

/*
 * Covers a user's favourite courses and the two sharing paths from a course page. The first test
 * starts with an empty favourites list and marks a course as favourite from its detail screen. It
 * pulls the list to refresh, then opens the course from its row. The second test signs in as the
 * seed account and shares a link, where none of the share apps is installed. It then opens the
 * sharing tab's invitation image and saves it to the picture album.
 */
package com.elbetix.sxtn.account;

import android.content.Intent;
import android.os.Environment;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.widget.GridView;
import android.widget.ImageView;

import com.elbetix.sxtn.R;
import com.elbetix.sxtn.Screens;
import com.elbetix.sxtn.activity.DetailCourseActivity;
import com.elbetix.sxtn.activity.HomeActivity;
import com.elbetix.sxtn.activity.MyFavorActivity;
import com.elbetix.sxtn.activity.ShareActivity;
import com.elbetix.sxtn.activity.ShareCourseActivity;
import com.elbetix.sxtn.fragment.course.CourseShareFragment;
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.lang.reflect.Field;

import static com.elbetix.sxtn.Screens.toast;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** My favourite courses, sharing a course link and the invitation image. */
@RunWith(RobolectricTestRunner.class)
public class FavorShareTest extends AccountScreens {

    /**
     * The detail page's tabs exist once the pager has an adapter, which happens after the course
     * has loaded; settle lets the remaining requests end.
     */
    private static DetailCourseActivity course(long id) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), DetailCourseActivity.class).putExtra("courseId", id);
        DetailCourseActivity detail = Robolectric.buildActivity(DetailCourseActivity.class, intent).setup().get();
        Screens.waitUntil(() -> ((ViewPager) detail.findViewById(R.id.vp_content)).getAdapter() != null);
        Screens.settle();
        return detail;
    }

    /**
     * The refresh listener is private and no swipe gesture is played, so it is read by reflection
     * and called directly.
     */
    private static void pullToRefresh(SwipeRefreshLayout swipe) throws Exception {
        Field listener = SwipeRefreshLayout.class.getDeclaredField("mListener");
        listener.setAccessible(true);
        // Set before onRefresh so the later check shows that the reload itself switched the
        // spinner off.
        swipe.setRefreshing(true);
        ((SwipeRefreshLayout.OnRefreshListener) listener.get(swipe)).onRefresh();
    }

    @Test
    public void favouritesListRefreshAndOpenACourse() throws Exception {
        // A new user has no favourites, so the list first shows its empty hint.
        smsSignIn(newPhone());
        HomeActivity home = mine();
        home.findViewById(R.id.ll_mine_far).performClick();
        MyFavorActivity favor = Screens.next(MyFavorActivity.class);
        Screens.waitUntil(() -> Screens.texts(favor.getWindow().getDecorView()).contains("您暂时还没有收藏任何课程哟~"));

        // Course 1 is the one later expected in the favourites list.
        DetailCourseActivity detail = course(1);
        click(detail, R.id.iv_favor_btn1);
        waitToast("收藏成功");

        SwipeRefreshLayout swipe = favor.findViewById(R.id.swl_refresh);
        // The favourites screen is still open underneath, so only a refresh makes it show the new
        // favourite.
        pullToRefresh(swipe);
        RecyclerView rv = favor.findViewById(R.id.rv_content);
        // Waits for the row to be bound, not just present, before its title is read.
        Screens.waitUntil(() -> rv.getChildCount() == 1 && rv.getChildAt(0).findViewById(R.id.tv_title) != null);
        assertTrue(!swipe.isRefreshing());
        assertEquals("Python 入门", text(favor, R.id.tv_title));
        // Clears the recorded starts, so the start read next is the one this row click caused.
        shadowOf(RuntimeEnvironment.getApplication()).clearNextStartedActivities();
        rv.getChildAt(0).performClick();
        Intent open = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(DetailCourseActivity.class.getName(), open.getComponent().getClassName());
        assertEquals(1L, open.getLongExtra("courseId", 0));
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void shareALinkAndTheInvitationImage() throws Exception {
        // The seed account's purchase on the backend is what the sharing tab reports below.
        Screens.signIn(SEED_PHONE, SEED_PASSWORD);
        DetailCourseActivity detail = course(2);
        click(detail, R.id.iv_share1);
        ShareActivity share = Screens.next(ShareActivity.class);
        click(share, R.id.ll_wechat_share);
        // Under Robolectric WeChat and QQ are not installed, so each share button only shows its
        // not-installed toast.
        assertEquals("未安装微信，请安装后再试", toast());
        click(share, R.id.ll_wechat_circle_share);
        assertEquals("未安装微信，请安装后再试", toast());
        click(share, R.id.ll_qq_share);
        assertEquals("未安装QQ，请安装后再试", toast());
        // A successful share result from WeChat, delivered through the entry activity, is expected
        // to close the share screen.
        weChatReplies(new SendMessageToWX.Resp());
        Screens.settle();
        assertTrue(share.isFinishing());

        ViewPager pager = detail.findViewById(R.id.vp_content);
        // Four tabs; index 3, the last, is the sharing tab.
        assertEquals(4, pager.getAdapter().getCount());
        pager.setCurrentItem(3);
        Screens.settle();
        CourseShareFragment tab = null;
        for (Fragment f : detail.getSupportFragmentManager().getFragments()) {
            if (f instanceof CourseShareFragment) tab = (CourseShareFragment) f;
        }
        assertNotNull(tab);
        assertEquals("您已购买3人套餐，剩余2人可共享", ((android.widget.TextView) tab.getView().findViewById(R.id.tv_share_hint)).getText().toString());
        GridView users = tab.getView().findViewById(R.id.gv_course_user);
        // The last item of the users grid opens the invitation image.
        users.performItemClick(null, users.getCount() - 1, 0);
        Screens.waitUntil(() -> shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity() != null);
        ShareCourseActivity image = Screens.next(ShareCourseActivity.class);
        ImageView preview = image.findViewById(R.id.iv_review_image);
        // The image is ready once the loading dialog has closed and the preview holds a drawable.
        Screens.waitUntil(() -> !ShadowDialog.getLatestDialog().isShowing() && preview.getDrawable() != null);
        click(image, R.id.ll_wechat_share);
        assertEquals("微信应用未安装，请安装后再试", toast());
        click(image, R.id.ll_qq_share);
        assertEquals("QQ应用未安装，请安装后再试", toast());
        // Saved images are expected in the sxtn folder of the public pictures directory, holding
        // one file after one save.
        File album = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES), "sxtn");
        click(image, R.id.ll_save_image);
        assertEquals("图片已保存到相册", toast());
        assertEquals(1, album.listFiles().length);
        // The close button finishes the image screen.
        click(image, R.id.tv_share_close_btn);
        assertTrue(image.isFinishing());
    }
}

/*
 * Checks the edge rules behind the home and content screens: a refused camera permission, a page
 * built before it is attached, one-page and empty course categories, searches with no hits or a
 * refused keyword, and article detail edge cases. It reuses ContentJobsTest's static helpers for
 * bindings, the started-intent queue, row taps, scrolling and backend reads. Most tests open
 * activities directly through open with crafted extras instead of navigating from home. The
 * article test signs in with the same account as ContentJobsTest, so both share that user's
 * backend state.
 */
package com.elbetix.sxtn.content;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.databinding.DataBindingUtil;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import com.elbetix.sxtn.R;
import com.elbetix.sxtn.Screens;
import com.elbetix.sxtn.activity.CourseListActivity;
import com.elbetix.sxtn.activity.DetailGoodsActivity;
import com.elbetix.sxtn.activity.HomeActivity;
import com.elbetix.sxtn.activity.InformationCommentActivity;
import com.elbetix.sxtn.activity.InformationDetailActivity;
import com.elbetix.sxtn.activity.ScanActivity;
import com.elbetix.sxtn.activity.SearchResultActivity;
import com.elbetix.sxtn.adapter.SearchItemAdapter;
import com.elbetix.sxtn.databinding.ActivityInformationDetailBinding;
import com.elbetix.sxtn.databinding.ActivitySearchResultBinding;
import com.elbetix.sxtn.databinding.FragmentHomeBinding;
import com.elbetix.sxtn.fragment.FindFragment;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import stubserver.StubServer;

import static com.elbetix.sxtn.Screens.toast;
import static com.elbetix.sxtn.content.ContentJobsTest.binding;
import static com.elbetix.sxtn.content.ContentJobsTest.clearStarted;
import static com.elbetix.sxtn.content.ContentJobsTest.count;
import static com.elbetix.sxtn.content.ContentJobsTest.get;
import static com.elbetix.sxtn.content.ContentJobsTest.homeFragment;
import static com.elbetix.sxtn.content.ContentJobsTest.started;
import static com.elbetix.sxtn.content.ContentJobsTest.tapRow;
import static com.elbetix.sxtn.content.ContentJobsTest.toBottom;
import static com.elbetix.sxtn.content.ContentJobsTest.withText;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The rules the home and content jobs rest on: the camera gate, short and empty lists, search hits, article checks. */
@RunWith(RobolectricTestRunner.class)
public class ContentRulesTest {

    @BeforeClass
    public static void backend() {
        // Every test needs the backend, so it is started once before the class runs.
        StubServer.startIfNeeded();
    }

    static <T extends android.app.Activity> T open(Class<T> cls, Intent intent) {
        // Sets the component on the intent the caller passed, so the activity sees an intent
        // naming itself, as a real start would; the caller's intent object is changed.
        intent.setClass(RuntimeEnvironment.getApplication(), cls);
        // Returns the activity after setup, that is, resumed and visible.
        return Robolectric.buildActivity(cls, intent).setup().get();
    }

    @Test
    public void aRefusedCameraKeepsTheUserHomeWithAHint() {
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        FragmentHomeBinding b = binding(homeFragment(home));
        b.ivScan.performClick();
        Screens.settle();
        // Clears the queue after the scan tap and before the answer, so only intents caused by the
        // refusal are checked.
        clearStarted();
        // The refusal is delivered by hand with the request code the activity used when it asked.
        home.onRequestPermissionsResult(shadowOf(home).getLastRequestedPermission().requestCode,
                new String[]{Manifest.permission.CAMERA}, new int[]{PackageManager.PERMISSION_DENIED});
        Screens.settle();
        assertEquals("您已拒绝相机权限，请在手机设置-应用-权限中开启后再试", toast());
        Intent next = started();
        // Either nothing starts or something other than the scan screen does.
        assertTrue(next == null || !ScanActivity.class.getName().equals(next.getComponent().getClassName()));
    }

    @Test
    public void theFindPageIsMadeBeforeItIsAttachedAndShowsItsChannels() {
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        FindFragment find = new FindFragment();
        // The fragment is created with new and added with commitNow, which runs the transaction at
        // once, so its view and pager exist on the next line.
        home.getSupportFragmentManager().beginTransaction().add(android.R.id.content, find).commitNow();
        assertEquals(3, ((ViewPager) find.getView().findViewById(R.id.view_pager)).getAdapter().getCount());
    }

    @Test
    public void aOnePageCategoryAsksForNoMoreAndAnEmptyOneSaysSo() {
        // Category 2 has a single course, so scrolling to the bottom must not add rows: the data
        // stays at 1 and the footer shows the end text.
        CourseListActivity one = open(CourseListActivity.class, new Intent().putExtra("id", 2).putExtra("title", "数据科学"));
        ActivitySearchResultBinding b = DataBindingUtil.getBinding(((ViewGroup) one.findViewById(android.R.id.content)).getChildAt(0));
        Screens.waitUntil(() -> count(b.rvResult) > 0);
        toBottom(b.rvResult);
        assertEquals(1, ((com.elbetix.sxtn.adapter.RecommendCourseItemAdapter) b.rvResult.getAdapter()).getData().size());
        assertEquals("没有更多数据了", ContentJobsTest.footer(b.rvResult));
        assertNotNull(withText(b.rvResult, "数据分析实战"));
        // The title shown in the bar comes from the title extra.
        assertEquals("数据科学", ((android.widget.TextView) one.findViewById(R.id.title_txt)).getText().toString());

        CourseListActivity none = open(CourseListActivity.class, new Intent().putExtra("id", 4).putExtra("title", "职场技能"));
        ActivitySearchResultBinding nb = DataBindingUtil.getBinding(((ViewGroup) none.findViewById(android.R.id.content)).getChildAt(0));
        // Category 4 has no courses; withText needs an exact match, so the embedded newline must
        // be part of the empty-view text.
        Screens.waitUntil(() -> withText(nb.rvResult, "没有找到相关课程\n赶紧换一个栏目试试吧！") != null);
    }

    @Test
    public void searchWithoutHitsSaysSoAndOnlyCourseHitsOpen() {
        SearchResultActivity none = open(SearchResultActivity.class, new Intent().putExtra("keyword", "量子烹饪"));
        ActivitySearchResultBinding nb = DataBindingUtil.getBinding(((ViewGroup) none.findViewById(android.R.id.content)).getChildAt(0));
        // A keyword with no hits shows the course empty view.
        Screens.waitUntil(() -> withText(nb.rvResult, "没有找到相关课程\n赶紧换一个关键词试试吧！") != null);

        // a refused search leaves the loading view for the hint, and a tap on it asks again
        SearchResultActivity refused = open(SearchResultActivity.class, new Intent().putExtra("keyword", ""));
        ActivitySearchResultBinding fb = DataBindingUtil.getBinding(((ViewGroup) refused.findViewById(android.R.id.content)).getChildAt(0));
        Screens.waitUntil(() -> withText(fb.rvResult, "没有搜索到相关数据，换个词儿试试吧~") != null);
        ((View) withText(fb.rvResult, "没有搜索到相关数据，换个词儿试试吧~").getParent()).performClick();
        // Tapping the hint's parent starts a new request, and the hint leaves at once; it comes
        // back when the request is refused again.
        assertNull(withText(fb.rvResult, "没有搜索到相关数据，换个词儿试试吧~"));
        Screens.waitUntil(() -> withText(fb.rvResult, "没有搜索到相关数据，换个词儿试试吧~") != null);

        SearchResultActivity hits = open(SearchResultActivity.class, new Intent().putExtra("keyword", "教材"));
        ActivitySearchResultBinding hb = DataBindingUtil.getBinding(((ViewGroup) hits.findViewById(android.R.id.content)).getChildAt(0));
        Screens.waitUntil(() -> withText(hb.rvResult, "精选教材 01") != null);
        // The results for this keyword include goods rows, whose item type is 2.
        java.util.List<com.elbetix.sxtn.model.SearchResultModel> data = ((SearchItemAdapter) hb.rvResult.getAdapter()).getData();
        int goodsRow = -1;
        // The loop keeps overwriting goodsRow, so it ends on the last goods row.
        for (int i = 0; i < data.size(); i++) if (data.get(i).getItemType() == 2) goodsRow = i;
        assertTrue(goodsRow >= 0);
        clearStarted();
        tapRow(hb.rvResult, goodsRow);
        // Only course hits open a screen; tapping a goods row starts nothing.
        assertNull("a goods hit opens nothing", started());
    }

    @Test
    public void anArticleCountsReadsShowsItsGoodsAndRefusesABlankComment() throws Exception {
        Screens.signIn(ContentJobsTest.PHONE, ContentJobsTest.PASSWORD);
        // Article 3 is opened twice in a row to check that each visit adds one read.
        InformationDetailActivity first = open(InformationDetailActivity.class, new Intent().putExtra("id", 3L));
        ActivityInformationDetailBinding b = DataBindingUtil.getBinding(((ViewGroup) first.findViewById(android.R.id.content)).getChildAt(0));
        Screens.waitUntil(() -> b.tvReadCount.getText().length() > 0);
        String reads = b.tvReadCount.getText().toString();
        // Article 3 has no linked goods, so the goods bar is gone.
        assertEquals(android.view.View.GONE, b.rlGoods.getVisibility());
        InformationDetailActivity again = open(InformationDetailActivity.class, new Intent().putExtra("id", 3L));
        ActivityInformationDetailBinding ab = DataBindingUtil.getBinding(((ViewGroup) again.findViewById(android.R.id.content)).getChildAt(0));
        Screens.waitUntil(() -> ab.tvReadCount.getText().length() > 0);
        // Strips every non-digit, for example "阅读(7)" gives 7, so the second visit must show
        // "阅读(8)".
        int n = Integer.parseInt(reads.replaceAll("\\D", ""));
        assertEquals("阅读(" + (n + 1) + ")", ab.tvReadCount.getText().toString());

        // an article that fails to load takes no like and opens no comment screen
        InformationDetailActivity gone = open(InformationDetailActivity.class, new Intent().putExtra("id", 999L));
        // Article 999 does not exist; the load fails with this toast, and the like and comment
        // taps after it must start nothing.
        Screens.waitUntil(() -> "资讯不存在".equals(toast()));
        clearStarted();
        gone.findViewById(R.id.lv_like).performClick();
        gone.findViewById(R.id.tv_comment).performClick();
        assertNull(started());

        InformationDetailActivity withGoods = open(InformationDetailActivity.class, new Intent().putExtra("id", 1L));
        ActivityInformationDetailBinding gb = DataBindingUtil.getBinding(((ViewGroup) withGoods.findViewById(android.R.id.content)).getChildAt(0));
        // Article 1 has linked goods, so the goods bar becomes visible with the goods title, and
        // its buy button opens goods 1.
        Screens.waitUntil(() -> gb.rlGoods.getVisibility() == android.view.View.VISIBLE);
        assertEquals("Python 编程教材", gb.tvTitle.getText().toString());
        clearStarted();
        gb.btnBuy.performClick();
        Intent goods = started();
        assertEquals(DetailGoodsActivity.class.getName(), goods.getComponent().getClassName());
        assertEquals(1L, goods.getLongExtra("goodsId", 0));

        // Counts comments before the blank submit so that the backend list can be shown to be
        // unchanged afterwards.
        int comments = get("osr/information/3.json").getAsJsonObject("data").getAsJsonArray("commentList").size();
        // targetId is put as an int here, while the detail screens get a long id.
        InformationCommentActivity comment = open(InformationCommentActivity.class, new Intent().putExtra("targetId", 3));
        ((EditText) comment.findViewById(R.id.edt_comment)).setText("   ");
        comment.findViewById(R.id.btn_submit).performClick();
        Screens.waitUntil(() -> "留言不能为空！".equals(toast()));
        // Lets any request the submit might have made finish before the backend list is counted
        // again.
        Screens.settle();
        assertNull(started());
        assertEquals(comments, get("osr/information/3.json").getAsJsonObject("data").getAsJsonArray("commentList").size());
    }
}

/*
 * Drives the home screen's tabs, its recommend feed, the course and book categories, search and
 * the article detail screen through Robolectric against the local backend, and checks what each
 * tap shows or starts. The static helpers at the top are shared with ContentRulesTest, so changes
 * to their signatures or behaviour affect both classes. They find a fragment's data binding, tap a
 * home tab by its title and return that page, search view trees for exact text, tap RecyclerView
 * rows once they are laid out, scroll lists so more rows load, and read the intents the shadow
 * application has queued. The get helper reads backend JSON directly, with the app's saved token,
 * so tests can compare what a screen shows with server state. Between a tap and its assertion the
 * tests wait through the Screens helpers (settle, advance, or waitUntil with a condition).
 */
package com.elbetix.sxtn.content;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.elbetix.sxtn.R;
import com.elbetix.sxtn.Screens;
import com.elbetix.sxtn.activity.CourseListActivity;
import com.elbetix.sxtn.activity.DetailCourseActivity;
import com.elbetix.sxtn.activity.DetailGoodsActivity;
import com.elbetix.sxtn.activity.HomeActivity;
import com.elbetix.sxtn.activity.InformationCommentActivity;
import com.elbetix.sxtn.activity.InformationDetailActivity;
import com.elbetix.sxtn.activity.RecommendProdActivity;
import com.elbetix.sxtn.activity.ScanActivity;
import com.elbetix.sxtn.activity.SearchActivity;
import com.elbetix.sxtn.activity.SearchResultActivity;
import com.elbetix.sxtn.adapter.InformationCommentAdapter;
import com.elbetix.sxtn.common.utils.SharedPreferencesUtil;
import com.elbetix.sxtn.databinding.ActivityInformationDetailBinding;
import com.elbetix.sxtn.databinding.ActivitySearchBinding;
import com.elbetix.sxtn.databinding.ActivitySearchResultBinding;
import com.elbetix.sxtn.databinding.FragmentHomeBinding;
import com.elbetix.sxtn.databinding.FragmentHomeBookMallBinding;
import com.elbetix.sxtn.databinding.FragmentHomeCoursesBinding;
import com.elbetix.sxtn.databinding.FragmentHomeRecommendBinding;
import com.elbetix.sxtn.fragment.HomeFragment;
import com.elbetix.sxtn.fragment.home.BookMallFragment;
import com.elbetix.sxtn.fragment.home.CourseFragment;
import com.elbetix.sxtn.fragment.home.RecommendFragment;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.URL;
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

/** The home tabs, categories, books, course search and articles, each from the home screen. */
@RunWith(RobolectricTestRunner.class)
public class ContentJobsTest {
    /**
     * Both this class and ContentRulesTest sign in with this account, so the likes and comments
     * they leave on the backend are seen by each other's article tests.
     */
    static final String PHONE = "13300133000", PASSWORD = "content1";

    /**
     * Runs once before any test in the class; every test here talks to the backend, either through
     * the app or through get, so it must be up first.
     */
    @BeforeClass
    public static void backend() {
        StubServer.startIfNeeded();
    }

    // ---- helpers ----

    static HomeActivity home() {
        // setup() takes the activity through create, start, resume and visible, so the home
        // fragment and its binding exist when this returns.
        return Robolectric.buildActivity(HomeActivity.class).setup().get();
    }

    static HomeFragment homeFragment(HomeActivity home) {
        // Assumes the home fragment is the first fragment the activity's manager holds; if another
        // fragment comes first, the cast throws ClassCastException.
        return (HomeFragment) home.getSupportFragmentManager().getFragments().get(0);
    }

    static <B extends ViewDataBinding> B binding(Fragment f) {
        // The generic return lets callers assign the result to their concrete binding type without
        // a cast; the type is unchecked, so a wrong target type fails only where the value is
        // first used.
        return DataBindingUtil.getBinding(f.getView());
    }

    /** Taps the home tab title and returns the page it shows. */
    @SuppressWarnings("unchecked")
    static <F extends Fragment> F tab(HomeActivity home, String title, Class<F> cls) {
        HomeFragment hf = homeFragment(home);
        FragmentHomeBinding b = binding(hf);
        // If no view under the indicator has exactly this title, withText returns null and this
        // line throws NullPointerException instead of a named assertion failure.
        withText(b.magicIndicator, title).performClick();
        Screens.settle();
        // The child manager can hold more than one page at a time, so the page is picked by class,
        // not by pager position; the first instance of cls wins.
        for (Fragment f : hf.getChildFragmentManager().getFragments()) {
            if (cls.isInstance(f)) return (F) f;
        }
        throw new AssertionError("no page " + cls);
    }

    /**
     * Depth-first search that checks a parent before its children, in child index order, and
     * returns the first TextView (subclasses such as Button included) whose whole text equals
     * text, or null. Visibility is not checked, so hidden views match; only views in the tree
     * count, so a RecyclerView row that is not bound is not found.
     */
    static View withText(View root, String text) {
        if (root instanceof TextView && text.equals(((TextView) root).getText().toString())) return root;
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                View v = withText(((ViewGroup) root).getChildAt(i), text);
                if (v != null) return v;
            }
        }
        return null;
    }

    static Intent started() {
        // Removes and returns the earliest queued start intent, so each call uses up one intent;
        // returns null when none is queued.
        return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }

    static void clearStarted() {
        // Called before a tap so that the next started() returns only an intent that tap caused.
        shadowOf(RuntimeEnvironment.getApplication()).clearNextStartedActivities();
    }

    static int count(RecyclerView rv) {
        // Returns 0 while no adapter is set, so waitUntil conditions can poll before the list's
        // data arrives; the count is the adapter's item count, so header and footer rows are
        // included.
        return rv.getAdapter() == null ? 0 : rv.getAdapter().getItemCount();
    }

    /** Taps the row at this adapter position once it is laid out. */
    static void tapRow(RecyclerView rv, int position) {
        // scrollToPosition only requests a layout; the view holder exists after a layout pass,
        // which each poll below runs by advancing the clock 20 ms.
        rv.scrollToPosition(position);
        Screens.waitUntil(() -> {
            Screens.advance(20);
            return rv.findViewHolderForAdapterPosition(position) != null;
        });
        // Clicks the row's root item view, so the row's own click handling runs, not that of any
        // button inside it.
        rv.findViewHolderForAdapterPosition(position).itemView.performClick();
    }

    /** Scrolls the list to its last row, as a user flings to the bottom, and lets a load-more request run. */
    static void toBottom(RecyclerView rv) {
        // The last position includes any load-more footer the adapter counts.
        rv.scrollToPosition(count(rv) - 1);
        // The short round lets the scroll lay out and reach the end; the longer round gives the
        // load-more request time to answer and its rows time to be bound before callers count
        // them.
        Screens.advance(100);
        Screens.settle();
        Screens.advance(400);
        Screens.settle();
    }

    static String footer(RecyclerView rv) {
        // The footer is the last adapter position; if that row is not laid out, the holder is null
        // and the method returns null.
        RecyclerView.ViewHolder h = rv.findViewHolderForAdapterPosition(count(rv) - 1);
        View text = h == null ? null : h.itemView;
        while (text instanceof ViewGroup && ((ViewGroup) text).getChildCount() > 0) text = ((ViewGroup) text).getChildAt(0);
        // Follows first children down to a leaf, so it returns the text of the row's first leaf
        // view, or null when that leaf is not a TextView.
        return text instanceof TextView ? ((TextView) text).getText().toString() : null;
    }

    static void imeSearch(EditText edit, String text) {
        edit.setText(text);
        // Reaches the field's editor-action listener the way the keyboard's search key would, with
        // no soft keyboard involved.
        edit.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
    }

    /** A plain GET to the backend, with the app's saved token when there is one. */
    static JsonObject get(String path) throws Exception {
        // path is relative to the backend root, for example "osr/information/2.json".
        HttpURLConnection c = (HttpURLConnection) new URL("http://127.0.0.1:18080/" + path).openConnection();
        // Sends the token the app saved after sign-in, so per-user fields such as isPraise are for
        // the same user the screens show; without a saved token the request carries no
        // Authorization header.
        String token = SharedPreferencesUtil.getString(RuntimeEnvironment.getApplication(), "Authorization");
        if (token != null) c.setRequestProperty("Authorization", token);
        // HttpURLConnection throws IOException on an error status, so a missing path fails the
        // test; the body must be a JSON object, or getAsJsonObject throws.
        try (InputStreamReader in = new InputStreamReader(c.getInputStream(), StandardCharsets.UTF_8)) {
            return JsonParser.parseReader(in).getAsJsonObject();
        }
    }

    @Test
    public void homeTabsSearchAndScanAfterCameraPermission() {
        HomeActivity home = home();
        HomeFragment hf = homeFragment(home);
        FragmentHomeBinding b = binding(hf);
        // The pager opens on the middle page, index 1 of the three.
        assertEquals(1, b.viewPager.getCurrentItem());
        List<String> texts = Screens.texts(b.magicIndicator);
        assertEquals(3, texts.size());
        // Titles are checked as a set, so the order of the three tabs is not tested here.
        assertTrue(texts.containsAll(java.util.Arrays.asList("课程", "资讯", "图书")));
        withText(b.magicIndicator, "图书").performClick();
        assertEquals(2, b.viewPager.getCurrentItem());

        clearStarted();
        b.ivScan.performClick();
        Screens.settle();
        Intent asked = started();
        // A scan tap must first ask for the camera; no ScanActivity start may be queued before the
        // permission answer.
        assertFalse("no scan screen before the permission", asked != null && ScanActivity.class.getName().equals(
                asked.getComponent() == null ? null : asked.getComponent().getClassName()));
        assertEquals(Manifest.permission.CAMERA, shadowOf(home).getLastRequestedPermission().requestedPermissions[0]);
        // Granting on the shadow application makes later permission checks pass, and
        // onRequestPermissionsResult is then called by hand with the request code the activity
        // sent, in place of the system dialog's answer.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA);
        home.onRequestPermissionsResult(shadowOf(home).getLastRequestedPermission().requestCode,
                new String[]{Manifest.permission.CAMERA}, new int[]{PackageManager.PERMISSION_GRANTED});
        Screens.settle();
        assertEquals(ScanActivity.class.getName(), started().getComponent().getClassName());

        b.ivSearch.performClick();
        // The search icon opens SearchActivity directly, with no permission step.
        assertNotNull(Screens.next(SearchActivity.class));
    }

    @Test
    public void recommendTabBannerCoursesProductsAndFeedToItsEnd() {
        HomeActivity home = home();
        RecommendFragment page = tab(home, "资讯", RecommendFragment.class);
        FragmentHomeRecommendBinding b = binding(page);
        // The information list needs more than one row because its position 0 is the header
        // article.
        Screens.waitUntil(() -> count(b.rvCourse) > 0 && count(b.rvBook) > 0 && count(b.rvInformation) > 1);

        // The banner widget keeps its ViewPager as its first child.
        ViewPager banner = (ViewPager) b.banner.getChildAt(0);
        assertEquals(3, banner.getAdapter().getCount());
        // Parallel arrays: banner page i must start targets[i] with extra keys[i] equal to ids[i];
        // for example, page 0 opens DetailCourseActivity with courseId 2.
        Class<?>[] targets = {DetailCourseActivity.class, DetailGoodsActivity.class, InformationDetailActivity.class};
        String[] keys = {"courseId", "goodsId", "id"};
        long[] ids = {2, 1, 1};
        for (int i = 0; i < 3; i++) {
            // smoothScroll false jumps without animation, so after settle the pager's scroll
            // offset already matches the new page and shownPage can find it.
            banner.setCurrentItem(i, false);
            Screens.settle();
            clearStarted();
            shownPage(banner).performClick();
            Intent opened = started();
            assertEquals(targets[i].getName(), opened.getComponent().getClassName());
            assertEquals(ids[i], opened.getLongExtra(keys[i], 0));
        }

        tapRow(b.rvCourse, 0);
        assertTrue(started().getLongExtra("courseId", 0) > 0);
        tapRow(b.rvBook, 0);
        Intent prod = started();
        assertEquals(RecommendProdActivity.class.getName(), prod.getComponent().getClassName());
        assertEquals(1L, prod.getLongExtra("id", 0));

        // first page: its first article is the header, nine rows below it
        assertEquals(1 + 9, count(b.rvInformation));
        // Each position p holds the article with id p + 1: the header at position 0 is article 1,
        // and row 1 is article 2.
        assertNotNull(withText(b.rvInformation, "如何高效学习编程"));
        // The first scroll loads the next page, two more articles, giving 1 + 11 rows; the second
        // finds nothing more and adds only the load-end footer at position 12.
        scrollToEnd(b);
        Screens.waitUntil(() -> count(b.rvInformation) == 1 + 11);
        scrollToEnd(b);
        Screens.waitUntil(() -> count(b.rvInformation) == 1 + 11 + 1);
        // Position 12 is the header (1) plus 11 articles, so this is the footer row.
        View end = b.rvInformation.getLayoutManager().findViewByPosition(12);
        assertNotNull(end);
        assertEquals(View.VISIBLE, end.findViewById(R.id.load_more_load_end_view).getVisibility());
        // Row 11 holds article 12, following the position p to id p + 1 rule.
        tapRow(b.rvInformation, 11);
        assertEquals(12L, started().getLongExtra("id", 0));
    }

    /**
     * A ViewPager lays its pages side by side, so the shown page is the child whose left edge
     * equals the pager's horizontal scroll; it throws when none matches, for example before the
     * pager is laid out.
     */
    static View shownPage(ViewPager pager) {
        for (int i = 0; i < pager.getChildCount(); i++) {
            if (pager.getChildAt(i).getLeft() == pager.getScrollX()) return pager.getChildAt(i);
        }
        throw new AssertionError("no page shown");
    }

    static void scrollToEnd(FragmentHomeRecommendBinding b) {
        Screens.advance(20);
        // Child height minus viewport height is the largest scroll offset, for example 3000 - 1200
        // = 1800; the feed sits inside this scroll view, so reaching its bottom is what asks for
        // the next page.
        b.scrollView.scrollTo(0, b.scrollView.getChildAt(0).getMeasuredHeight() - b.scrollView.getMeasuredHeight());
        Screens.advance(400);
        Screens.settle();
    }

    @Test
    public void categoryGridOpensAPagedCourseList() {
        HomeActivity home = home();
        CourseFragment page = tab(home, "课程", CourseFragment.class);
        FragmentHomeCoursesBinding b = binding(page);
        // Waits for the full grid of 8 categories and at least one course before any tap.
        Screens.waitUntil(() -> count(b.rvCatalog) == 8 && count(b.rvContent) > 0);
        assertNotNull(withText(b.rvCatalog, "编程开发"));
        assertNotNull(withText(b.rvContent, "Python 入门"));
        clearStarted();
        tapRow(b.rvContent, 0);
        // Course row 0 is course 1.
        assertEquals(1L, started().getLongExtra("courseId", 0));

        tapRow(b.rvCatalog, 0);
        CourseListActivity list = Screens.next(CourseListActivity.class);
        // The course list screen inflates the search-result layout, so its binding is
        // ActivitySearchResultBinding, taken from the first child of the content frame.
        ActivitySearchResultBinding lb = DataBindingUtil.getBinding(((ViewGroup) list.findViewById(android.R.id.content)).getChildAt(0));
        Screens.waitUntil(() -> count(lb.rvResult) >= 10);
        toBottom(lb.rvResult);
        // More than 11 rows means a second page arrived after the first page of at least 10.
        Screens.waitUntil(() -> count(lb.rvResult) > 11);
        int all = lb.rvResult.getAdapter().getItemCount();
        // Two more scrolls that leave the count unchanged show that no further page is requested
        // once the end is reached.
        toBottom(lb.rvResult);
        toBottom(lb.rvResult);
        assertEquals(all, count(lb.rvResult));
        assertEquals("没有更多数据了", footer(lb.rvResult));
        // Row 10 is past the first ten rows, so it was loaded by a later page.
        tapRow(lb.rvResult, 10);
        Intent course = started();
        assertEquals(DetailCourseActivity.class.getName(), course.getComponent().getClassName());
        assertTrue(course.getLongExtra("courseId", 0) > 0);
    }

    @Test
    public void bookCategoriesAndAPagedGoodsGrid() {
        HomeActivity home = home();
        BookMallFragment page = tab(home, "图书", BookMallFragment.class);
        FragmentHomeBookMallBinding b = binding(page);
        // Waits for the two book categories and at least nine goods.
        Screens.waitUntil(() -> count(b.rvCatalog) == 2 && count(b.rvContent) >= 9);
        assertNotNull(withText(b.rvContent, "Python 编程教材"));
        toBottom(b.rvContent);
        // More than 10 items means a load-more page arrived.
        Screens.waitUntil(() -> count(b.rvContent) > 10);
        int all = count(b.rvContent);
        toBottom(b.rvContent);
        toBottom(b.rvContent);
        assertEquals(all, count(b.rvContent));
        assertEquals("没有更多数据了", footer(b.rvContent));

        // Choosing the second category replaces the goods list instead of adding to it, which the
        // assertNull below checks.
        tapRow(b.rvCatalog, 1);
        Screens.waitUntil(() -> withText(b.rvContent, "数据分析习题集") != null);
        // Gives the category grid time to rebind so the text colours reflect the new choice.
        Screens.advance(20);
        // Only the chosen category shows colorPrimaryDark; the other must not.
        int checked = page.getResources().getColor(R.color.colorPrimaryDark);
        assertEquals(checked, ((TextView) withText(b.rvCatalog, "教辅")).getCurrentTextColor());
        assertFalse(checked == ((TextView) withText(b.rvCatalog, "教材")).getCurrentTextColor());
        assertNull(withText(b.rvContent, "Python 编程教材"));
        clearStarted();
        tapRow(b.rvContent, 0);
        Intent goods = started();
        assertEquals(DetailGoodsActivity.class.getName(), goods.getComponent().getClassName());
        // The first goods row in the second category is goods 2.
        assertEquals(2L, goods.getLongExtra("goodsId", 0));
    }

    @Test
    public void searchKeepsItsHistoryAndShowsResults() {
        HomeActivity home = home();
        // The search icon is found by view id here instead of through the binding field.
        binding(homeFragment(home)).getRoot().findViewById(R.id.iv_search).performClick();
        // Builds the search screen from the exact intent the tap started, so it gets the same
        // extras.
        ActivityController<SearchActivity> open = Robolectric.buildActivity(SearchActivity.class, started()).setup();
        SearchActivity search = open.get();
        ActivitySearchBinding sb = DataBindingUtil.getBinding(((ViewGroup) search.findViewById(android.R.id.content)).getChildAt(0));
        // Waits for the recommend list to load from the backend before typing.
        Screens.waitUntil(() -> count(sb.rvRecommend) > 0);

        imeSearch(sb.edtSearch, "");
        assertEquals("请输入关键字", toast());
        imeSearch(sb.edtSearch, "   ");
        assertEquals("请输入关键字", toast());
        // Neither the empty nor the blank keyword may start a results screen.
        assertNull(started());

        imeSearch(sb.edtSearch, "Python ");
        Intent results = started();
        // The trailing space is trimmed, and the trimmed word is both searched and kept in
        // history.
        assertEquals("the keyword searched is the one kept", "Python", results.getStringExtra("keyword"));
        SearchResultActivity result = Robolectric.buildActivity(SearchResultActivity.class, results).setup().get();
        ActivitySearchResultBinding rb = DataBindingUtil.getBinding(((ViewGroup) result.findViewById(android.R.id.content)).getChildAt(0));
        // A single result list mixes courses and goods; row 0 is a course, so tapping it opens
        // course detail.
        Screens.waitUntil(() -> withText(rb.rvResult, "Python 入门") != null);
        assertNotNull(withText(rb.rvResult, "Python 编程教材"));
        tapRow(rb.rvResult, 0);
        assertEquals(DetailCourseActivity.class.getName(), started().getComponent().getClassName());

        search.findViewById(R.id.tv_cancel).performClick();
        assertTrue(search.isFinishing());
        // The first search screen is destroyed before a new one is built, so the history tag found
        // below must come from saved state, not from the old instance.
        open.pause().stop().destroy();
        SearchActivity again = Robolectric.buildActivity(SearchActivity.class).setup().get();
        ActivitySearchBinding ab = DataBindingUtil.getBinding(((ViewGroup) again.findViewById(android.R.id.content)).getChildAt(0));
        View tag = withText(ab.ftlSearch, "Python");
        assertNotNull("the history tag is back", tag);
        clearStarted();
        tag.performClick();
        // A history tag searches again with its word.
        assertEquals("Python", started().getStringExtra("keyword"));
    }

    @Test
    public void readLikeAndCommentOnAnArticle() throws Exception {
        // Likes and comments belong to the signed-in user, so the test signs in first.
        Screens.signIn(PHONE, PASSWORD);
        HomeActivity home = home();
        RecommendFragment page = tab(home, "资讯", RecommendFragment.class);
        FragmentHomeRecommendBinding b = binding(page);
        Screens.waitUntil(() -> count(b.rvInformation) > 1);
        clearStarted();
        tapRow(b.rvInformation, 1);
        InformationDetailActivity detail = Screens.next(InformationDetailActivity.class);
        long id = detail.getIntent().getLongExtra("id", 0);
        // Row 1 of the feed is article 2.
        assertEquals(2L, id);
        // The backend's count is read after the screen opened; the screen is expected to show one
        // less than it.
        int reads = get("osr/information/" + id + ".json").getAsJsonObject("data").get("readCount").getAsInt();
        ActivityInformationDetailBinding db = DataBindingUtil.getBinding(((ViewGroup) detail.findViewById(android.R.id.content)).getChildAt(0));
        Screens.waitUntil(() -> db.tvReadCount.getText().length() > 0);
        assertEquals("阅读(" + (reads - 1) + ")", db.tvReadCount.getText().toString());
        assertNotNull(withText(db.rvComment, "暂时没有留言呢~"));

        db.lvLike.performClick();
        // The like is checked on the backend through isPraise, not on the screen; a second tap
        // must set it back to 0.
        Screens.waitUntil(() -> isPraise(id) == 1);
        db.lvLike.performClick();
        Screens.waitUntil(() -> isPraise(id) == 0);

        clearStarted();
        detail.findViewById(R.id.tv_comment).performClick();
        // The comment button finishes the detail screen before the comment screen opens.
        assertTrue(detail.isFinishing());
        InformationCommentActivity comment = Screens.next(InformationCommentActivity.class);
        comment.findViewById(R.id.btn_submit).performClick();
        assertEquals("留言不能为空！", toast());
        // An empty submit shows a toast and starts nothing.
        assertNull(started());
        ((EditText) comment.findViewById(R.id.edt_comment)).setText("读完很有收获");
        comment.findViewById(R.id.btn_submit).performClick();
        // A successful submit finishes the comment screen and starts a new detail screen for the
        // same article, whose comment list then shows the new text and the user's name.
        Screens.waitUntil(comment::isFinishing);
        InformationDetailActivity back = Screens.next(InformationDetailActivity.class);
        assertEquals(id, back.getIntent().getLongExtra("id", 0));
        ActivityInformationDetailBinding bb = DataBindingUtil.getBinding(((ViewGroup) back.findViewById(android.R.id.content)).getChildAt(0));
        Screens.waitUntil(() -> withText(bb.rvComment, "读完很有收获") != null);
        assertNotNull(withText(bb.rvComment, "资讯读者"));

        RecyclerView.ViewHolder row = bb.rvComment.findViewHolderForAdapterPosition(0);
        row.itemView.findViewById(R.id.lv_like).performClick();
        // Likes the first comment and waits until the backend records it.
        Screens.waitUntil(() -> firstCommentPraise(id) == 1);
        // the row binds again from its item, which keeps the reply's state
        Screens.waitUntil(() -> ((InformationCommentAdapter) bb.rvComment.getAdapter()).getData().get(0).getIsPraise() == 1);
    }

    static int isPraise(long id) throws Exception {
        // Fetches the article again on each call so waitUntil conditions poll live backend state;
        // 1 means the signed-in user likes it and 0 means not.
        return get("osr/information/" + id + ".json").getAsJsonObject("data").get("isPraise").getAsInt();
    }

    static int firstCommentPraise(long id) throws Exception {
        // Reads entry 0 of commentList, so it throws IndexOutOfBoundsException while the article
        // has no comments.
        return get("osr/information/" + id + ".json").getAsJsonObject("data").getAsJsonArray("commentList")
                .get(0).getAsJsonObject().get("isPraise").getAsInt();
    }
}

/*
 * Robolectric tests that drive the mall screens against the stub HTTP backend, which is started
 * once before the class runs. Each test builds an activity, clicks its views and then polls with
 * Screens.waitUntil until the data that loads in the background shows up. The Shop helpers do most
 * of the checking. Shop.forgetStarted clears both the started-activity queue and the toasts, so
 * the next Shop.peekStarted shows only what the following click launched. Shop.byText matches the
 * start of a shown text, while Shop.texts and waitText look for a substring anywhere on the
 * screen.
 */
package com.elbetix.sxtn.mall;

import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.elbetix.sxtn.R;
import com.elbetix.sxtn.Screens;
import com.elbetix.sxtn.activity.DetailGoodsActivity;
import com.elbetix.sxtn.activity.GoodsSearchResultActivity;
import com.elbetix.sxtn.activity.HomeActivity;
import com.elbetix.sxtn.activity.RecommendProdActivity;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import stubserver.StubServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

/** The mall home, the goods grid, the recommended product page and the goods detail. */
@RunWith(RobolectricTestRunner.class)
public class MallBrowseTest {

    @BeforeClass
    public static void backend() {
        StubServer.startIfNeeded();
    }

    /**
     * Builds HomeActivity through setup, switches to the mall tab and waits for a goods title to
     * appear. Callers therefore get a screen whose mall data has already loaded.
     */
    static HomeActivity mall() {
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        home.findViewById(R.id.rb_mall).performClick();
        Shop.waitView(home, "学习笔记本");
        return home;
    }

    /**
     * Only a key-down Enter event is dispatched, with no matching key-up, and that is enough to
     * trigger the search being tested.
     */
    private static void enter(EditText et, String text) {
        et.setText(text);
        et.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_ENTER));
    }

    @Test
    public void mallHomeShowsCategoriesGoodsAndSearchesByKeyword() {
        HomeActivity home = mall();
        String texts = Shop.texts(home);
        // Shop.texts joins every shown text with "|", so the contains checks can match across
        // separate views. The assertion message prints the whole screen.
        assertTrue(texts, texts.contains("教材") && texts.contains("周边") && texts.contains("Python 编程教材"));
        assertEquals(View.GONE, home.findViewById(R.id.bv_shopping_count).getVisibility());
        // Takes the banner's first child as the RecyclerView of cards. If the banner's layout
        // changes, this cast throws ClassCastException.
        RecyclerView cards = (RecyclerView) ((ViewGroup) home.findViewById(R.id.cb_banner)).getChildAt(0);
        // The cards are laid out asynchronously, so the clock is advanced between checks until at
        // least one card exists.
        Screens.waitUntil(() -> {
            Screens.advance(50);
            return cards.getChildCount() > 0;
        });
        Shop.forgetStarted();
        cards.getChildAt(0).performClick();
        long bannerGoods = Shop.peekStarted().getLongExtra("goodsId", 0);
        // Which card comes first is not pinned down, so both goodsId 1 and goodsId 3 are accepted.
        // A missing extra reads as 0 and fails the assertion.
        assertTrue("banner goods " + bannerGoods, bannerGoods == 1 || bannerGoods == 3);

        Shop.forgetStarted();
        EditText search = home.findViewById(R.id.res_search_et);
        // A keyword of only spaces must be refused with a toast and must start no screen, so blank
        // input counts as empty.
        enter(search, "  ");
        assertEquals("请输入关键字~", Screens.toast());
        assertNull(Shop.peekStarted());

        enter(search, "笔记");
        GoodsSearchResultActivity result = Screens.next(GoodsSearchResultActivity.class);
        RecyclerView grid = result.findViewById(R.id.rv_content);
        // Shop.row scrolls to the row and waits until it is a real item rather than the adapter's
        // empty view. Searching "笔记" must put goods 3 first.
        Shop.row(grid, 0).performClick();
        Intent detail = Shop.peekStarted();
        assertEquals(DetailGoodsActivity.class.getName(), detail.getComponent().getClassName());
        assertEquals(3L, detail.getLongExtra("goodsId", 0));
    }

    @Test
    public void categoryGridLoadsMorePagesAndAnEmptySearchSaysSo() {
        HomeActivity home = mall();
        // Clears old intents and toasts. The next click goes to the parent of the "教材" label, the
        // tile around it, because the test expects the click handler to sit on that tile.
        Shop.forgetStarted();
        ((View) Shop.byText(home, "教材").getParent()).performClick();
        GoodsSearchResultActivity result = Screens.next(GoodsSearchResultActivity.class);
        RecyclerView grid = result.findViewById(R.id.rv_content);
        // The first page must hold at least 10 rows before paging is tested.
        Screens.waitUntil(() -> Shop.count(grid) >= 10);
        assertEquals(1L, result.getIntent().getLongExtra("categoryId", 0));
        grid.scrollToPosition(Shop.count(grid) - 1);
        // Each poll scrolls to the current last row, because every page that loads moves the end
        // of the list further down. The loop stops once "精选教材 11" is shown, and since matching is
        // by prefix, "精选教材 110" would also satisfy it.
        Screens.waitUntil(() -> {
            Screens.advance(100);
            grid.scrollToPosition(Shop.count(grid) - 1);
            return Shop.byText(result, "精选教材 11") != null;
        });
        Screens.advance(1000);
        Screens.settle();
        // Category 1 is expected to hold at least 12 goods once all its pages have loaded.
        assertTrue("12 goods in category 1", Shop.count(grid) >= 12);

        // Opens the results screen directly with a keyword that matches nothing, to check the
        // empty-state text.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), GoodsSearchResultActivity.class);
        intent.putExtra("keyword", "没有这本书");
        GoodsSearchResultActivity none = Robolectric.buildActivity(GoodsSearchResultActivity.class, intent).setup().get();
        Shop.waitText(none, "没有找到相关商品");
    }

    @Test
    public void recommendedProductShowsItsCourseAndOpensTheGoods() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), RecommendProdActivity.class);
        intent.putExtra("id", 1L);
        RecommendProdActivity page = Robolectric.buildActivity(RecommendProdActivity.class, intent).setup().get();
        // waitText matches a substring, so the purchase-count sentence is found whatever number
        // precedes it.
        Shop.waitText(page, "人已经购买");
        assertTrue(Shop.texts(page).contains("Python 编程教材"));
        assertEquals(View.VISIBLE, page.findViewById(R.id.ll_course).getVisibility());
        assertEquals(View.VISIBLE, page.findViewById(R.id.sgvp_video).getVisibility());
        Shop.forgetStarted();
        // For product 1, the buy button must open goods 1.
        page.findViewById(R.id.tv_buy).performClick();
        DetailGoodsActivity goods = Screens.next(DetailGoodsActivity.class);
        assertEquals(1L, goods.getIntent().getLongExtra("goodsId", 0));

        // a product that fails to load opens no goods
        RecommendProdActivity gone = Robolectric.buildActivity(RecommendProdActivity.class, intent.putExtra("id", 999L)).setup().get();
        // The Intent from above was changed in place to id 999. The backend reports that this
        // product does not exist, and the buy click that follows must start nothing.
        Shop.waitToast("商品不存在");
        Shop.forgetStarted();
        gone.findViewById(R.id.tv_buy).performClick();
        assertNull(Shop.peekStarted());
    }

    @Test
    public void goodsDetailPicksASkuAndFiltersReviewsByLabel() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), DetailGoodsActivity.class);
        intent.putExtra("goodsId", 1L);
        DetailGoodsActivity goods = Robolectric.buildActivity(DetailGoodsActivity.class, intent).setup().get();
        // Goods 1 is opened straight from an Intent. Its headline proves the detail has loaded,
        // and ¥59.00 is its lowest price.
        Shop.waitText(goods, "零基础入门");
        assertTrue(Shop.texts(goods).contains("¥59.00"));

        goods.findViewById(R.id.ll_dimension).performClick();
        // Shop.dialogView is the decor view of the latest dialog, here the spec picker. Before
        // anything is chosen, its price shows the range from lowest to highest.
        View dialog = Shop.dialogView();
        TextView price = dialog.findViewById(R.id.tv_cur_price);
        assertEquals("¥59.00-¥109.00", price.getText().toString());
        // With only "精装" chosen, the selection is incomplete, so confirming must show "请先选择规格".
        // Adding "单册" completes it and fixes the price at ¥89.00.
        Shop.byText(dialog, "精装").performClick();
        dialog.findViewById(R.id.tv_to_buy).performClick();
        assertEquals("请先选择规格", Screens.toast());
        Shop.byText(dialog, "单册").performClick();
        assertEquals("¥89.00", price.getText().toString());
        // The count goes from 1 to 2 before confirming, so the summary shown on the detail reads
        // both specs followed by "2件".
        dialog.findViewById(R.id.iv_count_add).performClick();
        dialog.findViewById(R.id.tv_to_buy).performClick();
        assertEquals("已选:\"精装\" \"单册\", 2件", ((TextView) goods.findViewById(R.id.tv_dimension)).getText().toString());

        ViewPager pager = goods.findViewById(R.id.vp_goods_content);
        // Page 2 holds the reviews. Each poll scrolls their list back to the top so the label row
        // can be found, and the "(1)" in "中评(1)" is the count of mid-rated reviews.
        pager.setCurrentItem(2);
        Shop.waitView(goods, "有几处印刷错误。");
        RecyclerView reviews = goods.findViewById(R.id.rv_evaluation);
        Screens.waitUntil(() -> {
            reviews.scrollToPosition(0);
            Screens.advance(50);
            return Shop.byText(goods, "中评(1)") != null;
        });
        Shop.byText(goods, "中评(1)").performClick();
        // After "中评" is picked, the test waits until another review disappears. Then only the
        // mid-rated review may remain, and the positive one must be gone.
        Screens.waitUntil(() -> { Screens.advance(50); return Shop.byText(goods, "第二天就到了。") == null; });
        Shop.waitView(goods, "有几处印刷错误。");
        assertNull(Shop.byText(goods, "印刷清晰，内容扎实。"));

        pager.setCurrentItem(3);
        // The video view on page 3 may not exist until that page is built, so it is null-checked
        // before its visibility is read.
        Screens.waitUntil(() -> goods.findViewById(R.id.lcvp_assort_video) != null
                && goods.findViewById(R.id.lcvp_assort_video).getVisibility() == View.VISIBLE);
    }
}

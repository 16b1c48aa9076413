/*
 * Drives the goods detail, cart, order-check and order-detail screens under Robolectric against a
 * stub backend, checking the prices, toasts, badges and screens the app shows. Each test signs in
 * through Screens with a fixed account and builds its first activity directly. The Shop and
 * Screens helpers are called to wait for text, toasts and dialogs before the next step, and to
 * read which activity a click started.
 */
package com.elbetix.sxtn.mall;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.TextView;

import com.elbetix.sxtn.R;
import com.elbetix.sxtn.Screens;
import com.elbetix.sxtn.activity.DetailGoodsActivity;
import com.elbetix.sxtn.activity.HomeActivity;
import com.elbetix.sxtn.activity.LoginActivity;
import com.elbetix.sxtn.activity.OrderCheckActivity;
import com.elbetix.sxtn.activity.OrderDetailActivity;
import com.elbetix.sxtn.activity.ShoppingCartActivity;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import stubserver.StubServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

/** Add to cart, the cart, and the order placed from it. */
@RunWith(RobolectricTestRunner.class)
public class CartTest {

    /**
     * Runs once before the tests of the class, so every test talks to the same stub backend.
     */
    @BeforeClass
    public static void backend() {
        StubServer.startIfNeeded();
    }

    /**
     * Throws ClassCastException if the view with this id is not a TextView.
     */
    private static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    private static String text(android.app.Activity a, int id) {
        return text(a.getWindow().getDecorView(), id);
    }

    @Test
    public void addToCartNeedsLoginAndASpecThenRaisesTheBadge() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), DetailGoodsActivity.class);
        intent.putExtra("goodsId", 3L);
        DetailGoodsActivity goods = Robolectric.buildActivity(DetailGoodsActivity.class, intent).setup().get();
        Shop.waitText(goods, "A5 方格本");
        // Before sign-in, tapping add to cart starts LoginActivity instead of opening the spec
        // dialog.
        Shop.forgetStarted();
        goods.findViewById(R.id.tv_shopping_cart).performClick();
        assertEquals(LoginActivity.class.getName(), Shop.peekStarted().getComponent().getClassName());

        // After signing in, the same detail activity is reused: the favor and cart taps now
        // succeed.
        Screens.signIn("13811000045", "123456");
        goods.findViewById(R.id.itv_mall_favor).performClick();
        Shop.waitToast("收藏成功");
        assertTrue(goods.findViewById(R.id.itv_mall_favor).isSelected());
        goods.findViewById(R.id.tv_shopping_cart).performClick();
        View dialog = Shop.dialogView();
        dialog.findViewById(R.id.tv_to_buy).performClick();
        assertEquals("请先选择规格", Screens.toast());
        Shop.byText(dialog, "红色").performClick();
        // The count is raised once before buying, and the badge then waits for "2".
        dialog.findViewById(R.id.iv_count_add).performClick();
        dialog.findViewById(R.id.tv_to_buy).performClick();
        Shop.waitToast("添加成功~");
        Screens.waitUntil(() -> "2".equals(text(goods, R.id.bv_shopping_count)));

        Shop.forgetStarted();
        goods.findViewById(R.id.itv_mall_shopping_cart).performClick();
        ShoppingCartActivity cart = Screens.next(ShoppingCartActivity.class);
        Shop.waitView(cart, "学习笔记本");
        assertTrue(Shop.texts(cart).contains("红色"));
    }

    @Test
    public void anOutOfStockSkuIsRefusedAndFreeShippingStartsAt99() {
        Screens.signIn("13811000045", "123456");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), DetailGoodsActivity.class);
        intent.putExtra("goodsId", 1L);
        DetailGoodsActivity goods = Robolectric.buildActivity(DetailGoodsActivity.class, intent).setup().get();
        Shop.waitText(goods, "零基础入门");
        goods.findViewById(R.id.tv_shopping_cart).performClick();
        View dialog = Shop.dialogView();
        // This spec pair is refused by the backend with an out-of-stock toast.
        Shop.byText(dialog, "精装").performClick();
        Shop.byText(dialog, "含练习册").performClick();
        dialog.findViewById(R.id.tv_to_buy).performClick();
        Shop.waitToast("库存不足");

        // The spec dialog is opened again from the dimension row to choose an in-stock pair.
        goods.findViewById(R.id.ll_dimension).performClick();
        dialog = Shop.dialogView();
        Shop.byText(dialog, "平装").performClick();
        Shop.byText(dialog, "单册").performClick();
        dialog.findViewById(R.id.iv_count_add).performClick();
        dialog.findViewById(R.id.tv_to_buy).performClick();
        Shop.forgetStarted();
        goods.findViewById(R.id.tv_buy).performClick();
        OrderCheckActivity check = Screens.next(OrderCheckActivity.class);
        Shop.waitText(check, "免运费");
        // The order is ¥118.00, above the ¥99 threshold, so the check screen shows free shipping
        // and no freight is added.
        assertEquals("¥118.00", text(check, R.id.tv_order_price));
    }

    @Test
    public void cartTotalsCountsDeletesThenOrdersTheRest() {
        Screens.signIn("13811000044", "123456");
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        home.findViewById(R.id.rb_mall).performClick();
        // The badge on the mall tab shows the 3 items already in this account's cart.
        Screens.waitUntil(() -> "3".equals(text(home, R.id.bv_shopping_count)));
        Shop.forgetStarted();
        home.findViewById(R.id.iv_shopping_cart).performClick();
        // The cart is built from the intent the click started, and kept as a controller so it can
        // be paused and resumed below.
        ActivityController<ShoppingCartActivity> open = Robolectric.buildActivity(ShoppingCartActivity.class, Shop.peekStarted()).setup();
        ShoppingCartActivity cart = open.get();
        RecyclerView rows = cart.findViewById(R.id.rv_goods);
        Shop.waitView(cart, "纪念帆布袋");
        // The bottom bar is the parent of the sum hint; its check-all box and total are read from
        // it.
        View bar = (View) cart.findViewById(R.id.tv_sum_hint).getParent();
        bar.findViewById(R.id.cb_check).performClick();
        assertEquals("¥53.00", text(bar, R.id.tv_total));
        // left while editing: back on the cart its items come again unchecked, and the total follows
        cart.findViewById(R.id.right_txt).performClick();
        open.pause().resume();
        Screens.waitUntil(() -> "¥0.00".equals(text(bar, R.id.tv_total)));
        assertFalse(((CheckBox) bar.findViewById(R.id.cb_check)).isChecked());

        // With nothing checked, buying is refused with a toast.
        cart.findViewById(R.id.tv_buy).performClick();
        assertEquals("请先选择至少一件商品", Screens.toast());
        bar.findViewById(R.id.cb_check).performClick();
        assertEquals("¥53.00", text(bar, R.id.tv_total));
        View first = Shop.row(rows, 0);
        assertEquals("学习笔记本", text(first, R.id.tv_title));
        ViewGroup count = first.findViewById(R.id.nb_num);
        // The third child of the count view is clicked: the total rises from ¥53.00 to ¥65.00, so
        // this raises the first row by ¥12.00.
        count.getChildAt(2).performClick();
        assertEquals("¥65.00", text(bar, R.id.tv_total));

        // In edit mode the buy button becomes the delete button.
        cart.findViewById(R.id.right_txt).performClick();
        assertEquals("删除", text(cart, R.id.tv_buy));
        // Selects only the second row, so the confirmation names one item.
        Shop.row(rows, 1).findViewById(R.id.ll_swipe_content).performClick();
        cart.findViewById(R.id.tv_buy).performClick();
        assertEquals("确定要删除选中的1件商品吗?", text(Shop.dialogView(), R.id.tv_alert_message));
        Shop.answer(R.id.tv_alert_confirm_btn);
        Shop.waitToast("删除成功~");
        cart.findViewById(R.id.right_txt).performClick();
        assertEquals(1, Shop.count(rows));
        // ¥65.00 less the deleted row leaves ¥36.00, so that row had come to ¥29.00.
        assertEquals("¥36.00", text(bar, R.id.tv_total));

        Shop.forgetStarted();
        cart.findViewById(R.id.tv_buy).performClick();
        OrderCheckActivity check = Screens.next(OrderCheckActivity.class);
        Shop.waitText(check, "孙购物");
        // ¥36.00 is below the ¥99 threshold, so ¥10.00 freight is added: ¥36.00 + ¥10.00 = ¥46.00.
        Shop.waitText(check, "运费¥10.00");
        assertEquals("¥46.00", text(check, R.id.tv_order_price));
        // Posting the order ends in a payment-cancelled toast, then the order detail is started
        // with the order still unpaid.
        check.findViewById(R.id.tv_order_post_btn).performClick();
        Shop.waitToast("支付取消");
        Screens.waitUntil(() -> Shop.peekStarted() != null);
        OrderDetailActivity detail = Screens.next(OrderDetailActivity.class);
        Shop.waitText(detail, "等待买家付款");
        assertTrue(Shop.texts(detail).contains("学习笔记本"));
        // The detail screen shows the price with one decimal; ¥46.0 shows that the raised count
        // from the cart reached the order.
        assertEquals("the server priced the count changed in the cart", "¥46.0", text(detail, R.id.tv_order_price));
        detail.findViewById(R.id.tv_cancel_order).performClick();
        // The confirmation dialog is answered with its positive button; the same holds for the
        // delete below.
        Shop.answer(android.R.id.button1);
        Shop.waitToast("取消订单成功！");
        Shop.waitText(detail, "订单已关闭");
        detail.findViewById(R.id.tv_del_order).performClick();
        Shop.answer(android.R.id.button1);
        Shop.waitToast("确认删除成功！");
        assertTrue(detail.isFinishing());

        // A fresh cart is empty: the one remaining item was ordered, and the other rows were
        // deleted.
        ShoppingCartActivity empty = Robolectric.buildActivity(ShoppingCartActivity.class).setup().get();
        Shop.waitText(empty, "购物车内暂无商品，快去商城看看吧");
    }
}

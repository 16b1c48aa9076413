/*
 * Robolectric tests that follow an order from the goods detail through confirmation, payment,
 * shipping, receipt, listing and evaluation against the stub backend. Payment runs through
 * ShadowPayTask: with its static paid flag false, payments report cancellation, and with it true
 * they report success. Each test signs in one phone number, and buyNow takes it from goods to the
 * order confirmation screen. A success reported to the app leaves the order unpaid. Only the
 * server call that the payment provider would make, a POST to pay/notify.json, moves the order on
 * to awaiting shipment.
 */
package com.elbetix.sxtn.mall;

import android.app.Activity;
import android.content.Intent;
import android.os.SystemClock;
import android.support.design.widget.TabLayout;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.elbetix.sxtn.R;
import com.elbetix.sxtn.Screens;
import com.elbetix.sxtn.ShadowPayTask;
import com.elbetix.sxtn.activity.AddressSelectActivity;
import com.elbetix.sxtn.activity.DetailGoodsActivity;
import com.elbetix.sxtn.activity.HomeActivity;
import com.elbetix.sxtn.activity.OrderCheckActivity;
import com.elbetix.sxtn.activity.OrderDetailActivity;
import com.elbetix.sxtn.activity.OrderEvaluateActivity;
import com.elbetix.sxtn.activity.OrderListActivity;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import android.app.Dialog;

import com.elbetix.sxtn.view.PayDialog;

import org.robolectric.shadows.ShadowDialog;


import stubserver.StubServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Buy now and the address, the order list, the order detail and its payment gate, evaluation. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = ShadowPayTask.class)
public class OrderTest {

    @BeforeClass
    public static void backend() {
        StubServer.startIfNeeded();
    }

    /**
     * Reads a TextView's text by id. A wrong id gives a NullPointerException, and a view that is
     * not a TextView gives a ClassCastException.
     */
    private static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    /** Signs in, opens the goods and buys it now with its only spec: the order confirmation. */
    private static OrderCheckActivity buyNow(String phone, long goodsId) {
        // Every test account uses the password "123456".
        Screens.signIn(phone, "123456");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), DetailGoodsActivity.class);
        intent.putExtra("goodsId", goodsId);
        DetailGoodsActivity goods = Robolectric.buildActivity(DetailGoodsActivity.class, intent).setup().get();
        // Waits until the detail layout exists and lets pending work finish before the buy click.
        // Otherwise the click could land before the goods data has loaded.
        Screens.waitUntil(() -> goods.findViewById(R.id.ll_dimension) != null);
        Screens.settle();
        Shop.forgetStarted();
        goods.findViewById(R.id.tv_buy).performClick();
        // Confirms the spec dialog without choosing anything. This works only for goods with a
        // single spec, such as goods 2 and 4 used here.
        Shop.dialogView().findViewById(R.id.tv_to_buy).performClick();
        return Screens.next(OrderCheckActivity.class);
    }

    private static void confirmDialog() {
        // android.R.id.button1 is the positive button of an AlertDialog.
        Shop.answer(android.R.id.button1);
    }

    @Test
    public void buyNowWithoutAnAddressIsRefused() {
        // Account 13811000042 has no address. The confirmation must show the ¥10.00 shipping fee
        // and the no-address panel, and submitting must only show a toast.
        OrderCheckActivity check = buyNow("13811000042", 4L);
        Shop.waitText(check, "运费¥10.00");
        assertEquals(View.VISIBLE, check.findViewById(R.id.rl_no_address).getVisibility());
        assertEquals("¥29.00", text(check, R.id.tv_goods_price));
        Shop.forgetStarted();
        check.findViewById(R.id.tv_order_post_btn).performClick();
        assertEquals("请先选择收货地址~", Screens.toast());
        Screens.settle();
        assertNull(Shop.peekStarted());
    }

    @Test
    public void orderToAPickedAddressStaysUnpaidUntilTheProviderNotifies() throws Exception {
        OrderCheckActivity check = buyNow("13811000041", 2L);
        Shop.waitText(check, "赵默认");
        Shop.forgetStarted();
        // Robolectric does not launch the address picker by itself. The test builds the picker
        // from the intent that was started for a result and hands its result back with
        // receiveResult.
        check.findViewById(R.id.rl_address).performClick();
        Intent pick = shadowOf(check).getNextStartedActivityForResult().intent;
        AddressSelectActivity select = Robolectric.buildActivity(AddressSelectActivity.class, pick).setup().get();
        RecyclerView addresses = select.findViewById(R.id.rv_content);
        // The account has two addresses. Picking row 1 must replace the default "赵默认" with "钱备用".
        Screens.waitUntil(() -> Shop.count(addresses) == 2);
        Shop.row(addresses, 1).performClick();
        shadowOf(check).receiveResult(pick, shadowOf(select).getResultCode(), shadowOf(select).getResultIntent());
        assertEquals("钱备用", text(check, R.id.tv_address_name));

        // Submitting creates the order and starts a payment, which reports cancellation while paid
        // is false. The app then opens the order detail.
        check.findViewById(R.id.tv_order_post_btn).performClick();
        Shop.waitToast("支付取消");
        Screens.waitUntil(() -> Shop.peekStarted() != null);
        OrderDetailActivity detail = Screens.next(OrderDetailActivity.class);
        Shop.waitText(detail, "等待买家付款");
        assertTrue(Shop.texts(detail).contains("钱备用"));
        // The text "后自动关闭" belongs to the unpaid countdown. The order number is read by stripping
        // its label prefix.
        Shop.waitText(detail, "后自动关闭");
        String orderNo = text(detail, R.id.tv_order_num).replace("订单编号：", "");

        detail.findViewById(R.id.tv_to_pay).performClick();
        View pay = Shop.dialogView();
        // WeChat is reported as not installed, so that choice stops at a toast. Alipay is then
        // chosen while paid is still false and must cancel.
        pay.findViewById(R.id.rl_wechat).performClick();
        pay.findViewById(R.id.tv_to_pay).performClick();
        assertEquals("未安装微信，请选择其他支付方式", Screens.toast());
        pay.findViewById(R.id.rl_alipay).performClick();
        pay.findViewById(R.id.tv_to_pay).performClick();
        Shop.waitToast("支付取消");
        // The flag is static, so it is reset in finally. Otherwise later tests in the same JVM
        // would see payments succeed.
        ShadowPayTask.paid = true;
        try {
            pay.findViewById(R.id.tv_to_pay).performClick();
            Shop.waitToast("支付成功");
            // a second payment while the first is being confirmed polls again
            detail.findViewById(R.id.tv_to_pay).performClick();
            View pay2 = Shop.dialogView();
            pay2.findViewById(R.id.rl_alipay).performClick();
            Shop.forgetStarted();
            pay2.findViewById(R.id.tv_to_pay).performClick();
            Shop.waitToast("支付成功");
        } finally {
            ShadowPayTask.paid = false;
        }
        // Even after two reported successes and two settles, the status must still be unpaid,
        // because the app's own success report does not change the order.
        Screens.settle();
        Screens.settle();
        assertEquals("the app's own word pays nothing", "等待买家付款", text(detail, R.id.tv_status));

        // Posts the notification as the provider would, using the order number read above. After
        // it, the detail must show the order awaiting shipment.
        Shop.http("POST", "pay/notify.json", "{\"orderNo\":\"" + orderNo + "\",\"payType\":0}");
        Shop.waitText(detail, "等待卖家发货");
        // The reminder asks for confirmation first, and the positive button sends it.
        detail.findViewById(R.id.tv_reminder_shipment).performClick();
        confirmDialog();
        Shop.waitToast("提醒发货成功！");

        Intent again = new Intent(RuntimeEnvironment.getApplication(), OrderDetailActivity.class);
        again.putExtra("orderId", detail.getIntent().getLongExtra("orderId", 0));
        // A freshly built detail for the same orderId must show the order as shipped. Confirming
        // receipt must then complete it and show the evaluate button.
        OrderDetailActivity shipped = Robolectric.buildActivity(OrderDetailActivity.class, again).setup().get();
        Shop.waitText(shipped, "卖家已发货");
        shipped.findViewById(R.id.tv_confirm_order).performClick();
        confirmDialog();
        Shop.waitToast("确认收货成功！");
        Shop.waitText(shipped, "订单已完成");
        assertEquals(View.VISIBLE, shipped.findViewById(R.id.tv_to_evaluate).getVisibility());
    }

    @Test
    public void payFromTheListOpensThePayDialogOnceEvenWhenTheCountdownEnds() {
        // Creates a new unpaid order for goods 4, since the payment is cancelled.
        OrderCheckActivity check = buyNow("13811000041", 4L);
        Shop.waitText(check, "赵默认");
        check.findViewById(R.id.tv_order_post_btn).performClick();
        Shop.waitToast("支付取消");

        OrderListActivity list = Robolectric.buildActivity(OrderListActivity.class).setup().get();
        // Tab 1 lists the order just created for "纪念帆布袋". Its pay button opens the detail, which
        // then opens a PayDialog on its own.
        RecyclerView rows = list.findViewById(R.id.rv_content);
        ((TabLayout) list.findViewById(R.id.tl_tab)).getTabAt(1).select();
        Shop.waitText(list, "纪念帆布袋");
        Shop.forgetStarted();
        Shop.row(rows, 0).findViewById(R.id.tv_to_pay).performClick();
        OrderDetailActivity detail = Screens.next(OrderDetailActivity.class);
        Screens.waitUntil(() -> ShadowDialog.getLatestDialog() instanceof PayDialog);
        Dialog pay = ShadowDialog.getLatestDialog();
        pay.findViewById(R.id.iv_close_btn).performClick();
        assertFalse(pay.isShowing());

        // Advances 31 minutes past the countdown and settles. The only allowed latest dialog is
        // the one already closed, or one that is not a PayDialog, so no second pay dialog may
        // open, and the order stays unpaid.
        Screens.advance(31 * 60 * 1000L);
        Screens.settle();
        assertTrue(ShadowDialog.getLatestDialog() == pay || !(ShadowDialog.getLatestDialog() instanceof PayDialog));
        assertEquals("等待买家付款", text(detail, R.id.tv_status));
    }

    @Test
    public void orderListPagesFiltersByStatusAndActs() {
        // Account 13811000043 is reached through the order entry on the home screen's mine tab.
        Screens.signIn("13811000043", "123456");
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        home.findViewById(R.id.rb_mine).performClick();
        Screens.settle();
        Shop.forgetStarted();
        home.findViewById(R.id.ll_mine_order).performClick();
        OrderListActivity list = Screens.next(OrderListActivity.class);
        RecyclerView rows = list.findViewById(R.id.rv_content);
        TabLayout tabs = list.findViewById(R.id.tl_tab);
        Screens.waitUntil(() -> Shop.count(rows) >= 10);
        // Each poll scrolls to the last row so that the next page loads, until at least 14 orders
        // are listed.
        Screens.waitUntil(() -> {
            Screens.advance(100);
            rows.scrollToPosition(Shop.count(rows) - 1);
            return Shop.count(rows) >= 14;
        });

        tabs.getTabAt(1).select();
        // Tab 1 must be empty for this account and show the empty-state text.
        Shop.waitText(list, "您还没有该状态订单信息，赶紧下单去吧！");
        tabs.getTabAt(2).select();
        Shop.waitText(list, "精选教材 02");
        Shop.row(rows, 0).findViewById(R.id.tv_reminder_shipment).performClick();
        confirmDialog();
        Shop.waitToast("提醒发货成功！");
        tabs.getTabAt(3).select();
        Shop.waitText(list, "精选教材 02");
        Shop.waitText(list, "精选教材 03");
        // Tab 3 lists both orders. Confirming receipt on row 0 must drop that order from the tab,
        // which the test detects by waiting for "精选教材 03" to vanish.
        Shop.row(rows, 0).findViewById(R.id.tv_confirm_order).performClick();
        confirmDialog();
        Shop.waitToast("确认收货成功！");
        Screens.waitUntil(() -> {
            Screens.advance(50);
            return Shop.byText(list, "精选教材 03") == null;
        });

        tabs.getTabAt(0).select();
        Screens.waitUntil(() -> Shop.count(rows) >= 10);
        // Needs at least 5 rows on the all-orders tab. After the delete, a different order number
        // must fill position 4.
        View closed = Shop.row(rows, 4);
        String deleted = ((TextView) closed.findViewById(R.id.tv_order_no)).getText().toString();
        closed.findViewById(R.id.tv_del_order).performClick();
        confirmDialog();
        Shop.waitToast("确认删除成功！");
        Screens.settle();
        assertNotEquals(deleted, ((TextView) Shop.row(rows, 4).findViewById(R.id.tv_order_no)).getText().toString());
    }

    @Test
    public void evaluateAReceivedOrderWithStarsAndText() {
        Screens.signIn("13811000043", "123456");
        OrderListActivity list = Robolectric.buildActivity(OrderListActivity.class).setup().get();
        RecyclerView rows = list.findViewById(R.id.rv_content);
        ((TabLayout) list.findViewById(R.id.tl_tab)).getTabAt(4).select();
        Screens.waitUntil(() -> Shop.count(rows) >= 1 && Shop.byText(list, "精选教材") != null);
        Shop.forgetStarted();
        Shop.row(rows, 0).findViewById(R.id.tv_to_evaluate).performClick();
        OrderEvaluateActivity evaluate = Screens.next(OrderEvaluateActivity.class);
        RecyclerView items = evaluate.findViewById(R.id.rv_content);
        View item = Shop.row(items, 0);
        String title = ((TextView) item.findViewById(R.id.tv_title)).getText().toString();
        View stars = item.findViewById(R.id.srb_star);
        long now = SystemClock.uptimeMillis();
        // The touch lands at (1, 1), the star bar's left edge. The backend check below expects
        // that to record a score of 1.
        stars.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 1f, 1f, 0));
        stars.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_UP, 1f, 1f, 0));
        ((EditText) item.findViewById(R.id.et_content)).setText("装订结实，一星扣在物流");
        evaluate.findViewById(R.id.btn_save).performClick();
        Shop.waitToast("评价提交成功！");
        // A successful save must show the toast and finish the screen.
        assertTrue(evaluate.isFinishing());

        // The goods whose reviews are fetched depends on the evaluated title: "精选教材 04" means
        // goods 8, and any other title means goods 7. The review must then be readable straight
        // from the backend.
        long goodsId = title.equals("精选教材 04") ? 8 : 7;
        String reviews = Shop.http("GET", "prod/item/" + goodsId + "/evaluate.json", null);
        assertTrue(reviews, reviews.contains("装订结实，一星扣在物流") && reviews.contains("\"score\":1"));
    }
}

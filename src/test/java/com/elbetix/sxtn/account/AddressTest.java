/*
 * Walks through the address book opened in pick mode, signed in as a new user so the list starts
 * empty. The test adds an address, checking each required field's error toast in turn, then edits
 * it. It adds a second address marked as default, which takes the default away from the first. It
 * deletes that second address, then picks the remaining one and checks the result handed back.
 * After each change the list is brought back to the front and compared row by row.
 */
package com.elbetix.sxtn.account;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManagerGlobal;
import android.os.Looper;
import android.widget.TextView;

import com.elbetix.sxtn.R;
import com.elbetix.sxtn.Screens;
import com.elbetix.sxtn.activity.AddressEditActivity;
import com.elbetix.sxtn.activity.AddressSelectActivity;
import com.elbetix.sxtn.viewmodel.AddressModelVM;
import com.elbetix.sxtn.widget.wheel.WheelView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The address book as the order confirmation opens it: add with the field checks, edit, default switch, delete, pick. */
@RunWith(RobolectricTestRunner.class)
public class AddressTest extends AccountScreens {

    /**
     * Kept across the steps so the same list screen can be paused, resumed and read after each
     * edit screen closes.
     */
    private ActivityController<AddressSelectActivity> book;

    /** Back on the list (it reloads on resume): waits until its rows (name, phone, address) are the expected ones. */
    private void rows(String... expected) {
        // The list reloads on resume, so a pause and resume stands in for returning from the edit
        // screen.
        book.pause().resume();
        RecyclerView rv = book.get().findViewById(R.id.rv_content);
        try {
            Screens.waitUntil(() -> rows(rv).equals(Arrays.asList(expected)));
        } catch (AssertionError e) {
            // On timeout, this repeats the comparison as an assertEquals so the failure shows the
            // expected and actual rows.
            assertEquals(Arrays.asList(expected), rows(rv));
        }
    }

    private static List<String> rows(RecyclerView rv) {
        List<String> rows = new ArrayList<>();
        // Each row is its visible texts joined by spaces, with the edit button's label removed so
        // only name, phone and address remain.
        for (int i = 0; i < rv.getChildCount(); i++) rows.add(String.join(" ", Screens.texts(rv.getChildAt(i))).replace("编辑 ", ""));
        return rows;
    }

    private AddressEditActivity editRow(int i) {
        RecyclerView rv = book.get().findViewById(R.id.rv_content);
        // Opens the edit screen for the row at that position through its edit icon.
        rv.getChildAt(i).findViewById(R.id.iv_edit).performClick();
        return Screens.next(AddressEditActivity.class);
    }

    /** Picks the province at index p, its first city and the district at index d in the region popup. */
    private static void region(Activity edit, int p, int d) {
        // The region field opens a popup window with the wheels.
        click(edit, R.id.rl_address);
        // The popup is the newest window, so it is the last root view.
        List<View> windows = WindowManagerGlobal.getInstance().getWindowViews();
        List<View> views = new ArrayList<>();
        all(windows.get(windows.size() - 1), views);
        List<WheelView> wheels = new ArrayList<>();
        View done = null;
        for (View v : views) {
            if (v instanceof WheelView) wheels.add((WheelView) v);
            // The confirm button is found by its label, since it is searched for across the
            // popup's views.
            if (v instanceof TextView && "完成".contentEquals(((TextView) v).getText())) done = v;
        }
        // Wheel 0 is the province and wheel 2 the district; wheel 1, the city, stays at its first
        // item.
        wheels.get(0).setCurrentItem(p);
        wheels.get(2).setCurrentItem(d);
        done.performClick();
        // Lets the picked region reach the form's address text before it is read.
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static void all(View v, List<View> out) {
        out.add(v);
        if (v instanceof ViewGroup) for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) all(((ViewGroup) v).getChildAt(i), out);
    }

    private static void save(Activity edit, String message) {
        // Each save is followed by waiting for its exact toast, so a wrong message fails by timing
        // out.
        click(edit, R.id.btn_save);
        waitToast(message);
    }

    @Test
    public void addEditDefaultDeleteAndPickAnAddress() {
        smsSignIn(newPhone());
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), AddressSelectActivity.class).putExtra("isSelect", true);
        book = Robolectric.buildActivity(AddressSelectActivity.class, intent).setup();
        Screens.waitUntil(() -> Screens.texts(book.get().getWindow().getDecorView()).contains("您还没有任何新的地址，赶紧加入一个吧！"));

        click(book.get(), R.id.btn_add_address);
        AddressEditActivity edit = Screens.next(AddressEditActivity.class);
        assertEquals("添加地址", text(edit, R.id.title_txt));
        // The required fields are checked one per save in a fixed order: name, then phone, then
        // region, then detailed address.
        save(edit, "收货人信息为空！请先填写");
        type(edit, R.id.edt_name, "张三");
        save(edit, "收货人联系方式为空！请先填写");
        type(edit, R.id.edt_phone, "13312345678");
        save(edit, "收货人所在地区信息为空！请先填写");
        region(edit, 1, 0);
        assertEquals("上海市 上海市 黄浦区", text(edit, R.id.tv_address));
        save(edit, "收货人详细地址信息为空！请先填写");
        type(edit, R.id.edt_detail_address, "南京东路 1 号");
        save(edit, "地址新增成功！");
        assertTrue(edit.isFinishing());
        // The first address of an empty book is shown as the default even though no switch was
        // set.
        rows("张三 13312345678 [默认地址]上海市上海市黄浦区南京东路 1 号");

        edit = editRow(0);
        // In edit mode the title bar's right text offers deletion.
        assertEquals("删除", text(edit, R.id.right_txt));
        type(edit, R.id.edt_detail_address, "南京东路 2 号");
        region(edit, 0, 3);
        // Saving an edit shows the same success toast as adding.
        save(edit, "地址新增成功！");
        rows("张三 13312345678 [默认地址]北京市北京市海淀区南京东路 2 号");

        click(book.get(), R.id.btn_add_address);
        edit = Screens.next(AddressEditActivity.class);
        type(edit, R.id.edt_name, "李四");
        type(edit, R.id.edt_phone, "13312345679");
        region(edit, 1, 0);
        type(edit, R.id.edt_detail_address, "人民广场");
        // The switch makes this new address the default, so the first row loses its default mark.
        click(edit, R.id.sb_btn);
        save(edit, "地址新增成功！");
        rows("张三 13312345678 北京市北京市海淀区南京东路 2 号", "李四 13312345679 [默认地址]上海市上海市黄浦区人民广场");

        edit = editRow(1);
        click(edit, R.id.right_txt);
        // Deleting closes the edit screen, and the default mark goes back to the address that
        // remains.
        waitToast("地址删除成功！");
        assertTrue(edit.isFinishing());
        rows("张三 13312345678 [默认地址]北京市北京市海淀区南京东路 2 号");

        View row = ((RecyclerView) book.get().findViewById(R.id.rv_content)).getChildAt(0);
        // In pick mode a row click ends the list screen with RESULT_OK and the chosen address as
        // the result.
        row.performClick();
        assertTrue(book.get().isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(book.get()).getResultCode());
        AddressModelVM picked = (AddressModelVM) shadowOf(book.get()).getResultIntent().getSerializableExtra("AddressModelVM");
        assertEquals("南京东路 2 号", picked.getDetailedAddress());
        // The district id is the one stored for the region picked last for this address, province
        // 0 and district 3.
        assertEquals(Integer.valueOf(110108), picked.getDistrictId());
    }
}

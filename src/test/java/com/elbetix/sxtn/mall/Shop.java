package com.elbetix.sxtn.mall;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.elbetix.sxtn.R;
import com.elbetix.sxtn.Screens;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;

import static org.robolectric.Shadows.shadowOf;

/** What the mall tests share: reading toasts and rows, answering dialogs, talking to the backend as a provider does. */
final class Shop {
    private Shop() {
    }

    static void waitToast(String text) {
        Screens.waitUntil(() -> text.equals(Screens.toast()));
    }

    static void forgetStarted() {
        shadowOf(RuntimeEnvironment.getApplication()).clearNextStartedActivities();
        ShadowToast.reset();
    }

    /** The row at pos once the list has laid it out. */
    static View row(RecyclerView rv, int pos) {
        Screens.waitUntil(() -> {
            rv.scrollToPosition(pos);
            Screens.advance(20);
            RecyclerView.ViewHolder h = rv.findViewHolderForAdapterPosition(pos);
            return h != null && h.itemView.getParent() != null && h.getItemViewType() != BaseQuickAdapter.EMPTY_VIEW;
        });
        return rv.findViewHolderForAdapterPosition(pos).itemView;
    }

    static int count(RecyclerView rv) {
        return rv.getAdapter() == null ? -1 : rv.getAdapter().getItemCount();
    }

    /** Answers the latest dialog by clicking its view with that id (AlertDialog: android.R.id.button1 is OK). */
    static void answer(int id) {
        Dialog d = ShadowDialog.getLatestDialog();
        d.findViewById(id).performClick();
    }

    static String texts(Activity a) {
        return String.join("|", Screens.texts(a.getWindow().getDecorView()));
    }

    /** Waits until the screen shows that text. */
    static void waitText(Activity a, String text) {
        try {
            Screens.waitUntil(() -> {
                Screens.advance(50);
                return texts(a).contains(text);
            });
        } catch (AssertionError e) {
            throw new AssertionError("no \"" + text + "\" in " + texts(a));
        }
    }

    /** Waits, letting frames run, until a view shows text; fails with what the screen shows. */
    static View waitView(Activity a, String text) {
        try {
            Screens.waitUntil(() -> {
                Screens.advance(50);
                return byText(a, text) != null;
            });
        } catch (AssertionError e) {
            throw new AssertionError("no \"" + text + "\" in " + texts(a));
        }
        return byText(a, text);
    }

    /** The first shown view under root whose text starts with text. */
    static View byText(View root, String text) {
        if (root instanceof TextView && root.isShown() && ((TextView) root).getText().toString().startsWith(text)) return root;
        if (root instanceof android.view.ViewGroup) {
            android.view.ViewGroup g = (android.view.ViewGroup) root;
            for (int i = 0; i < g.getChildCount(); i++) {
                View v = byText(g.getChildAt(i), text);
                if (v != null) return v;
            }
        }
        return null;
    }

    static View byText(Activity a, String text) {
        return byText(a.getWindow().getDecorView(), text);
    }

    static View dialogView() {
        return ShadowDialog.getLatestDialog().getWindow().getDecorView();
    }

    /** The screen started last, or null. */
    static Intent peekStarted() {
        return shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity();
    }

    /** A plain HTTP call to the backend, as a payment provider or a reader makes it. */
    static String http(String method, String path, String body) {
        try {
            HttpURLConnection c = (HttpURLConnection) new URL("http://127.0.0.1:" + Integer.getInteger("stub.port", 18080) + "/" + path).openConnection();
            c.setRequestMethod(method);
            if (body != null) {
                c.setDoOutput(true);
                c.setRequestProperty("Content-Type", "application/json");
                try (OutputStream o = c.getOutputStream()) {
                    o.write(body.getBytes(StandardCharsets.UTF_8));
                }
            }
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            try (InputStream in = c.getInputStream()) {
                byte[] b = new byte[4096];
                for (int n; (n = in.read(b)) > 0; ) out.write(b, 0, n);
            }
            return out.toString("UTF-8");
        } catch (Exception e) {
            throw new AssertionError(e);
        }
    }
}

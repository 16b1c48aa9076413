/*
 * Starts the app as a user would: the welcome screen, then the home screen it opens. The test then
 * waits until the recommend page's course and information lists have items from the backend. It
 * checks the three tab labels and prints the visible texts. It also saves a screenshot, which
 * needs the native graphics mode set on the class.
 */
package com.elbetix.sxtn;

import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.elbetix.sxtn.activity.HomeActivity;
import com.elbetix.sxtn.activity.WelcomeActivity;
import com.elbetix.sxtn.application.SXTNApp;
import com.elbetix.sxtn.databinding.FragmentHomeRecommendBinding;
import com.elbetix.sxtn.fragment.HomeFragment;
import com.elbetix.sxtn.fragment.home.RecommendFragment;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import java.util.List;

import stubserver.StubServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

/**
 * The start: the manifest's application, the welcome screen, then the home screen with its
 * three tabs and the recommend page's items from the backend. Run alone, it is the app's start
 * command: it prints the texts on the screen and writes target/screenshots/home.png.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AppStartTest {

    @BeforeClass
    public static void backend() {
        // The recommend page loads its lists over HTTP, so the backend must be listening before
        // the first screen starts.
        StubServer.startIfNeeded();
    }

    @Test
    public void startShowsHomeWithRecommendItems() throws Exception {
        assertNotNull(SXTNApp.instance.getIwxapi());
        // The welcome screen only schedules the move to the home screen; advancing the clock 1500
        // ms runs that delayed start, which is then picked up by Screens.next.
        Robolectric.buildActivity(WelcomeActivity.class).setup();
        Screens.advance(1500);
        HomeActivity home = Screens.next(HomeActivity.class);

        Fragment homeFragment = home.getSupportFragmentManager().getFragments().get(0);
        assertTrue(homeFragment instanceof HomeFragment);
        RecommendFragment recommend = null;
        for (Fragment page : homeFragment.getChildFragmentManager().getFragments()) {
            // Several tab pages can be attached at once, so the recommend page is chosen by being
            // the visible one, not merely by its class.
            if (page instanceof RecommendFragment && page.getUserVisibleHint()) {
                recommend = (RecommendFragment) page;
            }
        }
        assertNotNull("the middle tab opens first", recommend);
        View pageView = recommend.getView();
        // The page's views were inflated through data binding, so the binding, and through it the
        // two lists, is recovered from the root view.
        FragmentHomeRecommendBinding binding = android.databinding.DataBindingUtil.getBinding(pageView);
        RecyclerView courses = binding.rvCourse;
        // Both lists must have rows; the information list's adapter is only read after the course
        // list is filled.
        Screens.waitUntil(() -> courses.getAdapter() != null && courses.getAdapter().getItemCount() > 0
                && binding.rvInformation.getAdapter().getItemCount() > 0);
        // Extra looper time lets the remaining requests, such as images, finish before the texts
        // and the screenshot are taken.
        Screens.settle();

        List<String> texts = Screens.texts(home.getWindow().getDecorView());
        assertTrue(texts.contains("首页") && texts.contains("商城") && texts.contains("我的"));
        System.out.println("Home screen texts: " + texts);
        System.out.println("Screenshot: " + Screens.screenshot(home, "home").getAbsolutePath());
        assertEquals(View.VISIBLE, binding.rvInformation.getVisibility());
    }
}

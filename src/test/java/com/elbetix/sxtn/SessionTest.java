/*
 * Checks the session as the server sees it. A signed-in user's token makes the mall's requests
 * succeed, and a token the server rejects is removed and opens the login screen. An action that
 * needs an account, tried while signed out, opens login in its return-to-caller mode. A screen
 * recreated after the local cache was cleared still opens.
 */
package com.elbetix.sxtn;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.elbetix.sxtn.activity.DetailGoodsActivity;
import com.elbetix.sxtn.activity.HomeActivity;
import com.elbetix.sxtn.activity.LoginActivity;
import com.elbetix.sxtn.activity.SearchActivity;
import com.elbetix.sxtn.common.utils.ACache;
import com.elbetix.sxtn.common.utils.SharedPreferencesUtil;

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
import static org.robolectric.Shadows.shadowOf;

/** The session: the saved token goes with every request; a 401 and a 403 send the user to the login screen. */
@RunWith(RobolectricTestRunner.class)
public class SessionTest {

    @BeforeClass
    public static void backend() {
        StubServer.startIfNeeded();
    }

    /**
     * Builds a new home screen and switches it to the mall tab, whose loading makes authenticated
     * requests.
     */
    private static HomeActivity openMall() {
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        home.findViewById(R.id.rb_mall).performClick();
        return home;
    }

    @Test
    public void tokenTravelsAndAnUnknownOneLeadsToLogin() {
        // Signing in stores the token in shared preferences, where the app's requests read it.
        Screens.signIn("13800138000", "123456");
        HomeActivity home = openMall();
        // The cart badge only becomes visible once the authenticated request succeeded, so it
        // marks the token as accepted.
        Screens.waitUntil(() -> {
            TextView badge = home.findViewById(R.id.bv_shopping_count);
            return badge != null && badge.getVisibility() == View.VISIBLE;
        });

        // Overwrites the saved token with one the server never issued, so the next mall requests
        // are refused.
        SharedPreferencesUtil.putString(home, "Authorization", "a-token-the-server-never-gave");
        // Clears the starts recorded earlier, so the next started screen seen is the one caused by
        // the refused request.
        shadowOf(RuntimeEnvironment.getApplication()).clearNextStartedActivities();
        openMall();
        Screens.waitUntil(() -> shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity() != null);
        Intent login = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(LoginActivity.class.getName(), login.getComponent().getClassName());
        // Along with opening login, the refused token has been deleted from preferences.
        assertNull(SharedPreferencesUtil.getString(home, "Authorization"));
    }

    @Test
    public void aLoggedOutActionIsForbiddenAndOpensLogin() {
        // No sign-in happens in this test, and Robolectric gives each test fresh preferences, so
        // the favour click below is made with no token.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), DetailGoodsActivity.class);
        intent.putExtra("goodsId", 1L);
        DetailGoodsActivity goods = Robolectric.buildActivity(DetailGoodsActivity.class, intent).setup().get();
        Screens.settle();
        shadowOf(RuntimeEnvironment.getApplication()).clearNextStartedActivities();
        goods.findViewById(R.id.itv_mall_favor).performClick();
        Screens.waitUntil(() -> shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity() != null);
        Intent login = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(LoginActivity.class.getName(), login.getComponent().getClassName());
        // The login screen is asked to return to the goods page rather than go home; the default
        // passed here would make a missing extra fail.
        assertFalse(login.getBooleanExtra("isNeedToHome", true));
    }

    @Test
    public void aScreenRestoredAfterTheCacheWasClearedOpensAgain() {
        ActivityController<SearchActivity> open = Robolectric.buildActivity(SearchActivity.class).setup();
        // Clearing the cache between create and recreate checks that the restored search screen
        // copes with cache entries that are gone.
        ACache.get(RuntimeEnvironment.getApplication()).clear();
        open.recreate();
        assertFalse(open.get().isFinishing());
    }
}

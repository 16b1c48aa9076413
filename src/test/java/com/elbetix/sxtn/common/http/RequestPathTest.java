/*
 * Sends real requests through GetReq and PostReq to a local HttpServer, then checks what reached
 * the server and which HttpCallback methods fired. The server records each request's path and its
 * paltform and Authorization headers in seen. It answers paths ending in ok.json with a success
 * body and every other path with status 1. The RetrofitServiceManager singleton is cleared by
 * reflection around each test, so every test builds its client against its own port. await polls
 * while idling the main looper, which lets posted callbacks run.
 */
package com.elbetix.sxtn.common.http;

import android.os.Looper;
import android.widget.TextView;

import com.elbetix.sxtn.R;
import com.elbetix.sxtn.common.Global;
import com.elbetix.sxtn.common.http.reqModel.GetReq;
import com.elbetix.sxtn.common.http.reqModel.PostReq;
import com.elbetix.sxtn.common.utils.SharedPreferencesUtil;
import com.sun.net.httpserver.HttpServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

/** The request path every job rests on: a *Req through HttpApi and the interceptor to HttpCallback. */
@RunWith(RobolectricTestRunner.class)
public class RequestPathTest {

    private HttpServer server;
    /**
     * Synchronized because the server's handler adds entries from its own thread while the test
     * reads them.
     */
    private final List<Map<String, String>> seen = Collections.synchronizedList(new ArrayList<>());

    @Before
    public void setUp() throws Exception {
        // Port 0 lets the system choose a free port, which is read back below to build baseUrl.
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/", exchange -> {
            Map<String, String> request = new HashMap<>();
            request.put("path", exchange.getRequestURI().toString());
            request.put("paltform", exchange.getRequestHeaders().getFirst("paltform"));
            request.put("Authorization", exchange.getRequestHeaders().getFirst("Authorization"));
            seen.add(request);
            String body = exchange.getRequestURI().getPath().endsWith("ok.json")
                    ? "{\"status\":0,\"error\":null,\"data\":{\"id\":9007199254740993,\"name\":\"a\"},\"page\":{\"totalPages\":3}}"
                    : "{\"status\":1,\"error\":\"refused\"}";
            byte[] bytes = body.getBytes(StandardCharsets.UTF_8);
            exchange.sendResponseHeaders(200, bytes.length);
            exchange.getResponseBody().write(bytes);
            exchange.close();
        });
        server.start();
        Global.init(RuntimeEnvironment.getApplication(), null);
        // Clearing the cached instance forces the next request to build a client with the baseUrl
        // set below.
        Field instance = RetrofitServiceManager.class.getDeclaredField("instance");
        instance.setAccessible(true);
        instance.set(null, null);
        RetrofitServiceManager.baseUrl = "http://127.0.0.1:" + server.getAddress().getPort() + "/";
    }

    @After
    public void tearDown() throws Exception {
        server.stop(0);
        // Reset again so a later test does not keep a client pointing at this stopped server.
        Field instance = RetrofitServiceManager.class.getDeclaredField("instance");
        instance.setAccessible(true);
        instance.set(null, null);
    }

    /**
     * Target type for toDataModel. The id is a long so that the full 64-bit value from the JSON
     * can be compared.
     */
    static class Item {
        long id;
        String name;
    }

    /**
     * Keeps whatever each callback last received, so a test can see which of success, error and
     * finish ran.
     */
    private static class Recorder extends HttpCallback<ResponseModel> {
        ResponseModel success;
        String error;
        ResponseModel finished;

        @Override
        public void success(ResponseModel response) {
            success = response;
        }

        @Override
        public void error(String error) {
            this.error = error;
        }

        @Override
        public void finish(ResponseModel response) {
            finished = response;
        }
    }

    /**
     * Polls up to 500 rounds of 10 ms, about five seconds, and stops as soon as finish has been
     * called.
     */
    private void await(Recorder recorder) throws InterruptedException {
        for (int i = 0; i < 500 && recorder.finished == null; i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    @Test
    public void successCarriesDataPageAndHeaders() throws Exception {
        SharedPreferencesUtil.putString(RuntimeEnvironment.getApplication(), "Authorization", "token-1");
        Recorder recorder = new Recorder();
        ((GetReq) new GetReq("item/{id}/ok.json", recorder).setIds("5")).setPage(10, 2).send();
        await(recorder);

        // On success, finish receives the same response object as success.
        assertEquals(recorder.success, recorder.finished);
        assertNull(recorder.error);
        Item item = recorder.success.toDataModel(Item.class);
        // 9007199254740993 is 2 to the power 53 plus 1, which a double cannot hold. An exact match
        // therefore shows the id was not parsed through a double.
        assertEquals(9007199254740993L, item.id);
        assertEquals(3, recorder.success.getPage().getTotalPages());
        Map<String, String> request = seen.get(0);
        assertEquals("android", request.get("paltform"));
        assertEquals("token-1", request.get("Authorization"));
        // The {id} placeholder is filled from setIds, and setPage adds the page as a currentPage
        // query parameter.
        assertEquals(true, request.get("path").startsWith("/item/5/ok.json?"));
        assertEquals(true, request.get("path").contains("currentPage=2"));
    }

    @Test
    public void refusedStatusReachesErrorAndFinish() throws Exception {
        Recorder recorder = new Recorder();
        new PostReq("refused.json", recorder).setData(new HashMap<>()).send();
        await(recorder);

        assertNull(recorder.success);
        // Status 1 sends the body's error text to error, and finish still receives the response.
        assertEquals("refused", recorder.error);
        assertEquals(1, recorder.finished.status);
    }

    @Test
    public void networkFailureShowsItsToast() throws Exception {
        // Stopping the server makes the request fail at the network level, before any response
        // exists.
        server.stop(0);
        Recorder recorder = new Recorder();
        new GetReq("ok.json", recorder).send();
        // Waits for the toast instead of finish, because a failed request never calls finish, as
        // asserted below.
        for (int i = 0; i < 500 && ShadowToast.getLatestToast() == null; i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
        TextView text = ShadowToast.getLatestToast().getView().findViewById(R.id.toast_text);
        assertEquals("网络异常，请检查您的网络", text.getText().toString());
        assertNull(recorder.finished);
        // a failure without a message shows the failure itself
        recorder.onFailure(null, new java.io.IOException());
        assertEquals("java.io.IOException", text.getText().toString());
    }
}

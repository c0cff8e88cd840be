/*
 * Runs HttpUtil.post against a local HttpServer whose root context answers 200 with whatever the
 * body field holds, and uses Reply to record which DataListener callback was called. post() sets
 * body, posts to a login path on the server's port with the user response type, and waits until
 * Reply is done. A success should arrive as typed data. A token-invalid state should fail with no
 * message, post a RoleChangeMSG with no role and finish only the register screen. An error state
 * or an unparsable body should fail with a message.
 */
package com.pelvovex.app.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.google.gson.reflect.TypeToken;
import com.pelvovex.app.Host;
import com.pelvovex.app.base.BaseBean;
import com.pelvovex.app.bean.BurningUserBO;
import com.pelvovex.app.listener.DataListener;
import com.pelvovex.app.message.RoleChangeMSG;
import com.pelvovex.app.ui.business.account.LoginActivity;
import com.pelvovex.app.ui.business.account.RegisterActivity;
import com.sun.net.httpserver.HttpServer;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.io.IOException;
import java.io.OutputStream;
import java.lang.reflect.Type;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * HttpUtil.post against a local server that answers the body each case needs.
 */
@RunWith(RobolectricTestRunner.class)
public class HttpUtilTest {
    /**
     * The anonymous TypeToken subclass keeps its generic argument, so the resulting Type tells
     * Gson to build BaseBean with BurningUserBO data.
     */
    private static final Type USER = new TypeToken<BaseBean<BurningUserBO>>() {
    }.getType();

    private HttpServer server;
    /**
     * Written on the test thread and read on the server's handler thread, so volatile makes each
     * new answer visible to the handler.
     */
    private volatile String body;
    private final List<RoleChangeMSG> roleChanges = new ArrayList<>();

    @Before
    public void startServer() throws IOException {
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        // The root context matches every path, so any request URL gets the current body.
        server.createContext("/", ex -> {
            // The byte length is taken after UTF-8 encoding because the header needs bytes, not
            // characters. The Chinese text in these bodies takes more bytes than characters.
            byte[] bytes = body.getBytes(StandardCharsets.UTF_8);
            ex.getResponseHeaders().set("Content-Type", "application/json;charset=UTF-8");
            ex.sendResponseHeaders(200, bytes.length);
            try (OutputStream out = ex.getResponseBody()) {
                out.write(bytes);
            }
        });
        server.start();
    }

    @After
    public void stopServer() {
        server.stop(0);
    }

    /**
     * EventBus calls this only while the test object is registered, which
     * errorStatesReachTheListener does just around the token post.
     */
    @Subscribe
    public void onRoleChange(RoleChangeMSG msg) {
        roleChanges.add(msg);
    }

    @Test
    public void successGivesTheTypedData() {
        Reply reply = post("{\"state\":\"200\",\"msg\":\"登录成功\",\"data\":{\"id\":\"1001\",\"nickName\":\"小明\"}}");
        assertFalse(reply.failed);
        assertEquals("小明", ((BurningUserBO) reply.data).getNickName());
    }

    @Test
    public void errorStatesReachTheListener() {
        // Both screens are built first so the test can see which of them the token failure
        // finishes.
        LoginActivity login = Robolectric.setupActivity(LoginActivity.class);
        RegisterActivity register = Robolectric.setupActivity(RegisterActivity.class);
        EventBus.getDefault().register(this);
        Reply token = post("{\"state\":\"502\",\"msg\":\"token无效\"}");
        EventBus.getDefault().unregister(this);
        assertTrue(token.failed);
        // A token failure is expected to reach the listener without a message, unlike the plain
        // error state below.
        assertNull(token.message);
        assertEquals(1, roleChanges.size());
        assertNull(roleChanges.get(0).getRole());
        assertTrue(register.isFinishing());
        assertFalse(login.isFinishing());

        assertEquals("账号或密码错误", post("{\"state\":\"500\",\"msg\":\"账号或密码错误\"}").message);
        // An HTML body cannot be parsed as the JSON envelope, so the listener is expected to get
        // HttpUtil's parse-error constant.
        assertEquals(HttpUtil.ERROR_DATA_PARSE, post("<html>服务器维护中</html>").message);
    }

    /** Posts as NetWork does and waits for the listener to be called. */
    private Reply post(String answer) {
        body = answer;
        Reply reply = new Reply();
        // The server ignores the path and parameters, since only body decides the answer, so an
        // empty map is enough.
        HttpUtil.post(1, "http://127.0.0.1:" + server.getAddress().getPort() + "/api/user/login",
                new HashMap<String, String>(), reply, USER);
        Host.waitFor(() -> reply.done);
        return reply;
    }

    /**
     * Each callback sets done last, and post() waits on that flag. failed tells the two outcomes
     * apart, because data or message may be null either way.
     */
    private static class Reply implements DataListener {
        Object data;
        String message;
        boolean failed;
        boolean done;

        @Override
        public void onSuccess(int requestCode, Object data) {
            this.data = data;
            done = true;
        }

        @Override
        public void onError(int requestCode, String message) {
            this.message = message;
            failed = true;
            done = true;
        }
    }
}

package com.alretia.tantan.iov.app.webserver;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.os.Looper;

import com.alretia.tantan.iov.app.config.EnvConfig;
import com.alretia.tantan.iov.app.sys.AppHelper;
import com.alretia.tantan.iov.app.webserver.callback.MyAppServerCallBack;
import com.alretia.tantan.iov.app.webserver.task.UserLoginTask;
import com.alretia.tantan.iov.app.webserver.url.EnvUrlManager;
import com.sun.net.httpserver.HttpServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.ServerSocket;
import java.nio.charset.StandardCharsets;

/** Replies of the backend reaching the app's callbacks and processors (login by SMS code). */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class BackendReplyTest {
    private HttpServer server;
    private volatile String loginReply;
    private final StringBuilder events = new StringBuilder();

    @Before
    public void setUp() throws Exception {
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/", exchange -> {
            String path = exchange.getRequestURI().getPath();
            // login, then the user info and car list that a login asks for
            String reply = path.endsWith("/sys/loginOrReg") ? loginReply
                    : path.endsWith("/user/usrInfo") ? "{\"code\":0,\"data\":{\"userId\":\"u1\"}}" : "{\"code\":0,\"data\":[]}";
            byte[] body = reply.getBytes(StandardCharsets.UTF_8);
            exchange.sendResponseHeaders(200, body.length);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(body);
            }
        });
        server.start();
        Application app = RuntimeEnvironment.getApplication();
        AppHelper.init(app);
        UserWebService.init(app);
        CarWebService.init(app);
    }

    @After
    public void tearDown() {
        server.stop(0);
        System.clearProperty(EnvConfig.BACKEND_PROPERTY);
    }

    private void login(int port) {
        System.setProperty(EnvConfig.BACKEND_PROPERTY, "http://127.0.0.1:" + port + "/");
        EnvUrlManager.init();
        UserWebService.getInstance().loginByCode(true, "13800000000", "1234", new MyAppServerCallBack<UserLoginTask.ResJO>() {
            public void onSucceed(UserLoginTask.ResJO jo) { events.append("succeed ").append(jo.token); }
            public void onError(int code, String msg) { events.append("error ").append(code).append(' ').append(msg); }
            public void onFailed(Throwable e) { events.append("failed"); }
            public void onFinal() { events.append(" final"); }
        });
        for (long end = System.currentTimeMillis() + 10000; !events.toString().endsWith("final") && System.currentTimeMillis() < end; ) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.yield();
        }
    }

    @Test
    public void wrongCodeReachesOnError() {
        loginReply = "{\"code\":631,\"msg\":\"验证码错误\"}";
        login(server.getAddress().getPort());
        assertEquals("error 631 验证码错误 final", events.toString());
    }

    @Test
    public void refusedConnectionReachesOnFailed() throws Exception {
        int closedPort;
        try (ServerSocket socket = new ServerSocket(0)) {
            closedPort = socket.getLocalPort();
        }
        login(closedPort);
        assertEquals("failed final", events.toString());
    }

    @Test
    public void loginStoresUserAndToken() {
        loginReply = "{\"code\":0,\"data\":{\"token\":\"tok-1\",\"usr\":{\"userId\":\"u1\"},\"cars\":[]}}";
        login(server.getAddress().getPort());
        assertEquals("succeed tok-1 final", events.toString());
        assertEquals("u1", AppHelper.getInstance().getUserId());
        assertEquals("tok-1", AppHelper.getInstance().getLoginToken());
        assertTrue(AppHelper.getInstance().existLoginUser());
    }
}

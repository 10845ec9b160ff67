/*
 * Robolectric tests that point the account service at a local HTTP server and check the request it
 * sends. setUp starts the server on a free port, stores a uid and token in the global prefs, sets
 * the service manager's base URL to the server and then initialises the manager; tearDown stops
 * the server and restores the default base URL. The server's handler records the last request's
 * method, path, headers and body and answers with mReply. Each test makes one blocking call and
 * then asserts on what the handler recorded.
 */
package com.dorbevo.network.account;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.content.Context;

import com.dorbevo.common.utils.encrypt.DorbevoEncrypt;
import com.dorbevo.network.base.bean.BaseResponse;
import com.dorbevo.network.base.bean.StateCode;
import com.dorbevo.network.base.bean.constant.ApiConstant;
import com.dorbevo.network.base.bean.entity.LoginResult;
import com.dorbevo.network.base.core.DorbevoServiceManager;
import com.dorbevo.network.base.utils.PrefsUtil;
import com.sun.net.httpserver.Headers;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.RuntimeEnvironment;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class AccountServiceTest {
    /**
     * Each handled request overwrites these fields; tests read them after the blocking call
     * returns, so they hold that call's request.
     */
    private HttpServer mServer;
    private String mMethod;
    private String mPath;
    private String mBody;
    private Headers mHeaders;
    /**
     * A success reply with login data; a test may replace it before its call, as the second test
     * does.
     */
    private String mReply = "{\"code\":1000,\"data\":{\"api_token\":\"tok-2\",\"uid\":\"u-7\",\"refresh_token\":\"ref-2\",\"expire_time\":3600}}";

    @Before
    public void setUp() throws IOException {
        // Port 0 lets the system pick a free port, which is read back for the base URL.
        mServer = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        mServer.createContext("/", new HttpHandler() {
            @Override
            public void handle(HttpExchange exchange) throws IOException {
                mMethod = exchange.getRequestMethod();
                mPath = exchange.getRequestURI().getPath();
                mHeaders = exchange.getRequestHeaders();
                mBody = read(exchange.getRequestBody());
                byte[] reply = mReply.getBytes(StandardCharsets.UTF_8);
                // The reply length is sent up front, so the response has a fixed length.
                exchange.sendResponseHeaders(200, reply.length);
                OutputStream out = exchange.getResponseBody();
                out.write(reply);
                out.close();
            }
        });
        mServer.start();
        Context ctx = RuntimeEnvironment.getApplication();
        // The uid and token headers asserted later must carry these stored values.
        PrefsUtil.putString(ctx, PrefsUtil.GLOBAL_PREFS_FILE_NAME, PrefsUtil.KEY_UID, "u-7");
        PrefsUtil.putString(ctx, PrefsUtil.GLOBAL_PREFS_FILE_NAME, PrefsUtil.KEY_TOKEN, "tok-1");
        // The base URL is set before init, pointing the services at the local server.
        DorbevoServiceManager.setBaseUrl("http://127.0.0.1:" + mServer.getAddress().getPort());
        DorbevoServiceManager.getInstance().init(ctx);
    }

    @After
    public void tearDown() {
        mServer.stop(0);
        // Restoring the default keeps later tests in the same process from reaching this stopped
        // server.
        DorbevoServiceManager.setBaseUrl(DorbevoServiceManager.DEFAULT_BASE_URL);
    }

    @Test
    public void signInAddsTheUserThroughTheSignedV1Api() {
        // toBlocking().single() waits for the one response, so the handler has run before the
        // asserts.
        BaseResponse<LoginResult> response = AccountService.getService().addUser("a@b.example", "md5psd", "Asia/Shanghai", "CN",
                1, "a", "", "phone-1", "1", "2", "fcm-1").toBlocking().single();

        assertEquals(StateCode.SUCCESS.code, response.getCode());
        assertEquals("tok-2", response.getData().getApi_token());
        assertEquals("POST", mMethod);
        assertEquals("/mixphp/apps/api/public/index.php/api/user/add", mPath);
        assertTrue(mBody, mBody.contains("\"account\":\"a@b.example\"") && mBody.contains("\"push_token\":\"fcm-1\""));
        assertEquals(ApiConstant.APP_ID, mHeaders.getFirst(ApiConstant.API_KEY_APP_ID));
        assertEquals("u-7", mHeaders.getFirst(ApiConstant.API_KEY_UID));
        assertEquals("tok-1", mHeaders.getFirst(ApiConstant.API_KEY_TOKEN));
        long timestamp = Long.parseLong(mHeaders.getFirst(ApiConstant.API_KEY_TIMESTAMP));
        // The sign is recomputed from the secret, the app id joined with the uid, and the
        // timestamp sent in the header; the token is not part of it.
        assertEquals(DorbevoEncrypt.signWithoutToken(ApiConstant.API_SECRET, ApiConstant.APP_ID + "u-7", timestamp),
                mHeaders.getFirst(ApiConstant.API_KEY_SIGN));
    }

    @Test
    public void absoluteAddressNamedInTheCodeGoesToTheBaseUrlSetting() {
        // A reply with a success code and no data is enough for this call.
        mReply = "{\"code\":1000}";
        AccountService.getService().testData().toBlocking().single();

        assertEquals("POST", mMethod);
        // The request reaching this local server at all shows its host came from the base URL
        // setting.
        assertEquals("/mixphp/apps/api/public/index.php/api/login/auto", mPath);
    }

    private static String read(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buf = new byte[1024];
        // Reads until read returns no more bytes; -1 at end of stream ends the loop.
        for (int n; (n = in.read(buf)) > 0; ) {
            out.write(buf, 0, n);
        }
        return new String(out.toByteArray(), StandardCharsets.UTF_8);
    }
}

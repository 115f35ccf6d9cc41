/*
 * Tests the request layer against the test backend: RequestManager calls with JSONReqParams
 * bodies, and how LoginUtilsManager holds the session they depend on. A password login's raw reply
 * is parsed into RegisterBean and saved, after which a member-center call returns the user's data.
 * With the login flag set but no user saved, the server answers NO_TOKEN, and the app starts
 * LoginActivity and clears the flag. Replies come back through listener callbacks, so each call
 * stores the body in an AtomicReference and TestBackend.await polls until it is set.
 */
package com.privifen.ldx.request;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;

import com.common.baselibrary.request.RequestBean;
import com.common.baselibrary.rxjava2.utils.JSONReqParams;
import com.google.gson.Gson;
import com.privifen.ldx.TestBackend;
import com.privifen.ldx.bean.RegisterBean;
import com.privifen.ldx.bean.UserInfoBean;
import com.privifen.ldx.tool.request.LoginUtilsManager;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.HashMap;
import java.util.concurrent.atomic.AtomicReference;

import backend.ApiError;
import backend.BackendServer;

@RunWith(RobolectricTestRunner.class)
public class NetworkLayerTest {
    private static final String MOBILE = "13800000000"; // the seed user, password 123456

    private final Application app = RuntimeEnvironment.getApplication();
    private BackendServer server;

    @Before
    public void setUp() {
        server = TestBackend.start();
    }

    /** The listener's reply body, once it has arrived. */
    private static RequestManager.OnResponseListener into(AtomicReference<String> reply) {
        return new RequestManager.OnResponseListener() {
            @Override
            public void onSuccess(Object result) {
                reply.set(result.toString());
            }

            @Override
            public void onFailre(String string) {
                reply.set("failed: " + string);
            }
        };
    }

    /** Password login through RequestManager, the session kept as the login screen keeps it. */
    private void login() {
        AtomicReference<String> reply = new AtomicReference<>();
        // The request body is built as JSON with type, mobile and pwd, the same shape the login
        // screen sends.
        RequestManager.login(app, JSONReqParams.construct().put("type", "1").put("mobile", MOBILE)
                .put("pwd", "123456").buildRequestBody(), into(reply));
        TestBackend.await(() -> reply.get() != null);
        // Both steps are needed: later calls take the token from the saved user data. The 606 test
        // shows that the login flag alone does not carry a token.
        LoginUtilsManager.newInstance().saveUserData(new Gson().fromJson(reply.get(), RegisterBean.class));
        LoginUtilsManager.newInstance().setLogin(true);
    }

    @Test
    public void loginStoresTheUserAsLoginUtilsManagerReadsIt() {
        login();

        RegisterBean.DataBean user = LoginUtilsManager.newInstance().getUserData().getData();
        // The saved id is a string, so the backend's numeric id is converted before comparing.
        assertEquals(String.valueOf(server.accounts.byMobile(MOBILE).id), user.getId());
        assertFalse(user.getToken().isEmpty());
    }

    @Test
    public void callAfterLoginCarriesTheToken() {
        login();

        AtomicReference<String> reply = new AtomicReference<>();
        // An empty parameter map is enough, so the only user identity this call carries is the
        // saved token.
        RequestManager.getMemberCenterData(app, new HashMap<>(), into(reply));
        TestBackend.await(() -> reply.get() != null);

        // member_center needs a user: without the token header the server answers 606.
        UserInfoBean info = new Gson().fromJson(reply.get(), UserInfoBean.class);
        assertEquals(MOBILE, info.getData().getMobile());
    }

    @Test
    public void code606SendsTheAppToTheLoginScreen() {
        // The flag is set without saving a user, so the call below goes out from a logged-in state
        // that has no token.
        LoginUtilsManager.newInstance().setLogin(true); // flagged as logged in, but no token kept

        AtomicReference<String> reply = new AtomicReference<>();
        RequestManager.getMemberCenterData(app, new HashMap<>(), into(reply));
        TestBackend.await(() -> reply.get() != null);

        // The body parses as a RequestBean, so the NO_TOKEN reply came through onSuccess and not
        // onFailre.
        assertEquals(ApiError.NO_TOKEN, new Gson().fromJson(reply.get(), RequestBean.class).getCode());
        // The redirect is seen as the next activity started on the shadowed application, and the
        // login flag is cleared along with it.
        Intent started = shadowOf(app).getNextStartedActivity();
        assertNotNull(started);
        assertEquals("com.privifen.ldx.ui.user.LoginActivity", started.getComponent().getClassName());
        assertFalse(LoginUtilsManager.newInstance().isLogin());
    }
}

package com.yd.keshida;

import android.content.Context;

import com.yd.common.PrefsUtil;
import com.yd.keshida.api.APIManager;
import com.yd.keshida.model.UserBean;
import com.yd.keshida.server.Backend;

import org.json.JSONObject;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import java.util.concurrent.atomic.AtomicReference;
import java.util.function.BooleanSupplier;

import static org.junit.Assert.fail;

/**
 * Shared by the tests: the backend stand-in, logging in as the app does, and waiting for responses.
 */
public class TestSupport {
    public static final String CLIENT = "13800000001", ENGINEER = "13800000002", STAFF = "13800000003", OFFICE = "13800000004";
    public static final String PASSWORD = "123456";

    /** Idles the main looper until the condition holds, ten seconds at most. */
    public static void await(BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 10000;
        while (!condition.getAsBoolean()) {
            if (System.currentTimeMillis() > end) {
                fail("timed out waiting");
            }
            ShadowLooper.idleMainLooper();
            try {
                Thread.sleep(5);
            } catch (InterruptedException e) {
                throw new RuntimeException(e);
            }
        }
        ShadowLooper.idleMainLooper();
    }

    /** Logs in through APIManager and saves the user with PrefsUtil, as the login screen does. */
    public static UserBean login(String mobile) {
        Backend.start();
        final Context context = RuntimeEnvironment.getApplication();
        final AtomicReference<UserBean> user = new AtomicReference<>();
        APIManager.getInstance().toLogin(context, mobile, PASSWORD, new APIManager.APIManagerInterface.common_object<UserBean>() {
            @Override
            public void Success(Context ctx, UserBean bean) {
                PrefsUtil.setUser(ctx, bean);
                user.set(bean);
            }

            @Override
            public void Failure(Context ctx, JSONObject json) {
                fail("login failed: " + json);
            }
        });
        await(() -> user.get() != null);
        return user.get();
    }
}

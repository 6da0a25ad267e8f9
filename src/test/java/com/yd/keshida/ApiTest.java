/*
 * Robolectric tests that drive APIManager, UploadUtil and PrefsUtil against Backend and check both
 * the callbacks and the saved preferences. The call helper turns a callback request into a
 * blocking one: it passes an anonymous common_object, waits until Success or Failure has stored
 * something, and then returns the value or null.
 */
package com.yd.keshida;

import android.content.Context;

import com.yd.common.Global;
import com.yd.common.PrefsUtil;
import com.yd.common.utils.UploadUtil;
import com.yd.keshida.api.APIManager;
import com.yd.keshida.api.APIManager.APIManagerInterface.common_object;
import com.yd.keshida.model.UserBean;
import com.yd.keshida.server.Backend;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.net.URL;
import java.util.Collections;
import java.util.concurrent.atomic.AtomicReference;

import static com.yd.keshida.TestSupport.await;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

@RunWith(RobolectricTestRunner.class)
public class ApiTest {
    /**
     * Robolectric's application context, used by every request and preference read.
     */
    private final Context context = RuntimeEnvironment.getApplication();

    /** Calls an object request and waits for Success (the value) or Failure (the response, kept in failure). */
    private <T> T call(java.util.function.Consumer<common_object<T>> request, AtomicReference<JSONObject> failure) {
        // Typed as Object so that Failure can store its JSON in the same slot; any non-null entry
        // ends the wait.
        final AtomicReference<Object> result = new AtomicReference<>();
        request.accept(new common_object<T>() {
            @Override
            public void Success(Context ctx, T value) {
                result.set(value);
            }

            @Override
            public void Failure(Context ctx, JSONObject json) {
                failure.set(json);
                result.set(json);
            }
        });
        // A Success that carries null leaves result null, so the wait does not end on it.
        await(() -> result.get() != null);
        // failure is never cleared here, so once a shared reference holds a Failure, every later
        // call with it returns null; the cast to T is unchecked.
        return failure.get() == null ? (T) result.get() : null;
    }

    @Test
    public void loginSavesTheUserAndItsTokenIdentifiesLaterRequests() {
        // The ENGINEER account must be saved with type 2 and is_duty 1, and its uid as text.
        UserBean user = TestSupport.login(TestSupport.ENGINEER);
        assertEquals(2, PrefsUtil.getType(context));
        assertEquals(1, PrefsUtil.getInt(context, "is_duty"));
        assertEquals(TestSupport.ENGINEER, PrefsUtil.getString(context, "mobile"));
        assertEquals(user.getUid() + "", PrefsUtil.getUserId(context));

        AtomicReference<JSONObject> failure = new AtomicReference<>();
        // getMyInfo is given no user id, so getting the engineer's mobile back shows that the
        // saved login identifies the caller.
        UserBean me = this.<UserBean>call(block -> APIManager.getInstance().getMyInfo(context, block), failure);
        assertEquals(TestSupport.ENGINEER, me.getMobile());
    }

    @Test
    public void wrongPasswordReachesFailureWithTheServersMessage() {
        // No login precedes this request, so the backend is started here.
        Backend.start();
        AtomicReference<JSONObject> failure = new AtomicReference<>();
        assertNull(this.<UserBean>call(block -> APIManager.getInstance().toLogin(context, TestSupport.CLIENT, "bad", block), failure));
        // The toast must show exactly the msg field of the failure response.
        assertEquals(failure.get().optString("msg"), ShadowToast.getTextOfLatestToast());
        // An empty token string shows that the failed login saved no token.
        assertEquals("", PrefsUtil.getString(context, "token"));
    }

    @Test
    public void setInfoChangesTheNicknameAndRefusesAWrongOldPassword() {
        TestSupport.login(TestSupport.STAFF);
        AtomicReference<JSONObject> failure = new AtomicReference<>();
        // Only the nickname argument is non-empty; the result is ignored, and the call only waits
        // for the request to finish before the profile is read back.
        call(block -> APIManager.getInstance().setInfo(context, "", "新昵称", "", "", block), failure);
        UserBean me = this.<UserBean>call(block -> APIManager.getInstance().getMyInfo(context, block), failure);
        assertEquals("新昵称", me.getNickname());

        // A new password with a wrong old one must reach Failure with the server's
        // wrong-old-password message.
        call(block -> APIManager.getInstance().setInfo(context, "", "", "654321", "wrong", block), failure);
        assertEquals("原密码错误", failure.get().optString("msg"));
    }


    @Test
    public void anUploadedFileCanBeFetchedBackFromItsPath() throws Exception {
        TestSupport.login(TestSupport.ENGINEER);
        File file = File.createTempFile("photo", ".jpg");
        try (FileOutputStream out = new FileOutputStream(file)) {
            // A known 13-byte content, so the download can be compared exactly.
            out.write("picture-bytes".getBytes("UTF-8"));
        }
        // The uid is sent as a form field with the file; the JSON reply carries a code and, in
        // data, a path relative to Global.HeaderHOST.
        String body = UploadUtil.uploadFile(file, Global.HeaderHOST + "/api/app/upload",
                Collections.singletonMap("uid", PrefsUtil.getUserId(context)));
        JSONObject json = new JSONObject(body);
        assertEquals(200, json.getInt("code"));
        try (InputStream in = new URL(Global.HeaderHOST + json.getString("data")).openStream()) {
            byte[] bytes = new byte[64];
            // A single read into the 64-byte buffer is expected to return all 13 bytes.
            int n = in.read(bytes);
            assertEquals("picture-bytes", new String(bytes, 0, n, "UTF-8"));
        }
    }
}

/*
 * Robolectric tests for the profile and password screens. Each test logs in as its own phone
 * account, so profile and password changes do not affect one another. The nickname and avatar test
 * checks that both changes reach PrefsUtil. The password tests submit a fresh
 * UpdatePassWordActivity through submit and check the outcome with toasts, finishing state, and
 * real login attempts through login. The test that changes the password changes it back
 * afterwards.
 */
package com.yd.keshida;

import android.Manifest;
import android.app.Application;
import android.content.Context;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.awen.photo.photopick.controller.PhotoPickConfig;
import com.yd.common.PrefsUtil;
import com.yd.keshida.activity.mine.MyInfoActivity;
import com.yd.keshida.activity.mine.UpdatePassWordActivity;
import com.yd.keshida.api.APIManager;
import com.yd.keshida.model.UserBean;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.awt.image.BufferedImage;
import java.io.File;
import java.util.Collections;
import java.util.concurrent.atomic.AtomicReference;

import javax.imageio.ImageIO;

import static com.yd.keshida.TestSupport.await;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class MyInfoTest {
    /**
     * Separate accounts keep the changed nickname and avatar apart from the password changes.
     */
    private static final String INFO_USER = "13800000005", PASSWORD_USER = "13800000006";
    private final Application app = RuntimeEnvironment.getApplication();

    @Test
    public void nicknameAndAvatarChangesAreStored() throws Exception {
        TestSupport.login(INFO_USER);
        MyInfoActivity activity = Robolectric.buildActivity(MyInfoActivity.class).setup().get();
        assertEquals(INFO_USER, ((TextView) activity.findViewById(R.id.tv_phone)).getText().toString());

        ((EditText) activity.findViewById(R.id.et_nickname)).setText("小五");
        activity.findViewById(R.id.tv_save).performClick();
        // Saving must write the new nickname into PrefsUtil. The test polls because the save goes
        // through the server.
        await(() -> "小五".equals(PrefsUtil.getString(app, "nickname")));

        // An 8 by 8 JPEG in a temporary file stands in as the picked avatar.
        File jpeg = File.createTempFile("avatar", ".jpg");
        ImageIO.write(new BufferedImage(8, 8, BufferedImage.TYPE_INT_RGB), "jpg", jpeg);
        shadowOf(app).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        activity.findViewById(R.id.civ_header).performClick();
        View popup = shadowOf(app).getLatestPopupWindow().getContentView();
        popup.findViewById(R.id.tv_xiangce).performClick();
        assertTrue(PhotoPickConfig.deliver(Collections.singletonList(jpeg.getPath())));
        // The stored avatar becomes a server path starting with /uploads/ only after the upload
        // succeeds.
        await(() -> PrefsUtil.getString(app, "head_pic").startsWith("/uploads/"));
        // PrefsUtil was refreshed from getUser, which now returns both changes.
        assertEquals("小五", PrefsUtil.getString(app, "nickname"));
        assertEquals("修改成功", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void changedPasswordLogsInAndTheOldOneNoLonger() {
        TestSupport.login(PASSWORD_USER);
        // The current password is changed to a new one, and success finishes the activity.
        UpdatePassWordActivity activity = submit("123456", "654321", "654321");
        await(activity::isFinishing);
        // The new password must log in and the shared default from TestSupport must be refused.
        assertTrue(login("654321"));
        assertFalse(login(TestSupport.PASSWORD));

        // Restored for the other tests of this JVM.
        await(submit("654321", "123456", "123456")::isFinishing);
    }

    @Test
    public void passwordFormRefusesAnEmptyFieldAMismatchAndAWrongCurrentPassword() {
        TestSupport.login(PASSWORD_USER);
        // assertRefused only drains the looper without polling, so these two refusals must be
        // decided on the device before any request.
        assertRefused(submit("123456", "", "654321"), "请输入新密码");
        assertRefused(submit("123456", "654321", "654320"), "两次密码不一致，请重新输入");
        // A wrong current password is refused by the server, so its toast needs polling, and the
        // form stays open.
        UpdatePassWordActivity wrong = submit("000000", "654321", "654321");
        await(() -> "原密码错误".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(wrong.isFinishing());
    }

    private void assertRefused(UpdatePassWordActivity activity, String toast) {
        ShadowLooper.idleMainLooper();
        assertEquals(toast, ShadowToast.getTextOfLatestToast());
        assertFalse(activity.isFinishing());
    }

    private UpdatePassWordActivity submit(String now, String next, String again) {
        // A new activity per call, so earlier input or finishing state never carries over. The
        // caller waits for the outcome itself.
        UpdatePassWordActivity activity = Robolectric.buildActivity(UpdatePassWordActivity.class).setup().get();
        ((EditText) activity.findViewById(R.id.et_now_password)).setText(now);
        ((EditText) activity.findViewById(R.id.et_new_password)).setText(next);
        ((EditText) activity.findViewById(R.id.et_renew_password)).setText(again);
        activity.findViewById(R.id.btn_submit).performClick();
        return activity;
    }

    /** Whether toLogin accepts this password for PASSWORD_USER. */
    private boolean login(String password) {
        // Stays null until a callback runs, so the await below can tell "no answer yet" from a
        // refusal.
        final AtomicReference<Boolean> ok = new AtomicReference<>();
        APIManager.getInstance().toLogin(app, PASSWORD_USER, password, new APIManager.APIManagerInterface.common_object<UserBean>() {
            @Override
            public void Success(Context ctx, UserBean bean) {
                ok.set(true);
            }

            @Override
            public void Failure(Context ctx, JSONObject json) {
                ok.set(false);
            }
        });
        await(() -> ok.get() != null);
        return ok.get();
    }
}

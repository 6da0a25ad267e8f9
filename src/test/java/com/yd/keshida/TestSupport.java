package com.yd.keshida;

import android.app.Activity;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.view.View;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.yd.common.PrefsUtil;
import com.yd.keshida.api.APIManager;
import com.yd.keshida.model.UserBean;
import com.yd.keshida.server.Backend;

import org.json.JSONObject;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowLooper;

import java.awt.image.BufferedImage;
import java.io.File;
import java.io.IOException;
import java.util.concurrent.atomic.AtomicReference;
import java.util.function.BooleanSupplier;

import javax.imageio.ImageIO;

import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

/**
 * Shared by the tests: the backend stand-in, logging in as the app does, and waiting for responses.
 */
public class TestSupport {
    public static final String CLIENT = "13800000001", ENGINEER = "13800000002", STAFF = "13800000003", OFFICE = "13800000004";
    public static final String PASSWORD = "123456";

    /** Idles the main looper until the condition holds, ten seconds at most. */
    public static void await(BooleanSupplier condition) {
        // The deadline is checked before each idle, so a condition that never holds fails the test
        // after ten seconds instead of hanging it.
        long end = System.currentTimeMillis() + 10000;
        while (!condition.getAsBoolean()) {
            if (System.currentTimeMillis() > end) {
                fail("timed out waiting");
            }
            ShadowLooper.idleMainLooper();
            try {
                // The short sleep lets work off the main thread move on between idles.
                Thread.sleep(5);
            } catch (InterruptedException e) {
                throw new RuntimeException(e);
            }
        }
        // One more idle runs what was posted in the same turn the condition came true, so the
        // caller sees its effects too.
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
                // The user is saved here because later requests read the saved user and token from
                // PrefsUtil.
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

    /**
     * Loads more once while the server refuses the saved token, as when the request is lost, then
     * starts the next load more with the token back; the caller checks that it brings the page.
     */
    public static void loadMoreAfterAFailedOne(SmartRefreshLayout layout) {
        Context context = RuntimeEnvironment.getApplication();
        String token = PrefsUtil.getString(context, "token");
        // Only the request started while this value is saved is refused. The real token goes back
        // right after the first load is started.
        PrefsUtil.setString(context, "token", "refused");
        assertTrue(layout.autoLoadMore());
        PrefsUtil.setString(context, "token", token);
        // autoLoadMore returns false while the refused load is still running. Polling it therefore
        // starts the second load only once the first has finished.
        await(layout::autoLoadMore);
    }

    /**
     * Taps the photo tile, then the popup's camera entry, and answers as a camera app given an
     * output file often does: the photo is written there and the result intent is empty.
     */
    public static File takePhoto(Activity screen, View tile) throws IOException {
        // The media store answers under the "media" authority, so the app's scan call reaches
        // MediaScan.
        Robolectric.buildContentProvider(MediaScan.class).create("media");
        tile.performClick();
        shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView()
                .findViewById(R.id.tv_paizhao).performClick();
        ShadowActivity.IntentForResult camera = shadowOf(screen).getNextStartedActivityForResult();
        // The photo goes to the file Uri the app put in EXTRA_OUTPUT, as a camera app would.
        File shot = new File(((Uri) camera.intent.getParcelableExtra(MediaStore.EXTRA_OUTPUT)).getPath());
        // A real 8×8 JPEG, so code that decodes the photo gets a valid image.
        ImageIO.write(new BufferedImage(8, 8, BufferedImage.TYPE_INT_RGB), "jpg", shot);
        // The result intent is empty, not null, so the app must find the photo at its own output
        // path.
        shadowOf(screen).receiveResult(camera.intent, Activity.RESULT_OK, new Intent());
        ShadowLooper.idleMainLooper();
        return shot;
    }

    /** The media store's file scan, which Android runs when a file Uri is handed to the camera. */
    public static class MediaScan extends ContentProvider {
        @Override
        public Bundle call(String method, String arg, Bundle extras) {
            Bundle out = new Bundle();
            out.putParcelable(Intent.EXTRA_STREAM, Uri.fromFile(new File(arg)));
            return out;
        }

        @Override
        public boolean onCreate() {
            return true;
        }

        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] args, String order) {
            return null;
        }

        @Override
        public String getType(Uri uri) {
            return null;
        }

        @Override
        public Uri insert(Uri uri, ContentValues values) {
            return null;
        }

        @Override
        public int delete(Uri uri, String selection, String[] args) {
            return 0;
        }

        @Override
        public int update(Uri uri, ContentValues values, String selection, String[] args) {
            return 0;
        }
    }
}

/*
 * Runs as a single Robolectric test with native graphics, so views draw real pixels. It starts the
 * Backend, shows LaunchActivity and saves its screen as login.png. When the mobile system property
 * is set, it logs in with that value and the password property, and builds MainActivity from the
 * intent that the login started. It then waits for the home case list and one more second of
 * looper time, and saves home.png.
 */
package com.yd.keshida;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;

import com.yd.keshida.activity.MainActivity;
import com.yd.keshida.activity.launch.LaunchActivity;
import com.yd.keshida.server.Backend;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowLooper;

import java.io.File;
import java.io.FileOutputStream;
import java.util.concurrent.TimeUnit;

import static org.robolectric.Shadows.shadowOf;

/**
 * The start command (see README), not a test of the normal run: starts the backend stand-in and
 * LaunchActivity under Robolectric, logs in when -Dmobile and -Dpassword are given, and saves what
 * shows as PNG files under target/screens/.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartApp {

    @Test
    public void start() throws Exception {
        Backend.start();
        Activity launch = Robolectric.buildActivity(LaunchActivity.class).setup().get();
        screenshot(launch, "login");
        String mobile = System.getProperty("mobile");
        // Without a mobile property, only the login screen is captured.
        if (mobile == null) {
            return;
        }
        ((EditText) launch.findViewById(R.id.et_mobile)).setText(mobile);
        ((EditText) launch.findViewById(R.id.et_password)).setText(System.getProperty("password", ""));
        launch.findViewById(R.id.btn_login).performClick();
        TestSupport.await(launch::isFinishing);
        Intent next = shadowOf(launch).getNextStartedActivity();
        // MainActivity is built from the intent that LaunchActivity started, so it gets the same
        // extras as after a real login.
        Activity main = Robolectric.buildActivity(MainActivity.class, next).setup().get();
        RecyclerView cases = main.findViewById(R.id.recycler_case);
        TestSupport.await(() -> cases.getAdapter().getItemCount() > 0);
        // Advances the main looper by one second, so that posted work due within that time runs
        // before the screen is drawn.
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        screenshot(main, "home");
    }

    private static void screenshot(Activity activity, String name) throws Exception {
        View view = activity.getWindow().getDecorView();
        // The bitmap takes the decor view's laid-out size, and the whole window is drawn into it.
        Bitmap bitmap = Bitmap.createBitmap(view.getWidth(), view.getHeight(), Bitmap.Config.ARGB_8888);
        view.draw(new Canvas(bitmap));
        File dir = new File("target/screens");
        // mkdirs also creates the parent directory and does nothing when the directory already
        // exists.
        dir.mkdirs();
        try (FileOutputStream out = new FileOutputStream(new File(dir, name + ".png"))) {
            // PNG is lossless, so the quality argument has no effect.
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("saved " + new File(dir, name + ".png").getAbsolutePath());
    }
}

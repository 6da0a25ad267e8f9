/*
 * Robolectric tests that drive the work hub screens against the in-process Backend and then check
 * what the server's tables and the screens hold. The tests treat the list from Backend.table as
 * the server's live table: they add rows to it, wait for it to grow, and read its last row. That
 * state outlives a test, so the inventory test removes its own rows in a finally block.
 * TestSupport.login stores the user as the login screen does. Answer turns an APIManager callback
 * into a value that await can poll.
 */
package com.yd.keshida;

import android.Manifest;
import android.app.Application;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.location.Address;
import android.location.Geocoder;
import android.location.Location;
import android.location.LocationManager;
import android.support.v7.widget.RecyclerView;
import android.widget.EditText;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.awen.photo.photopick.controller.PhotoPickConfig;
import com.mcxtzhang.commonadapter.rv.CommonAdapter;
import com.yd.keshida.activity.home.InventoryListActivity;
import com.yd.keshida.activity.home.QaActivity;
import com.yd.keshida.activity.home.ReimbursementActivity;
import com.yd.keshida.activity.home.ReleaseInventoryActivity;
import com.yd.keshida.activity.home.UploadLocationInfoActivity;
import com.yd.keshida.api.APIManager;
import com.yd.keshida.model.BannerModel;
import com.yd.keshida.model.UserBean;
import com.yd.keshida.server.Backend;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import java.awt.image.BufferedImage;
import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Locale;
import java.util.concurrent.atomic.AtomicReference;

import javax.imageio.ImageIO;

import static com.yd.keshida.TestSupport.await;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The work hub, check-in, inventory lookup, purchase and popup calls. */
@RunWith(RobolectricTestRunner.class)
public class WorkHubTest {
    private final Application app = RuntimeEnvironment.getApplication();

    @Test
    public void eachHubEntryOpensItsScreen() {
        // Builds the hub without logging in. Opening a screen only needs the click handlers.
        QaActivity hub = Robolectric.buildActivity(QaActivity.class).setup().get();
        // entries and screens are paired by index. getNextStartedActivity takes started activities
        // in order, so each pass checks the screen its own click opened.
        int[] entries = {R.id.tv_reimbursement, R.id.tv_check_in, R.id.tv_inventory};
        Class<?>[] screens = {ReimbursementActivity.class, UploadLocationInfoActivity.class, ReleaseInventoryActivity.class};
        for (int i = 0; i < entries.length; i++) {
            hub.findViewById(entries[i]).performClick();
            ShadowLooper.idleMainLooper();
            assertEquals(screens[i].getName(), shadowOf(hub).getNextStartedActivity().getComponent().getClassName());
        }
    }

    @Test
    public void checkInSendsTheLocatedAddressNotePhotoAndUser() throws Exception {
        UserBean user = TestSupport.login(TestSupport.ENGINEER);
        // Granted before the screen is built. takePhoto later also depends on the camera and
        // storage grants.
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_COARSE_LOCATION,
                Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        LocationManager locations = (LocationManager) app.getSystemService(Context.LOCATION_SERVICE);
        // The simulated fix below is a NETWORK_PROVIDER location, so that provider must be enabled
        // for it to be delivered.
        shadowOf(locations).setProviderEnabled(LocationManager.NETWORK_PROVIDER, true);
        UploadLocationInfoActivity screen = Robolectric.buildActivity(UploadLocationInfoActivity.class).setup().get();

        Address place = new Address(Locale.CHINA);
        place.setAdminArea("广东省");
        place.setLocality("深圳市");
        place.setSubLocality("南山区");
        place.setAddressLine(0, "广东省深圳市南山区科技园路1号");
        // Reads the Geocoder the location client itself holds. The faked address list is then the
        // one its reverse lookup returns.
        Geocoder geocoder = ReflectionHelpers.getField(screen.mLocationClient, "geocoder");
        shadowOf(geocoder).setFromLocation(Collections.singletonList(place));
        Location fix = new Location(LocationManager.NETWORK_PROVIDER);
        fix.setLatitude(22.5);
        fix.setLongitude(113.9);
        shadowOf(locations).simulateLocation(fix);
        TextView located = screen.findViewById(R.id.location_tv);
        // The address shows up only after the fix goes through the looper, so the test polls for
        // it rather than reading it at once.
        await(() -> located.getText().length() > 0);
        assertEquals("广东省深圳市南山区科技园路1号", located.getText().toString());

        ((EditText) screen.findViewById(R.id.et_detail_address)).setText("客户现场");
        RecyclerView photos = screen.findViewById(R.id.rv_upload_pic);
        // The first tile is the add tile. After the shot, the adapter holds exactly the shot's
        // path and no extra entry.
        File shot = TestSupport.takePhoto(screen, photos.getChildAt(0));
        assertEquals(Collections.singletonList(shot.getPath()), ((CommonAdapter<?>) photos.getAdapter()).getDatas());
        // then the shot is swapped for a picture from the gallery, which is left as it was
        photos.getChildAt(0).performClick();
        shadowOf(app).getLatestPopupWindow().getContentView().findViewById(R.id.tv_xiangce).performClick();
        File jpeg = File.createTempFile("checkin", ".jpg");
        ImageIO.write(new BufferedImage(8, 8, BufferedImage.TYPE_INT_RGB), "jpg", jpeg);
        // Bytes are kept to show at the end that uploading left the gallery file unchanged.
        byte[] original = Files.readAllBytes(jpeg.toPath());
        // The gallery path is handed back as the picker's result. The adapter must then list it
        // alone, in place of the camera shot.
        assertTrue(PhotoPickConfig.deliver(Collections.singletonList(jpeg.getPath())));
        ShadowLooper.idleMainLooper();
        assertEquals(Collections.singletonList(jpeg.getPath()), ((CommonAdapter<?>) photos.getAdapter()).getDatas());

        // an upload the server refuses keeps the one photo and brings no add tile beside it
        SharedPreferences prefs = app.getSharedPreferences("keshida", Context.MODE_PRIVATE);
        // A saved uid of 0 is how the test gets this upload refused. The uid is restored once the
        // refusal has been checked.
        prefs.edit().putInt("uid", 0).commit();
        screen.findViewById(R.id.tv_right).performClick();
        await(() -> "图片上传失败".equals(ShadowToast.getTextOfLatestToast()));
        // An extra idle runs anything posted after the toast before the adapter is read.
        ShadowLooper.idleMainLooper();
        assertEquals(Collections.singletonList(jpeg.getPath()), ((CommonAdapter<?>) photos.getAdapter()).getDatas());
        prefs.edit().putInt("uid", user.getUid()).commit();

        List<JSONObject> checkins = Backend.table("checkins");
        // The count is taken now, so rows left by earlier tests don't satisfy the wait.
        int before = checkins.size();
        screen.findViewById(R.id.tv_right).performClick();
        await(() -> checkins.size() > before);
        JSONObject row = checkins.get(checkins.size() - 1);
        assertEquals("客户现场", row.getString("title"));
        assertEquals("广东省深圳市南山区科技园路1号", row.getString("address"));
        // The coordinates come from the simulated fix (22.5, 113.9) and are compared as strings.
        assertEquals("22.5", row.getString("latitude"));
        assertEquals("113.9", row.getString("longitude"));
        assertEquals(user.getUid(), row.getIntValue("uid"));
        assertTrue(row.getString("pic"), row.getString("pic").startsWith("/uploads/"));
        // The screen finishes only after a successful check-in. The toast read after that is the
        // success message.
        await(screen::isFinishing);
        assertEquals("打卡成功", ShadowToast.getTextOfLatestToast());
        assertArrayEquals(original, Files.readAllBytes(jpeg.toPath()));
    }

    @Test
    public void aChosenWarehouseAndBrandListOnlyItsProductsPageByPage() {
        TestSupport.login(TestSupport.STAFF);
        List<JSONObject> inventory = Backend.table("inventory");
        List<JSONObject> added = new ArrayList<>();
        // Ten rows, numbered 0 to 9, all in warehouse 2 under the same brand. With the one seed
        // row, the filter below matches 11 rows.
        for (int i = 0; i < 10; i++) {
            JSONObject row = new JSONObject();
            row.put("warehouse", 2);
            row.put("product", "测试摄像机" + i);
            row.put("brand", "海康威视");
            row.put("model", "T" + i);
            row.put("num", i);
            added.add(row);
        }
        // These rows go into the live table, so the finally block must take them out again for
        // other tests.
        inventory.addAll(added);
        try {
            ReleaseInventoryActivity form = Robolectric.buildActivity(ReleaseInventoryActivity.class).setup().get();
            // The field fills once the warehouse list has arrived. Before that the picker refuses
            // to open, as the next test shows.
            await(() -> ReflectionHelpers.getField(form, "kuCunBean") != null);
            form.findViewById(R.id.choice_stack_ll).performClick();
            ShadowLooper.idleMainLooper();
            Dialog picker = ShadowDialog.getLatestDialog();
            RecyclerView warehouses = picker.findViewById(R.id.rv_list);
            // The second entry is the one the assert below expects to be named 深圳分仓 and to filter
            // to warehouse 2.
            warehouses.getChildAt(1).performClick();
            picker.findViewById(R.id.sure_tv).performClick();
            assertEquals("深圳分仓", ((TextView) form.findViewById(R.id.stock_name_et)).getText().toString());
            ((EditText) form.findViewById(R.id.brand_name_et)).setText("海康威视");
            form.findViewById(R.id.btn_search).performClick();
            ShadowLooper.idleMainLooper();
            // The search intent carries the chosen warehouse and brand to the list screen built
            // from it.
            Intent search = shadowOf(form).getNextStartedActivity();

            InventoryListActivity list = Robolectric.buildActivity(InventoryListActivity.class, search).setup().get();
            RecyclerView rows = list.findViewById(R.id.rv_list);
            // warehouse 2 holds 1 seed row and the 10 added of that brand; warehouse 1 holds 3 more
            await(() -> rows.getAdapter().getItemCount() == 10);
            // The first load more is refused. The count reaching 11 shows that the retry still
            // fetches the second page, neither skipping it nor adding it twice.
            TestSupport.loadMoreAfterAFailedOne(list.findViewById(R.id.refreshLayout));
            await(() -> rows.getAdapter().getItemCount() == 11);
            // Rows show the brand with a "品牌: " prefix.
            TextView brand = rows.getChildAt(0).findViewById(R.id.brand_tv);
            assertEquals("品牌: 海康威视", brand.getText().toString());
        } finally {
            inventory.removeAll(added);
        }
    }

    @Test
    public void theWarehousePickerRefusesToOpenBeforeTheListArrives() {
        // The server runs, but without login no warehouse list is ever fetched.
        Backend.start();
        // not logged in: the warehouse list never arrives
        ReleaseInventoryActivity form = Robolectric.buildActivity(ReleaseInventoryActivity.class).setup().get();
        form.findViewById(R.id.choice_stack_ll).performClick();
        // The toast is asserted before idling, so it must be shown straight from the click.
        assertEquals("数据异常", ShadowToast.getTextOfLatestToast());
        ShadowLooper.idleMainLooper();
    }

    @Test
    public void aPurchaseIsStoredAndThePopupIsReturned() {
        UserBean user = TestSupport.login(TestSupport.STAFF);
        AtomicReference<Object> stored = new AtomicReference<>();
        // The uid and the count are sent as strings, and the stored columns are compared as
        // strings too.
        APIManager.getInstance().uploadProcurement(app, user.getUid() + "", "某公司", "网络摄像机", "大华", "DH-1", "某供货商", "5",
                new Answer<>(stored));
        await(() -> stored.get() != null);
        List<JSONObject> purchases = Backend.table("purchases");
        // The last row is taken to be the one this call just stored.
        JSONObject row = purchases.get(purchases.size() - 1);
        String[] keys = {"client_name", "product_name", "brand", "model", "supplier", "num"};
        String[] sent = {"某公司", "网络摄像机", "大华", "DH-1", "某供货商", "5"};
        // keys and sent are paired by index.
        for (int i = 0; i < keys.length; i++) {
            assertEquals(sent[i], row.getString(keys[i]));
        }
        assertEquals(user.getUid(), row.getIntValue("uid"));

        AtomicReference<BannerModel> popup = new AtomicReference<>();
        APIManager.getInstance().getAdvertisement(app, new Answer<>(popup));
        await(() -> popup.get() != null);
        // The popup title is the one the backend serves.
        assertEquals("春季设备巡检服务开启", popup.get().getTitle());
    }

    /** Keeps the value a call succeeds with; a failure fails the test. */
    private static class Answer<T> implements APIManager.APIManagerInterface.common_object<T> {
        /**
         * The wildcard ? super T lets one AtomicReference<Object> collect any result type, as the
         * purchase call does.
         */
        private final AtomicReference<? super T> into;

        Answer(AtomicReference<? super T> into) {
            this.into = into;
        }

        @Override
        public void Success(Context context, T value) {
            // await polls for a non-null value, so a Success that delivers null would run until
            // the ten-second timeout.
            into.set(value);
        }

        @Override
        public void Failure(Context context, org.json.JSONObject json) {
            // The server's JSON goes into the error message.
            throw new AssertionError("request failed: " + json);
        }
    }
}

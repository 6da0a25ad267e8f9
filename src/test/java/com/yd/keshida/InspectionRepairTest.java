/*
 * Robolectric tests for the inspection and repair screens, run against the in-process Backend.
 * Each test logs in through TestSupport and seeds records, either through APIManager or by editing
 * the mutable Backend.table("records") list directly. It then builds activities and reads what
 * they show. click and pickDate drain the main looper after each action so callbacks finish before
 * any assertion. rows binds every adapter position, and call turns an asynchronous APIManager
 * request into a blocking result. Tests that add rows by hand remove them in finally, so later
 * tests in the same JVM see the seed data again.
 */
package com.yd.keshida;

import android.Manifest;
import android.app.Activity;
import android.app.DatePickerDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.awen.photo.photopick.controller.PhotoPickConfig;
import com.bigkoo.pickerview.view.OptionsPickerView;
import com.yd.common.PrefsUtil;
import com.yd.keshida.activity.home.MaintainOrderActivity;
import com.yd.keshida.activity.home.PollingActivity;
import com.yd.keshida.activity.mine.AddMaintainOrderActivity;
import com.yd.keshida.activity.mine.InspectionDetailActivity;
import com.yd.keshida.activity.mine.MyMaintainActivity;
import com.yd.keshida.activity.mine.MyPollingActivity;
import com.yd.keshida.api.APIManager;
import com.yd.keshida.server.Backend;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowApplication;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.awt.image.BufferedImage;
import java.io.File;
import java.time.LocalDate;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.atomic.AtomicReference;
import java.util.function.Predicate;

import javax.imageio.ImageIO;

import static com.yd.keshida.TestSupport.await;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class InspectionRepairTest {
    private final Context context = RuntimeEnvironment.getApplication();
    /**
     * The application's shadow supplies the latest popup window for the pickers and photo menus,
     * and grants runtime permissions.
     */
    private final ShadowApplication app = shadowOf(RuntimeEnvironment.getApplication());

    @Test
    public void inspectionListShowsRecordsAndEachSearchModeNarrowsThem() {
        TestSupport.login(TestSupport.ENGINEER);
        // a done inspection on the Shenzhen order (installed 200 days ago) beside the seed's Guangzhou one (60)
        call(b -> APIManager.getInstance().createInspection(context, "2", "", "", "", "", "1", null, b));
        Activity list = Robolectric.buildActivity(PollingActivity.class).setup().get();
        assertEquals("巡检工单", text(list, R.id.tv_title));
        // Type 1 selects inspection records. A 100-day window keeps the Guangzhou order (60 days)
        // and drops the Shenzhen one (200 days), which is why the date step then finds no Shenzhen
        // row.
        searchModesNarrow(list, 1, R.id.tv_anrq, 100);
    }

    @Test
    public void repairListShowsRecordsAndEachSearchModeNarrowsThem() {
        TestSupport.login(TestSupport.ENGINEER);
        // a repair on the Guangzhou order today beside the seed's Shenzhen one of yesterday
        call(b -> APIManager.getInstance().createRepair(context, "1", "屏幕不亮", b));
        Activity list = Robolectric.buildActivity(MaintainOrderActivity.class).setup().get();
        // Type 2 selects repair records. A zero-day window covers only today, so yesterday's
        // Shenzhen repair drops out and today's Guangzhou repair stays.
        searchModesNarrow(list, 2, R.id.tv_wxsj, 0);
    }

    @Test
    public void myInspectionsShowOpenAndDoneTabs() {
        TestSupport.login(TestSupport.ENGINEER);
        // Created on order 1 with the same trailing arguments as the done inspection above, so the
        // done tab has a row to show.
        call(b -> APIManager.getInstance().createInspection(context, "1", "", "", "", "", "1", null, b));
        Activity mine = Robolectric.buildActivity(MyPollingActivity.class).setup().get();
        TabLayout tabs = mine.findViewById(R.id.tabs);
        assertEquals("巡检工单", text(mine, R.id.tv_title));
        assertEquals("待巡检", tabs.getTabAt(0).getText().toString());
        assertEquals("已巡检", tabs.getTabAt(1).getText().toString());
        // Tab 0 may only hold rows whose status text is not the done text, and tab 1 only rows
        // whose status is done.
        assertTabShows(mine, 0, r -> !r.equals("巡检已完成"));
        tabs.getTabAt(1).select();
        assertTabShows(mine, 1, r -> r.equals("巡检已完成"));

        // The repair screen uses the same tab layout and differs only in its labels.
        Activity repairs = Robolectric.buildActivity(MyMaintainActivity.class).setup().get();
        assertEquals("维修工单", text(repairs, R.id.tv_title));
        assertEquals("已维修", ((TabLayout) repairs.findViewById(R.id.tabs)).getTabAt(1).getText().toString());
    }

    @Test
    public void completingAnOpenInspectionMovesItToDoneWithTheGivenValues() throws Exception {
        TestSupport.login(TestSupport.ENGINEER);
        // The response's data field holds the new order's id. The test relies on the backend
        // opening a type-1, status-0 record for that order, otherwise openRecordOf's get() throws
        // NoSuchElementException.
        JSONObject order = call(b -> APIManager.getInstance().createOrder(context, "1", "2", "完成测试单位", "周", "13700000099",
                "3", "", "北京市", "北京市", "东城区", "一号", "", "", "", "", "", new ArrayList<>(), "", b));
        String id = openRecordOf(order.getIntValue("data")).getString("id");
        Activity detail = detail(id);
        // The add-inspection button appears only once the detail has loaded for an engineer; for a
        // client it stays gone.
        await(() -> detail.findViewById(R.id.rl_add_xunjian).getVisibility() == View.VISIBLE);
        click(detail.findViewById(R.id.rl_add_xunjian));
        // This intent is kept both to build the form and, later, to hand the form's result back to
        // the detail.
        Intent started = shadowOf(detail).getNextStartedActivity();
        Activity add = Robolectric.buildActivity(AddMaintainOrderActivity.class, started).setup().get();
        // The form opens with a loading dialog, and its fields are used only after the dialog
        // closes.
        await(() -> !ShadowDialog.getLatestDialog().isShowing());

        click(add.findViewById(R.id.tv_gcs));
        View pop = app.getLatestPopupWindow().getContentView();
        RecyclerView engineers = pop.findViewById(R.id.recycler);
        // The engineer rows arrive asynchronously, so the first row exists only after the list
        // request answers.
        await(() -> engineers.getChildCount() > 0);
        String engineer = ((TextView) engineers.getChildAt(0).findViewById(R.id.tv_sel_name)).getText().toString();
        click(engineers.getChildAt(0));
        click(pop.findViewById(R.id.tv_affirm));
        // Selecting the first engineer and confirming copies that name into the form field.
        assertEquals(engineer, text(add, R.id.tv_gcs));

        // Granted up front so the camera and album paths run without a permission prompt.
        app.grantPermissions(Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        RecyclerView photos = add.findViewById(R.id.rv_upload_pic);
        // The photo grid starts with a single add tile. After takePhoto it holds one photo plus
        // the tile, so the tile moves to index 1.
        await(() -> photos.getChildCount() == 1);
        TestSupport.takePhoto(add, photos.getChildAt(0));
        pickPhotos(photos.getChildAt(1), 1);
        ((EditText) add.findViewById(R.id.et_note)).setText("滤网已清洁");
        // an order the server refuses keeps the two photos and the add tile
        String token = PrefsUtil.getString(context, "token");
        // The token is swapped so the server refuses the submit. The grid must still hold two
        // photos plus the add tile, three children in all.
        PrefsUtil.setString(context, "token", "refused");
        click(add.findViewById(R.id.btn_submit));
        await(() -> "请先登录".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(3, photos.getChildCount());
        // six photos leave no add tile, and an upload the server refuses does not bring one
        pickPhotos(photos.getChildAt(2), 4);
        SharedPreferences prefs = context.getSharedPreferences("keshida", Context.MODE_PRIVATE);
        int uid = prefs.getInt("uid", 0);
        // A zero uid makes the image upload fail. The grid must stay at six children with no add
        // tile coming back.
        prefs.edit().putInt("uid", 0).commit();
        click(add.findViewById(R.id.btn_submit));
        await(() -> "图片上传失败".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(6, photos.getChildCount());
        // The uid and token are restored before the final submit, which must succeed and finish
        // the form.
        prefs.edit().putInt("uid", uid).commit();
        PrefsUtil.setString(context, "token", token);
        click(add.findViewById(R.id.btn_submit));
        await(add::isFinishing);
        assertEquals("提交成功", ShadowToast.getTextOfLatestToast());

        // Status 1 marks the record done, and its imgs field holds the six uploaded paths joined
        // by commas.
        JSONObject record = Backend.table("records").stream().filter(r -> id.equals(r.getString("id"))).findFirst().get();
        assertEquals(1, record.getIntValue("status"));
        assertEquals(6, record.getString("imgs").split(",").length);
        // Hands the detail the form's result with result code 10. The detail then reloads and
        // shows the inspection section instead of the add button.
        shadowOf(detail).receiveResult(started, 10, null);
        await(() -> detail.findViewById(R.id.ll_inspec).getVisibility() == View.VISIBLE);
        assertEquals(engineer, text(detail, R.id.tv_xj_gcs));
        assertEquals("滤网已清洁", text(detail, R.id.et_xj_note));
        assertEquals(View.GONE, detail.findViewById(R.id.rl_add_xunjian).getVisibility());
    }

    @Test
    public void theEngineerPickerWaitsForTheEngineerList() {
        Backend.start(); // not logged in: the list never arrives
        Activity add = Robolectric.buildActivity(AddMaintainOrderActivity.class, new Intent().putExtra("type", 1)).setup().get();
        await(() -> !ShadowDialog.getLatestDialog().isShowing());
        // With no engineer list loaded, tapping the field shows an error toast instead of opening
        // the picker.
        click(add.findViewById(R.id.tv_gcs));
        assertEquals("数据异常", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void aDoneRecordWithoutEngineersShowsTheRestOfItsDetail() {
        TestSupport.login(TestSupport.ENGINEER);
        // A status-1 copy of an open record, with an empty engineer id, checks that the detail
        // still fills in the remark and leaves the engineer field empty.
        JSONObject done = (JSONObject) openRecordOf(1).clone();
        done.put("id", 90100);
        done.put("status", 1);
        done.put("eng_uid", "");
        done.put("remarks", "无人签到");
        Backend.table("records").add(done);
        try {
            Activity detail = detail("90100");
            await(() -> "无人签到".equals(text(detail, R.id.et_xj_note)));
            assertEquals("", text(detail, R.id.tv_xj_gcs));
        } finally {
            // Removed even when an assertion fails, so other tests do not see the extra record.
            Backend.table("records").remove(done);
        }
    }

    @Test
    public void theRepairListAsksAgainForAPageThatFailedToLoad() {
        TestSupport.login(TestSupport.ENGINEER);
        List<JSONObject> records = Backend.table("records");
        List<JSONObject> added = new ArrayList<>();
        // Ten repair records with ids 90000 to 90009 fill a whole first page of ten, so a next
        // page exists to load.
        for (int i = 0; i < 10; i++) {
            JSONObject r = (JSONObject) records.get(0).clone();
            r.put("id", 90000 + i);
            r.put("type", 2);
            added.add(r);
        }
        records.addAll(added);
        try {
            Activity list = Robolectric.buildActivity(MaintainOrderActivity.class).setup().get();
            RecyclerView rows = list.findViewById(R.id.recycler);
            await(() -> rows.getAdapter().getItemCount() == 10);
            // The TestSupport helper makes one load-more attempt fail before the next. More than
            // ten rows afterwards means the list asked for the page again.
            TestSupport.loadMoreAfterAFailedOne(list.findViewById(R.id.refreshLayout));
            await(() -> rows.getAdapter().getItemCount() > 10);
        } finally {
            records.removeAll(added);
        }
    }

    @Test
    public void aClientsDetailOffersNoCompletion() {
        TestSupport.login(TestSupport.CLIENT);
        Activity detail = detail(openRecordOf(1).getString("id"));
        // A filled company name shows the detail has loaded, so a gone button reflects the client
        // role rather than an unfinished load.
        await(() -> !text(detail, R.id.et_company_name).isEmpty());
        assertEquals(View.GONE, detail.findViewById(R.id.rl_add_xunjian).getVisibility());
    }

    /** First page of the type's records, then customer 深圳, region 广州天河, dates daysAgo..today; a tap opens one. */
    private void searchModesNarrow(Activity a, int type, int dateId, int daysAgo) {
        RecyclerView list = a.findViewById(R.id.recycler);
        // Counts all records of the type. The first page holds at most ten of them, e.g. twelve
        // records still show ten rows.
        long records = Backend.table("records").stream().filter(r -> r.getIntValue("type") == type).count();
        assertAll(list, R.id.tv_pp, r -> true);
        List<String> all = rows(list, R.id.tv_pp);
        assertEquals(Math.min(10, records), all.size());
        // Both cities must appear before filtering, or the narrowing checks below would prove
        // nothing.
        assertTrue(all.stream().anyMatch(r -> r.contains("深圳")) && all.stream().anyMatch(r -> r.contains("广州")));

        click(a.findViewById(R.id.tv_khxx));
        EditText search = a.findViewById(R.id.et_search);
        search.setText("深圳");
        search.onEditorAction(EditorInfo.IME_ACTION_DONE);
        // Customer mode filters on the text typed into the search box once the done action is
        // sent.
        assertAll(list, R.id.tv_pp, r -> r.contains("深圳"));

        click(a.findViewById(R.id.tv_dq));
        OptionsPickerView<?> before = OptionsPickerView.lastShown();
        // The region picker may not be ready on the first tap. The search box is tapped until a
        // different picker instance becomes the last one shown.
        await(() -> {
            click(search);
            return OptionsPickerView.lastShown() != before;
        });
        // Index 1, 0, 0 selects the region the next assertion expects, which depends on the order
        // of the region data.
        OptionsPickerView.lastShown().select(1, 0, 0);
        click(a.findViewById(R.id.tv_cancel));
        assertAll(list, R.id.tv_dz, r -> r.contains("广东省广州市天河区"));

        click(a.findViewById(R.id.tv_rq));
        LocalDate from = LocalDate.now().minusDays(daysAgo), to = LocalDate.now();
        pickDate(a, R.id.tv_start_time, from);
        pickDate(a, R.id.tv_end_time, to);
        click(a.findViewById(R.id.tv_cancel));
        assertAll(list, R.id.tv_pp, r -> !r.contains("深圳"));
        assertAll(list, dateId, r -> {
            // The date comes after the first full-width colon in the row text and is parsed as ISO
            // year-month-day. Both ends of the range are inclusive.
            LocalDate d = LocalDate.parse(r.substring(r.indexOf('：') + 1));
            return !d.isBefore(from) && !d.isAfter(to);
        });
        // Tapping the first row must start the detail screen.
        click(list.findViewHolderForAdapterPosition(0).itemView);
        assertEquals(InspectionDetailActivity.class.getName(), shadowOf(a).getNextStartedActivity().getComponent().getClassName());
    }

    /** Once the loading box closes: some rows, each passing. */
    private static void assertAll(RecyclerView list, int id, Predicate<String> p) {
        // Waiting for the loading dialog to close makes the check run on the filtered result. A
        // non-empty list is required so the check cannot pass on zero rows.
        await(() -> !ShadowDialog.getLatestDialog().isShowing());
        List<String> rows = rows(list, id);
        assertFalse(rows.isEmpty());
        assertTrue(rows.toString(), rows.stream().allMatch(p));
    }

    private static void assertTabShows(Activity a, int tab, Predicate<String> status) {
        // Each page fragment carries its tab index under the pos argument. get() throws if no
        // fragment has that index.
        Fragment page = ((FragmentActivity) a).getSupportFragmentManager().getFragments().stream()
                .filter(f -> f.getArguments().getInt("pos") == tab).findFirst().get();
        RecyclerView list = page.getView().findViewById(R.id.rv_list);
        // Polls until the page has rows and every status text passes, because the page loads
        // asynchronously.
        await(() -> !rows(list, R.id.tv_syts).isEmpty() && rows(list, R.id.tv_syts).stream().allMatch(status));
    }

    /** The text of view id in every row, bound through the list's own adapter. */
    private static List<String> rows(RecyclerView list, int id) {
        RecyclerView.Adapter adapter = list.getAdapter();
        List<String> out = new ArrayList<>();
        for (int i = 0; i < adapter.getItemCount(); i++) {
            // A fresh holder is created and bound for each position, so rows outside the laid-out
            // area are read too.
            RecyclerView.ViewHolder holder = adapter.createViewHolder(list, adapter.getItemViewType(i));
            adapter.bindViewHolder(holder, i);
            out.add(((TextView) holder.itemView.findViewById(id)).getText().toString());
        }
        return out;
    }

    /** Taps the tile, then the popup's album entry, and picks that many new pictures. */
    private void pickPhotos(View tile, int count) throws Exception {
        click(tile);
        click(app.getLatestPopupWindow().getContentView().findViewById(R.id.tv_xiangce));
        List<String> paths = new ArrayList<>();
        for (int i = 0; i < count; i++) {
            // Each picked image is a new 16 by 16 JPEG written to a temporary file, so every path
            // is distinct.
            File jpeg = File.createTempFile("photo", ".jpg");
            ImageIO.write(new BufferedImage(16, 16, BufferedImage.TYPE_INT_RGB), "jpg", jpeg);
            paths.add(jpeg.getPath());
        }
        // deliver hands the paths to the pending album request and must return true. Draining the
        // looper then lets the grid update.
        assertTrue(PhotoPickConfig.deliver(paths));
        ShadowLooper.idleMainLooper();
    }

    private static void pickDate(Activity a, int id, LocalDate date) {
        click(a.findViewById(id));
        DatePickerDialog dialog = (DatePickerDialog) ShadowDialog.getLatestDialog();
        // DatePickerDialog months are zero-based, so one is subtracted from the one-based
        // LocalDate month.
        dialog.updateDate(date.getYear(), date.getMonthValue() - 1, date.getDayOfMonth());
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        ShadowLooper.idleMainLooper();
    }

    private static Activity detail(String id) {
        // Type 1 opens the detail in its inspection form.
        Intent intent = new Intent().putExtra("id", id).putExtra("type", 1);
        return Robolectric.buildActivity(InspectionDetailActivity.class, intent).setup().get();
    }

    private static JSONObject openRecordOf(int oid) {
        return Backend.table("records").stream()
                .filter(r -> r.getIntValue("oid") == oid && r.getIntValue("type") == 1 && r.getIntValue("status") == 0)
                .findFirst().get();
    }

    private static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    private static void click(View view) {
        // The looper is drained so click handlers and posted work finish before the caller
        // asserts.
        view.performClick();
        ShadowLooper.idleMainLooper();
    }

    /** The answer's body. */
    private static JSONObject call(java.util.function.Consumer<APIManager.APIManagerInterface.common_object> request) {
        // Holds the success value so the test thread can poll for it.
        AtomicReference<Object> result = new AtomicReference<>();
        request.accept(new APIManager.APIManagerInterface.common_object() {
            @Override
            public void Success(Context ctx, Object value) {
                result.set(value);
            }

            @Override
            public void Failure(Context ctx, org.json.JSONObject json) {
                // Any failure callback ends the test with the server's JSON as the message.
                throw new AssertionError(json.toString());
            }
        });
        await(() -> result.get() != null);
        // The value's string form is parsed, so a JSON string and a parsed object both become a
        // fastjson JSONObject.
        return JSONObject.parseObject(result.get().toString());
    }
}

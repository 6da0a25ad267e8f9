/*
 * Robolectric tests for task orders against the in-process Backend. They cover filling and
 * submitting the order form, then checking the list and the detail, the form's limits, adding an
 * inspection record from the detail, searching by customer, region and date, and the search list's
 * retry after a failed page. setUp logs in as ENGINEER before each test. row forces a layout so
 * that RecyclerView rows exist. openPop and region retry taps until data loaded in the background
 * is ready. createOrder makes orders through the API when a test needs one without the form.
 */
package com.yd.keshida;

import android.Manifest;
import android.app.Activity;
import android.app.DatePickerDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.bigkoo.pickerview.view.OptionsPickerView;
import com.awen.photo.photopick.controller.PhotoPickConfig;
import com.mcxtzhang.commonadapter.rv.CommonAdapter;
import com.yd.keshida.activity.home.SearchActivity;
import com.yd.keshida.activity.home.TaskOrderActivity;
import com.yd.keshida.activity.mine.AddMaintainOrderActivity;
import com.yd.keshida.activity.mine.MyTaskOrderActivity;
import com.yd.keshida.activity.mine.TaskOrderDetailActivity;
import com.yd.keshida.api.APIManager;
import com.yd.keshida.model.ProductModel;
import com.yd.keshida.server.Backend;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.time.LocalDate;
import java.util.ArrayList;
import java.util.Collections;
import java.util.concurrent.atomic.AtomicReference;

import static com.yd.keshida.TestSupport.await;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class TaskOrderTest {
    private final Context app = RuntimeEnvironment.getApplication();

    @Before
    public void setUp() {
        TestSupport.login(TestSupport.ENGINEER);
    }

    private static void click(View v) {
        v.performClick();
        ShadowLooper.idleMainLooper();
    }

    /** The view of row i of a list, laid out first so that its rows exist. */
    private static View row(View list, int i) {
        // An exact 1000 by 5000 measure and layout makes RecyclerView bind its rows; without it,
        // findViewHolderForAdapterPosition returns null and the itemView access throws.
        list.measure(View.MeasureSpec.makeMeasureSpec(1000, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(5000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1000, 5000);
        return ((RecyclerView) list).findViewHolderForAdapterPosition(i).itemView;
    }

    private static String text(View v, int id) {
        return ((TextView) v.findViewById(id)).getText().toString();
    }

    private static String texts(View v, int... ids) {
        StringBuilder sb = new StringBuilder();
        // The texts are joined with "|", so texts(v, a, b) gives "A|B".
        for (int id : ids) sb.append(sb.length() == 0 ? "" : "|").append(text(v, id));
        return sb.toString();
    }

    private static void type(View v, int id, String s) {
        ((TextView) v.findViewById(id)).setText(s);
    }

    private static PopupWindow latestPop() {
        return shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
    }

    private static int count(View list) {
        return ((RecyclerView) list).getAdapter().getItemCount();
    }

    /** Taps the trigger until the pop it opens has loaded its list, then returns that pop's view. */
    private View openPop(View trigger) {
        AtomicReference<PopupWindow> pop = new AtomicReference<>();
        await(() -> {
            // Each try compares the latest pop before and after the tap. It succeeds only when the
            // tap opened a new pop whose list already has rows; otherwise it dismisses that pop so
            // the next try starts clean.
            PopupWindow before = latestPop();
            click(trigger);
            pop.set(latestPop());
            if (pop.get() != before && count(pop.get().getContentView().findViewById(R.id.recycler)) > 0) return true;
            if (pop.get() != null) pop.get().dismiss();
            return false;
        });
        return pop.get().getContentView();
    }

    /** Opens the pop, picks its row i and confirms. */
    private void pick(View trigger, int i) {
        View pop = openPop(trigger);
        click(row(pop.findViewById(R.id.recycler), i));
        click(pop.findViewById(R.id.tv_affirm));
    }

    private static void confirmDate() {
        ((DatePickerDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        ShadowLooper.idleMainLooper();
    }

    /** Taps the trigger until the region picker opens (province.json is read in the background), then picks. */
    private static void region(View trigger, int province, int city, int area) {
        // OptionsPickerView.lastShown is compared by identity, so only a picker opened by one of
        // these taps ends the wait.
        OptionsPickerView<?> before = OptionsPickerView.lastShown();
        await(() -> {
            click(trigger);
            return OptionsPickerView.lastShown() != before;
        });
        OptionsPickerView.lastShown().select(province, city, area);
    }

    /** Creates an order through the API, as TaskOrderActivity does; returns its id. */
    private String createOrder(String company, String province, String city, String district) {
        AtomicReference<String> id = new AtomicReference<>();
        // The order is created through the API rather than the form. The new order's id is read
        // from the data field of the success answer.
        APIManager.getInstance().createOrder(app, "1", "2", company, "联系人", "13700001111", "3", "2030/01/01",
                province, city, district, "1号", "代理", "代理人", "13900001111", "", "", new ArrayList<ProductModel>(), "3",
                new APIManager.APIManagerInterface.common_object() {
                    @Override
                    public void Success(Context context, Object o) {
                        id.set(((JSONObject) o).optString("data"));
                    }

                    @Override
                    public void Failure(Context context, JSONObject o) {
                    }
                });
        // A failure never sets the id, so the await keeps waiting.
        await(() -> id.get() != null);
        return id.get();
    }

    @Test
    public void aFilledFormCreatesAnOrderThatTheListAndTheDetailShow() throws Exception {
        TaskOrderActivity form = Robolectric.buildActivity(TaskOrderActivity.class,
                new Intent(app, TaskOrderActivity.class).putExtra("type", 1)).setup().get();
        View f = form.getWindow().getDecorView();
        pick(f.findViewById(R.id.tv_gcs), 0);
        pick(f.findViewById(R.id.et_xsy), 0);
        type(f, R.id.et_company_name, "苏州测试工厂");
        type(f, R.id.et_functionary, "周经理");
        View phones = f.findViewById(R.id.rv_add_phone);
        type(row(phones, 0), R.id.edit_phone, "13911110001");
        // iv_add on the first phone row appends a second row, which then gets the second number.
        click(row(phones, 0).findViewById(R.id.iv_add));
        type(row(phones, 1), R.id.edit_phone, "13911110002");
        click(f.findViewById(R.id.tv_polling_date));
        ((DatePickerDialog) ShadowDialog.getLatestDialog()).updateDate(2030, 0, 15);
        confirmDate();
        region(f.findViewById(R.id.tv_installation_address), 2, 1, 0);
        type(f, R.id.et_dls_mc, "苏州代理");
        View products = f.findViewById(R.id.rv_product);
        for (int i = 0; i < 2; i++) {
            // The second product row exists only after iv_add on row 0 is tapped in the second
            // pass.
            if (i == 1) click(row(products, 0).findViewById(R.id.iv_add));
            type(row(products, i), R.id.et_model, "M-" + i);
            pick(row(products, i).findViewById(R.id.ll_brand), i);
            pick(row(products, i).findViewById(R.id.ll_ghdw), i);
            click(row(products, i).findViewById(R.id.iv_scanning));
            ShadowActivity.IntentForResult scan = shadowOf(form).getNextStartedActivityForResult();
            assertEquals("com.google.zxing.client.android.SCAN", scan.intent.getAction());
            // The scan is answered with RESULT_OK and SCAN_RESULT "SN-i", which the detail shows
            // as the serial of that product.
            shadowOf(form).receiveResult(scan.intent, Activity.RESULT_OK, new Intent().putExtra("SCAN_RESULT", "SN-" + i));
        }
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        click(row(f.findViewById(R.id.rv_upload_pic), 0));
        click(latestPop().getContentView().findViewById(R.id.tv_xiangce));
        PhotoPickConfig.deliver(Collections.singletonList(File.createTempFile("order", ".jpg").getPath()));
        click(f.findViewById(R.id.btn_submit));
        await(form::isFinishing);
        assertEquals("提交成功", ShadowToast.getTextOfLatestToast());
        // The newest order in the Backend must have an uploaded image path.
        assertTrue(Backend.table("orders").get(Backend.table("orders").size() - 1).getString("imgs").startsWith("/uploads/"));

        MyTaskOrderActivity list = Robolectric.buildActivity(MyTaskOrderActivity.class).setup().get();
        View rows = list.findViewById(R.id.recycler);
        await(() -> count(rows) > 0);
        assertEquals("苏州测试工厂", text(row(rows, 0), R.id.tv_pp));
        click(row(rows, 0));
        View d = Robolectric.buildActivity(TaskOrderDetailActivity.class, shadowOf(list).getNextStartedActivity())
                .setup().get().getWindow().getDecorView();
        await(() -> text(d, R.id.et_company_name).equals("苏州测试工厂"));
        // Expected detail fields in the order of the ids passed to texts: the two picked names,
        // the contact, the agent, the chosen region and the inspection date.
        assertEquals("张伟|刘洋|周经理|苏州代理|江苏省苏州市姑苏区|巡检日期：2030/01/15", texts(d, R.id.tv_gcs, R.id.et_xsy,
                R.id.et_functionary, R.id.et_dls_mc, R.id.tv_installation_address, R.id.tv_polling_date));
        View detailPhones = d.findViewById(R.id.rv_add_phone);
        assertEquals("13911110001|13911110002", texts(row(detailPhones, 0), R.id.edit_phone) + "|" + texts(row(detailPhones, 1), R.id.edit_phone));
        View detailProducts = d.findViewById(R.id.rv_product);
        assertEquals(2, count(detailProducts));
        assertEquals("海康威视|M-0|SN-0|广州安达电子有限公司", texts(row(detailProducts, 0), R.id.tv_brand, R.id.et_model, R.id.tv_serial, R.id.tv_ghdw));
        assertEquals("大华|M-1|SN-1|深圳华信安防设备有限公司", texts(row(detailProducts, 1), R.id.tv_brand, R.id.et_model, R.id.tv_serial, R.id.tv_ghdw));
    }

    @Test
    public void anEmptyEngineerChoiceAndAFourthPhoneAreRefused() {
        TaskOrderActivity form = Robolectric.buildActivity(TaskOrderActivity.class).setup().get();
        View pop = openPop(form.findViewById(R.id.tv_gcs));
        // Confirming the engineer pop with nobody ticked shows a toast and leaves the pop open.
        click(pop.findViewById(R.id.tv_affirm));
        assertEquals("请选择至少一个工程师", ShadowToast.getTextOfLatestToast());
        assertTrue(latestPop().isShowing());

        View phones = form.findViewById(R.id.rv_add_phone);
        // The form starts with one phone row. Two adds reach three rows, and the third add is
        // refused, so the count stays 3 and the last toast is the limit message.
        for (int i = 0; i < 3; i++) {
            click(row(phones, i).findViewById(R.id.iv_add));
        }
        assertEquals(3, count(phones));
        assertEquals("最多只能添加三个号码", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void theDetailsAddInspectionEntryAddsARecordToThatOrderAndReloadsEachWithItsOwnPhotos() throws Exception {
        String id = createOrder("巡检测试单位", "北京市", "北京市", "东城区");
        TaskOrderDetailActivity detail = Robolectric.buildActivity(TaskOrderDetailActivity.class,
                new Intent(app, TaskOrderDetailActivity.class).putExtra("type", 1).putExtra("id", id)).setup().get();
        View records = detail.findViewById(R.id.rl_order);
        // A newly created order already lists one record in its detail.
        await(() -> count(records) == 1);
        click(detail.findViewById(R.id.rl_add_xunjian));
        ShadowActivity.IntentForResult add = shadowOf(detail).getNextStartedActivityForResult();
        // The add entry starts AddMaintainOrderActivity for request code 10, with type 1, an empty
        // id extra and the order's id as oid.
        assertEquals(AddMaintainOrderActivity.class.getName() + "|1||" + id + "|10", add.intent.getComponent().getClassName() + "|"
                + add.intent.getIntExtra("type", 0) + "|" + add.intent.getStringExtra("id") + "|" + add.intent.getStringExtra("oid") + "|" + add.requestCode);

        AddMaintainOrderActivity form = Robolectric.buildActivity(AddMaintainOrderActivity.class, add.intent).setup().get();
        type(form.getWindow().getDecorView(), R.id.et_note, "已巡检");
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        click(row(form.findViewById(R.id.rv_upload_pic), 0));
        click(latestPop().getContentView().findViewById(R.id.tv_xiangce));
        PhotoPickConfig.deliver(Collections.singletonList(File.createTempFile("record", ".jpg").getPath()));
        click(form.findViewById(R.id.btn_submit));
        await(form::isFinishing);
        // The form's own result code is passed back, and the detail reloads its records, which
        // gives two.
        shadowOf(detail).receiveResult(add.intent, shadowOf(form).getResultCode(), null);
        await(() -> count(records) == 2);
        // The new record is listed first with its note and an uploaded photo. The older one still
        // holds only the DEFAULT_ADD placeholder, so the photos stay with their own records.
        assertEquals("已巡检", text(row(records, 0), R.id.et_note));
        assertTrue(photos(row(records, 0)).get(0).toString().contains("/uploads/"));
        assertEquals(Collections.singletonList("DEFAULT_ADD"), photos(row(records, 1)));
    }

    private static java.util.List<?> photos(View record) {
        // The rows behind a record's photo list, read from its CommonAdapter rather than from its
        // views.
        return ((CommonAdapter<?>) ((RecyclerView) record.findViewById(R.id.rv_upload_pic)).getAdapter()).getDatas();
    }

    @Test
    public void searchByCustomerRegionAndDateFindsTheCreatedOrderOnly() {
        createOrder("海淀测试中心", "北京市", "北京市", "海淀区");
        SearchActivity search = Robolectric.buildActivity(SearchActivity.class).setup().get();
        View rows = search.findViewById(R.id.recycler);
        View box = search.findViewById(R.id.et_search);
        // The date pickers below are confirmed without changes, and the created order's date is
        // expected to contain today's ISO date.
        String today = LocalDate.now().toString();

        click(search.findViewById(R.id.tv_khxx));
        type(search.getWindow().getDecorView(), R.id.et_search, "海淀测试中心");
        // A customer search on the exact name must list the created order alone.
        assertResults(search, rows, R.id.tv_pp, "海淀测试中心（任务工单）", true);

        click(search.findViewById(R.id.tv_dq));
        // In region mode, the search box opens the region picker; indices 0, 0 and 2 pick the
        // region that the created order uses.
        region(box, 0, 0, 2);
        assertResults(search, rows, R.id.tv_dz, "北京市北京市海淀区", false);

        click(search.findViewById(R.id.tv_rq));
        click(search.findViewById(R.id.tv_start_time));
        confirmDate();
        click(search.findViewById(R.id.tv_end_time));
        confirmDate();
        assertResults(search, rows, R.id.tv_anrq, today, false);
    }

    @Test
    public void searchResultsAskAgainForAPageThatFailedToLoad() {
        // Ten copies of the first order with ids from 90000 make the search list longer than one
        // page; they are removed in finally so that other tests see the original table.
        java.util.List<com.alibaba.fastjson.JSONObject> orders = Backend.table("orders");
        java.util.List<com.alibaba.fastjson.JSONObject> added = new ArrayList<>();
        for (int i = 0; i < 10; i++) {
            com.alibaba.fastjson.JSONObject order = (com.alibaba.fastjson.JSONObject) orders.get(0).clone();
            order.put("id", 90000 + i);
            added.add(order);
        }
        orders.addAll(added);
        try {
            SearchActivity search = Robolectric.buildActivity(SearchActivity.class).setup().get();
            View rows = search.findViewById(R.id.recycler);
            // tv_cancel runs the search with the current input.
            click(search.findViewById(R.id.tv_cancel));
            await(() -> count(rows) == 10);
            TestSupport.loadMoreAfterAFailedOne(search.findViewById(R.id.refreshLayout));
            await(() -> count(rows) > 10);
        } finally {
            orders.removeAll(added);
        }
    }

    /** Searches; the created order is listed and every row's field contains part (it alone, when exact). */
    private static void assertResults(SearchActivity search, View rows, int id, String part, boolean exact) {
        click(search.findViewById(R.id.tv_cancel));
        // The loading dialog shown by the search must close before rows are read; otherwise the
        // old results could be checked.
        Dialog loading = ShadowDialog.getLatestDialog();
        await(() -> !loading.isShowing());
        boolean found = false;
        for (int i = 0; i < count(rows); i++) {
            assertTrue(text(row(rows, i), id).contains(part));
            // Every row must contain the searched part in the given field, and at least one row
            // must be the created order.
            found |= text(row(rows, i), R.id.tv_pp).startsWith("海淀测试中心");
        }
        assertTrue(found);
        if (exact) assertEquals(1, count(rows));
    }
}

/*
 * Robolectric tests that drive the reimbursement flow from end to end against the in-process
 * Backend. An engineer fills the form, picks a company and an approver from pop lists, attaches
 * photos and submits. An office user then approves or refuses the record from the pending tab, and
 * the submitter's list tabs are checked for the resulting status. Tests share state through
 * TestSupport.login, which switches the saved user, and through Backend tables that assertions
 * read directly. The submit helper creates records through APIManager without the form, so the
 * approval tests start from a known record.
 */
package com.yd.keshida;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.awen.photo.photopick.controller.PhotoPickConfig;
import com.mcxtzhang.commonadapter.rv.CommonAdapter;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.yd.common.PrefsUtil;
import com.yd.keshida.activity.home.ReimbursementActivity;
import com.yd.keshida.activity.mine.MyApprovalActivity;
import com.yd.keshida.activity.mine.MyReimbursementDetailActivity;
import com.yd.keshida.activity.mine.MyReimbursementListActivity;
import com.yd.keshida.activity.mine.ToRefuseActivity;
import com.yd.keshida.api.APIManager;
import com.yd.keshida.model.MyReimbursementModel;
import com.yd.keshida.server.Backend;

import org.json.JSONArray;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.awt.image.BufferedImage;
import java.io.File;
import java.nio.file.Files;
import java.util.Collections;
import java.util.List;

import javax.imageio.ImageIO;

import static com.yd.keshida.TestSupport.await;
import static com.yd.keshida.TestSupport.login;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class ReimbursementTest {
    /**
     * The Robolectric application, used for permission grants, saved preferences and lookups of
     * the latest popup window.
     */
    private final Application app = RuntimeEnvironment.getApplication();

    @Test
    public void dutyUserSubmitsLinesWithCompanyApproverAndPhotoAndSeesItPending() throws Exception {
        login(TestSupport.ENGINEER);
        // Granted before the activity is built, so the camera and album actions later in the test
        // go ahead without a permission request.
        shadowOf(app).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        ReimbursementActivity a = Robolectric.buildActivity(ReimbursementActivity.class).setup().get();
        // The form shows a loading dialog while it sets up; typing before it closes could be
        // overwritten by the loads it waits on.
        await(() -> !ShadowDialog.getLatestDialog().isShowing());
        text(a, R.id.et_bt).setText("出差报销");
        a.findViewById(R.id.tv_add).performClick();
        // tv_add appends a line, so two children means the initial line plus the added one.
        await(() -> list(a, R.id.rv_reimbursement).getChildCount() == 2);
        for (int i = 0; i < 2; i++) {
            View line = list(a, R.id.rv_reimbursement).getChildAt(i);
            // The amounts 100 and 20.5 add up to the 120.50 that is asserted later as total_money.
            text(line, R.id.et_bxje).setText(i == 0 ? "100" : "20.5");
            text(line, R.id.et_bxlb).setText("交通");
            text(line, R.id.et_mx).setText("第" + i + "项");
        }
        a.findViewById(R.id.rl_company).performClick();
        pick("示例安防工程有限公司");
        assertEquals("示例安防工程有限公司", text(a, R.id.tv_company).getText().toString());
        a.findViewById(R.id.ll_approver).performClick();
        pick("陈静");
        assertEquals("陈静", text(a, R.id.tv_approver).getText().toString());
        RecyclerView photos = list(a, R.id.rv_upload_pic);
        // The first tile takes a camera photo; after that, tile 1 is the add tile, and the album
        // photo is picked from it.
        TestSupport.takePhoto(a, photos.getChildAt(0));
        photos.getChildAt(1).performClick();
        popup().findViewById(R.id.tv_xiangce).performClick();
        File photo = File.createTempFile("bill", ".jpg");
        ImageIO.write(new BufferedImage(8, 8, BufferedImage.TYPE_INT_RGB), "jpg", photo);
        byte[] original = Files.readAllBytes(photo.toPath());
        // deliver hands the file list to the waiting picker; the assertion checks that a picker
        // was there to take it.
        assertTrue(PhotoPickConfig.deliver(Collections.singletonList(photo.getPath())));
        // a submission that the server refuses keeps both photos and the add tile
        String token = PrefsUtil.getString(app, "token");
        PrefsUtil.setString(app, "token", "refused");
        a.findViewById(R.id.btn_submit).performClick();
        await(() -> "请先登录".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(3, photos.getChildCount());
        PrefsUtil.setString(app, "token", token);
        a.findViewById(R.id.btn_submit).performClick();
        await(a::isFinishing);
        assertEquals("提交成功", ShadowToast.getTextOfLatestToast());
        // The source photo's bytes must be unchanged after the upload, so the submit must not
        // write to the picked file.
        assertArrayEquals(original, Files.readAllBytes(photo.toPath()));
        JSONObject r = find("出差报销");
        assertEquals("示例安防工程有限公司", r.getString("company"));
        assertEquals("120.50", r.getString("total_money"));
        assertEquals(2, r.getJSONArray("content").size());
        assertTrue(r.getString("imgs").startsWith("/uploads/"));
        // imgs is a comma-joined list of uploaded paths, one for each of the two photos.
        assertEquals(2, r.getString("imgs").split(",").length);
        // The second reimbur entry carries uid 4, the same id that the submit helper passes as the
        // approver.
        assertEquals(4, r.getJSONArray("reimbur").getJSONObject(1).getIntValue("uid"));
        // Tab 0 of the submitter's list holds the records that are still under review.
        assertEquals("审批中", status(MyReimbursementListActivity.class, 0, "出差报销"));
    }

    @Test
    public void approverApprovesFromPendingAndSubmitterSeesItPassed() {
        // The record is created as ENGINEER, and the test then switches to OFFICE, who is the
        // approver that submit names.
        submit("加班餐费");
        login(TestSupport.OFFICE);
        MyReimbursementDetailActivity d = open("加班餐费");
        // ll_bottom holds the approve and refuse actions; it becomes visible only after the detail
        // has loaded for an approver.
        await(() -> d.findViewById(R.id.ll_bottom).getVisibility() == View.VISIBLE);
        d.findViewById(R.id.tv_tongyi).performClick();
        // Approving needs a confirmation in a dialog, and the detail finishes once the server
        // accepts it.
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_ok).performClick();
        await(d::isFinishing);
        login(TestSupport.ENGINEER);
        // Tab 1 of the submitter's list holds the approved records.
        assertEquals("已通过", status(MyReimbursementListActivity.class, 1, "加班餐费"));
    }

    @Test
    public void approverRejectsWithReasonAndSubmitterSeesItFailedWithThatReason() {
        submit("办公用品");
        login(TestSupport.OFFICE);
        MyReimbursementDetailActivity d = open("办公用品");
        await(() -> d.findViewById(R.id.ll_bottom).getVisibility() == View.VISIBLE);
        d.findViewById(R.id.tv_jujue).performClick();
        // Refusing starts ToRefuseActivity for a result, and that activity is built from the same
        // intent so that it gets its extras.
        Intent refuse = shadowOf(d).getNextStartedActivityForResult().intent;
        ToRefuseActivity t = Robolectric.buildActivity(ToRefuseActivity.class, refuse).setup().get();
        text(t, R.id.et_reason).setText("发票不全");
        t.findViewById(R.id.btn_submit).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_ok).performClick();
        await(t::isFinishing);
        assertEquals(10, shadowOf(t).getResultCode());
        shadowOf(d).receiveResult(refuse, 10, null);
        assertTrue(d.isFinishing());
        login(TestSupport.ENGINEER);
        // status() joins the status label with the visible refusal reason, so the expected text is
        // the label followed by the typed reason.
        assertEquals("未通过被拒原因：发票不全", status(MyReimbursementListActivity.class, 2, "办公用品"));
    }

    @Test
    public void returningToAListTabReloadsItsFirstPageAndAFailedPageIsAskedForAgain() {
        // Eleven records fill a first page of 10 and leave one for the second page.
        for (int i = 0; i < 11; i++) submit("差旅" + i);
        Activity m = Robolectric.buildActivity(MyReimbursementListActivity.class).setup().get();
        RecyclerView rv = page(m, 0);
        await(() -> rv.getAdapter().getItemCount() == 10);
        // autoLoadMore returns true only when it actually starts a load; the count then has to
        // grow past 10.
        assertTrue(((SmartRefreshLayout) fragment(m, 0).getView().findViewById(R.id.refreshLayout)).autoLoadMore());
        await(() -> rv.getAdapter().getItemCount() > 10);
        android.support.v4.view.ViewPager pager = m.findViewById(R.id.viewPager);
        pager.setCurrentItem(1);
        // Waits until the tab 1 fragment has a view, so the switch really happened before
        // returning to tab 0.
        page(m, 1);
        pager.setCurrentItem(0);
        await(() -> rv.getAdapter().getItemCount() == 10);
        List<MyReimbursementModel> rows = ((CommonAdapter<MyReimbursementModel>) rv.getAdapter()).getDatas();
        assertEquals(10, rows.stream().map(MyReimbursementModel::getId).distinct().count());

        login(TestSupport.OFFICE);
        Activity approvals = Robolectric.buildActivity(MyApprovalActivity.class).setup().get();
        RecyclerView pending = page(approvals, 0);
        await(() -> pending.getAdapter().getItemCount() == 10);
        TestSupport.loadMoreAfterAFailedOne(fragment(approvals, 0).getView().findViewById(R.id.refreshLayout));
        await(() -> pending.getAdapter().getItemCount() > 10);
    }

    @Test
    public void confirmingTheApproverPopWithNobodyPickedIsRefused() {
        login(TestSupport.ENGINEER);
        ReimbursementActivity a = Robolectric.buildActivity(ReimbursementActivity.class).setup().get();
        await(() -> !ShadowDialog.getLatestDialog().isShowing());
        a.findViewById(R.id.ll_approver).performClick();
        // Confirming with nobody ticked must show a toast. The popup stays open, and the approver
        // label stays empty.
        popup().findViewById(R.id.tv_affirm).performClick();
        assertEquals("请选择至少一个审批人", ShadowToast.getTextOfLatestToast());
        assertTrue(shadowOf(app).getLatestPopupWindow().isShowing());
        assertEquals("", text(a, R.id.tv_approver).getText().toString());
    }

    /** ENGINEER submits one line with OFFICE as the approver. */
    private void submit(String title) {
        login(TestSupport.ENGINEER);
        // A one-element array, so that the anonymous callback can set the flag that the await
        // below polls.
        final boolean[] done = {false};
        // A single line with money 30; the other form fields are left empty.
        JSONArray content = new JSONArray().put(new org.json.JSONObject(Collections.singletonMap("money", "30")));
        APIManager.getInstance().toReimbursement(app, "", title, content, "", "4", new APIManager.APIManagerInterface.common_object() {
            @Override
            public void Success(Context c, Object o) {
                done[0] = true;
            }

            @Override
            public void Failure(Context c, org.json.JSONObject o) {
            }
        });
        await(() -> done[0]);
    }

    /** Opens the approver's pending tab and taps the row with this title. */
    private MyReimbursementDetailActivity open(String title) {
        // Tab 0 of the approval screen lists the records waiting for this approver.
        MyApprovalActivity m = Robolectric.buildActivity(MyApprovalActivity.class).setup().get();
        RecyclerView rv = page(m, 0);
        // row only sees rows that are laid out, so this waits until the titled row has loaded and
        // is bound.
        await(() -> row(rv, title) != null);
        row(rv, title).performClick();
        Intent detail = shadowOf(m).getNextStartedActivity();
        // The detail is opened with type 1 from the pending tab; the bottom actions on the detail
        // depend on it.
        assertEquals(1, detail.getIntExtra("type", 0));
        return Robolectric.buildActivity(MyReimbursementDetailActivity.class, detail).setup().get();
    }

    /** The status label (and reject reason) of a row on one tab of a list screen. */
    private String status(Class<? extends Activity> screen, int tab, String title) {
        Activity m = Robolectric.buildActivity(screen).setup().get();
        ((android.support.v4.view.ViewPager) m.findViewById(R.id.viewPager)).setCurrentItem(tab);
        RecyclerView rv = page(m, tab);
        await(() -> row(rv, title) != null);
        View row = row(rv, title);
        TextView reason = text(row, R.id.tv_bjyy);
        // The reason is appended only when its view is visible. An approved row returns just its
        // label, and a refused row returns the label followed by the reason.
        return text(row, R.id.tv_status).getText() + (reason.getVisibility() == View.VISIBLE ? reason.getText().toString() : "");
    }

    private RecyclerView page(Activity m, int tab) {
        // Both checks are needed: the pager may not have created the fragment yet, and a created
        // fragment may not have its view yet.
        await(() -> fragment(m, tab) != null && fragment(m, tab).getView() != null);
        return fragment(m, tab).getView().findViewById(R.id.rv_list);
    }

    private android.support.v4.app.Fragment fragment(Activity m, int tab) {
        // FragmentPagerAdapter tags each page "android:switcher:" plus the pager id and the
        // position, so this finds the fragment for a tab without holding the adapter.
        return ((android.support.v4.app.FragmentActivity) m).getSupportFragmentManager()
                .findFragmentByTag("android:switcher:" + R.id.viewPager + ":" + tab);
    }

    private static View row(RecyclerView rv, String title) {
        for (int i = 0; i < rv.getChildCount(); i++) {
            // The first child whose tv_title matches is returned; null means that no bound row has
            // this title yet.
            if (title.equals(text(rv.getChildAt(i), R.id.tv_title).getText().toString())) return rv.getChildAt(i);
        }
        return null;
    }

    /** Taps the named entry of the showing pick list, then its confirm button. */
    private void pick(String name) {
        View pop = popup();
        RecyclerView rv = pop.findViewById(R.id.recycler);
        // The pick list loads asynchronously, so it is empty until its answer arrives.
        await(() -> rv.getChildCount() > 0);
        for (int i = 0; i < rv.getChildCount(); i++) {
            // Every entry whose name matches is clicked; the loop does not stop at the first.
            if (name.equals(text(rv.getChildAt(i), R.id.tv_sel_name).getText().toString())) rv.getChildAt(i).performClick();
        }
        // Idles the main looper so that the selection is handled before confirm is tapped.
        TestSupport.await(() -> true);
        pop.findViewById(R.id.tv_affirm).performClick();
    }

    /** The content of the latest pop, after idling (which also lets ButterKnife take the next click). */
    private View popup() {
        TestSupport.await(() -> true);
        return shadowOf(app).getLatestPopupWindow().getContentView();
    }

    private static RecyclerView list(Activity a, int id) {
        return a.findViewById(id);
    }

    private static TextView text(Activity a, int id) {
        return a.findViewById(id);
    }

    private static TextView text(View v, int id) {
        return v.findViewById(id);
    }

    private static JSONObject find(String title) {
        // Scans the Backend reimburs table in order and returns the first record with this title;
        // if none matches, it throws an AssertionError that names the title.
        for (JSONObject r : Backend.table("reimburs")) {
            if (title.equals(r.getString("title"))) return r;
        }
        throw new AssertionError("no reimbursement " + title);
    }
}

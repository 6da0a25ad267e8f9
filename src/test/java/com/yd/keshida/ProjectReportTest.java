/*
 * Robolectric tests of the project report flow as a staff user. The first test picks two brands in
 * the brand popup, fills every text field and the expected date, and submits. It then finds the
 * report as the first row of the list's first tab and checks each field on its detail screen. The
 * second test checks the popup's limits: confirming with no brand, or with four brands, shows a
 * toast and leaves the popup open. openBrandPop is shared by both tests and waits for the brand
 * list before returning the popup.
 */
package com.yd.keshida;

import android.app.Activity;
import android.app.DatePickerDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.yd.keshida.activity.home.ProjectReportActivity;
import com.yd.keshida.activity.mine.MyProjectReportActivity;
import com.yd.keshida.activity.mine.ProjectReportDetailActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import static com.yd.keshida.TestSupport.await;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class ProjectReportTest {

    /** Starts the form as a staff user, waits for the brands and opens the brand pop. */
    private PopupWindow openBrandPop(ProjectReportActivity form) {
        // The form's loading dialog covers its first request, so the brand field is tapped only
        // after the dialog closes.
        await(() -> !ShadowDialog.getLatestDialog().isShowing());
        form.findViewById(R.id.tv_brand).performClick();
        ShadowLooper.idleMainLooper();
        PopupWindow pop = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        RecyclerView brands = pop.getContentView().findViewById(R.id.recycler);
        // The brand rows appear only after the brand list arrives.
        await(() -> brands.getChildCount() > 0);
        return pop;
    }

    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    @Test
    public void reportedProjectShowsInFirstTabAndItsDetail() {
        TestSupport.login(TestSupport.STAFF);
        ProjectReportActivity form = Robolectric.buildActivity(ProjectReportActivity.class).setup().get();
        PopupWindow pop = openBrandPop(form);
        // Taps the first two brands, which the detail later shows joined by a comma.
        for (int i = 0; i < 2; i++) {
            ((RecyclerView) pop.getContentView().findViewById(R.id.recycler)).getChildAt(i).performClick();
            ShadowLooper.idleMainLooper();
        }
        pop.getContentView().findViewById(R.id.tv_affirm).performClick();
        // A valid selection closes the popup.
        assertFalse(pop.isShowing());

        // A company name made unique with nanoTime lets the first list row be matched to this
        // submission.
        String company = "报备公司" + System.nanoTime();
        int[] ids = {R.id.et_project_name, R.id.et_company_name, R.id.et_name, R.id.et_mobile, R.id.et_model,
                R.id.et_agent, R.id.et_agent_name, R.id.et_agent_mobile, R.id.et_remarks};
        String[] values = {"园区监控", company, "张三", "13911112222", "DS-2CD", "安达代理", "李四", "13933334444", "二期"};
        for (int i = 0; i < ids.length; i++) {
            ((TextView) form.findViewById(ids[i])).setText(values[i]);
        }
        ShadowLooper.idleMainLooper();
        form.findViewById(R.id.tv_estimate_time).performClick();
        DatePickerDialog picker = (DatePickerDialog) ShadowDialog.getLatestDialog();
        // The picker's month is zero-based, so index 5 is the sixth month, shown zero-padded as
        // year/MM/dd.
        picker.getDatePicker().updateDate(2026, 5, 8);
        picker.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        ShadowLooper.idleMainLooper();
        assertEquals("2026/06/08", text(form, R.id.tv_estimate_time));
        form.findViewById(R.id.btn_submit).performClick();
        await(form::isFinishing);
        assertEquals("提交成功", ShadowToast.getTextOfLatestToast());

        MyProjectReportActivity list = Robolectric.buildActivity(MyProjectReportActivity.class).setup().get();
        Fragment first = list.getSupportFragmentManager().getFragments().get(0);
        RecyclerView rows = first.getView().findViewById(R.id.rv_list);
        await(() -> rows.getChildCount() > 0);
        // The newest report is expected as the first row, its text prefixed with a label.
        assertEquals("用户名称：" + company, ((TextView) rows.getChildAt(0).findViewById(R.id.tv_pp)).getText().toString());
        rows.getChildAt(0).performClick();
        Intent next = shadowOf(list).getNextStartedActivity();
        assertEquals(ProjectReportDetailActivity.class.getName(), next.getComponent().getClassName());

        ProjectReportDetailActivity detail = Robolectric.buildActivity(ProjectReportDetailActivity.class, next).setup().get();
        await(() -> !text(detail, R.id.tv_company_name).isEmpty());
        int[] shown = {R.id.tv_project_name, R.id.tv_company_name, R.id.tv_name, R.id.tv_mobile, R.id.tv_model,
                R.id.tv_agent, R.id.tv_agent_name, R.id.tv_agent_mobile, R.id.tv_remarks};
        for (int i = 0; i < shown.length; i++) {
            // Each detail field shows a label, a full-width colon and the entered value. The
            // message gives the actual text if it differs.
            assertTrue(text(detail, shown[i]), text(detail, shown[i]).endsWith("：" + values[i]));
        }
        // The two brands selected earlier, in list order, joined by a comma.
        assertEquals("品牌：海康威视,大华", text(detail, R.id.tv_brand));
        assertEquals("预计招标时间：2026/06/08", text(detail, R.id.tv_estimate_time));
    }

    @Test
    public void confirmingTheBrandPopWithNoBrandOrAFourthIsRefused() {
        TestSupport.login(TestSupport.STAFF);
        ProjectReportActivity form = Robolectric.buildActivity(ProjectReportActivity.class).setup().get();
        PopupWindow pop = openBrandPop(form);
        // Confirming with nothing selected shows the at-least-one toast.
        pop.getContentView().findViewById(R.id.tv_affirm).performClick();
        assertEquals("请选择至少一个品牌", ShadowToast.getTextOfLatestToast());
        for (int i = 0; i < 4; i++) {
            ((RecyclerView) pop.getContentView().findViewById(R.id.recycler)).getChildAt(i).performClick();
            ShadowLooper.idleMainLooper();
        }
        pop.getContentView().findViewById(R.id.tv_affirm).performClick();
        // A fourth selection is refused on confirm: the popup stays open and the form's brand
        // field stays empty.
        assertEquals("最多只能选择三个品牌", ShadowToast.getTextOfLatestToast());
        assertTrue(pop.isShowing());
        assertEquals("", text(form, R.id.tv_brand));
    }
}

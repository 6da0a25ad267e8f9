/*
 * Robolectric tests of launch, login and MainActivity's tabs, run against the in-process Backend.
 * They cover login by form and by saved user, the home banner, cases and unread dot, per-user-type
 * visibility of entries and Mine rows, list paging on the case and product tabs, repair
 * submission, recreation, late answers after destroy and refreshing the profile. Most tests call
 * TestSupport.login to set the saved user before building MainActivity. Tests that change Backend
 * rows put them back in finally blocks. click idles the looper after each tap, and started and
 * assertWebPage take the next started intent off the shadow's queue, so each call checks the next
 * one.
 */
package com.yd.keshida;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.yd.common.Global;
import com.yd.common.PrefsUtil;
import com.yd.common.custom.BannerViewPager;
import com.yd.keshida.activity.MainActivity;
import com.yd.keshida.activity.home.CompanyInfoActivity;
import com.yd.keshida.activity.home.IndustrySolutionActivity;
import com.yd.keshida.activity.home.MaintainOrderActivity;
import com.yd.keshida.activity.home.OnlineServiceActivity;
import com.yd.keshida.activity.home.PollingActivity;
import com.yd.keshida.activity.home.ProjectReportActivity;
import com.yd.keshida.activity.home.QaActivity;
import com.yd.keshida.activity.home.SearchActivity;
import com.yd.keshida.activity.home.SystemMessageActivity;
import com.yd.keshida.activity.home.TaskOrderActivity;
import com.yd.keshida.activity.launch.LaunchActivity;
import com.yd.keshida.activity.mine.MyTaskOrderActivity;
import com.yd.keshida.activity.repairs.RepairsSuccessActivity;
import com.yd.keshida.activity.web.WebViewActivity;
import com.yd.keshida.fragment.CaseFragment;
import com.yd.keshida.fragment.HomeFragment;
import com.yd.keshida.fragment.NewGoodsFragment;
import com.yd.keshida.fragment.RepairsFragment;
import com.yd.keshida.server.Backend;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import java.util.List;

import static com.yd.keshida.TestSupport.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The app shell: launch and login, then MainActivity's five tabs.
 */
@RunWith(RobolectricTestRunner.class)
public class ShellTest {
    private final Application app = RuntimeEnvironment.getApplication();
    /**
     * Base URL of a content page. Tests append an article id to it and compare the result with the
     * url extra of the started web screen.
     */
    private static final String PAGE = Global.HeaderHOST + "/?m=home&c=View&a=index&aid=";

    @Test
    public void loginFormLetsASeedAccountInAndKeepsAWrongPasswordOnTheForm() {
        // This test logs in through the form rather than through TestSupport.login, so it starts
        // the backend directly.
        Backend.start();
        LaunchActivity launch = Robolectric.buildActivity(LaunchActivity.class).setup().get();
        assertFalse(launch.isFinishing());
        logIn(launch, "wrong");
        await(() -> "账号或密码错误".equals(ShadowToast.getTextOfLatestToast()));
        // A wrong password shows the toast, keeps the launch screen open and starts no activity.
        assertFalse(launch.isFinishing());
        assertNull(shadowOf(launch).getNextStartedActivity());

        logIn(launch, PASSWORD);
        await(launch::isFinishing);
        assertEquals(MainActivity.class.getName(), started(launch));
        assertEquals(ENGINEER, PrefsUtil.getString(app, "mobile"));
        // After a good login, the saved mobile is the engineer seed account and the saved type is
        // 2.
        assertEquals(2, PrefsUtil.getType(app));
    }

    @Test
    public void aSavedUserGoesStraightToMain() {
        login(CLIENT);
        LaunchActivity launch = Robolectric.buildActivity(LaunchActivity.class).setup().get();
        // With a saved user, LaunchActivity finishes during setup and starts MainActivity without
        // showing the form.
        assertTrue(launch.isFinishing());
        assertEquals(MainActivity.class.getName(), started(launch));
    }

    @Test
    public void homeShowsBannerAndCasesThatOpenTheirPagesAndTheUnreadDot() {
        int uid = login(CLIENT).getUid();
        // Removing this user's read marks makes every message unread, so the home tab's dot has
        // something to show.
        Backend.table("reads").removeIf(r -> r.getIntValue("uid") == uid);
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        View dot = main.findViewById(R.id.view_num);
        await(() -> dot.getVisibility() == View.VISIBLE);

        BannerViewPager banner = main.findViewById(R.id.viewPager);
        await(() -> banner.getAdapter() != null && banner.getChildCount() > 0);
        click(banner.getChildAt(0));
        assertWebPage(main, "智慧安防一站式服务", PAGE + "1");

        RecyclerView cases = main.findViewById(R.id.recycler_case);
        // The home case list holds six entries; the view holder check makes sure that row 0 is
        // bound before its text is read.
        await(() -> cases.getAdapter().getItemCount() == 6 && cases.findViewHolderForAdapterPosition(0) != null);
        assertEquals("平安校园解决方案", text(cases.findViewHolderForAdapterPosition(0).itemView, R.id.tv_name));
        click(cases.findViewHolderForAdapterPosition(0).itemView);
        assertWebPage(main, "施工案例", PAGE + "28");

        // reading the messages (getMessageList) clears the dot at the next pull
        RecyclerView messages = Robolectric.buildActivity(SystemMessageActivity.class).setup().get().findViewById(R.id.recycler);
        // Opening the message list marks the messages read. The dot keeps its state until the home
        // tab pulls again, which autoRefresh starts.
        await(() -> messages.getAdapter().getItemCount() == 3);
        assertEquals(View.VISIBLE, dot.getVisibility());
        assertTrue(((SmartRefreshLayout) tab(main, HomeFragment.class).findViewById(R.id.refreshLayout)).autoRefresh());
        await(() -> dot.getVisibility() == View.GONE);
    }

    @Test
    public void entriesAndMineRowsFollowTheUserType() {
        String[] users = {CLIENT, ENGINEER, STAFF, OFFICE};
        int[] views = {R.id.cardview_nevigate, R.id.cardview_nevigate_client, R.id.iv_search,
                R.id.tv_wbgd, R.id.tv_xjgd, R.id.tv_rwgd, R.id.tv_wxgd, R.id.tv_xmbb, R.id.tv_bxsp, R.id.tv_wspd};
        // One string per user and one character per entry of views, where '1' means visible. For
        // example, the CLIENT string "0101010000" shows only cardview_nevigate_client, tv_wbgd and
        // tv_rwgd.
        String[] shown = {"0101010000", "1011111111", "1000010111", "1000000011"};
        for (int t = 0; t < users.length; t++) {
            MainActivity main = main(users[t]);
            click(main.findViewById(R.id.tv_tab_mine));
            for (int v = 0; v < views.length; v++) {
                // The message names the user type as t + 1, so users is ordered by type from 1 to
                // 4.
                assertEquals("type " + (t + 1) + " view " + v, shown[t].charAt(v) == '1', main.findViewById(views[v]).getVisibility() == View.VISIBLE);
            }
            // the Mine tab's profile answer saves its user, so it must land before the next login
            String mobile = users[t];
            await(() -> mobile.equals(text(main.getWindow().getDecorView(), R.id.tv_phone)));
        }

        // entries takes pairs of a view id and the screen that the tap must start; a null screen
        // means that the tap must show the refusal toast instead.
        entries(CLIENT, R.id.tv_home_task_sheet_client, MyTaskOrderActivity.class, R.id.tv_home_online_service_client,
                OnlineServiceActivity.class, R.id.tv_home_company_client, CompanyInfoActivity.class,
                R.id.iv_more, IndustrySolutionActivity.class, R.id.iv_message, SystemMessageActivity.class);
        entries(ENGINEER, R.id.iv_search, SearchActivity.class, R.id.tv_home_task_sheet, TaskOrderActivity.class,
                R.id.tv_home_maintenance, QaActivity.class, R.id.tv_home_page_query, SearchActivity.class,
                R.id.tv_home_page_onsite_inspection, PollingActivity.class, R.id.tv_home_repair, MaintainOrderActivity.class,
                R.id.tv_home_page_project_reporting, ProjectReportActivity.class, R.id.tv_home_company, CompanyInfoActivity.class,
                R.id.tv_home_online_service, OnlineServiceActivity.class);
        // type 3 is refused these four; type 4 (is_query 0) query and inspection
        entries(STAFF, R.id.tv_home_task_sheet, null, R.id.tv_home_page_query, null,
                R.id.tv_home_page_onsite_inspection, null, R.id.tv_home_repair, null);
        entries(OFFICE, R.id.tv_home_page_query, null, R.id.tv_home_page_onsite_inspection, null);
    }

    @Test
    public void caseAndProductTabsListTheFirstPageAndLoadTheNext() {
        MainActivity main = main(CLIENT);
        Class<?>[] tabs = {CaseFragment.class, NewGoodsFragment.class};
        int[] tabIds = {R.id.tv_tab_case, R.id.tv_tab_goods};
        String[] firsts = {"清远酒店客房控制系统项目", "智能烟感探测器"};
        // Both tabs are checked the same way: a first page of 10 rows, then a load-more that fails
        // once and is asked for again, reaching 13 rows.
        for (int i = 0; i < tabs.length; i++) {
            click(main.findViewById(tabIds[i]));
            View page = tab(main, tabs[i]);
            RecyclerView list = page.findViewById(R.id.recycler);
            await(() -> list.getAdapter().getItemCount() == 10 && list.findViewHolderForAdapterPosition(0) != null);
            assertEquals(firsts[i], text(list.findViewHolderForAdapterPosition(0).itemView, R.id.tv_name));
            loadMoreAfterAFailedOne(page.findViewById(R.id.refreshLayout));
            await(() -> list.getAdapter().getItemCount() == 13);
        }
        // A tap on the first product row opens the web screen for article 26.
        click(tab(main, NewGoodsFragment.class).<RecyclerView>findViewById(R.id.recycler).findViewHolderForAdapterPosition(0).itemView);
        assertWebPage(main, "产品展示", PAGE + "26");
    }

    @Test
    public void clientRepairEntryOpensTheRepairTabWhereARepairIsSubmitted() {
        MainActivity main = main(CLIENT);
        // The client's home entry for repairs switches MainActivity to the repair tab rather than
        // starting a new screen.
        click(main.findViewById(R.id.tv_home_repair_client));
        assertTrue(main.findViewById(R.id.tv_tab_repair).isSelected());
        View page = tab(main, RepairsFragment.class);
        assertTrue(page.isShown());
        RecyclerView machines = page.findViewById(R.id.rv_repairs);
        await(() -> machines.findViewHolderForAdapterPosition(0) != null);
        View submit = page.findViewById(R.id.btn_submit);
        assertEquals(View.VISIBLE, submit.getVisibility());

        click(submit);
        assertEquals("请选择您要保修的产品", ShadowToast.getTextOfLatestToast());
        click(machines.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.checkbox));
        click(submit);
        assertEquals("请输入报修原因", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(main).getNextStartedActivity());

        ((EditText) page.findViewById(R.id.et_reason)).setText("球机画面黑屏");
        click(submit);
        // The final submit asks for confirmation; the success screen starts only after the server
        // answers.
        click(ShadowDialog.getLatestDialog().findViewById(R.id.btn_ok));
        await(() -> shadowOf(main).peekNextStartedActivity() != null);
        assertEquals(RepairsSuccessActivity.class.getName(), started(main));
        // The newest repair record in the Backend holds the typed reason and oid 1.
        JSONObject record = Backend.table("records").get(Backend.table("records").size() - 1);
        assertEquals("球机画面黑屏", record.getString("reason"));
        assertEquals(1, record.getIntValue("oid"));
    }

    @Test
    public void aRecreateOnTheRepairTabKeepsFiveTabsWithRepairShownAndStartsNothingAgain() {
        login(ENGINEER);
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class,
                new Intent(app, MainActivity.class).putExtra("type", "1")).setup();
        assertTrue(started(controller.get()) != null);
        click(controller.get().findViewById(R.id.tv_tab_repair));
        await(() -> tab(controller.get(), RepairsFragment.class).findViewById(R.id.btn_submit).getVisibility() == View.VISIBLE);
        // After recreation, no screen must start again, the five tab fragments under fl_content
        // must survive with only the repair fragment shown, and only the repair tab must be
        // selected.
        MainActivity main = controller.recreate().get();
        ShadowLooper.idleMainLooper();
        assertNull(started(main));
        List<Fragment> fragments = main.getSupportFragmentManager().getFragments();
        fragments.removeIf(f -> f.getId() != R.id.fl_content); // Glide's own fragment aside
        assertEquals(5, fragments.size());
        for (Fragment f : fragments) {
            assertEquals(!(f instanceof RepairsFragment), f.isHidden());
        }
        for (int id : new int[]{R.id.tv_tab_home, R.id.tv_tab_case, R.id.tv_tab_goods, R.id.tv_tab_repair, R.id.tv_tab_mine}) {
            assertEquals(id == R.id.tv_tab_repair, main.findViewById(id).isSelected());
        }
    }

    @Test
    public void answersThatArriveAfterTheHomeAndRepairTabsAreGoneChangeNoView() {
        login(CLIENT);
        List<?> cases, machines;
        // Holding Backend's LOCK keeps the backend from answering while the activity is created
        // and destroyed, so every answer arrives after the views are gone.
        synchronized (ReflectionHelpers.getStaticField(Backend.class, "LOCK")) { // the backend waits
            ActivityController<MainActivity> main = Robolectric.buildActivity(MainActivity.class).setup();
            // setRepair makes the repair fragment exist, so that its machine request is also among
            // the late answers.
            main.get().setRepair();
            ShadowLooper.idleMainLooper();
            // The fragments' model lists are read by reflection, because after destroy the views
            // cannot show whether the answers arrived.
            cases = ReflectionHelpers.getField(fragment(main.get(), HomeFragment.class), "caseModels");
            machines = ReflectionHelpers.getField(fragment(main.get(), RepairsFragment.class), "repairsModels");
            main.pause().stop().destroy();
        }
        // the banner and the unread count answer about when the cases do
        await(() -> !cases.isEmpty() && !machines.isEmpty());
        // Waits a further 300 ms so that late callbacks still queued have time to run; the test
        // fails only if one of them throws.
        long end = System.currentTimeMillis() + 300;
        await(() -> System.currentTimeMillis() > end);
    }

    @Test
    public void returningToMineRefreshesTheProfileFromTheServer() {
        String mobile = "13800000006";
        MainActivity main = main(mobile);
        // The Backend row for this seed user; editing its nickname changes what the server returns
        // next.
        JSONObject user = Backend.table("users").stream().filter(u -> mobile.equals(u.getString("mobile"))).findFirst().get();
        String nickname = user.getString("nickname");
        TextView name = main.findViewById(R.id.tv_username);
        click(main.findViewById(R.id.tv_tab_mine));
        await(() -> nickname.equals(name.getText().toString()));
        try {
            user.put("nickname", "赵总");
            // Leaving the Mine tab and coming back must fetch the profile again, so the edited
            // nickname appears.
            click(main.findViewById(R.id.tv_tab_case));
            click(main.findViewById(R.id.tv_tab_mine));
            await(() -> "赵总".equals(name.getText().toString()));
        } finally {
            // Restores the seed nickname even if the await fails, so later tests see the original
            // row.
            user.put("nickname", nickname);
        }
    }

    private MainActivity main(String mobile) {
        login(mobile);
        return Robolectric.buildActivity(MainActivity.class).setup().get();
    }

    /** Taps each entry id on the home tab of this user: its screen opens, or (null) "权限不足" shows. */
    private void entries(String mobile, Object... idsAndScreens) {
        MainActivity main = main(mobile);
        for (int i = 0; i < idsAndScreens.length; i += 2) {
            // Resetting the toasts makes a null latest toast mean that this tap showed none.
            ShadowToast.reset();
            click(main.findViewById((int) idsAndScreens[i]));
            Class<?> screen = (Class<?>) idsAndScreens[i + 1];
            // Each tap must start exactly the given screen, or none when the pair holds null; the
            // message holds the mobile and the pair index.
            assertEquals(mobile + " " + i, screen == null ? null : screen.getName(), started(main));
            assertEquals(mobile + " " + i, screen == null ? "权限不足" : null, ShadowToast.getTextOfLatestToast());
        }
    }

    private static void logIn(LaunchActivity launch, String password) {
        ((EditText) launch.findViewById(R.id.et_mobile)).setText(ENGINEER);
        ((EditText) launch.findViewById(R.id.et_password)).setText(password);
        click(launch.findViewById(R.id.btn_login));
    }

    /** Clicks and idles, so ButterKnife takes the next click. */
    private static void click(View view) {
        view.performClick();
        ShadowLooper.idleMainLooper();
    }

    private static String started(Activity activity) {
        // getNextStartedActivity removes the intent it returns, so a second call reports the next
        // start, or null.
        Intent intent = shadowOf(activity).getNextStartedActivity();
        return intent == null ? null : intent.getComponent().getClassName();
    }

    private static void assertWebPage(Activity activity, String title, String url) {
        Intent intent = shadowOf(activity).getNextStartedActivity();
        // Like started, this consumes the intent, so repeated web-page checks each see a new
        // start.
        assertEquals(WebViewActivity.class.getName(), intent.getComponent().getClassName());
        assertEquals(title, intent.getStringExtra("title"));
        assertEquals(url, intent.getStringExtra("url"));
    }

    private static View tab(MainActivity main, Class<?> type) {
        return fragment(main, type).getView();
    }

    private static Fragment fragment(MainActivity main, Class<?> type) {
        // Returns the first fragment of this class; get() throws if there is none.
        return main.getSupportFragmentManager().getFragments().stream().filter(type::isInstance).findFirst().get();
    }

    private static String text(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }
}

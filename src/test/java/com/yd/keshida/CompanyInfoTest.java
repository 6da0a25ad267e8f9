/*
 * Each test logs in, builds an activity with setup(), and then uses TestSupport.await to wait for
 * asynchronous loads before reading views. The page, row and text helpers reach into the ViewPager
 * fragments and RecyclerView rows, while unread asks APIManager for the unread message count and
 * blocks until Success answers.
 */
package com.yd.keshida;

import android.content.Context;
import android.content.Intent;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.yd.common.Global;
import com.yd.keshida.activity.home.CompanyInfoActivity;
import com.yd.keshida.activity.home.IndustrySolutionActivity;
import com.yd.keshida.activity.home.MessageDetailActivity;
import com.yd.keshida.activity.home.OnlineServiceActivity;
import com.yd.keshida.activity.home.SystemMessageActivity;
import com.yd.keshida.activity.web.WebViewActivity;
import com.yd.keshida.api.APIManager;
import com.yd.keshida.server.Backend;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.concurrent.atomic.AtomicInteger;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Company info, industry solutions, online service and system messages.
 */
@RunWith(RobolectricTestRunner.class)
public class CompanyInfoTest {

    @Test
    public void companyScreenShowsIntroCasesAndProductsTabs() {
        TestSupport.login(TestSupport.CLIENT);
        CompanyInfoActivity activity = Robolectric.buildActivity(CompanyInfoActivity.class).setup().get();
        TabLayout tabs = activity.findViewById(R.id.tabs);
        // Waits until all three tab pages exist as fragments, so page() can find each one by its
        // tag.
        TestSupport.await(() -> activity.getSupportFragmentManager().getFragments().size() == 3);
        assertEquals(3, tabs.getTabCount());
        // The tab titles, in order, are company introduction, construction cases and product
        // showcase.
        assertEquals("公司介绍", tabs.getTabAt(0).getText());
        assertEquals("施工案例", tabs.getTabAt(1).getText());
        assertEquals("产品展示", tabs.getTabAt(2).getText());
        WebView intro = page(activity, 0).getView().findViewById(R.id.webview);
        // The intro page's WebView loads the server's root URL.
        assertEquals(Global.HeaderHOST + "/", shadowOf(intro).getLastLoadedUrl());

        tabs.getTabAt(1).select();
        RecyclerView cases = page(activity, 1).getView().findViewById(R.id.rv_list);
        TestSupport.await(() -> cases.getAdapter().getItemCount() == 10);
        assertEquals("清远酒店客房控制系统项目", row(cases, 0, R.id.tv_name));
        // After a load-more that fails and is then retried, the list must go from 10 to 13 rows:
        // the retry adds 3 rows and the failed attempt adds none.
        TestSupport.loadMoreAfterAFailedOne(page(activity, 1).getView().findViewById(R.id.refreshLayout));
        TestSupport.await(() -> cases.getAdapter().getItemCount() == 13);

        tabs.getTabAt(2).select();
        RecyclerView goods = page(activity, 2).getView().findViewById(R.id.rv_list);
        TestSupport.await(() -> goods.getAdapter().getItemCount() == 10);
        assertEquals("智能烟感探测器", row(goods, 0, R.id.tv_name));
        // The same check runs for products: 10 rows first, then 13 after the failed and retried
        // load-more.
        TestSupport.loadMoreAfterAFailedOne(page(activity, 2).getView().findViewById(R.id.refreshLayout));
        TestSupport.await(() -> goods.getAdapter().getItemCount() == 13);
    }

    @Test
    public void solutionsPageLoadsMoreAndOpensTappedItem() {
        TestSupport.login(TestSupport.CLIENT);
        IndustrySolutionActivity activity = Robolectric.buildActivity(IndustrySolutionActivity.class).setup().get();
        RecyclerView list = activity.findViewById(R.id.recycler);
        TestSupport.await(() -> list.getAdapter().getItemCount() == 10);
        TestSupport.loadMoreAfterAFailedOne(activity.findViewById(R.id.refreshLayout));
        // Here the second page holds only 2 items, so the list ends at 12.
        TestSupport.await(() -> list.getAdapter().getItemCount() == 12);

        // Tapping the first item must start WebViewActivity with that item's page URL, aid=38, as
        // the url extra.
        list.findViewHolderForAdapterPosition(0).itemView.performClick();
        Intent intent = shadowOf(activity).getNextStartedActivity();
        String url = Global.HeaderHOST + "/?m=home&c=View&a=index&aid=38";
        assertEquals(WebViewActivity.class.getName(), intent.getComponent().getClassName());
        assertEquals(url, intent.getStringExtra("url"));
        // Building WebViewActivity from the captured intent checks that it shows the industry
        // solutions title and loads the same URL.
        WebViewActivity web = Robolectric.buildActivity(WebViewActivity.class, intent).setup().get();
        assertEquals("行业解决方案", ((TextView) web.findViewById(R.id.tv_title)).getText().toString());
        assertEquals(url, shadowOf((WebView) web.findViewById(R.id.webview)).getLastLoadedUrl());
    }

    @Test
    public void onlineServiceListsContacts() {
        TestSupport.login(TestSupport.CLIENT);
        OnlineServiceActivity activity = Robolectric.buildActivity(OnlineServiceActivity.class).setup().get();
        RecyclerView list = activity.findViewById(R.id.recycler);
        // Three contacts come back, and rows 0 and 2 are checked for the full label text in
        // tv_gc2.
        TestSupport.await(() -> list.getAdapter().getItemCount() == 3);
        assertEquals("售前咨询：400-800-1234", row(list, 0, R.id.tv_gc2));
        assertEquals("技术支持：020-88886666", row(list, 2, R.id.tv_gc2));
    }

    @Test
    public void messagesAreListedMarkedReadAndOpenTheirDetail() {
        int uid = TestSupport.login(TestSupport.STAFF).getUid();
        // Deleting this user's read records makes all three messages unread again, whatever
        // earlier tests did.
        Backend.table("reads").removeIf(r -> r.getIntValue("uid") == uid);
        assertEquals(3, unread());

        SystemMessageActivity activity = Robolectric.buildActivity(SystemMessageActivity.class).setup().get();
        RecyclerView list = activity.findViewById(R.id.recycler);
        TestSupport.await(() -> list.getAdapter().getItemCount() == 3);
        assertEquals("报销流程调整", row(list, 0, R.id.tv_title));
        // Only opening the list happens between the two counts, so loading it marks every message
        // read.
        assertEquals(0, unread());

        // A refresh reloads page 1 in place of the list.
        SmartRefreshLayout refresh = activity.findViewById(R.id.refreshLayout);
        // The assertion requires the refresh to start, and the wait then runs until it has
        // finished.
        assertTrue(refresh.autoRefresh());
        TestSupport.await(() -> !refresh.isRefreshing());
        assertEquals(3, list.getAdapter().getItemCount());

        list.findViewHolderForAdapterPosition(0).itemView.performClick();
        Intent intent = shadowOf(activity).getNextStartedActivity();
        // The detail screen is built from the intent that the tap started, and it must show the
        // same title, the list row's time and the full content text.
        MessageDetailActivity detail = Robolectric.buildActivity(MessageDetailActivity.class, intent).setup().get();
        assertEquals("报销流程调整", text(detail.findViewById(R.id.tv_msg_title)));
        assertEquals(row(list, 0, R.id.tv_time), text(detail.findViewById(R.id.tv_time)));
        assertEquals("自本月起报销单需附发票照片，审批通过后五个工作日内到账。", text(detail.findViewById(R.id.tv_content)));
    }

    private static Fragment page(CompanyInfoActivity activity, int position) {
        // Matches the tag FragmentPagerAdapter gives its pages, made of the view pager's id and
        // the position, so it returns null for a page not yet added.
        return activity.getSupportFragmentManager().findFragmentByTag("android:switcher:" + R.id.viewPager + ":" + position);
    }

    private static String row(RecyclerView list, int position, int id) {
        // findViewHolderForAdapterPosition returns null until the row is laid out, so the helper
        // waits for it first.
        TestSupport.await(() -> list.findViewHolderForAdapterPosition(position) != null);
        return text(list.findViewHolderForAdapterPosition(position).itemView.findViewById(id));
    }

    private static String text(View view) {
        // Throws ClassCastException if the id names a view that is not a TextView.
        return ((TextView) view).getText().toString();
    }

    private static int unread() {
        // -1 marks that no answer has come yet, since a real count is 0 or more; a Failure leaves
        // it at -1, so the wait ends only on Success.
        AtomicInteger count = new AtomicInteger(-1);
        Context context = RuntimeEnvironment.getApplication();
        APIManager.getInstance().getMessageCount(context, new APIManager.APIManagerInterface.common_object<Integer>() {
            @Override
            public void Success(Context ctx, Integer n) {
                count.set(n);
            }

            @Override
            public void Failure(Context ctx, JSONObject json) {
            }
        });
        TestSupport.await(() -> count.get() >= 0);
        return count.get();
    }
}

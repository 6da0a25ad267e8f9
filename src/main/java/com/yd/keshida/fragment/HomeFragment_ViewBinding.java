package com.yd.keshida.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.CardView;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.yd.common.custom.BannerViewPager;
import com.yd.keshida.R;

/**
 * Binds the HomeFragment fields and click handlers to views found in the layout. Every click goes
 * through DebouncingOnClickListener to onViewClicked, which suppresses rapid repeated taps. Each
 * clickable view is kept in its own field so unbind can detach its listener.
 */
public class HomeFragment_ViewBinding implements Unbinder {
  private HomeFragment target;

  private View ivSearchView;
  private View tvHomeTaskSheetClientView;
  private View tvHomeRepairClientView;
  private View tvHomeOnlineServiceClientView;
  private View tvHomeCompanyClientView;
  private View ivMessageView;
  private View tvHomeTaskSheetView;
  private View tvHomeMaintenanceView;
  private View tvHomePageQueryView;
  private View tvHomePageOnsiteInspectionView;
  private View tvHomeRepairView;
  private View tvHomePageProjectReportingView;
  private View tvHomeCompanyView;
  private View tvHomeOnlineServiceView;
  private View ivMoreView;

  /**
   * Every findRequired call throws if the id is missing from the layout, so the layout must
   * contain all bound ids.
   */
  @UiThread
  public HomeFragment_ViewBinding(final HomeFragment target, View source) {
    this.target = target;

    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.viewPager, "field 'viewPager'", BannerViewPager.class);
    View view;
    // iv_search is bound both as a field and as a click source, so one lookup serves both roles.
    view = Utils.findRequiredView(source, R.id.iv_search, "field 'ivSearch' and method 'onViewClicked'");
    target.ivSearch = Utils.castView(view, R.id.iv_search, "field 'ivSearch'", ImageView.class);
    ivSearchView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // view_num is bound as a plain View with no cast, since only its visibility is used.
    target.viewNum = Utils.findRequiredView(source, R.id.view_num, "field 'viewNum'");
    target.cardviewNevigate = Utils.findRequiredViewAsType(source, R.id.cardview_nevigate, "field 'cardviewNevigate'", CardView.class);
    target.cardviewNevigatecClient = Utils.findRequiredViewAsType(source, R.id.cardview_nevigate_client, "field 'cardviewNevigatecClient'", CardView.class);
    target.recyclerCase = Utils.findRequiredViewAsType(source, R.id.recycler_case, "field 'recyclerCase'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.tv_home_task_sheet_client, "method 'onViewClicked'");
    tvHomeTaskSheetClientView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_home_repair_client, "method 'onViewClicked'");
    tvHomeRepairClientView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_home_online_service_client, "method 'onViewClicked'");
    tvHomeOnlineServiceClientView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_home_company_client, "method 'onViewClicked'");
    tvHomeCompanyClientView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_message, "method 'onViewClicked'");
    ivMessageView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_home_task_sheet, "method 'onViewClicked'");
    tvHomeTaskSheetView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_home_maintenance, "method 'onViewClicked'");
    tvHomeMaintenanceView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_home_page_query, "method 'onViewClicked'");
    tvHomePageQueryView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_home_page_onsite_inspection, "method 'onViewClicked'");
    tvHomePageOnsiteInspectionView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_home_repair, "method 'onViewClicked'");
    tvHomeRepairView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_home_page_project_reporting, "method 'onViewClicked'");
    tvHomePageProjectReportingView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_home_company, "method 'onViewClicked'");
    tvHomeCompanyView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_home_online_service, "method 'onViewClicked'");
    tvHomeOnlineServiceView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_more, "method 'onViewClicked'");
    ivMoreView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  /**
   * Can be called only once. A second call throws IllegalStateException because target has already
   * been cleared.
   */
  @Override
  @CallSuper
  public void unbind() {
    HomeFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first makes any later unbind fail fast through the check above.
    this.target = null;

    // After this point the fragment's view fields are null, which is why the async callbacks in
    // HomeFragment null-check refreshLayout.
    target.refreshLayout = null;
    target.viewPager = null;
    target.ivSearch = null;
    target.viewNum = null;
    target.cardviewNevigate = null;
    target.cardviewNevigatecClient = null;
    target.recyclerCase = null;

    // Detaching each listener drops its reference to the fragment, so the views no longer keep it
    // reachable.
    ivSearchView.setOnClickListener(null);
    ivSearchView = null;
    tvHomeTaskSheetClientView.setOnClickListener(null);
    tvHomeTaskSheetClientView = null;
    tvHomeRepairClientView.setOnClickListener(null);
    tvHomeRepairClientView = null;
    tvHomeOnlineServiceClientView.setOnClickListener(null);
    tvHomeOnlineServiceClientView = null;
    tvHomeCompanyClientView.setOnClickListener(null);
    tvHomeCompanyClientView = null;
    ivMessageView.setOnClickListener(null);
    ivMessageView = null;
    tvHomeTaskSheetView.setOnClickListener(null);
    tvHomeTaskSheetView = null;
    tvHomeMaintenanceView.setOnClickListener(null);
    tvHomeMaintenanceView = null;
    tvHomePageQueryView.setOnClickListener(null);
    tvHomePageQueryView = null;
    tvHomePageOnsiteInspectionView.setOnClickListener(null);
    tvHomePageOnsiteInspectionView = null;
    tvHomeRepairView.setOnClickListener(null);
    tvHomeRepairView = null;
    tvHomePageProjectReportingView.setOnClickListener(null);
    tvHomePageProjectReportingView = null;
    tvHomeCompanyView.setOnClickListener(null);
    tvHomeCompanyView = null;
    tvHomeOnlineServiceView.setOnClickListener(null);
    tvHomeOnlineServiceView = null;
    ivMoreView.setOnClickListener(null);
    ivMoreView = null;
  }
}

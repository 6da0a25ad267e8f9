package com.yd.keshida.fragment;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.CardView;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.mcxtzhang.commonadapter.rv.OnItemClickListener;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.yd.common.Global;
import com.yd.common.PrefsUtil;
import com.yd.common.custom.BannerViewPager;
import com.yd.common.ui.BaseLazyFragment;
import com.yd.common.utils.DeviceUtil;
import com.yd.common.utils.IntentUtil;
import com.yd.common.utils.MyToast;
import com.yd.keshida.R;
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
import com.yd.keshida.activity.mine.MyTaskOrderActivity;
import com.yd.keshida.activity.web.WebViewActivity;
import com.yd.keshida.adapter.HomeCaseAdapter;
import com.yd.keshida.api.APIManager;
import com.yd.keshida.model.BannerModel;
import com.yd.keshida.model.CaseModel;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

/**
 * Home screen fragment. Which entry cards and icons are shown depends on the account type from
 * PrefsUtil (1, 2 or other), and several entries also check the "is_query" flag before opening.
 * Views are bound by HomeFragment_ViewBinding, so the bound fields are null after unbind.
 */
public class HomeFragment extends BaseLazyFragment {

    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.viewPager)
    BannerViewPager viewPager;
    @BindView(R.id.iv_search)
    ImageView ivSearch;
    @BindView(R.id.view_num)
    View viewNum;
    @BindView(R.id.cardview_nevigate)
    CardView cardviewNevigate;
    @BindView(R.id.cardview_nevigate_client)
    CardView cardviewNevigatecClient;
    @BindView(R.id.recycler_case)
    RecyclerView recyclerCase;

    /**
     * Backing list shared with homeCaseAdapter by reference. Refill it in place (clear then
     * addAll) rather than reassigning, or the adapter keeps showing the old list.
     */
    List<CaseModel> caseModels = new ArrayList<>();
    private HomeCaseAdapter homeCaseAdapter;

    @Override
    protected int getContentLayout() {
        return R.layout.fragment_home;
    }

    @Override
    protected void initData() {

    }

    /**
     * Order matters: initBannerHeight must run before the banner is filled, and initAdapter must
     * run before getCaseList, because the case callback calls notifyDataSetChanged on
     * homeCaseAdapter.
     */
    @Override
    protected void initView() {
        initBannerHeight();
        getBanner();
        initAdapter();
        getCaseList();
        setView();
        getMessage();
    }

    /**
     * Refreshes the unread-message dot each time the fragment becomes visible again, so the dot
     * reflects messages read on other screens.
     */
    @Override
    public void onUserVisible() {
        super.onUserVisible();
        getMessage();
    }

    /**
     * Type 1 hides the main navigation card and the search icon and keeps the client card. Every
     * other type hides the client card, and only type 2 keeps the search icon.
     */
    private void setView() {
        if (PrefsUtil.getType(getContext()) == 1) {
            cardviewNevigate.setVisibility(View.GONE);
            ivSearch.setVisibility(View.GONE);
        } else {
            if (PrefsUtil.getType(getContext()) == 2) {
                ivSearch.setVisibility(View.VISIBLE);
            } else {
                ivSearch.setVisibility(View.GONE);
            }
            cardviewNevigatecClient.setVisibility(View.GONE);
        }
    }

    /**
     * Shows the dot when the count is non-zero and hides it when the count is exactly 0. On
     * failure the dot keeps its last state.
     */
    void getMessage() {
        APIManager.getInstance().getMessageCount(getContext(), new APIManager.APIManagerInterface.common_object<Integer>() {
            @Override
            public void Success(Context mContext, Integer unreadCount) {
                // Comparing with == unboxes the Integer, so a null count would throw here. The dot
                // is unbound when the view went away before the answer came.
                if (viewNum == null) return;
                if (unreadCount == 0) {
                    viewNum.setVisibility(View.GONE);
                } else {
                    viewNum.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void Failure(Context mContext, JSONObject errorObj) {

            }
        });
    }

    /**
     * An empty list leaves the banner unconfigured, so no timer or click listener is attached. The
     * banner is loaded only once, from initView; pull-to-refresh does not reload it.
     */
    void getBanner() {
        APIManager.getInstance().getBanner(getContext(), new APIManager.APIManagerInterface.common_list<BannerModel>() {
            @Override
            public void Success(Context mContext, List<BannerModel> list) {
                // viewPager is unbound when the view went away before the answer came.
                if (list.size() != 0 && viewPager != null) {
                    viewPager.initBanner(list, true)
                            .addPageMargin(0, 20)
                            .addStartTimer(3)
                            .finishConfig()
                            .addBannerListener(new BannerViewPager.OnClickBannerListener() {
                                @Override
                                public void onBannerClick(int position) {
                                    // list is the same list passed to initBanner, so the position
                                    // maps directly to the clicked entry's title and link.
                                    WebViewActivity.newInstance(getActivity(), list.get(position).getTitle(), list.get(position).getLinks());
                                }
                            });

                }
            }

            @Override
            public void Failure(Context mContext, JSONObject errorObj) {

            }
        });
    }

    /**
     * Also used by pull-to-refresh. Both success and failure call finishRefresh, so the spinner
     * never stays stuck. The null check covers a response that arrives after the views were
     * unbound.
     */
    void getCaseList() {
        APIManager.getInstance().getHomeCaseList(getContext(), new APIManager.APIManagerInterface.common_list<CaseModel>() {
            @Override
            public void Success(Context mContext, List<CaseModel> list) {
                // An empty result clears the grid rather than keeping the previous cases.
                caseModels.clear();
                caseModels.addAll(list);
                homeCaseAdapter.notifyDataSetChanged();
                if (refreshLayout != null) {
                    refreshLayout.finishRefresh();
                }
            }

            @Override
            public void Failure(Context mContext, JSONObject errorObj) {
                if (refreshLayout != null) {
                    refreshLayout.finishRefresh();
                }
            }
        });
    }

    /**
     * Two-column grid. A click opens the case detail page built from Global.HeaderHOST plus the
     * case id as "aid".
     */
    void initAdapter() {
        homeCaseAdapter = new HomeCaseAdapter(getContext(), caseModels, R.layout.item_home_case);
        recyclerCase.setLayoutManager(new GridLayoutManager(getContext(), 2));
        recyclerCase.setAdapter(homeCaseAdapter);
        homeCaseAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(ViewGroup parent, View view, Object o, int position) {
                // Reads caseModels at click time, so the position must still match the list the
                // adapter is showing.
                WebViewActivity.newInstance(getActivity(), "施工案例", Global.HeaderHOST + "/?m=home&c=View&a=index&aid=" + caseModels.get(position).getId());
            }

            @Override
            public boolean onItemLongClick(ViewGroup parent, View view, Object o, int position) {
                return false;
            }
        });
    }

    /**
     * Pull-to-refresh reloads the cases and the message count but not the banner.
     */
    @Override
    protected void initEvent() {
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshlayout) {
                getCaseList();
                getMessage();
            }
        });
    }

    /**
     * Sets the banner height for a fixed 335:141 aspect ratio on the screen width minus 20dp. For
     * example, a 1080px screen at density 3 gives (1080 - 60) * 141 / 335 = 429px with integer
     * division. This assumes the ViewPager's parent is a LinearLayout; otherwise the cast throws.
     */
    void initBannerHeight() {
        LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) viewPager.getLayoutParams();
        int screenWidth = DeviceUtil.getScreenSize(getActivity())[0];
        layoutParams.height = (screenWidth - DeviceUtil.dip2px(getContext(), 20f)) * 141 / 335;
        layoutParams.weight = screenWidth;
        viewPager.setLayoutParams(layoutParams);
    }

    /**
     * Single handler for every home entry. Type 3 accounts are turned away with a toast from the
     * task sheet, query, on-site inspection and repair entries. Search and inspection further
     * require "is_query" == 1.
     */
    @OnClick({R.id.tv_home_task_sheet_client, R.id.tv_home_repair_client, R.id.tv_home_online_service_client, R.id.tv_home_company_client, R.id.iv_message, R.id.iv_search, R.id.tv_home_task_sheet, R.id.tv_home_maintenance, R.id.tv_home_page_query, R.id.tv_home_page_onsite_inspection, R.id.tv_home_repair, R.id.tv_home_page_project_reporting, R.id.tv_home_company, R.id.tv_home_online_service, R.id.iv_more})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_home_task_sheet_client:
                IntentUtil.get().goActivity(getActivity(), MyTaskOrderActivity.class);
                break;
            // Requires the host activity to be MainActivity; the cast throws under any other host.
            case R.id.tv_home_repair_client:
                ((MainActivity) getActivity()).setRepair();
                break;
            case R.id.tv_home_online_service_client:
                IntentUtil.get().goActivity(getActivity(), OnlineServiceActivity.class);
                break;
            case R.id.tv_home_company_client:
                IntentUtil.get().goActivity(getActivity(), CompanyInfoActivity.class);
                break;
            case R.id.iv_more:
                IntentUtil.get().goActivity(getActivity(), IndustrySolutionActivity.class);
                break;
            case R.id.iv_message:
                IntentUtil.get().goActivity(getActivity(), SystemMessageActivity.class);
                break;
            case R.id.iv_search:
                if (PrefsUtil.getInt(getContext(), "is_query") == 1) {
                    IntentUtil.get().goActivity(getActivity(), SearchActivity.class);
                } else {
                    MyToast.showToast(getContext(), "权限不足");
                }
                break;
            case R.id.tv_home_task_sheet:
                // accounts of type 3 are not allowed here
                if (PrefsUtil.getType(getContext()) == 3) {
                    MyToast.showToast(getContext(), "权限不足");
                    return;
                }
                TaskOrderActivity.newInstance(getActivity(), 1);
                break;
            case R.id.tv_home_maintenance:
                IntentUtil.get().goActivity(getActivity(), QaActivity.class);
                break;
            case R.id.tv_home_page_query:
                if (PrefsUtil.getType(getContext()) == 3) {
                    MyToast.showToast(getContext(), "权限不足");
                    return;
                }
                if (PrefsUtil.getInt(getContext(), "is_query") == 1) {
                    IntentUtil.get().goActivity(getActivity(), SearchActivity.class);
                } else {
                    MyToast.showToast(getContext(), "权限不足");
                }
                break;
            case R.id.tv_home_page_onsite_inspection:
                if (PrefsUtil.getType(getContext()) == 3) {
                    MyToast.showToast(getContext(), "权限不足");
                    return;
                }
                if (PrefsUtil.getInt(getContext(), "is_query") == 1) {
                    IntentUtil.get().goActivity(getActivity(), PollingActivity.class);
                } else {
                    MyToast.showToast(getContext(), "权限不足");
                }
                break;
            case R.id.tv_home_repair:
                if (PrefsUtil.getType(getContext()) == 3) {
                    MyToast.showToast(getContext(), "权限不足");
                    return;
                }
                IntentUtil.get().goActivity(getActivity(), MaintainOrderActivity.class);
                break;
            case R.id.tv_home_page_project_reporting:
                IntentUtil.get().goActivity(getActivity(), ProjectReportActivity.class);
                break;
            case R.id.tv_home_company:
                IntentUtil.get().goActivity(getActivity(), CompanyInfoActivity.class);
                break;
            case R.id.tv_home_online_service:
                IntentUtil.get().goActivity(getActivity(), OnlineServiceActivity.class);
                break;
        }
    }
}

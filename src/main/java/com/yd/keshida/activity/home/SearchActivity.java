/*
 * Searches orders through five filter tabs, each of which sets style to a code from 1 to 5, or
 * back to 0 when the tab is deselected. getOrderList turns the current style into one query value
 * and requests results one page at a time. Most tabs send the typed text, the region tab sends
 * province,city,area and the date tab sends start,end. Results build up in orderModels, the list
 * SearchAdapter shows: page 1 replaces the list and later pages add to it. At start a background
 * thread parses province.json into parallel lists and then signals mHandler, which sets the
 * isLoaded flag that the region picker waits for.
 */
package com.yd.keshida.activity.home;

import android.annotation.SuppressLint;
import android.app.DatePickerDialog;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bigkoo.pickerview.builder.OptionsPickerBuilder;
import com.bigkoo.pickerview.listener.OnOptionsSelectListener;
import com.bigkoo.pickerview.view.OptionsPickerView;
import com.mcxtzhang.commonadapter.rv.OnItemClickListener;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.yd.common.ui.BaseActivity;
import com.yd.common.utils.GetJsonDataUtil;
import com.yd.keshida.R;
import com.yd.keshida.activity.mine.TaskOrderDetailActivity;
import com.yd.keshida.adapter.SearchAdapter;
import com.yd.keshida.api.APIManager;
import com.yd.keshida.model.AddressBean;
import com.yd.keshida.model.SearchModel;
import com.yd.keshida.model.TaskOrderModel;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

import org.json.JSONObject;

public class SearchActivity extends BaseActivity {
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.et_search)
    EditText etSearch;
    @BindView(R.id.recycler)
    RecyclerView recycler;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.tv_dls)
    TextView tvDls;
    @BindView(R.id.tv_khxx)
    TextView tvKhxx;
    @BindView(R.id.tv_dq)
    TextView tvDq;
    @BindView(R.id.tv_rq)
    TextView tvRq;
    @BindView(R.id.tv_jqxx)
    TextView tvJqxx;
    @BindView(R.id.ll_time)
    LinearLayout llTime;
    @BindView(R.id.tv_start_time)
    TextView tvStartTime;
    @BindView(R.id.tv_end_time)
    TextView tvEndTime;

    /**
     * mHandler's message codes: MSG_LOAD_DATA starts the parse thread and MSG_LOAD_SUCCESS marks
     * the region data as ready.
     */
    private static final int MSG_LOAD_DATA = 0x0001;
    private static final int MSG_LOAD_SUCCESS = 0x0002;
    private static final int MSG_LOAD_FAILED = 0x0003;

    /**
     * Stays non-null once started, so later MSG_LOAD_DATA messages do not parse the file again.
     */
    private Thread thread;


    /**
     * 1 to 5 match tvDls, tvKhxx, tvDq, tvRq and tvJqxx in that order; only 3 and 4 change how
     * getOrderList builds its value.
     */
    int style = 0;//筛选类型，0为未选择
    SearchAdapter orderAdapter;
    /**
     * SearchAdapter is built on this same list, so it is only cleared and appended to, never
     * reassigned.
     */
    List<TaskOrderModel> orderModels = new ArrayList<>();
    List<SearchModel> modelList = new ArrayList<>();
    /**
     * These three lists are filled in step: options2Items.get(i) holds the cities of province i,
     * and options3Items.get(i).get(c) holds the areas of city c in that province.
     */
    private List<AddressBean> options1Items = new ArrayList<>();
    private List<ArrayList<AddressBean.CityListBean>> options2Items = new ArrayList<>();
    private List<ArrayList<ArrayList<AddressBean.CityListBean.AreaListBean>>> options3Items = new ArrayList<>();

    /**
     * Holds the same three-level shape as the lists above, but only names, which is what the
     * picker displays.
     */
    private List<String> options1ItemsName = new ArrayList<>();
    private List<List<String>> options2ItemsName = new ArrayList<>();
    private List<List<List<String>>> options3ItemsName = new ArrayList<>();
    /**
     * Holds the last picker selection; all three stay empty until a pick, so a region search
     * before that sends ",,".
     */
    private String province = "";
    private String city = "";
    private String area = "";

    /**
     * Set only from mHandler after the parse thread finishes, so it is true only once every
     * options list is complete.
     */
    private boolean isLoaded = false;
    private String staTime;
    private String value;

    @Override
    protected int getContentLayout() {
        return R.layout.activity_home_search;
    }

    @Override
    protected void initData(Bundle savedInstanceState) {

    }
    @Override
    protected void initView(Bundle savedInstanceState) {
        // Parsing starts at once in the background, so the region picker is usually ready before
        // the user first taps it.
        mHandler.sendEmptyMessage(MSG_LOAD_DATA);
        tvTitle.setText("查询");
        initAdapter();

        // selSearch loops over this list to deselect every tab except the one tapped, so each of
        // the five tabs has to be in it.
        textViewArrayList.add(tvDls);
        textViewArrayList.add(tvKhxx);
        textViewArrayList.add(tvDq);
        textViewArrayList.add(tvRq);
        textViewArrayList.add(tvJqxx);
    }

    @Override
    protected void initEvent() {
        etSearch.setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                // Only key-down starts a search, so the matching key-up does not send a second
                // request; returning true consumes the Enter key.
                if (keyCode == KeyEvent.KEYCODE_ENTER && event.getAction() == KeyEvent.ACTION_DOWN) {
                    pageIndex = 1;
                    getOrderList();
                    return true;
                }
                return false;
            }
        });
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                // Going back to page 1 makes the success callback replace the list instead of
                // adding to it.
                pageIndex = 1;
                getOrderList();
            }
        });
        refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                // Incremented before the call and rolled back on Failure, so a failed page is
                // asked for again on the next try.
                pageIndex++;
                getOrderList();
            }
        });
    }

    void getOrderList() {
        showBlackLoading();
        // The date tab joins whatever text the two date labels show into one value, such as
        // "start,end"; an unset side leaves that part empty.
        if (style == 4) {
            value = tvStartTime.getText().toString() + "," + tvEndTime.getText().toString();
        } else if (style == 3) {
            // For example, after picking a province, city and area, value is those three names
            // separated by commas; with no pick it is ",,".
            value = province + "," + city + "," + area;
        } else {
            // Every other style, including 0, sends the raw search text without trimming.
            value = etSearch.getText().toString();
        }
        // The style code is sent as text, for example "3" for the region tab.
        APIManager.getInstance().getOrderList(this, pageIndex, "", style + "",
                value,
                new APIManager.APIManagerInterface.common_list<TaskOrderModel>() {
                    @Override
                    public void Success(Context context, List<TaskOrderModel> model) {
                        hideProgressDialog();
                        // Both loading indicators are closed whichever gesture started the
                        // request, because one callback serves refresh, load-more and direct
                        // searches.
                        if (refreshLayout != null) {
                            refreshLayout.finishLoadMore();
                            refreshLayout.finishRefresh();
                        }
                        // For example, page 1 returning 10 items and then page 2 returning 10
                        // leaves 20 items on screen.
                        if (pageIndex == 1) {
                            orderModels.clear();
                        }
                        orderModels.addAll(model);
                        orderAdapter.notifyDataSetChanged();
                    }

                    @Override
                    public void Failure(Context context, JSONObject json) {
                        // The > 1 check keeps pageIndex from going below 1 when a first-page
                        // request fails; the items already shown are kept.
                        if (pageIndex > 1) pageIndex--;
                        hideProgressDialog();
                        if (refreshLayout != null) {
                            refreshLayout.finishLoadMore();
                            refreshLayout.finishRefresh();
                        }
                    }
                });
    }

    void initAdapter() {
        // The adapter shares orderModels, so notifyDataSetChanged after changing the list is
        // enough to refresh the screen.
        orderAdapter = new SearchAdapter(SearchActivity.this, orderModels, R.layout.item_search);
        recycler.setLayoutManager(new LinearLayoutManager(SearchActivity.this));
        recycler.setAdapter(orderAdapter);
        orderAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(ViewGroup parent, View view, Object o, int position) {
                // The position indexes orderModels directly, which matches the row because the
                // adapter shows this same list.
                TaskOrderDetailActivity.newInstance(SearchActivity.this, orderModels.get(position).getType(), orderModels.get(position).getId() + "");
            }

            @Override
            public boolean onItemLongClick(ViewGroup parent, View view, Object o, int position) {
                return false;
            }
        });
    }

    /**
     * Clears the text, toggles the tapped tab and deselects the others. Callers set style before
     * calling, so tapping an already selected tab turns it off and resets style to 0. For example,
     * tapping tvDq twice first sets style to 3, then 0.
     */
    void selSearch(TextView textView) {
        etSearch.setText("");
        for (TextView t : textViewArrayList) {
            if (textView == t) {
                t.setSelected(!t.isSelected());
                if (!t.isSelected()) {
                    style = 0;
                }
            } else {
                t.setSelected(false);
            }


        }
    }

    /**
     * A field initializer, so the list exists before initView fills it.
     */
    List<TextView> textViewArrayList = new ArrayList<>();

    /**
     * Created with the no-argument constructor while the activity is being built on the main
     * thread, so messages sent from the parse thread are handled on the main thread.
     */
    @SuppressLint("HandlerLeak")
    private android.os.Handler mHandler = new android.os.Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case MSG_LOAD_DATA:
                    if (thread == null) {//如果已创建就不再重新创建子线程了
                        thread = new Thread(new Runnable() {
                            @Override
                            public void run() {
                                // 写子线程中的操作,解析省市区数据
                                initJsonData();
                            }
                        });
                        thread.start();
                    }
                    break;
                case MSG_LOAD_SUCCESS:
                    // Set on the main thread, so the click handler reads it without any other
                    // locking.
                    isLoaded = true;
                    break;
                default:
                    break;
            }
        }
    };

    /**
     * Runs on the worker thread; the fields it fills are read only after MSG_LOAD_SUCCESS sets
     * isLoaded.
     */
    private void initJsonData() {//解析数据

        String JsonData = new GetJsonDataUtil().getJson(SearchActivity.this, "province.json").toString();//获取assets目录下的json文件数据

        // fastjson turns the asset text into one AddressBean per province.
        List<AddressBean> jsonBean = com.alibaba.fastjson.JSONObject.parseArray(JsonData, AddressBean.class);//用fastjson 转成实体

        //添加省份数据
        options1Items = jsonBean;

        // Each pass appends exactly one entry to each list, so index i refers to the same province
        // everywhere. For example, a province with two cities of 3 and 4 areas adds a 2-city list
        // and a [[3 areas],[4 areas]] list.
        for (int i = 0; i < jsonBean.size(); i++) {//遍历省份
            options1ItemsName.add(jsonBean.get(i).getName());
            ArrayList<AddressBean.CityListBean> cityList = new ArrayList<>();//该省的城市列表（第二级）
            ArrayList<ArrayList<AddressBean.CityListBean.AreaListBean>> province_AreaList = new ArrayList<>();//该省的所有地区列表（第三极）
            ArrayList<String> cityName = new ArrayList<>();
            ArrayList<List<String>> areaName = new ArrayList<>();
            for (int c = 0; c < jsonBean.get(i).getCityList().size(); c++) {
                //遍历该省份的所有城市
                ArrayList<AddressBean.CityListBean.AreaListBean> city_AreaList = new ArrayList<>();//该城市的所有地区列表
                ArrayList<String> cityAreaNames = new ArrayList<>();

                cityList.add(jsonBean.get(i).getCityList().get(c));
                cityName.add(jsonBean.get(i).getCityList().get(c).getName());
                for (int d = 0; d < jsonBean.get(i).getCityList().get(c).getAreaList().size(); d++) {
                    city_AreaList.add(jsonBean.get(i).getCityList().get(c).getAreaList().get(d));
                    cityAreaNames.add(jsonBean.get(i).getCityList().get(c).getAreaList().get(d).getName());
                }
                province_AreaList.add(city_AreaList);
                areaName.add(cityAreaNames);
                //添加该省所有地区数据
            }

            options2Items.add(cityList);//添加城市数据
            options2ItemsName.add(cityName);//添加城市数据
            options3Items.add(province_AreaList);
            options3ItemsName.add(areaName);
        }
        // This message is what moves the ready signal back to the main thread.
        mHandler.sendEmptyMessage(MSG_LOAD_SUCCESS); //解析完成


    }

    /**
     * Opens a date dialog set to today and writes the chosen date to tvStartTime, where
     * getOrderList reads it in date mode.
     */
    void selStartTime() {
        final Calendar ca = Calendar.getInstance();
        final int year = ca.get(Calendar.YEAR);
        final int month = ca.get(Calendar.MONTH) + 1;
        final int day = ca.get(Calendar.DAY_OF_MONTH);

        // The one-based month is used only for this window title, which is year-month-day without
        // zero padding.
        setTitle(year + "-" + month + "-" + day);

        // The month is passed straight from Calendar.MONTH because the dialog also counts months
        // from zero.
        new DatePickerDialog(SearchActivity.this, new DatePickerDialog.OnDateSetListener() {
            @Override
            public void onDateSet(DatePicker view, int year, int month, int day) {
                String monthText;
                // month is zero-based here, so month < 9 means months 1 to 9 need a leading zero;
                // for example, 8 gives "09" and 9 gives "10".
                if (month < 9) {
                    monthText = "0" + (month + 1);
                } else {
                    monthText = (month + 1) + "";
                }
                String dayText;
                if (day < 10) {
                    dayText = "0" + day;
                } else {
                    dayText = day + "";
                }
                // The text is year/MM/dd, and getOrderList joins it unchanged with the end date.
                staTime = year + "/" + monthText + "/" + dayText;
                tvStartTime.setText(staTime);
            }
        }, year, ca.get(Calendar.MONTH), day).show();
    }

    /**
     * Works like selStartTime but fills tvEndTime, and the chosen date is kept only in that label.
     */
    void selEndTime() {
        final Calendar ca = Calendar.getInstance();
        final int year = ca.get(Calendar.YEAR);
        final int month = ca.get(Calendar.MONTH) + 1;
        final int day = ca.get(Calendar.DAY_OF_MONTH);

        setTitle(year + "-" + month + "-" + day);

        new DatePickerDialog(SearchActivity.this, new DatePickerDialog.OnDateSetListener() {
            @Override
            public void onDateSet(DatePicker view, int year, int month, int day) {
                String monthText;
                if (month < 9) {
                    monthText = "0" + (month + 1);
                } else {
                    monthText = (month + 1) + "";
                }
                String dayText;
                if (day < 10) {
                    dayText = "0" + day;
                } else {
                    dayText = day + "";
                }
                String endTime = year + "/" + monthText + "/" + dayText;
                tvEndTime.setText(endTime);
            }
        }, year, ca.get(Calendar.MONTH), day).show();
    }

    /**
     * Call only after isLoaded is true; before that the name lists may be partly filled by the
     * parse thread.
     */
    private void showPickerView() {// 弹出选择器

        OptionsPickerView pvOptions = new OptionsPickerBuilder(SearchActivity.this, new OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int option2, int options3, View v) {
                //返回的分别是三个级别的选中位置
                province = options1Items.get(options1).getName();
                // The picker's positions index the same parallel lists that were built in
                // initJsonData, so the three indices always match one province, city and area.
                city = options2Items.get(options1).get(option2).getName();
                area = options3Items.get(options1).get(option2).get(options3).getName();

                // The field shows the names joined without separators, while getOrderList sends
                // them separated by commas.
                etSearch.setText(province + city + area);
            }
        })

                .setContentTextSize(14)
                .build();

        // The three name lists are given together so that the second and third wheels follow the
        // item chosen on the wheel before.
        pvOptions.setPicker(options1ItemsName, options2ItemsName, options3ItemsName);//三级选择器
        pvOptions.show();
    }

    @OnClick({R.id.iv_back, R.id.tv_dls, R.id.tv_khxx, R.id.tv_dq, R.id.tv_rq, R.id.tv_jqxx, R.id.tv_start_time, R.id.tv_end_time, R.id.tv_cancel, R.id.et_search})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.et_search:
                // In region mode the field cannot take focus, so a tap opens the picker instead;
                // before parsing finishes the tap does nothing.
                if (style == 3) {
                    if (isLoaded) {
                        showPickerView();
                    }
                }
                break;
            case R.id.iv_back:
                finish();
                break;
            case R.id.tv_dls:
                // style is set before selSearch so that a tap on an already selected tab can reset
                // it to 0; pageIndex is reset so the next search starts from page 1.
                style = 1;
                pageIndex = 1;
                selSearch(tvDls);
                etSearch.setCursorVisible(true);
                etSearch.setFocusable(true);
                etSearch.setFocusableInTouchMode(true);
                etSearch.setVisibility(View.VISIBLE);
                llTime.setVisibility(View.GONE);
                break;
            case R.id.tv_khxx:
                style = 2;
                pageIndex = 1;
                selSearch(tvKhxx);
                etSearch.setCursorVisible(true);
                etSearch.setFocusable(true);
                etSearch.setFocusableInTouchMode(true);
                etSearch.setVisibility(View.VISIBLE);
                llTime.setVisibility(View.GONE);
                break;
            case R.id.tv_dq:
                style = 3;
                pageIndex = 1;
                selSearch(tvDq);
                // Region mode blocks typing, and the field is refilled with the last picked region
                // because selSearch has just cleared it.
                etSearch.setCursorVisible(false);
                etSearch.setFocusable(false);
                etSearch.setFocusableInTouchMode(false);
                etSearch.setText(province + city + area);
                etSearch.setVisibility(View.VISIBLE);
                llTime.setVisibility(View.GONE);
                break;
            case R.id.tv_rq:
                style = 4;
                pageIndex = 1;
                // Date mode hides the text field and shows the two date fields instead; a second
                // tap deselects the tab (style 0) and brings the text field back.
                selSearch(tvRq);
                etSearch.setVisibility(style == 4 ? View.GONE : View.VISIBLE);
                llTime.setVisibility(style == 4 ? View.VISIBLE : View.GONE);
                break;
            case R.id.tv_jqxx:
                style = 5;
                pageIndex = 1;
                selSearch(tvJqxx);
                etSearch.setCursorVisible(true);
                etSearch.setFocusable(true);
                etSearch.setFocusableInTouchMode(true);
                etSearch.setVisibility(View.VISIBLE);
                llTime.setVisibility(View.GONE);
                break;
            case R.id.tv_start_time:
                selStartTime();
                break;
            case R.id.tv_end_time:
                selEndTime();
                break;
            // Runs the search from page 1 with the current style and input, so the list is
            // replaced rather than added to.
            case R.id.tv_cancel:
                pageIndex = 1;
                getOrderList();
                break;
            default:
                break;
        }
    }

}

/*
 * Shows a paged, pull-to-refresh list of maintenance work orders and lets the user filter it by
 * free text, by a province, city and district chosen in a three-level picker, or by a start and
 * end date. Tapping a tab only changes the filter mode and resets the page. A request is sent from
 * initView, on refresh, on load-more, on an editor search action with non-empty text and on the
 * cancel button. getInspectionList turns the current mode into a query value; page 1 replaces the
 * list and later pages are appended. The address data is parsed on a background thread, and the
 * handler sets isLoaded on the main thread so the region picker opens only after parsing has
 * finished.
 */
package com.yd.keshida.activity.home;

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
import android.view.inputmethod.EditorInfo;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bigkoo.pickerview.builder.OptionsPickerBuilder;
import com.bigkoo.pickerview.listener.OnOptionsSelectListener;
import com.bigkoo.pickerview.view.OptionsPickerView;
import com.mcxtzhang.commonadapter.rv.CommonAdapter;
import com.mcxtzhang.commonadapter.rv.OnItemClickListener;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.yd.common.ui.BaseActivity;
import com.yd.common.utils.GetJsonDataUtil;
import com.yd.keshida.R;
import com.yd.keshida.activity.mine.InspectionDetailActivity;
import com.yd.keshida.adapter.MyMaintianOrderAdapter;
import com.yd.keshida.api.APIManager;
import com.yd.keshida.model.AddressBean;
import com.yd.keshida.model.PollingListModel;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

import org.json.JSONObject;

/**
 * 维修工单列表
 */

public class MaintainOrderActivity extends BaseActivity {
    //以下是搜索框部分
    @BindView(R.id.tv_khxx)    TextView tvKhxx;
    @BindView(R.id.tv_dq)    TextView tvDq;
    @BindView(R.id.tv_rq)    TextView tvRq;
    /**
     * 0 means no tab is selected; getInspectionList treats 0 like 1 and sends the text field as
     * the value.
     */
    int style = 0; //1:客户   2:地区   3:日期
    @BindView(R.id.et_search)    EditText etSearch;
    @BindView(R.id.recycler)    RecyclerView recycler;
    @BindView(R.id.tv_start_time)    TextView tvStartTime;
    @BindView(R.id.tv_end_time)    TextView tvEndTime;
    @BindView(R.id.ll_time)    LinearLayout llTime;

    /**
     * Built once by initAdapter from newAdapter over orderModels; the code edits that list and
     * then calls notifyDataSetChanged.
     */
    private CommonAdapter<PollingListModel> orderAdapter;
    @BindView(R.id.tv_title)    TextView tvTitle;
    @BindView(R.id.tv_dls)    TextView tvDls;
    @BindView(R.id.tv_jqxx)    TextView tvJqxx;
    @BindView(R.id.refreshLayout)    SmartRefreshLayout refreshLayout;

    /**
     * Rows shown by the adapter and read by position on item clicks; cleared only when page 1
     * succeeds.
     */
    List<PollingListModel> orderModels = new ArrayList<>();
    /**
     * Last picked start date as yyyy/MM/dd; the search reads the date from tvStartTime, not from
     * this field.
     */
    private String staTime;
    //省市县数据
    private List<AddressBean> options1Items = new ArrayList<>();
    /**
     * options2Items.get(i) holds the cities of province i, and options3Items.get(i).get(c) holds
     * the districts of city c in that province; the picker's three indices address these lists
     * directly.
     */
    private List<ArrayList<AddressBean.CityListBean>> options2Items = new ArrayList<>();
    private List<ArrayList<ArrayList<AddressBean.CityListBean.AreaListBean>>> options3Items = new ArrayList<>();
    //省市县名字
    private List<String> options1ItemsName = new ArrayList<>();
    /**
     * Name lists with the same shape as the bean lists, handed to the picker as its three levels.
     */
    private List<List<String>> options2ItemsName = new ArrayList<>();
    private List<List<List<String>>> options3ItemsName = new ArrayList<>();

    /**
     * Last region picked; before any pick a region search sends ",," because all three are empty.
     */
    private String province = "", city = "", area = "";

    /**
     * The null check in the handler keeps a second MSG_LOAD_DATA from starting another parse.
     */
    private Thread thread;
    private static final int MSG_LOAD_DATA = 1;
    private static final int MSG_LOAD_SUCCESS = 2;
    private static final int MSG_LOAD_FAILED = 3;
    /**
     * Until this is true, a tap on the search field in region mode does nothing.
     */
    private boolean isLoaded = false;
    /**
     * Created on the main thread, so its messages run there: MSG_LOAD_DATA starts the parse
     * thread, and MSG_LOAD_SUCCESS, posted by initJsonData from that thread, sets isLoaded.
     */
    private Handler mHandler = new Handler(){
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what){
                case MSG_LOAD_DATA:
                    if (thread == null) {//如果已创建就不再重新创建子线程了
                        thread = new Thread(new Runnable() {
                            @Override
                            public void run() {
                                //写子线程中的操作,解析省市区数据
                                initJsonData();
                            }
                        });
                        thread.start();
                    }
                    break;
                case MSG_LOAD_SUCCESS:
                    isLoaded = true;
                    break;
            }
        }
    };

    /**
     * The three filter tabs in the order customer, region, date; filled in initData and walked by
     * selSearch so at most one stays selected.
     */
    List<TextView> textViewArrayList = new ArrayList<>();
    /**
     * Starts the address parse first so it runs while the first page loads; initAdapter must run
     * before getInspectionList because the response callback calls
     * orderAdapter.notifyDataSetChanged.
     */
    @Override protected void initView(Bundle savedInstanceState) {
        mHandler.sendEmptyMessage(MSG_LOAD_DATA);

        tvTitle.setText("维修工单");
        tvDls.setVisibility(View.GONE);
        tvJqxx.setVisibility(View.GONE);
        initAdapter();
        getInspectionList();
    }

    @Override protected void initData(Bundle savedInstanceState) {
        textViewArrayList.add(tvKhxx);
        textViewArrayList.add(tvDq);
        textViewArrayList.add(tvRq);
    }

    @Override protected void initEvent() {
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            // Restarting at page 1 makes the success callback clear the old rows.
            @Override public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                pageIndex = 1;
                getInspectionList();
            }
        });

        //设置加载更多
        refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                // Moves to the next page, and the results are appended. A failed load moves
                // pageIndex back, so the next load-more asks for the same page.
                pageIndex++;
                getInspectionList();
            }
        });
        etSearch.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Accepts the send or done action, or an Enter key-down from a hardware keyboard,
                // where event is not null.
                if (actionId == EditorInfo.IME_ACTION_SEND||actionId == EditorInfo.IME_ACTION_DONE||
                        (event != null &&KeyEvent.KEYCODE_ENTER ==event.getKeyCode()  && KeyEvent.ACTION_DOWN == event.getAction())) {
                    if(!etSearch.getText().toString().isEmpty()){
                        pageIndex = 1;
                        getInspectionList();
                    }
                }
                // Returning false leaves the default editor action handling in place.
                return false;
            }
        });
    }

    @Override protected int getContentLayout() {
        return R.layout.activity_home_search;
    }


    /*
     * 获取维修列表   客户信息:1   地区:2  日期:3
     * */
    void getInspectionList() {
        // Builds value from the mode: in date mode the two label texts joined as "start,end", in
        // region mode "province,city,area", otherwise the raw text.
        if (style == 3){ //时间搜索
            value = tvStartTime.getText().toString()+","+tvEndTime.getText().toString();
        }else if (style ==2){//地区搜索
            value = province+","+city+","+area;
        }else {
            value = etSearch.getText().toString();
        }
        // Type parameter of this screen's orders: 2 maintenance (PollingActivity: 1 inspection).
        showBlackLoading();
        // Arguments in order: this screen's order type as text, the page number, an empty string,
        // the mode as text ("0" to "3") and the built value.
        APIManager.getInstance().getInspectionList( this,orderType()+"",  pageIndex ,"",style+"", value, new APIManager.APIManagerInterface.common_list<PollingListModel>() {
            @Override public void Success(Context context,List<PollingListModel> list) {
                hideProgressDialog();
                // The binding's unbind can null the view fields before a response arrives, hence
                // the null check.
                if (refreshLayout != null) {
                    refreshLayout.finishRefresh();
                    refreshLayout.finishLoadMore();
                }
                //如果是加载的第一页数据，清空原来的数据
                if (pageIndex == 1) {
                    orderModels.clear();
                }
                // An empty page adds no rows; on page 1 it leaves the list empty.
                orderModels.addAll(list);
                orderAdapter.notifyDataSetChanged();
            }

            @Override public void Failure(Context context, JSONObject msg) {
                if (pageIndex > 1) pageIndex--;
                // No error is shown; only the loading dialog and the refresh states are closed.
                hideProgressDialog();
                if (refreshLayout != null) {
                    refreshLayout.finishRefresh();
                    refreshLayout.finishLoadMore();
                }
            }
        });
    }
    /**
     * Sent as the first request argument; package-private and non-final, so a subclass in this
     * package can override it together with newAdapter.
     */
    int orderType() {
        return 2;
    }

    CommonAdapter<PollingListModel> newAdapter() {
        return new MyMaintianOrderAdapter(this, orderModels, R.layout.item_my_maintain);
    }

    void initAdapter(){
        orderAdapter = newAdapter();
        recycler.setLayoutManager(new LinearLayoutManager(this));
        recycler.setAdapter(orderAdapter);

        orderAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(ViewGroup parent, View view,  Object o, int position) {
                // Opens the detail screen with the order's id as text and its type, both read from
                // orderModels at the clicked position.
                InspectionDetailActivity.newInstance(MaintainOrderActivity.this,orderModels.get(position).getId()+"",orderModels.get(position).getType());
            }

            @Override
            public boolean onItemLongClick(ViewGroup parent, View view, Object o, int position) {
                return false;
            }
        });
    }

    /**
     * Clears the search text, toggles the tapped tab and deselects the others. The caller sets
     * style first; if the tap turned the tab off, style drops to 0, e.g. a second tap on the
     * customer tab sets 1 and then 0.
     */
    void selSearch(TextView textView){
        etSearch.setText("");
        for (TextView tab : textViewArrayList) {
            if (textView == tab){
                tab.setSelected(!tab.isSelected());
                if (!tab.isSelected()){
                    style = 0;
                }
            }else {
                tab.setSelected(false);
            }
        }
    }


    /**
     * Runs on the worker thread: reads province.json through GetJsonDataUtil, parses it with
     * fastjson and flattens it into the index-aligned bean and name lists, then posts
     * MSG_LOAD_SUCCESS.
     */
    private void initJsonData() {//解析数据
        /**
         * 注意：assets 目录下的Json文件仅供参考，实际使用可自行替换文件
         * 关键逻辑在于循环体
         *
         * */
        String JsonData = new GetJsonDataUtil().getJson(this, "province.json").toString();//获取assets目录下的json文件数据
        List<AddressBean> jsonBean = com.alibaba.fastjson.JSONObject.parseArray(JsonData,AddressBean.class);

        options1Items = jsonBean;

        // Each province adds one entry to every list, so index i means the same province at each
        // level.
        for (int i = 0; i < jsonBean.size(); i++) {//遍历省份
            options1ItemsName.add(jsonBean.get(i).getName());

            ArrayList<AddressBean.CityListBean> cityList = new ArrayList<>();//该省的城市列表（第二级）
            ArrayList<ArrayList<AddressBean.CityListBean.AreaListBean>> provinceAreaList = new ArrayList<>();//该省的所有地区列表（第三极）

            ArrayList<String> Name = new ArrayList<>();//该省的城市名字（第二级）
            ArrayList<List<String>> AreaName = new ArrayList<>();//该省的所有地区名字（第三极）

            for (int c = 0; c < jsonBean.get(i).getCityList().size(); c++) {//遍历该省份的所有城市
                ArrayList<AddressBean.CityListBean.AreaListBean> cityAreaList = new ArrayList<>();//该城市的所有地区列表
                ArrayList<String> areaName = new ArrayList<>();//该城市的所有地区名字

                cityList.add(jsonBean.get(i).getCityList().get(c));//添加城市
                Name.add(jsonBean.get(i).getCityList().get(c).getName());

                for (int d = 0; d < jsonBean.get(i).getCityList().get(c).getAreaList().size(); d++) {//该城市对应地区所有数据
                    cityAreaList.add(jsonBean.get(i).getCityList().get(c).getAreaList().get(d));
                    areaName.add(jsonBean.get(i).getCityList().get(c).getAreaList().get(d).getName());
                }
                // One district list per city, in city order, so index c matches cityList.
                provinceAreaList.add(cityAreaList);//添加该省所有地区数据
                AreaName.add(areaName);
            }

            /**
             * 添加城市数据
             */
            options2Items.add(cityList);
            options2ItemsName.add(Name);
            /**
             * 添加地区数据
             */
            options3Items.add(provinceAreaList);
            options3ItemsName.add(AreaName);
        }
        mHandler.sendEmptyMessage(MSG_LOAD_SUCCESS);
    }


    /*
    *  开始时间
    * */
    void selStartTime(){
        // The dialog opens on today's date; Calendar.MONTH is 0-based, so month adds 1 only for
        // the window title.
        Calendar c = Calendar.getInstance();
        int year = c.get(Calendar.YEAR);
        int month = c.get(Calendar.MONTH)+1;
        int date = c.get(Calendar.DAY_OF_MONTH);
        // The title shows today's date without zero padding, unlike the picked dates.
        setTitle(year+"-"+month+"-"+date);

        DatePickerDialog dialog = new DatePickerDialog(
                this, new DatePickerDialog.OnDateSetListener()
        {
            @Override
            public void onDateSet(DatePicker view, int year,
                                  int monthOfYear, int dayOfMonth) {
                String monthText;
                String dayText;
                // monthOfYear is 0-based, so values below 9 are January to September and get a
                // leading zero: 2 gives "03", 11 gives "12"; a day of 7 gives "07".
                if (monthOfYear<9){
                    monthText ="0"+(monthOfYear+1);
                }else {
                    monthText =""+(monthOfYear+1);
                }

                if (dayOfMonth<10){
                    dayText = "0"+dayOfMonth;
                }else {
                    dayText = ""+dayOfMonth;
                }
                // Only the label text is read by the date search.
                staTime = year+"/"+monthText+"/"+dayText;
                tvStartTime.setText(staTime);
            }}, year, c.get(Calendar.MONTH), date);
        dialog.show();
    }

    /*
    * 结束时间
    * */
    void selEndTime(){
        // Works like selStartTime but writes only to tvEndTime and keeps no field.
        Calendar c = Calendar.getInstance();
        int year = c.get(Calendar.YEAR);
        int month = c.get(Calendar.MONTH)+1;
        int date = c.get(Calendar.DAY_OF_MONTH);
        setTitle(year+"-"+month+"-"+date);

        DatePickerDialog dialog = new DatePickerDialog(
                this, new DatePickerDialog.OnDateSetListener()
        {
            @Override
            public void onDateSet(DatePicker view, int year,
                                  int monthOfYear, int dayOfMonth) {
                String monthText;
                String dayText;
                String endTime;
                if (monthOfYear<9){
                    monthText ="0"+(monthOfYear+1);
                }else {
                    monthText =""+(monthOfYear+1);
                }

                if (dayOfMonth<10){
                    dayText = "0"+dayOfMonth;
                }else {
                    dayText = ""+dayOfMonth;
                }
                // Same yyyy/MM/dd form as the start date, so the query reads "start,end".
                endTime = year+"/"+monthText+"/"+dayText;
                tvEndTime.setText(endTime);
            }}, year, c.get(Calendar.MONTH), date);
        dialog.show();

    }
    /**
     * 弹出选择器
     */
    private void showPickerView() {
        // A new picker is built on each call. The three indices select one province, one of its
        // cities and one of that city's districts, e.g. (0, 1, 2) reads
        // options3Items.get(0).get(1).get(2).
        OptionsPickerView pvOptions = new OptionsPickerBuilder(this, new OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int options2, int options3, View v) {
                //返回的分别是三个级别的选中位置
                province = options1Items.get(options1).getName();
                city = options2Items.get(options1).get(options2).getName();
                area = options3Items.get(options1).get(options2).get(options3).getName();
                // The field shows the names run together, while the request sends them
                // comma-separated from the fields.
                etSearch.setText(province+city+area);
            }
        }).setContentTextSize(14).build();
        // Reads the parsed name lists, which is why onViewClicked calls this only when isLoaded is
        // true.
        pvOptions .setPicker(options1ItemsName, options2ItemsName, options3ItemsName);//三级选择器
        pvOptions.show();
    }

    /**
     * Query value built by the latest getInspectionList call.
     */
    private String value;
    @OnClick({R.id.tv_khxx, R.id.tv_dq, R.id.tv_rq, R.id.et_search, R.id.tv_cancel,R.id.tv_start_time,R.id.tv_end_time,R.id.iv_back})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_khxx://客户信息
                // style is set before selSearch, which may reset it to 0 when this tab was already
                // selected.
                style = 1;
                pageIndex = 1;
                selSearch(tvKhxx);
                etSearch.setCursorVisible(true);// 设置光标可见
                etSearch.setFocusable(true);
                etSearch.setFocusableInTouchMode(true);
                etSearch.setVisibility(View.VISIBLE);
                llTime.setVisibility(View.GONE);
                break;
            case R.id.tv_dq://地区
                style = 2;
                pageIndex = 1;
                // In region mode the field cannot take focus, so taps do not raise the keyboard
                // and instead reach the et_search case, which opens the picker.
                etSearch.setCursorVisible(false);// 设置光标不可见
                etSearch.setFocusable(false);
                etSearch.setFocusableInTouchMode(false);
                selSearch(tvDq);
                // selSearch has just cleared the text, so the last picked region is shown again.
                etSearch.setText(province+""+city+""+area);
                etSearch.setVisibility(View.VISIBLE);
                llTime.setVisibility(View.GONE);
                break;
            case R.id.tv_rq://日期
                style = 3;
                pageIndex = 1;
                selSearch(tvRq);
                // A second tap deselects the tab (style 0), which brings the text field back.
                etSearch.setVisibility(style == 3 ? View.GONE : View.VISIBLE);
                llTime.setVisibility(style == 3 ? View.VISIBLE : View.GONE);
                break;
            case R.id.et_search:
                if (style == 2){ //地区点击弹出选择器
                    // Before parsing has finished, the tap is ignored.
                    if (isLoaded){
                        showPickerView();
                    }
                }
                break;
            case R.id.tv_cancel://取消
                // Reloads page 1 with whatever mode and field values are currently set.
                pageIndex = 1;
                getInspectionList();
                break;
            case R.id.tv_start_time://开始时间
                selStartTime();
                break;
            case R.id.tv_end_time://结束时间
                selEndTime();
                break;
            case R.id.iv_back:
                finish();
                break;

        }
    }
}

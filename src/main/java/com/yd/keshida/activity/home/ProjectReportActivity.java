/*
 * Collects a project report from the form and submits it in one createProject request. Brands load
 * through getBrand when the screen is built. Tapping the brand row opens OrderSelectBrandPop over
 * that list, and the pop's choice returns as a SelectAddBrandEvent through EventBus, which fills
 * brandName. The estimate time is picked in a DatePickerDialog. Submit sends every field's current
 * text and closes the screen on success.
 */
package com.yd.keshida.activity.home;

import android.app.DatePickerDialog;
import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.PopupWindow;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.yd.common.ui.BaseActivity;
import com.yd.common.utils.EventBusUtil;
import com.yd.common.utils.MyToast;
import com.yd.keshida.R;
import com.yd.keshida.api.APIManager;
import com.yd.keshida.event.SelectAddBrandEvent;
import com.yd.keshida.model.OrderInfoModel;
import com.yd.keshida.pop.OrderSelectBrandPop;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONObject;

/**
 * 项目报备: the form for a new project report; the brand comes from OrderSelectBrandPop and the
 * estimated time from a date picker.
 */
public class ProjectReportActivity extends BaseActivity {
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.et_project_name)
    EditText etProjectName;
    @BindView(R.id.et_company_name)
    EditText etCompanyName;
    @BindView(R.id.et_name)
    EditText etName;
    @BindView(R.id.et_mobile)
    EditText etMobile;
    @BindView(R.id.tv_brand)
    TextView tvBrand;
    @BindView(R.id.et_model)
    EditText etModel;
    @BindView(R.id.et_agent)
    EditText etAgent;
    @BindView(R.id.et_agent_name)
    EditText etAgentName;
    @BindView(R.id.et_agent_mobile)
    EditText etAgentMobile;
    @BindView(R.id.tv_estimate_time)
    TextView tvEstimateTime;
    @BindView(R.id.et_remarks)
    EditText etRemarks;
    /**
     * Replaced by getBrand's success callback; a pop opened before that keeps this empty list.
     */
    List<OrderInfoModel.BrandListBean> brandModels = new ArrayList<>();
    /**
     * The picked brand's name; "" until a brand is confirmed in the pop.
     */
    private String brandName = "";

    @Override
    protected int getContentLayout() {
        return R.layout.activity_project_report;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        // Registered before any pop can post, so onCheckedBrandEvent receives the brand choice;
        // onDestroy unregisters.
        EventBusUtil.register(this);
        tvTitle.setText("项目报备");
        // Brands load once per screen; a failure leaves brandModels empty and shows no message
        // here.
        getBrand();
    }

    @Override
    protected void initData(Bundle savedInstanceState) {

    }

    @Override
    protected void initEvent() {

    }

    /**
     * 获取品牌
     */
    void getBrand() {
        showBlackLoading();
        APIManager.getInstance().getBrand(this, new APIManager.APIManagerInterface.common_list<OrderInfoModel.BrandListBean>() {
            @Override
            public void Success(Context context, List<OrderInfoModel.BrandListBean> objects) {
                hideProgressDialog();
                // The list object returned by the API is taken as it is, not copied into the old
                // list.
                brandModels = objects;
            }

            @Override
            public void Failure(Context context, JSONObject object) {
                hideProgressDialog();
            }
        });
    }

    /**
     * 创建项目
     */
    void createProject() {
        showBlackLoading();
        // Arguments go in this order: company, contact name, mobile, brand, model, agent, estimate
        // time, remarks, project name, agent name, agent mobile. Project name is ninth, not first.
        // Fields are sent as typed with no checks here, and brandName is "" if no brand was
        // picked.
        APIManager.getInstance().createProject(this, etCompanyName.getText().toString(), etName.getText().toString(),
                etMobile.getText().toString(), brandName, etModel.getText().toString(), etAgent.getText().toString(),
                tvEstimateTime.getText().toString(), etRemarks.getText().toString(), etProjectName.getText().toString(),
                etAgentName.getText().toString(), etAgentMobile.getText().toString(),
                new APIManager.APIManagerInterface.common_object() {
                    @Override
                    public void Success(Context context, Object object) {
                        hideProgressDialog();
                        MyToast.showToast(context, "提交成功");
                        // Only success closes the form; on failure it stays filled so the user can
                        // submit again.
                        finish();
                    }

                    @Override
                    public void Failure(Context context, JSONObject object) {
                        hideProgressDialog();
                    }
                });
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onCheckedBrandEvent(SelectAddBrandEvent event) {
        // The picked brands joined with ","; the pop refuses to post an empty selection.
        brandName = "";
        // brandName is reset above and joined here, so picking X then Y gives "X" after the first
        // item and "X,Y" after the second. A new pick replaces the old text rather than adding to
        // it.
        for (OrderInfoModel.BrandListBean item : event.selectAddModel) {
            brandName += (brandName.isEmpty() ? "" : ",") + item.getName();
        }
        tvBrand.setText(brandName);
    }

    /**
     * 预计招标时间, written as yyyy/MM/dd.
     */
    void selTime() {
        // The picker opens on today's date.
        Calendar c = Calendar.getInstance();
        new DatePickerDialog(this, new DatePickerDialog.OnDateSetListener() {
            @Override
            public void onDateSet(DatePicker view, int year, int month, int day) {
                // month is 0-based: below 9 means months 1 to 9, which get a leading zero.
                String monthText = month < 9 ? "0" + (month + 1) : (month + 1) + "";
                // Days below 10 get a leading zero. Month index 2 with day 5 gives year/03/05, and
                // month index 9 with day 12 gives year/10/12.
                String dayText = day < 10 ? "0" + day : day + "";
                tvEstimateTime.setText(year + "/" + monthText + "/" + dayText);
            }
        }, c.get(Calendar.YEAR), c.get(Calendar.MONTH), c.get(Calendar.DAY_OF_MONTH)).show();
    }

    @OnClick({R.id.iv_back, R.id.tv_brand, R.id.tv_estimate_time, R.id.btn_submit})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.tv_brand:
                // The screen is dimmed to half alpha while the pop is shown, and onDismiss sets it
                // back to 1.
                backgroundAlpha(0.5f);
                // A new pop is built on each tap, using brandModels as it is at that moment.
                OrderSelectBrandPop brandPop = new OrderSelectBrandPop(View.inflate(this, R.layout.pop_select_info, null), ProjectReportActivity.this, brandModels, 0);
                // A background drawable, together with focusable and outside-touchable, lets a tap
                // outside the pop or the back key close it on older Android versions.
                brandPop.setBackgroundDrawable(new BitmapDrawable());
                brandPop.setFocusable(true);
                brandPop.setOutsideTouchable(true);// 触摸popupwindow外部，popupwindow消失
                brandPop.update();
                // tvTitle only supplies the window; Gravity.BOTTOM places the pop at the bottom of
                // the screen.
                brandPop.showAtLocation(tvTitle, Gravity.BOTTOM, 0, 0);
                brandPop.setOnDismissListener(new PopupWindow.OnDismissListener() {
                    @Override
                    public void onDismiss() {
                        backgroundAlpha(1f);
                    }
                });
                break;
            case R.id.tv_estimate_time:
                selTime();
                break;
            case R.id.btn_submit:
                // Submits at once, with no local check that the fields are filled.
                createProject();
                break;
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // EventBus rejects a second registration of the same subscriber.
        if (!EventBusUtil.isRegistered(this)) {
            EventBusUtil.register(this);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Unregisters only if still registered, pairing with the registrations made in initView
        // and onResume.
        if (EventBusUtil.isRegistered(this)) {
            EventBusUtil.unregister(this);
        }
    }
}

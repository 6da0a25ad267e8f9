/*
 * Shows one order read-only, with its phones, products, pictures and the records attached to it.
 * initView reads the id and type extras, sets the title and builds four adapters over four shared
 * lists; initData then requests the order, and setData writes the text fields and refills those
 * lists in place, so setData depends on initAdapter having run first. The two add buttons open
 * AddMaintainOrderActivity for this order, and a matching activity result loads the order again.
 * Tapping a picture opens a full-screen preview, but only when real pictures are listed.
 */
package com.yd.keshida.activity.mine;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.awen.photo.photopick.controller.PhotoPagerConfig;
import com.mcxtzhang.commonadapter.rv.OnItemClickListener;
import com.yd.common.ui.BaseActivity;
import com.yd.keshida.R;
import com.yd.keshida.adapter.ImgAdapter;
import com.yd.keshida.adapter.MyOrderOfOrderAdapter;
import com.yd.keshida.adapter.OrderPhoneAdapter;
import com.yd.keshida.adapter.OrderProductAdapter;
import com.yd.keshida.api.APIManager;
import com.yd.keshida.model.OrderDetailModel;
import com.yd.keshida.model.ProductModel;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.json.JSONObject;

/**
 * Read-only task order with its inspection and repair records; adds an inspection or a repair
 * record to it.
 */
public class TaskOrderDetailActivity extends BaseActivity {
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_gcs)
    TextView tvGcs;
    @BindView(R.id.et_company_name)
    TextView etCompanyName;
    @BindView(R.id.et_functionary)
    TextView etFunctionary;
    @BindView(R.id.rv_add_phone)
    RecyclerView rvAddPhone;
    @BindView(R.id.et_contacts)
    TextView etContacts;
    @BindView(R.id.et_contacts_phone)
    TextView etContactsPhone;
    @BindView(R.id.tv_installation_date)
    TextView tvInstallationDate;
    @BindView(R.id.rl_az)
    RelativeLayout rlAz;
    @BindView(R.id.tv_polling_date)
    TextView tvPollingDate;
    @BindView(R.id.rl_xj)
    RelativeLayout rlXj;
    @BindView(R.id.tv_installation_address)
    TextView tvInstallationAddress;
    @BindView(R.id.et_detail_address)
    TextView etDetailAddress;
    @BindView(R.id.tv_rq)
    TextView tv_rq;
    @BindView(R.id.et_dls_mc)
    TextView etDlsMc;
    @BindView(R.id.rv_upload_pic)
    RecyclerView rvUploadPic;
    @BindView(R.id.et_note)
    TextView etNote;
    @BindView(R.id.rl_order)
    RecyclerView rlOrder;
    @BindView(R.id.rl_add_weixiu)
    RelativeLayout rlAddWeixiu;
    @BindView(R.id.rl_add_xunjian)
    RelativeLayout rlAddXunjian;
    @BindView(R.id.rv_product)
    RecyclerView rvProduct;
    @BindView(R.id.et_xsy)
    TextView etXsy;
    @BindView(R.id.et_xsy_lxfs)
    TextView etXsyLxfs;

    /**
     * Placeholder entry that images holds alone when the order has no pictures; its presence also
     * turns off the preview.
     */
    public static final String DEFAULT_ADD = "DEFAULT_ADD";
    /**
     * Read from the "id" extra; it is both the order requested from the API and the order the add
     * buttons attach records to.
     */
    private String id;
    /**
     * Read from the "type" extra with 1 as the default; it chooses the title and is sent with the
     * order request.
     */
    private int type;
    private ImgAdapter mAdapter;
    private OrderPhoneAdapter phoneAdapter;
    private OrderProductAdapter productAdapter;
    private MyOrderOfOrderAdapter orderAdapter;

    /**
     * Shared with the adapters; refilled in place on every load.
     */
    List<String> images = new ArrayList<>();
    List<String> phones = new ArrayList<>();
    List<ProductModel> productModels = new ArrayList<>();
    List<OrderDetailModel.OrderBean> orderBeans = new ArrayList<>();

    @Override
    protected int getContentLayout() {
        return R.layout.activity_task_order_detail;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        id = getIntent().getStringExtra("id");
        type = getIntent().getIntExtra("type", 1);
        tvTitle.setText(type == 1 ? "任务工单" : "维保工单");
        initAdapter();
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        getOrderInfo();
    }

    @Override
    protected void initEvent() {

    }

    void getOrderInfo() {
        showBlackLoading();
        APIManager.getInstance().getOrderInfo(this, id, type, new APIManager.APIManagerInterface.common_object<OrderDetailModel>() {
            @Override
            public void Success(Context context, OrderDetailModel model) {
                hideProgressDialog();
                setData(model);
            }

            @Override
            public void Failure(Context context, JSONObject object) {
                hideProgressDialog();
            }
        });
    }

    /**
     * The inner loop joins the names with commas and then cuts off the final comma, e.g. ["A","B"]
     * gives "A,B," and is shown as "A,B"; an empty list gives "" and is left as it is.
     */
    private void setData(OrderDetailModel model) {
        String gcs = "";
        for (String s : model.getEng_name()) {
            gcs += s + ",";
        }
        tvGcs.setText(gcs.isEmpty() ? gcs : gcs.substring(0, gcs.length() - 1));
        etCompanyName.setText(model.getCompany_name());
        etFunctionary.setText(model.getName());
        etDlsMc.setText(model.getAgent());
        etContacts.setText(model.getAgent_name());
        etContactsPhone.setText(model.getAgent_mobile());
        // The date label follows the type returned in the model, not the type this screen was
        // opened with.
        tv_rq.setText(model.getType() == 1 ? "安装日期" : "维保日期");
        tvInstallationDate.setText(model.getCreate_time());
        tvPollingDate.setText("巡检日期：" + model.getGuarantee_time());
        // Province, city and district are joined with no separator between them.
        tvInstallationAddress.setText(model.getProvince() + model.getCity() + model.getDistrict());
        etDetailAddress.setText(model.getAddress());
        etNote.setText(model.getRemarks());
        etXsy.setText(model.getSer_name());
        etXsyLxfs.setText(model.getSer_mobile());

        // A comma-separated string such as "a.jpg,b.jpg" becomes two entries; an empty string
        // leaves only the placeholder.
        images.clear();
        if (!model.getImgs().equals("")) {
            images.addAll(Arrays.asList(model.getImgs().split(",")));
        } else {
            images.add(DEFAULT_ADD);
        }
        mAdapter.notifyDataSetChanged();
        // Every shared list is cleared before it is refilled, so loading twice never shows entries
        // twice.
        phones.clear();
        phones.addAll(model.getMobile());
        phoneAdapter.notifyDataSetChanged();
        productModels.clear();
        productModels.addAll(model.getProduct());
        productAdapter.notifyDataSetChanged();
        orderBeans.clear();
        orderBeans.addAll(model.getOrder());
        orderAdapter.notifyDataSetChanged();
    }

    void initAdapter() {
        mAdapter = new ImgAdapter(this, images, R.layout.item_add_image);
        // Pictures are laid out four to a row.
        rvUploadPic.setLayoutManager(new GridLayoutManager(this, 4));
        rvUploadPic.setAdapter(mAdapter);
        mAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(ViewGroup viewGroup, View view, Object o, int position) {
                // Opens the preview at the tapped position, using the same list for the small and
                // the large images; taps do nothing while the placeholder is shown.
                if (!images.contains(DEFAULT_ADD)) {
                    new PhotoPagerConfig.Builder(TaskOrderDetailActivity.this)
                            .setBigImageUrls(images)
                            .setSmallImageUrls(images)
                            .setPosition(position)
                            .setSavaImage(true)
                            .build();
                }
            }

            @Override
            public boolean onItemLongClick(ViewGroup viewGroup, View view, Object o, int position) {
                return false;
            }
        });

        phoneAdapter = new OrderPhoneAdapter(this, phones, R.layout.item_order_phone);
        rvAddPhone.setLayoutManager(new LinearLayoutManager(this));
        rvAddPhone.setAdapter(phoneAdapter);

        productAdapter = new OrderProductAdapter(this, productModels, R.layout.item_order_peoduct);
        rvProduct.setLayoutManager(new LinearLayoutManager(this));
        rvProduct.setAdapter(productAdapter);

        orderAdapter = new MyOrderOfOrderAdapter(this, orderBeans, R.layout.item_order_of_order);
        rlOrder.setLayoutManager(new LinearLayoutManager(this));
        rlOrder.setAdapter(orderAdapter);
    }

    @OnClick({R.id.iv_back, R.id.rl_add_xunjian, R.id.rl_add_weixiu})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.rl_add_xunjian:
                // The rl_add_xunjian button passes 1 and the rl_add_weixiu button passes 2, each
                // followed by an empty string and this order's id.
                AddMaintainOrderActivity.newInstance(this, 1, "", id);
                break;
            case R.id.rl_add_weixiu:
                AddMaintainOrderActivity.newInstance(this, 2, "", id);
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // AddMaintainOrderActivity answers 10 once the record is saved.
        if (requestCode == 10 && resultCode == 10) {
            // Reloading refills every list in place, so any record just added appears without
            // rebuilding the adapters.
            getOrderInfo();
        }
    }

    /**
     * type is the order's type (1 task order, 2 maintenance order); id is its id.
     */
    public static void newInstance(Activity activity, int type, String id) {
        // The "type" and "id" keys must match the ones initView reads.
        Intent intent = new Intent(activity, TaskOrderDetailActivity.class);
        intent.putExtra("type", type);
        intent.putExtra("id", id);
        activity.startActivity(intent);
    }
}

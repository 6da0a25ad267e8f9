/*
 * Shows one work order fetched by id, read-only, and switches labels and sections between two
 * order types and between pending and completed states. newInstance passes the id and type as
 * extras. initView reads them and builds the four list adapters, then initData calls
 * getInspectionInfo, whose success callback stores the model and pushes it into the views through
 * setData. The adapters hold the activity's own list fields, so setData refills those lists in
 * place and notifies the adapters. A header tap folds or unfolds the content block, and an
 * activity result with request and result code 10 reloads the order.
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
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.awen.photo.photopick.controller.PhotoPagerConfig;
import com.mcxtzhang.commonadapter.rv.OnItemClickListener;
import com.yd.common.PrefsUtil;
import com.yd.common.ui.BaseActivity;
import com.yd.keshida.R;
import com.yd.keshida.adapter.ImgAdapter;
import com.yd.keshida.adapter.OrderPhoneAdapter;
import com.yd.keshida.adapter.OrderProductAdapter;
import com.yd.keshida.api.APIManager;
import com.yd.keshida.model.InspectionDetailModel;
import com.yd.keshida.model.ProductModel;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.json.JSONObject;

public class InspectionDetailActivity extends BaseActivity {
    /**
     * Marker entry put into an image list when the order has no images; while it is in a list,
     * tapping that grid does not open the full-screen viewer.
     */
    public static final String DEFAULT_ADD = "DEFAULT_ADD";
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
    @BindView(R.id.tv_rq)
    TextView tvRq;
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
    @BindView(R.id.rv_upload_pic)
    RecyclerView rvUploadPic;
    @BindView(R.id.et_note)
    TextView etNote;
    @BindView(R.id.tv_order_type)
    TextView tvOrderType;
    @BindView(R.id.iv_ss)
    ImageView ivSs;
    @BindView(R.id.rl_title)
    RelativeLayout rlTitle;
    @BindView(R.id.tv_xj_gcs)
    TextView tvXjGcs;
    @BindView(R.id.tv_date_type)
    TextView tvDateType;
    @BindView(R.id.tv_date)
    TextView tvDate;
    @BindView(R.id.rv_xj_upload_pic)
    RecyclerView rvXjUploadPic;
    @BindView(R.id.et_xj_note)
    TextView etXjNote;
    @BindView(R.id.ll_content)
    LinearLayout llContent;
    @BindView(R.id.rl_add_xunjian)
    RelativeLayout rlAddXunjian;
    @BindView(R.id.tv_add)
    TextView tvAdd;
    @BindView(R.id.ll_inspec)
    LinearLayout llInspec;
    @BindView(R.id.rl_reason)
    RelativeLayout rl_reason;
    @BindView(R.id.et_reason)
    TextView et_reason;
    @BindView(R.id.rv_product)
    RecyclerView rvProduct;
    @BindView(R.id.et_xsy)
    TextView etXsy;
    /**
     * Order id from the launching intent, used for the fetch and handed to
     * AddMaintainOrderActivity.
     */
    private String id;
    /**
     * Last fetched model, replaced on every successful fetch.
     */
    private InspectionDetailModel detailModel;
    /**
     * Tracks whether llContent is expanded; starts false to match the GONE set in initView.
     */
    boolean isOpen = false;
    private ImgAdapter mAdapter;
    private ImgAdapter mXjAdapter;
    private OrderPhoneAdapter addPhoneAdapter;
    private OrderProductAdapter orderProductAdapter;

    /**
     * Backing lists shared by reference with the adapters built in initAdapter. They are only
     * cleared and refilled, never reassigned, so the adapters keep seeing the current data.
     */
    List<String> images = new ArrayList<>();
    List<String> xjImages = new ArrayList<>();
    List<String> phones = new ArrayList<>();
    List<ProductModel> productModels = new ArrayList<>();
    /**
     * Order type from the intent, defaulting to 1: 1 selects the first title and hides the reason
     * rows, and any other value shows them.
     */
    private int type;

    @Override
    protected int getContentLayout() {
        return R.layout.activity_inspection_detail;
    }

    @Override
    protected void initEvent() {

    }

    @Override
    protected void initView(Bundle bundle) {
        id = getIntent().getStringExtra("id");
        type = getIntent().getIntExtra("type", 1);
        // Adapters are attached before any data arrives, so setData later only has to refill their
        // lists.
        initAdapter();
        if (type == 1) {
            tvTitle.setText("巡检工单");
            rl_reason.setVisibility(View.GONE);
            et_reason.setVisibility(View.GONE);
        } else {
            tvTitle.setText("维修工单");
            rl_reason.setVisibility(View.VISIBLE);
            et_reason.setVisibility(View.VISIBLE);
        }
        // Content starts collapsed; the rl_title click toggles it.
        llContent.setVisibility(View.GONE);


    }

    @Override
    protected void initData(Bundle bundle) {
        getInspectionInfo();
    }

    void getInspectionInfo() {
        // The loading indicator is closed in both callbacks; on failure the views keep whatever
        // they showed before.
        showBlackLoading();
        APIManager.getInstance().getInspectionInfo(this, id, new APIManager.APIManagerInterface.common_object<InspectionDetailModel>() {
            @Override
            public void Success(Context context, InspectionDetailModel model) {
                hideProgressDialog();
                detailModel = model;
                setData(model);

            }

            @Override
            public void Failure(Context context, JSONObject jsonObject) {
                hideProgressDialog();
            }
        });
    }

    /**
     * Fills every view from the model. It runs again after each reload, which is why each list is
     * cleared before it is refilled.
     */
    private void setData(InspectionDetailModel model) {
        String gcsString = "";
        for (String s : model.getO_eng_name()) {
            // Joins names with a trailing comma that the next line cuts off, e.g. ["A","B"] gives
            // "A,B," and then "A,B"; no names give "".
            gcsString += s + ",";
        }
        tvGcs.setText(gcsString.isEmpty() ? gcsString : gcsString.substring(0, gcsString.length() - 1));
        etCompanyName.setText(model.getCompany_name());
        etFunctionary.setText(model.getName());
        etContacts.setText(model.getAgent());
        etContactsPhone.setText(model.getAgent_mobile());
        tvInstallationDate.setText(model.getCreate_time());
        tvInstallationAddress.setText(model.getProvince() + model.getCity() + model.getDistrict());
        etDetailAddress.setText(model.getAddress());
        etNote.setText(model.getO_remarks());
        tvPollingDate.setText("巡检日期：" + model.getGuarantee_time());
        // The model's own type, not the intent extra, picks the labels here, and only non-1 types
        // get the reason text.
        if (model.getType() == 1) {
            tvAdd.setText("完成工单");
            tvRq.setText("安装日期");
            tvOrderType.setText("巡检工单");
            tvDateType.setText("巡检日期");
        } else {
            tvAdd.setText("完成工单");
            tvRq.setText("安装日期");
            tvOrderType.setText("维修工单");
            tvDateType.setText("维修日期");
            et_reason.setText(model.getReason());
        }
        //状态为0时显示完成工单入口，否则显示已提交的工单信息
        if (model.getStatus() == 0) {
            rlAddXunjian.setVisibility(View.VISIBLE);
            llInspec.setVisibility(View.GONE);
        } else {
            rlAddXunjian.setVisibility(View.GONE);
            llInspec.setVisibility(View.VISIBLE);
            String gcs = "";
            // Same comma join and trim as the engineer names above, here for the names on the
            // completed record.
            for (String s : model.getEng_name()) {
                gcs += s + ",";
            }
            tvXjGcs.setText(gcs.isEmpty() ? gcs : gcs.substring(0, gcs.length() - 1));
            tvDate.setText(model.getUpdate_time());
            xjImages.clear();
            // imgs is a comma-separated string, so "a.jpg,b.jpg" becomes two entries. An empty
            // string yields the single DEFAULT_ADD marker instead.
            if (!model.getImgs().equals("")) {
                xjImages.addAll(Arrays.asList(model.getImgs().split(",")));
            } else {
                xjImages.add(DEFAULT_ADD);
            }
            mXjAdapter.notifyDataSetChanged();
            etXjNote.setText(model.getRemarks());
        }
        //用户类型不为2时隐藏完成工单入口
        if (PrefsUtil.getType(this) != 2) {
            // Runs after the status branch, so the completion entry stays visible only when status
            // is 0 and the stored user type is 2.
            rlAddXunjian.setVisibility(View.GONE);
        }
        images.clear();
        // Same split as for the completed-record images: each comma-separated part becomes one
        // grid cell, or the marker when the string is empty.
        if (!model.getO_imgs().equals("")) {
            images.addAll(Arrays.asList(model.getO_imgs().split(",")));
        } else {
            images.add(DEFAULT_ADD);
        }
        mAdapter.notifyDataSetChanged();

        phones.clear();
        // Replaced wholesale from the model; the adapter shows one row per entry.
        phones.addAll(model.getMobile());
        addPhoneAdapter.notifyDataSetChanged();
        productModels.clear();
        productModels.addAll(model.getProduct());
        orderProductAdapter.notifyDataSetChanged();
        etXsy.setText(model.getSer_name());
    }

    void initAdapter() {
        //安装照片
        mAdapter = new ImgAdapter(this, images, R.layout.item_add_image);
        // Four images per grid row.
        GridLayoutManager manager = new GridLayoutManager(this, 4);
        rvUploadPic.setLayoutManager(manager);
        rvUploadPic.setAdapter(mAdapter);
        mAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(ViewGroup viewGroup, View view, Object o, int position) {
                // The viewer opens only when real images are present. position is the tapped cell,
                // so the viewer starts on that image.
                if (!images.contains(DEFAULT_ADD)) {
                    new PhotoPagerConfig.Builder(InspectionDetailActivity.this)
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

        //联系电话
        addPhoneAdapter = new OrderPhoneAdapter(this, phones, R.layout.item_order_phone);
        rvAddPhone.setLayoutManager(new LinearLayoutManager(this));
        rvAddPhone.setAdapter(addPhoneAdapter);
        //巡检图片
        mXjAdapter = new ImgAdapter(this, xjImages, R.layout.item_add_image);
        GridLayoutManager xjmanager = new GridLayoutManager(this, 4);
        rvXjUploadPic.setLayoutManager(xjmanager);
        rvXjUploadPic.setAdapter(mXjAdapter);
        mXjAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(ViewGroup viewGroup, View view, Object o, int position) {
                // Same rule as the first grid, applied to the completed-record images.
                if (!xjImages.contains(DEFAULT_ADD)) {
                    new PhotoPagerConfig.Builder(InspectionDetailActivity.this)
                            .setBigImageUrls(xjImages)
                            .setSmallImageUrls(xjImages)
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
        //产品型号
        orderProductAdapter = new OrderProductAdapter(this, productModels, R.layout.item_order_peoduct);
        rvProduct.setLayoutManager(new LinearLayoutManager(this));
        rvProduct.setAdapter(orderProductAdapter);
    }

    /**
     * Starts this screen; the keys "id" and "type" must match the ones initView reads.
     */
    public static void newInstance(Activity context, String id, int type) {
        Intent intent = new Intent(context, InspectionDetailActivity.class);
        intent.putExtra("id", id);
        intent.putExtra("type", type);
        context.startActivity(intent);
    }

    @OnClick({R.id.iv_back, R.id.rl_add_xunjian, R.id.rl_title})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.rl_add_xunjian:
                //待完成巡检工单
                AddMaintainOrderActivity.newInstance(this, type, id, "");
                break;
            case R.id.rl_title:
                // The first tap (isOpen false) shows the content and sets the down icon. The flag
                // is flipped after the branch, so the next tap reverses it.
                if (isOpen) {
                    llContent.setVisibility(View.GONE);
                    ivSs.setImageResource(R.mipmap.up);
                } else {
                    llContent.setVisibility(View.VISIBLE);
                    ivSs.setImageResource(R.mipmap.down);
                }
                isOpen = !isOpen;
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only this request/result pair refetches. setData clears its lists first, so a reload
        // does not duplicate rows or images.
        if (requestCode == 10 && resultCode == 10) {
            getInspectionInfo();
        }
    }
}

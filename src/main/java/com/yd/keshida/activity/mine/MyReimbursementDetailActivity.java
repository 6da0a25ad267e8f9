/*
 * Shows one reimbursement request, loaded by id, and in review mode lets the user approve it,
 * reject it or pick a next approver. initView(Bundle) reads the id and mode from the intent, sets
 * up three lists and starts getReimburInfo. On success that call stores the response in
 * detailsModel, fills the header through the no-argument initView, and refills the shared content
 * and audit lists before notifying their adapters. Approve and reject both need detailsModel to be
 * loaded. Approve confirms in a dialog and then calls toVerify with status "1". Reject opens
 * another screen and closes this one when it returns result code 10. An approver picked in the
 * popup arrives as an EventBus event and is stored in sprId, which toVerify sends with reason.
 */
package com.yd.keshida.activity.mine;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.awen.photo.photopick.controller.PhotoPagerConfig;
import com.mcxtzhang.commonadapter.rv.OnItemClickListener;
import com.yd.common.Global;
import com.yd.common.PrefsUtil;
import com.yd.common.custom.CircleImageView;
import com.yd.common.ui.BaseActivity;
import com.yd.common.utils.EventBusUtil;
import com.yd.common.utils.ImageUtils;
import com.yd.keshida.R;
import com.yd.keshida.adapter.AuditAdapter;
import com.yd.keshida.adapter.ImgAdapter;
import com.yd.keshida.adapter.ReimbursementDetailAdapter;
import com.yd.keshida.api.APIManager;
import com.yd.keshida.event.SelectApproverEvent;
import com.yd.keshida.model.OrderInfoModel;
import com.yd.keshida.model.ReimburInfoDetailsModel;
import com.yd.keshida.pop.SelectApproverPop;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONObject;

public class MyReimbursementDetailActivity extends BaseActivity {
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.civ_header)
    CircleImageView civHeader;
    @BindView(R.id.tv_name)
    TextView tvName;
    @BindView(R.id.tv_status)
    TextView tvStatus;
    @BindView(R.id.rv_details)
    RecyclerView rvDetails;
    @BindView(R.id.rv_upload_pic)
    RecyclerView rvUploadPic;
    @BindView(R.id.tv_refuse)
    TextView tvRefuse;
    @BindView(R.id.rv_audit)
    RecyclerView rvAudit;
    private ReimbursementDetailAdapter reimbursementDetailAdapter;
    private AuditAdapter auditAdapter;
    private String id;
    /**
     * Read from the "type" intent extra, defaulting to 0. Mode 0 hides the action bar and approver
     * row. Any other value leaves the action bar to the server's is_verify flag.
     */
    private int type;//0 查看  1审核
    @BindView(R.id.ll_bottom)
    LinearLayout llBottom;
    @BindView(R.id.civ_spr_header)
    CircleImageView civSprHeader;
    @BindView(R.id.tv_approver)
    TextView tvApprover;
    @BindView(R.id.tv_bt)
    TextView tvBt;
    @BindView(R.id.tv_gs)
    TextView tvGs;
    @BindView(R.id.ll_spr)
    LinearLayout llSpr;
    @BindView(R.id.ll_image)
    LinearLayout llLmage;
    @BindView(R.id.ll_reason)
    LinearLayout llReason;

    /**
     * Backing list for rvDetails. It is handed to the adapter in initAdapter and afterwards only
     * cleared and refilled in place, never reassigned.
     */
    List<ReimburInfoDetailsModel.ContentBean> mList = new ArrayList<>();
    List<ReimburInfoDetailsModel.ReimburBean> auditModels = new ArrayList<>();
    /**
     * Candidate approvers from getInfo, replaced wholesale on success. It is read when the
     * approver popup is built, so it is still empty if the popup opens before getInfo returns or
     * when getInfo never ran.
     */
    List<OrderInfoModel.SalesmanDataBean> approverModels = new ArrayList<>();
    private ReimburInfoDetailsModel detailsModel;
    /**
     * Uid of the approver chosen in the popup, as a string. It keeps its initial value until a
     * SelectApproverEvent arrives and is sent as-is by toVerify.
     */
    private String sprId = "";
    /**
     * Sent by toVerify alongside sprId. Nothing in this class assigns it after initialisation.
     */
    private String reason = "";

    private ImgAdapter mAdapter;
    /**
     * Placeholder entry that initAdapter puts in images. While it is in the list, image clicks do
     * not open the viewer.
     */
    public static final String DEFAULT_ADD = "DEFAULT_ADD";
    /**
     * Image URLs shown by rvUploadPic. The list is shared with mAdapter and refilled in place by
     * initView.
     */
    List<String> images = new ArrayList<>();

    @Override
    protected int getContentLayout() {
        return R.layout.activity_my_reimbursement_detail;
    }

    @Override
    protected void initData(Bundle savedInstanceState) {

    }

    @Override
    protected void initEvent() {

    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        // Registered here, and again in onResume only if missing. onDestroy unregisters, so
        // onCheckedEvent receives events only while the activity is alive.
        EventBusUtil.register(this);
        id = getIntent().getStringExtra("id");
        type = getIntent().getIntExtra("type", 0);
        // Mode 0 is read-only. Otherwise the approver row appears only when the stored user type
        // is 2, and only in that case are candidate approvers fetched.
        if (type == 0) {
            llBottom.setVisibility(View.GONE);
            llSpr.setVisibility(View.GONE);
        } else if (PrefsUtil.getInt(this, "type") == 2) {
            llSpr.setVisibility(View.VISIBLE);
            getInfo();
        } else {
            llSpr.setVisibility(View.GONE);
        }

        tvTitle.setText("报销");
        // The adapters must exist before getReimburInfo, because its success callback notifies
        // them.
        initAdapter();
        getReimburInfo();
    }

    /**
     * Fetches the current user's order info and keeps only its salesman data as approver
     * candidates. Failure just hides the loader and leaves approverModels unchanged.
     */
    void getInfo() {
        showBlackLoading();
        APIManager.getInstance().getInfo(this, new APIManager.APIManagerInterface.common_object<OrderInfoModel>() {
            @Override
            public void Success(Context context, OrderInfoModel model) {
                hideProgressDialog();
                approverModels = model.getSalesman_data();
            }

            @Override
            public void Failure(Context context, JSONObject object) {
                hideProgressDialog();

            }
        });
    }

    /**
     * Delivered on the main thread, so the approver's avatar and name views can be updated
     * directly. The chosen uid becomes sprId for the next toVerify.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onCheckedEvent(SelectApproverEvent event) {
        sprId = event.model.getUid() + "";
        ImageUtils.setHeaderImage(this, civSprHeader, Global.HeaderHOST + event.model.getHead_pic());
        tvApprover.setText(event.model.getUsername());
    }

    void getReimburInfo() {
        showBlackLoading();
        APIManager.getInstance().getReimburInfo(this, id, new APIManager.APIManagerInterface.common_object<ReimburInfoDetailsModel>() {
            @Override
            public void Success(Context context, ReimburInfoDetailsModel model) {
                hideProgressDialog();
                // Stored before initView, which reads every header field from detailsModel. Until
                // this runs, the reject and approve buttons do nothing.
                detailsModel = model;
                initView();
                // Cleared before being refilled, so a repeated load replaces the rows instead of
                // appending to them.
                mList.clear();
                auditModels.clear();
                mList.addAll(model.getContent());
                auditModels.addAll(model.getReimbur());
                auditAdapter.notifyDataSetChanged();
                reimbursementDetailAdapter.notifyDataSetChanged();
            }

            @Override
            public void Failure(Context context, JSONObject object) {
                hideProgressDialog();
            }
        });
    }

    /**
     * Submits the review decision for the loaded request together with the selected approver and
     * reason. Success closes the screen; failure only hides the loader. Callers check that
     * detailsModel is non-null first.
     */
    void toVerify(String verifyStatus) {
        showBlackLoading();
        APIManager.getInstance().toVerify(this, detailsModel.getId(), verifyStatus, sprId, reason, new APIManager.APIManagerInterface.common_object() {
            @Override
            public void Success(Context context, Object o) {
                hideProgressDialog();
                finish();
            }

            @Override
            public void Failure(Context context, JSONObject object) {
                hideProgressDialog();
            }
        });
    }

    /**
     * Fills the header and section visibility from detailsModel. Status "0", "1" and "2" map to
     * under review, approved and rejected, and only "2" shows the refusal reason. Any other status
     * leaves tvStatus and llReason unchanged.
     */
    void initView() {
        tvBt.setText(detailsModel.getTitle());
        tvName.setText(detailsModel.getUsername());
        tvGs.setText(detailsModel.getCompany());
        ImageUtils.setHeaderImage(this, civHeader, Global.HeaderHOST + detailsModel.getHead_pic());
        if (detailsModel.getStatus().equals("0")) {
            tvStatus.setText("审核中");
            llReason.setVisibility(View.GONE);
        } else if (detailsModel.getStatus().equals("1")) {
            tvStatus.setText("审核成功");
            llReason.setVisibility(View.GONE);
        } else if (detailsModel.getStatus().equals("2")) {
            tvStatus.setText("审核失败");
            llReason.setVisibility(View.VISIBLE);
            tvRefuse.setText(detailsModel.getReason());
        }
        // is_verify "0" hides the action bar and approver row even in review mode. "1" shows the
        // action bar but leaves the approver row as initView(Bundle) set it.
        if (detailsModel.getIs_verify().equals("0")) {
            llBottom.setVisibility(View.GONE);
            llSpr.setVisibility(View.GONE);
        } else if (detailsModel.getIs_verify().equals("1")) {
            llBottom.setVisibility(View.VISIBLE);
        }

        // Clearing also removes the DEFAULT_ADD placeholder, which is what lets image clicks open
        // the viewer. imgs is a comma-separated list of URLs; for example "a.jpg,b.jpg" gives two
        // entries. An empty imgs hides the image section instead.
        images.clear();
        if (detailsModel.getImgs().equals("")) {
            llLmage.setVisibility(View.GONE);
        } else {
            llLmage.setVisibility(View.VISIBLE);
            images.addAll(Arrays.asList(detailsModel.getImgs().split(",")));
            mAdapter.notifyDataSetChanged();
        }
    }

    /**
     * Binds the three RecyclerViews to the shared lists: details and audit as vertical lists,
     * images as a four-column grid.
     */
    void initAdapter() {
        reimbursementDetailAdapter = new ReimbursementDetailAdapter(this, mList, R.layout.item_reimbursement_detail);
        rvDetails.setLayoutManager(new LinearLayoutManager(this));
        rvDetails.setAdapter(reimbursementDetailAdapter);

        auditAdapter = new AuditAdapter(this, auditModels, R.layout.item_audit);
        rvAudit.setLayoutManager(new LinearLayoutManager(this));
        rvAudit.setAdapter(auditAdapter);


        // Added before any data arrives; initView clears it once the request has loaded.
        images.add(DEFAULT_ADD);
        mAdapter = new ImgAdapter(this, images, R.layout.item_add_image);
        GridLayoutManager manager = new GridLayoutManager(this, 4);
        rvUploadPic.setLayoutManager(manager);
        rvUploadPic.setAdapter(mAdapter);

        mAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public boolean onItemLongClick(ViewGroup parent, View view, Object o, int position) {

                return false;
            }

            @Override
            public void onItemClick(ViewGroup parent, View view, Object o, int position) {
                // 点击图片查看大图片
                if (!images.contains(DEFAULT_ADD)) {
                    // Opens the image pager at the tapped position, using the same URL list for
                    // both large and small images.
                    new PhotoPagerConfig.Builder(MyReimbursementDetailActivity.this)
                            .setBigImageUrls(images)
                            .setSmallImageUrls(images)
                            .setPosition(position)
                            .setSavaImage(true)
                            .build();
                }
            }
        });
    }

    /**
     * Starts this screen for request id. Type 0 opens it read-only; any other value opens it in
     * review mode.
     */
    public static void newInstance(Activity activity, String id, int type) {
        Intent intent = new Intent(activity, MyReimbursementDetailActivity.class);
        intent.putExtra("id", id);
        intent.putExtra("type", type);
        activity.startActivity(intent);
    }

    /**
     * Confirms approval before submitting it. The dialog is shown first and its window content is
     * then replaced with R.layout.dialog, so the title, message and buttons below are looked up in
     * that layout.
     */
    void showApproveDialog() {
        AlertDialog alertDialog = new AlertDialog.Builder(this).create();
        alertDialog.show();
        Window window = alertDialog.getWindow();
        window.setBackgroundDrawableResource(R.color.color_000);
        window.setContentView(R.layout.dialog);
        TextView tvMessage = window.findViewById(R.id.textView55);
        Button btnCancel = window.findViewById(R.id.btn_cancel);
        Button btnOk = window.findViewById(R.id.btn_ok);

        TextView tvDialogTitle = window.findViewById(R.id.tv_title);
        tvDialogTitle.setVisibility(View.VISIBLE);
        tvDialogTitle.setText("同意申请");
        tvMessage.setText("确定要同意此报销申请吗？");
        btnCancel.setText("取消");
        btnOk.setText("确定");

        btnCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                alertDialog.dismiss();
            }
        });
        // OK dismisses the dialog and submits status "1"; on success toVerify closes the activity.
        btnOk.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                //提交同意信息
                alertDialog.dismiss();
                toVerify("1");
            }
        });
    }

    /**
     * Back closes the screen. Reject and approve act only once detailsModel has loaded. The
     * approver row opens the picker popup with whatever candidate list is current.
     */
    @OnClick({R.id.iv_back, R.id.tv_jujue, R.id.tv_tongyi, R.id.ll_approver})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.tv_jujue:
                if (detailsModel != null) {
                    Intent intent = new Intent(this, ToRefuseActivity.class);
                    intent.putExtra("id", detailsModel.getId());
                    // Request code 10 pairs with the check in onActivityResult.
                    startActivityForResult(intent, 10);
                }
                break;
            case R.id.tv_tongyi:
                if (detailsModel != null) {
                    showApproveDialog();
                }
                break;

            case R.id.ll_approver:
                // Dims the window while the popup is open; the dismiss listener set below restores
                // full alpha.
                backgroundAlpha(0.5f);
                View popView = View.inflate(this, R.layout.pop_select_info, null);
                SelectApproverPop pop = new SelectApproverPop(popView, this, approverModels);
                // The background drawable, together with focusable and outside-touchable, lets a
                // tap outside the popup dismiss it.
                pop.setBackgroundDrawable(new BitmapDrawable());
                pop.setFocusable(true);
                pop.setOutsideTouchable(true);
                pop.update();
                pop.showAtLocation(tvTitle, Gravity.BOTTOM, 0, 0);
                pop.setOnDismissListener(new PopupWindow.OnDismissListener() {
                    @Override
                    public void onDismiss() {
                        backgroundAlpha(1f);
                    }
                });
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Closes this screen only when the refusal screen returns result code 10. Any other result
        // keeps it open.
        if (requestCode == 10 && resultCode == 10) {
            finish();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Guarded so the registration already made in initView is not repeated.
        if (!EventBusUtil.isRegistered(this)) {
            EventBusUtil.register(this);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (EventBusUtil.isRegistered(this)) {
            EventBusUtil.unregister(this);
        }
    }
}

/*
 * Builds and submits a reimbursement claim made of expense rows, a company, an optional approver
 * and receipt photos. initView registers for EventBus events, loads approver and company lists
 * through getInfo, and seeds both lists so each starts with one entry. Photos come from the camera
 * (through changePos, fileUri and onActivityResult) or a multi-pick gallery and are kept as paths
 * in images, with the DEFAULT_ADD marker as the last grid tile. On submit the rows go into
 * jsonArray, and then the claim is posted at once if there are no photos, or after upload sends
 * each photo on a background thread and joins the returned URLs into imgStr. Approver, company and
 * photo-removal choices arrive as EventBus events handled on the main thread.
 */
package com.yd.keshida.activity.home;

import android.Manifest;
import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.support.annotation.Nullable;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.awen.photo.photopick.bean.PhotoResultBean;
import com.awen.photo.photopick.controller.PhotoPickConfig;
import com.mcxtzhang.commonadapter.rv.OnItemClickListener;
import com.yd.common.Global;
import com.yd.common.PrefsUtil;
import com.yd.common.custom.CircleImageView;
import com.yd.common.ui.BaseActivity;
import com.yd.common.utils.CameraPhotoUtil;
import com.yd.common.utils.EventBusUtil;
import com.yd.common.utils.FileUtil;
import com.yd.common.utils.ImageUtils;
import com.yd.common.utils.MyToast;
import com.yd.common.utils.UploadUtil;
import com.yd.keshida.R;
import com.yd.keshida.adapter.AddImgAdapter;
import com.yd.keshida.adapter.ReimbursementAdapter;
import com.yd.keshida.api.APIManager;
import com.yd.keshida.event.CloseImageEvent;
import com.yd.keshida.event.SelectAddSupplyEvent;
import com.yd.keshida.event.SelectApproverEvent;
import com.yd.keshida.model.OrderInfoModel;
import com.yd.keshida.model.ReimbursementModel;
import com.yd.keshida.pop.OrderSelectCompanyPop;
import com.yd.keshida.pop.SelectApproverPop;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 报销
 */
public class ReimbursementActivity extends BaseActivity {
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.rv_reimbursement)
    RecyclerView rvReimbursement;
    @BindView(R.id.tv_total_price)
    TextView tvTotalPrice;
    @BindView(R.id.rv_upload_pic)
    RecyclerView rvUploadPic;
    @BindView(R.id.civ_header)
    CircleImageView civHeader;
    @BindView(R.id.tv_approver)
    TextView tvApprover;
    @BindView(R.id.ll_spr)
    LinearLayout llSpr;
    @BindView(R.id.tv_company)
    TextView tvCompany;
    @BindView(R.id.et_bt)
    EditText etBt;
    private ReimbursementAdapter reimbursementAdapter;
    /**
     * Expense rows shown by reimbursementAdapter; it starts with one blank row, tv_add appends
     * more, and submit serializes the whole list.
     */
    List<ReimbursementModel> reimbursementModels = new ArrayList<>();
    private PopupWindow popupWindow;
    private AddImgAdapter mAdapter;
    /**
     * Image picked through onActivityResult; only its path goes into images.
     */
    private File file;
    /**
     * Grid position that camera was opened for, kept because onActivityResult gets only the
     * request code; ADD_PHOTO means append rather than replace.
     */
    private int changePos;
    public static final int REQUEST_PICK = 9162;
     /**
      * Camera output location, kept so onActivityResult can read the image when the result intent
      * carries no URI.
      */
     Uri fileUri;
    /**
     * 定义一个标记
     */
    static final int ADD_PHOTO = 2001;
    /**
     * 默认的添加图片标志
     */
    public static final String DEFAULT_ADD = "DEFAULT_ADD";
    /**
     * Approver and company lists replaced by getInfo's response and handed to the popups; they
     * stay empty if the request fails.
     */
    List<OrderInfoModel.SalesmanDataBean> approverModels = new ArrayList<>();
    List<OrderInfoModel.BrandListBean> companyModel = new ArrayList<>();
    /**
     * Set only by onCheckedCompanyEvent, so it is null when the claim is submitted before any
     * company is picked.
     */
    private String companyName;
    /**
     * Grid model shared with mAdapter: photo paths plus at most one DEFAULT_ADD, which every path
     * that adds it puts at the end.
     */
    List<String> images = new ArrayList<>();
    /**
     * Server URLs returned by upload, in photo order.
     */
    List<String> uploadImgs = new ArrayList<>();
    private JSONArray jsonArray;
    /**
     * Comma-joined uploaded URLs sent with the claim; upload empties it before it starts and again
     * on failure.
     */
    String imgStr = "";
    /**
     * Approver uid as a string, set by onCheckedEvent; it stays empty, and is sent empty, until an
     * approver is chosen.
     */
    private String sprId = "";

    @Override
    protected int getContentLayout() {
        return R.layout.activity_reimbursement;
    }

    @Override
    protected void initEvent() {

    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        EventBusUtil.register(this);
        tvTitle.setText("报销");
        // The approver row is shown only when the stored is_duty value is 1; otherwise sprId
        // cannot be set and goes out empty.
        if (PrefsUtil.getInt(this,"is_duty")==1){
            llSpr.setVisibility(View.VISIBLE);
        }else {
            llSpr.setVisibility(View.GONE);
        }
        getInfo();
        initAdapter();
        initReimbursement();
    }

    /**
     * 获取信息
     */
    void getInfo() {
        showBlackLoading();
        APIManager.getInstance().getInfo(ReimbursementActivity.this, new APIManager.APIManagerInterface.common_object<OrderInfoModel>() {
            @Override
            public void Success(Context mContext, OrderInfoModel object) {
                hideProgressDialog();
                // Both lists are replaced wholesale, so a popup opened before this callback runs
                // shows the earlier empty lists.
                approverModels = object.getSalesman_data();
                companyModel = object.getCompany();
            }

            @Override
            public void Failure(Context mContext, JSONObject object) {
                hideProgressDialog();
            }
        });
    }

    /**
     * 提交报销
     */
    void toReimbursement() {
        showBlackLoading();
        // Sends the company, the et_bt text, the serialized rows, the joined photo URLs and the
        // approver id in a single request.
        APIManager.getInstance().toReimbursement(this, companyName, etBt.getText().toString(), jsonArray,imgStr,sprId,new APIManager.APIManagerInterface.common_object() {
            @Override
            public void Success(Context mContext, Object object) {
                hideProgressDialog();
                MyToast.showToast(mContext, "提交成功");
                finish();
            }

            @Override
            public void Failure(Context mContext, JSONObject object) {
                hideProgressDialog();
                // upload took the add tile out of the grid before submitting, so a failed
                // submission puts it back to let the user edit photos and retry.
                restoreAddTile();
            }
        });
    }

    /**
     * Puts the add tile back after a failed upload or submission, while there is room for another
     * photo, and redraws the grid.
     */
    void restoreAddTile() {
        // The contains check stops repeated failures from stacking tiles; with 8 or more photos
        // the tile is not restored.
        if (!images.contains(DEFAULT_ADD) && images.size() < 8) {
            images.add(DEFAULT_ADD);
        }
        mAdapter.notifyDataSetChanged();
    }

    /**
     * 初始化报销适配器
     */
    void initReimbursement() {
        ReimbursementModel reimbursementModel = new ReimbursementModel();
        // One blank row is added so the expense list never opens empty.
        reimbursementModels.add(reimbursementModel);
        reimbursementAdapter = new ReimbursementAdapter(this, reimbursementModels, R.layout.item_add_reimbursement);
        rvReimbursement.setLayoutManager(new LinearLayoutManager(this));
        rvReimbursement.setAdapter(reimbursementAdapter);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onCheckedEvent(SelectApproverEvent event) {
        // The uid is turned into a string by concatenation, and the avatar URL is
        // Global.HeaderHOST followed by head_pic.
        sprId = event.model.getUid() + "";
        ImageUtils.setHeaderImage(this, civHeader, Global.HeaderHOST + event.model.getHead_pic());
        tvApprover.setText(event.model.getUsername());
    }

    /**
     * 初始化图片适配器
     */
    void initAdapter() {
        // Seeding with DEFAULT_ADD makes the four-column grid start as a single add tile.
        images.add(DEFAULT_ADD);
        mAdapter = new AddImgAdapter(this, images, R.layout.item_add_image);
        GridLayoutManager manager = new GridLayoutManager(this, 4);
        rvUploadPic.setLayoutManager(manager);
        rvUploadPic.setAdapter(mAdapter);
        mAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(ViewGroup viewGroup, View view, Object o, int i) {
                // The tapped entry decides the mode: the add tile passes ADD_PHOTO so new images
                // are appended, and a photo passes its index so the result replaces it.
                if (images.get(i).equals(DEFAULT_ADD)) {
                    showPhotoPopupWindow(ADD_PHOTO);
                } else {
                    showPhotoPopupWindow(i);
                }

            }

            @Override
            public boolean onItemLongClick(ViewGroup viewGroup, View view, Object o, int i) {
                return false;
            }
        });
    }

    /**
     * 显示图片选择
     */
    private void showPhotoPopupWindow(final int pos) {
        // Dims the activity while the full-screen popup is up; each exit path restores the alpha
        // to 1.
        backgroundAlpha(0.5f);
        View popupView = getLayoutInflater().inflate(R.layout.photo_item, null, false);
        popupWindow = new PopupWindow(popupView,
                LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.MATCH_PARENT, true);
        View rootview = popupView;
        popupWindow.setAnimationStyle(R.style.popWindowAnimation);
        popupWindow.setFocusable(true);
        popupWindow.setOutsideTouchable(true);
        popupWindow.setTouchable(true);
        popupWindow.showAtLocation(popupView, Gravity.BOTTOM, 0, 0);
        TextView quXiao = popupView.findViewById(R.id.tv_quxiao);
        TextView take_photo = popupView.findViewById(R.id.tv_paizhao);
        TextView tvHuan = popupView.findViewById(R.id.tv_huan);
        tvHuan.setText("添加图片");
        take_photo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The popup is dismissed and nulled after the action starts, so the backdrop
                // listeners' null check skips a second dismiss.
                takePhoto(1, pos);
                backgroundAlpha(1f);
                popupWindow.dismiss();
                popupWindow = null;
            }
        });

        TextView photo = popupView.findViewById(R.id.tv_xiangce);
        photo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                takePhoto(2, pos);
                backgroundAlpha(1f);
                popupWindow.dismiss();
                popupWindow = null;
            }
        });
        popupView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (popupWindow != null && popupWindow.isShowing()) {
                    backgroundAlpha(1f);
                    popupWindow.dismiss();
                    popupWindow = null;
                }
            }
        });
        // popupView and rootview are the same view, so this listener replaces the one set just
        // above.
        rootview.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (popupWindow != null && popupWindow.isShowing()) {
                    backgroundAlpha(1f);
                    popupWindow.dismiss();
                    popupWindow = null;
                }
            }
        });
        // Covers dismissals that skip the click handlers, such as back or an outside touch, so the
        // screen never stays dimmed.
        popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                backgroundAlpha(1f);
            }
        });
    }

    /**
     * 获取相机和权限申请
     *
     * @param type 1-相机 2-相册
     */
    void takePhoto(int type, int pos) {
        // If either camera or storage permission is missing, both are requested with request code
        // 1 and neither camera nor gallery is opened on this call.
        if (ContextCompat.checkSelfPermission(ReimbursementActivity.this,
                Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED ||
                ContextCompat.checkSelfPermission(ReimbursementActivity.this,
                        Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
            ActivityCompat.requestPermissions(ReimbursementActivity.this,
                    new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE,
                            Manifest.permission.CAMERA},
                    1);
        } else {
            if (type == 1) {
                camera(pos);
            } else if (type == 2) {
                photo(pos);
            }


        }
    }

    /**
     * 选择相册图片
     */
    void photo(final int pos) {
        // Gallery multi-pick is capped at 9 minus the current grid size, so 3 photos plus the add
        // tile (size 4) allow 5 more.
        new PhotoPickConfig.Builder(ReimbursementActivity.this)
                .pickMode(PhotoPickConfig.MODE_MULTIP_PICK)
                .maxPickSize(9 - images.size())
                .showCamera(false)
                .setOriginalPicture(true)
                .setOnPhotoResultCallback(new PhotoPickConfig.Builder.OnPhotoResultCallback() {
                    @Override
                    public void onResult(PhotoResultBean resultBean) {
                        if (resultBean.getPhotoLists() != null) {
                            List<String> imgs = resultBean.getPhotoLists();
                            if (!imgs.isEmpty()) {
                                // Append mode takes the tile out, adds the picks and puts the tile
                                // back while fewer than 8 entries remain.
                                if (pos == ADD_PHOTO) {
                                    images.remove(DEFAULT_ADD);
                                    images.addAll(imgs);
                                    if (images.size() < 8) {
                                        images.add(DEFAULT_ADD);
                                    }
                                    mAdapter.notifyDataSetChanged();
                                } else {
                                    // Replace mode removes the tapped photo by index, then the
                                    // tile by value, then inserts every pick at that index. For
                                    // example, [a,b,c,ADD] with 3 picks replacing index 1 gives
                                    // [a,x,y,z,c] and then a new tile, since 5 < 8.
                                    images.remove(pos);
                                    images.remove(DEFAULT_ADD);
                                    images.addAll(pos, imgs);
                                    if (images.size() < 8) {
                                        images.add(DEFAULT_ADD);
                                    }
                                    mAdapter.notifyDataSetChanged();
                                }

                            }
                        }
                    }
                }).build();

    }

    /**
     * 拍照
     */
    void camera(int pos) {
        // The position is saved because the camera result comes back through onActivityResult
        // without it.
        changePos = pos;
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        fileUri = CameraPhotoUtil.getOutputMediaFileUri();
        intent.putExtra(MediaStore.EXTRA_OUTPUT, fileUri);
        startActivityForResult(intent, REQUEST_PICK);
    }

    @SuppressLint("Range")
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // With EXTRA_OUTPUT set the camera usually returns no data or no URI, so the image is read
        // back from fileUri; otherwise the path is taken from the returned content URI.
        if (requestCode == REQUEST_PICK && resultCode == RESULT_OK) {
            if (data == null || data.getData() == null) {
                // 拍照回显
                file = new File(FileUtil.getPath(this, fileUri));
            } else {
                // 图库回显
                String[] proj = {MediaStore.Images.Media.DATA};
                Uri uri = data.getData();
                // Reads the file path from the MediaStore DATA column of the first row the content
                // URI returns.
                Cursor actualimagecursor = this.getContentResolver().query(uri, proj, null, null, null);
                actualimagecursor.moveToFirst();
                String img_path = actualimagecursor.getString(actualimagecursor.getColumnIndex(proj[0]));
                file = new File(img_path);
                actualimagecursor.close();
            }
            // Camera append mode handles the tile the same way gallery append does; replace mode
            // below swaps the entry in place and leaves the tile alone.
            if (changePos == ADD_PHOTO) {
                images.remove(DEFAULT_ADD);
                images.add(file.getPath());
                if (images.size() < 8) {
                    images.add(DEFAULT_ADD);
                }
                mAdapter.notifyDataSetChanged();
            } else {
                images.remove(changePos);
                images.add(changePos, file.getPath());
                mAdapter.notifyDataSetChanged();
            }
        }
    }

    /**
     * 删除图片
     *
     * @param closeEvent
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onCloseEvent(CloseImageEvent closeEvent) {
        // Removes the entry at closeEvent.pos and then brings the tile back if a full grid had
        // dropped it; there is no size check here.
        images.remove(closeEvent.pos);
        if (!images.contains(DEFAULT_ADD)) {
            images.add(DEFAULT_ADD);
        }
        mAdapter.notifyDataSetChanged();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onCheckedCompanyEvent(SelectAddSupplyEvent event) {
        // Reset first so that companyName ends up empty when nothing is selected; if several items
        // are selected the last one wins, and tvCompany keeps its old text when none is.
        companyName = "";
        for (OrderInfoModel.BrandListBean item : event.selectAddModel) {
            if (item.getIs_select() == 1) {
                tvCompany.setText(item.getName());
                companyName = item.getName();
            }
        }
    }

    void upload(List<String> imageList) {
        // The tile is removed first so only real paths are uploaded; the failure paths and
        // toReimbursement's failure callback put it back.
        images.remove(DEFAULT_ADD);
        mAdapter.notifyDataSetChanged();

        imgStr = "";
        uploadImgs.clear();
        showBlackLoading();
        new Thread(new Runnable() {
            @Override
            public void run() {
                // Iterates over a copy, so changes made to images on the UI thread during the
                // upload do not disturb the loop.
                for (String item : new ArrayList<>(imageList)) {
                    Map<String, String> param = new HashMap<>();
                    param.put("uid", PrefsUtil.getUserId(ReimbursementActivity.this));
                    // Compresses a copy of the image into the cache before upload; the original
                    // stays as it is.
                    String path = ImageUtils.compressImage(item, new File(getCacheDir(), new File(item).getName()).getPath());
                    File file = new File(path);

                    // Posts the file with the user's uid; a JSON reply with code 200 carries the
                    // stored URL in data.
                    String result = UploadUtil.uploadFile(file, Global.HeaderHOST + "/api/app/upload", param);
                    try {
                        JSONObject jsonObject = new JSONObject(result);
                        int code = jsonObject.getInt("code");
                        if (code == 200) {
                            String dataUrl = jsonObject.getString("data");
                            uploadImgs.add(dataUrl);
                        } else {
                            // A non-200 reply ends the whole upload: remaining files are skipped,
                            // imgStr is cleared and the tile comes back on the UI thread.
                            hideProgressDialog();
                            imgStr = "";
                            runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    restoreAddTile();
                                    MyToast.showToast(ReimbursementActivity.this, "图片上传失败");
                                }
                            });
                            return;

                        }
                    } catch (Exception e) {
                        // Network, compression or JSON errors end the upload the same way as a
                        // non-200 reply.
                        Log.e("TAG", "run: " + e.getMessage());
                        hideProgressDialog();
                        imgStr = "";
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                restoreAddTile();
                                MyToast.showToast(ReimbursementActivity.this, "图片上传失败");
                            }
                        });
                        e.printStackTrace();
                        return;
                    }
                }
                hideProgressDialog();
                // Nothing is submitted when no URL was gathered; otherwise ["u1","u2"] becomes
                // "u1,u2," and the last character is cut, leaving "u1,u2".
                if (uploadImgs.size() != 0) {
                    for (String item : uploadImgs) {
                        imgStr += item + ",";
                    }
                    imgStr = imgStr.substring(0, imgStr.length() - 1);
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            // Submission runs on the UI thread because it shows a loading view and
                            // finishes the activity.
                            toReimbursement();
                        }
                    });

                }
            }
        }).start();
    }

    @OnClick({R.id.iv_back, R.id.tv_add, R.id.btn_submit, R.id.ll_approver, R.id.rl_company})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.tv_add:
                ReimbursementModel reimbursementModel = new ReimbursementModel();
                reimbursementModels.add(reimbursementModel);
                reimbursementAdapter.notifyDataSetChanged();
                break;
            case R.id.ll_approver:
                backgroundAlpha(0.5f);
                // The popup receives the list reference held at the moment of the tap, which is
                // still empty if getInfo has not succeeded yet.
                SelectApproverPop approverPop = new SelectApproverPop(View.inflate(this, R.layout.pop_select_info, null), ReimbursementActivity.this, approverModels);
                // A non-null background drawable lets focus and outside touch dismiss the popup,
                // which then restores the alpha.
                approverPop.setBackgroundDrawable(new BitmapDrawable());
                approverPop.setFocusable(true);
                approverPop.setOutsideTouchable(true);// 触摸popupwindow外部，popupwindow消失
                approverPop.update();
                approverPop.showAtLocation(tvTitle, Gravity.BOTTOM, 0, 0);
                approverPop.setOnDismissListener(new PopupWindow.OnDismissListener() {
                    @Override
                    public void onDismiss() {
                        backgroundAlpha(1f);
                    }
                });
                break;
            case R.id.rl_company:
                backgroundAlpha(0.5f);
                OrderSelectCompanyPop selectCompanyPop = new OrderSelectCompanyPop(View.inflate(this, R.layout.pop_select_info, null), ReimbursementActivity.this, companyModel);
                selectCompanyPop.setBackgroundDrawable(new BitmapDrawable());
                selectCompanyPop.setFocusable(true);
                selectCompanyPop.setOutsideTouchable(true);// 触摸popupwindow外部，popupwindow消失
                selectCompanyPop.update();
                selectCompanyPop.showAtLocation(tvTitle, Gravity.BOTTOM, 0, 0);
                selectCompanyPop.setOnDismissListener(new PopupWindow.OnDismissListener() {
                    @Override
                    public void onDismiss() {
                        backgroundAlpha(1f);
                    }
                });
                break;
            case R.id.btn_submit:
                try {
                    // The rows are serialized with fastjson and parsed back into an org.json
                    // array; if parsing fails, jsonArray keeps its previous value, which is null
                    // on the first submit.
                    jsonArray = new JSONArray(com.alibaba.fastjson.JSONObject.toJSONString(reimbursementModels));
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                // A size of 1 means only the add tile is present, so the claim goes out without
                // photos; otherwise the photos are uploaded first and upload submits afterwards.
                if (images.size() == 1) {
                    toReimbursement();
                } else {
                    upload(images);
                }

                break;
        }
    }
    @Override
    protected void onResume() {
        super.onResume();
        // initView already registers, so the check prevents a second registration, which EventBus
        // rejects.
        if (!EventBusUtil.isRegistered(this)) {
            EventBusUtil.register(this);
        }
    }

    @Override
    protected void initData(@Nullable Bundle savedInstanceState) {

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Unregisters so that later events are not delivered to a destroyed activity.
        if (EventBusUtil.isRegistered(this)) {
            EventBusUtil.unregister(this);
        }
    }
}

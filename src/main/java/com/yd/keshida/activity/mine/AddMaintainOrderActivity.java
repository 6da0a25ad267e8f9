/*
 * Screen for filing an inspection or repair work order with up to six photos, a note, an optional
 * reason and chosen engineers. The intent extras set the mode and ids, and getInfo loads the
 * engineer list shown by the picker popup. Photos from the camera or the multi-pick album go into
 * images, a grid list that ends in a DEFAULT_ADD tile while there is room. Submitting either sends
 * the order at once or first uploads each photo on a worker thread, then joins the returned names
 * into imgStr for createInspection. EventBus delivers engineer choices and tile removals, so the
 * activity stays registered until it is destroyed.
 */
package com.yd.keshida.activity.mine;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.awen.photo.photopick.bean.PhotoResultBean;
import com.awen.photo.photopick.controller.PhotoPickConfig;
import com.mcxtzhang.commonadapter.rv.OnItemClickListener;
import com.yd.common.Global;
import com.yd.common.PrefsUtil;
import com.yd.common.ui.BaseActivity;
import com.yd.common.utils.CameraPhotoUtil;
import com.yd.common.utils.EventBusUtil;
import com.yd.common.utils.FileUtil;
import com.yd.common.utils.ImageUtils;
import com.yd.common.utils.MyToast;
import com.yd.common.utils.UploadUtil;
import com.yd.keshida.R;
import com.yd.keshida.adapter.AddImgAdapter;
import com.yd.keshida.api.APIManager;
import com.yd.keshida.event.CloseImageEvent;
import com.yd.keshida.event.SelectAddEvent;
import com.yd.keshida.model.OrderInfoModel;
import com.yd.keshida.pop.OrderSelectPop;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONObject;

public class AddMaintainOrderActivity extends BaseActivity {
    @Override
    protected int getContentLayout() {
        return R.layout.activity_maintain_order;
    }

    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_gcs)
    TextView tvGcs;
    @BindView(R.id.rv_upload_pic)
    RecyclerView rvUploadPic;
    @BindView(R.id.et_note)
    EditText etNote;
    @BindView(R.id.rl_reason)
    RelativeLayout rlReason;
    @BindView(R.id.et_reason)
    EditText etReason;
    private AddImgAdapter mAdapter;
    /**
     * Backing list of the photo grid, shared with mAdapter: local photo paths followed by the
     * DEFAULT_ADD tile whenever fewer than six photos are held.
     */
    List<String> images = new ArrayList<>();
    /**
     * 1 selects the inspection form; any other value selects the repair form, and it is sent to
     * the server as a string.
     */
    private int type;
    private PopupWindow popupWindow;
    /**
     * Marker passed as pos meaning "append new photos" rather than "replace the photo at this grid
     * index"; the grid holds at most six entries, so it never clashes with a real index.
     */
    static final int ADD_PHOTO = 2001;
    Uri fileUri;
    private File file;
    private String id;
    private String oid;
    /**
     * Server-side names returned by each successful upload, in upload order, later joined with
     * commas into imgStr.
     */
    List<String> uploadImgs = new ArrayList<>();
    String imgStr = "";
    /**
     * Comma-joined uids of the engineers picked in the popup, sent with the order.
     */
    private String selId;

    @Override
    protected void initData(Bundle savedInstanceState) {

    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        // Registered before anything else so that SelectAddEvent and CloseImageEvent are received
        // while the screen is up.
        EventBusUtil.register(this);
        getInfo();
        initAdapter();
        // Extras default: a missing type means the inspection form (1).
        type = getIntent().getIntExtra("type", 1);
        id = getIntent().getStringExtra("id");
        oid = getIntent().getStringExtra("oid");
        // The inspection form ("巡检工单") never shows the reason field. The repair form ("维修工单")
        // shows it only when a non-empty oid was passed in.
        if (type == 1) {
            tvTitle.setText("巡检工单");
            rlReason.setVisibility(View.GONE);
            etReason.setVisibility(View.GONE);
        } else {
            tvTitle.setText("维修工单");
            if (oid.equals("")) {
                rlReason.setVisibility(View.GONE);
                etReason.setVisibility(View.GONE);
            } else {
                rlReason.setVisibility(View.VISIBLE);
                etReason.setVisibility(View.VISIBLE);
            }

        }
    }

    @Override
    protected void initEvent() {

    }

    @OnClick({R.id.iv_back, R.id.rl_reason, R.id.tv_gcs, R.id.btn_submit})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.rl_reason:


                break;
            case R.id.tv_gcs://工程师
                // orderInfoModel is set only after getInfo succeeds. Tapping before then, or after
                // a failure, opens nothing.
                if (orderInfoModel == null) {
                    MyToast.showToast(AddMaintainOrderActivity.this, "数据异常");
                    break;
                }
                backgroundAlpha(0.5f);
                final OrderSelectPop pop = new OrderSelectPop(View.inflate(this, R.layout.pop_select_info, null), this, orderInfoModel.getUser_data());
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
            case R.id.btn_submit://提交
                // With only the add tile in the list there are no photos, so the order is sent
                // straight away with imgStr as it stands; otherwise the photos are uploaded first
                // and createInspection runs after they all succeed.
                if (images.size() == 1)
                createInspection();
                else {
                    upload(images);
                }
                break;
        }
    }

    /**
     * Builds the engineer display and id strings from the popup's choice, trimming the trailing
     * comma. For example, users "A" (uid 3) and "B" (uid 5) give the label "A,B" and selId "3,5".
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEngineerEvent(SelectAddEvent event) {
        String text = "";
        selId = "";
        for (OrderInfoModel.UserDataBean userDataBean : event.selectAddModel) {
            text = text + userDataBean.getUsername() + ",";
            selId = selId + userDataBean.getUid() + ",";
        }
        selId = selId.substring(0, selId.length() - 1);
        tvGcs.setText(text.substring(0, text.length() - 1));
    }


    /**
     * Starts the grid with only the add tile and four columns. Tapping the add tile asks for new
     * photos to append, and tapping a photo asks for a replacement at that index.
     */
    void initAdapter() {
        images.add(DEFAULT_ADD);
        mAdapter = new AddImgAdapter(this, images, R.layout.item_add_image);
        GridLayoutManager manager = new GridLayoutManager(this, 4);
        rvUploadPic.setLayoutManager(manager);
        rvUploadPic.setAdapter(mAdapter);
        mAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(ViewGroup parent, View view, final Object o, final int pos) {

                if (images.get(pos).equals(DEFAULT_ADD))//点击添加
                    showPhotoPopupWindow(ADD_PHOTO);
                else
                    showPhotoPopupWindow(pos);
            }

            @Override
            public boolean onItemLongClick(ViewGroup parent, View view, final Object o, final int pos) {
                return false;
            }
        });
    }

    /**
     * pos is either ADD_PHOTO or the grid index of the photo to replace, and it is passed
     * unchanged to takePhoto. The camera option uses mode 1 and the album option uses mode 2. Both
     * close the popup and restore the background dimming.
     */
    private void showPhotoPopupWindow(final int pos) {
        backgroundAlpha(0.5f);
        View view = getLayoutInflater().inflate(R.layout.photo_item, null, false);
        popupWindow = new PopupWindow(view, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT, true);
        popupWindow.setAnimationStyle(R.style.popWindowAnimation);
        popupWindow.setFocusable(true);
        popupWindow.setOutsideTouchable(true);
        popupWindow.setTouchable(true);
        popupWindow.showAtLocation(view, Gravity.BOTTOM, 0, 0);
        TextView quxiao = view.findViewById(R.id.tv_quxiao);
        final TextView paizhao = view.findViewById(R.id.tv_paizhao);
        TextView titleHuan = view.findViewById(R.id.tv_huan);
        titleHuan.setText("添加图片");
        paizhao.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                takePhoto(1, pos);
                backgroundAlpha(1f);
                popupWindow.dismiss();
                popupWindow = null;
            }
        });
        TextView xiangce = view.findViewById(R.id.tv_xiangce);
        xiangce.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                takePhoto(2, pos);
                backgroundAlpha(1f);
                popupWindow.dismiss();
                popupWindow = null;
            }
        });
        // Tapping anywhere on the full-screen popup outside its buttons closes it.
        view.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                if (popupWindow != null && popupWindow.isShowing()) {
                    backgroundAlpha(1f);
                    popupWindow.dismiss();
                    popupWindow = null;
                }
            }
        });
        view.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                if (popupWindow != null && popupWindow.isShowing()) {
                    backgroundAlpha(1f);
                    popupWindow.dismiss();
                    popupWindow = null;
                }
            }
        });
        popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                backgroundAlpha(1f);
            }
        });
    }

    /**
     * Both the camera and storage permissions must be granted before either source opens. If one
     * is missing, they are requested with code 1 and this method does not go on, so the user has
     * to tap again.
     */
    void takePhoto(int type, int pos) {
        if (ContextCompat.checkSelfPermission(AddMaintainOrderActivity.this, Manifest.permission.CAMERA) == PackageManager.PERMISSION_GRANTED
                && ContextCompat.checkSelfPermission(AddMaintainOrderActivity.this, Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED) {
            if (type == 1) { //拍照
                camera(pos);
            } else if (type == 2) { //相册
                photo(pos);
            }
        } else {
            ActivityCompat.requestPermissions(AddMaintainOrderActivity.this, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.CAMERA}, 1);
        }
    }

    /**
     * The pick limit keeps the total at six photos: with two photos plus the tile (size 3) up to 4
     * more can be picked, and with only the tile (size 1) up to 6.
     */
    void photo(final int pos) {
        PhotoPickConfig.Builder builder = new PhotoPickConfig.Builder(this);
        builder.pickMode(PhotoPickConfig.MODE_MULTIP_PICK)//多选
                .maxPickSize(7 - images.size())//图片最大数量
                .showCamera(false)//不显示摄像头
                .setOriginalPicture(true)//获取原图，有原图的话直接拿原图，否则使用小图
                .setOnPhotoResultCallback(new PhotoPickConfig.Builder.OnPhotoResultCallback() {
                    @Override
                    public void onResult(PhotoResultBean photoResultBean) {
                        if (photoResultBean.getPhotoLists() != null && !photoResultBean.getPhotoLists().isEmpty()) {
                            // Append: the tile is taken out so the new paths land after the
                            // existing photos, then it is put back only if fewer than six entries
                            // remain.
                            if (pos == ADD_PHOTO) {//点击添加增加
                                images.remove(DEFAULT_ADD);
                                images.addAll(photoResultBean.getPhotoLists());
                                if (images.size() < 6)
                                    images.add(DEFAULT_ADD);
                                mAdapter.notifyDataSetChanged();
                            } else {//替换
                                images.remove(pos);
                                images.remove(DEFAULT_ADD);
                                images.addAll(pos, photoResultBean.getPhotoLists());
                                if (images.size() < 6)
                                    images.add(DEFAULT_ADD);
                                mAdapter.notifyDataSetChanged();
                            }
                        }
                    }
                }).build();

    }

    /**
     * Grid position saved by camera for onActivityResult, since the capture result arrives through
     * a separate callback.
     */
    private int changePos;

    /**
     * The camera app is told to write to fileUri. onActivityResult reads the photo from there when
     * the result carries no data Uri.
     */
    void camera(int pos) {
        changePos = pos;
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        fileUri = CameraPhotoUtil.getOutputMediaFileUri();
        intent.putExtra(MediaStore.EXTRA_OUTPUT, fileUri);
        startActivityForResult(intent, REQUEST_PICK);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent returnedIntent) {
        if (requestCode == REQUEST_PICK && resultCode == RESULT_OK) {
            // No data Uri means the camera wrote to the EXTRA_OUTPUT location, so the path comes
            // from fileUri. Otherwise the path is looked up through the media store's DATA column.
            if (returnedIntent == null || returnedIntent.getData() == null) {
                file = new File(FileUtil.getPath(this, fileUri));
            } else {
                // 通过返回的 Uri 查询图片路径
                Uri selectedImage = returnedIntent.getData();
                String[] filePathColumn = {MediaStore.Images.Media.DATA};
                Cursor cursor = getContentResolver().query(selectedImage, filePathColumn, null, null, null);
                cursor.moveToFirst();
                int columnIndex = cursor.getColumnIndex(filePathColumn[0]);
                String picturePath = cursor.getString(columnIndex);
                file = new File(picturePath);
                cursor.close();
            }
            // A captured photo is appended before the tile, or it replaces the photo at changePos
            // in place. A single photo never changes the list size on replace, so the tile stays
            // as it was.
            if (changePos==ADD_PHOTO) {
                images.remove(DEFAULT_ADD);
                images.add(file.getPath());
                if (images.size() < 6)
                    images.add(DEFAULT_ADD);
                mAdapter.notifyDataSetChanged();
            } else {
                images.remove(changePos);
                images.add(changePos, file.getPath());
                mAdapter.notifyDataSetChanged();
            }

        }
    }

    /**
     * The adapter posts this when a photo's remove control is used. After the removal there is
     * room again, so the tile is restored if a full list of six had dropped it.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onCloseEvent(CloseImageEvent event) {
        images.remove(event.pos);
        if (!images.contains(DEFAULT_ADD))
            images.add(DEFAULT_ADD);
        mAdapter.notifyDataSetChanged();
    }

    /**
     * paths is the images list itself. The tile is removed from it first, and the worker thread
     * loops over a copy. Each photo is compressed into the cache directory under its own file name
     * and then posted with the user id. A reply with code 200 adds its data field to uploadImgs.
     * Any other code or any exception clears imgStr, puts the tile back on the UI thread, shows a
     * failure toast and stops the remaining uploads.
     */
    void upload(final List<String> paths) {
        images.remove(DEFAULT_ADD);
        mAdapter.notifyDataSetChanged();
        imgStr = "";
        uploadImgs.clear();

        showBlackLoading();
        new Thread(new Runnable() {
            @Override
            public void run() {
                for (String path : new ArrayList<>(paths)) {
                    Map<String, String> params = new HashMap<>();
                    params.put("uid", PrefsUtil.getUserId(AddMaintainOrderActivity.this));
                    String compressed_img_path = ImageUtils.compressImage(path, new File(getCacheDir(), new File(path).getName()).getPath()); // 图片压缩
                    File file = new File(compressed_img_path);
                    String uploadUrl = Global.HeaderHOST + "/api/app/upload";
                    String result = UploadUtil.uploadFile(file, uploadUrl, params);
                    try {
                        JSONObject jsonObject = new JSONObject(result);
                        if (jsonObject.getInt("code") == 200) {
                            String img = jsonObject.getString("data");
                            uploadImgs.add(img);
                        } else {
                            hideProgressDialog();
                            imgStr = "";
                            runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    restoreAddTile();
                                    MyToast.showToast(AddMaintainOrderActivity.this, "图片上传失败");
                                }
                            });
                            return;
                        }
                    } catch (Exception e) {
                        Log.e("TAG", "run: " + e.getMessage());
                        hideProgressDialog();
                        imgStr = "";
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                restoreAddTile();
                                MyToast.showToast(AddMaintainOrderActivity.this, "图片上传失败");
                            }
                        });
                        e.printStackTrace();
                        return;
                    }
                }
                hideProgressDialog();
                // Joins the names, for example ["a.jpg","b.jpg"] becomes "a.jpg,b.jpg", then
                // submits on the UI thread because createInspection touches views.
                if (uploadImgs.size() != 0) {
                        for (String str : uploadImgs) {
                            imgStr = imgStr + str + ",";
                        }
                    imgStr = imgStr.substring(0, imgStr.length() - 1);
                    AddMaintainOrderActivity.this.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            createInspection();
                        }
                    });
                }
            }
        }).start();
    }

    /**
     * Set only by a successful getInfo; the engineer picker reads its user data.
     */
    OrderInfoModel orderInfoModel;

    /**
     * Loads the order info, including the engineer list, when the screen opens. On failure
     * orderInfoModel stays null.
     */
    void getInfo() {
        showBlackLoading();
        APIManager.getInstance().getInfo(this, new APIManager.APIManagerInterface.common_object<OrderInfoModel>() {
            @Override
            public void Success(Context context, OrderInfoModel object) {
                hideProgressDialog();
                orderInfoModel = object;
            }

            @Override
            public void Failure(Context context, JSONObject object) {
                hideProgressDialog();
            }
        });
    }

    /**
     * Sends the order with the current text fields, imgStr and selId. On success it returns result
     * 10 to the launching screen and closes. On failure it puts the add tile back so the user can
     * edit and retry.
     */
    void createInspection() {
        showBlackLoading();
        APIManager.getInstance().createInspection(this, oid, id, imgStr, etNote.getText().toString(),
                etReason.getText().toString(), type + "", selId, new APIManager.APIManagerInterface.common_object() {
                    @Override
                    public void Success(Context context, Object object) {
                        hideProgressDialog();
                        MyToast.showToast(context, "提交成功");
                        setResult(10);
                        finish();
                    }

                    @Override
                    public void Failure(Context context, JSONObject object) {
                        hideProgressDialog();
                        restoreAddTile();
                    }
                });
    }

    /**
     * Puts the add tile back after a failed upload or submission, while there is room for another
     * photo, and redraws the grid.
     */
    void restoreAddTile() {
        if (!images.contains(DEFAULT_ADD) && images.size() < 6)
            images.add(DEFAULT_ADD);
        mAdapter.notifyDataSetChanged();
    }

    /**
     * Launches this screen for a result with request code 10, matching the result code set after a
     * successful submission.
     */
    public static void newInstance(Activity activity, int type, String id, String oid) {
        Intent intent = new Intent(activity, AddMaintainOrderActivity.class);
        intent.putExtra("type", type);
        intent.putExtra("id", id);
        intent.putExtra("oid", oid);
        activity.startActivityForResult(intent,10);
    }

    public static final String DEFAULT_ADD = "DEFAULT_ADD";

    /**
     * Request code for the camera capture, checked in onActivityResult.
     */
    public static final int REQUEST_PICK = 9162;


    @Override
    protected void onResume() {
        super.onResume();
        // Registers again if registration was lost, without registering twice.
        if (!EventBusUtil.isRegistered(this))
            EventBusUtil.register(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (EventBusUtil.isRegistered(this))
            EventBusUtil.unregister(this);
    }
}

/*
 * Runs a location check-in screen. On open it asks AMap for one location fix, shows the address
 * and the current time, and builds a four-column photo grid whose list `images` ends with the
 * `DEFAULT_ADD` placeholder tile. Photos come from the camera or the gallery; each one either
 * appends to `images` or replaces the tapped entry. A `CloseImageEvent` from the EventBus deletes
 * an entry. On submit, the photos are compressed and uploaded one by one on a worker thread, and
 * the returned URLs are joined into `successUrl`. `uploadLocation` then sends the check-in using
 * the location fields the listener filled in. The screen registers with the EventBus in `initView`
 * and unregisters in `onDestroy`.
 */
package com.yd.keshida.activity.home;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.MediaStore;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.PopupWindow;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationClientOption;
import com.amap.api.location.AMapLocationListener;
import com.awen.photo.photopick.bean.PhotoResultBean;
import com.awen.photo.photopick.controller.PhotoPickConfig;
import com.mcxtzhang.commonadapter.rv.OnItemClickListener;
import com.yd.common.Global;
import com.yd.common.PrefsUtil;
import com.yd.common.ui.BaseActivity;
import com.yd.common.utils.CameraPhotoUtil;
import com.yd.common.utils.FileUtil;
import com.yd.common.utils.ImageUtils;
import com.yd.common.utils.MyToast;
import com.yd.common.utils.UploadUtil;
import com.yd.keshida.R;
import com.yd.keshida.adapter.AddImgAdapter;
import com.yd.keshida.api.APIManager;
import com.yd.keshida.event.CloseImageEvent;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONObject;

public class UploadLocationInfoActivity extends BaseActivity {


    @BindView(R.id.rv_upload_pic)
    RecyclerView rv_upload_pic;
    /**
     * Built over `images`, so each edit to that list below is followed by `notifyDataSetChanged`.
     */
    private AddImgAdapter mAdapter;
    /**
     * Passed in place of a list position to mean "append the new photos". A real index means
     * "replace the photo at that index".
     */
    static final int ADD_PHOTO = 2001;
    /**
     * Placeholder entry in `images` that the grid shows as the add tile. It is taken out when
     * photos are added or before uploading, and put back when there is room again.
     */
    public static final String DEFAULT_ADD = "DEFAULT_ADD";
    /**
     * The entries shown in the grid, in order: picked file paths plus, at times, the placeholder.
     */
    List<String> images = new ArrayList<>();
    /**
     * Server URLs collected during one upload run; cleared at the start of each run.
     */
    List<String> uploadImgs = new ArrayList<>();
    private PopupWindow popupWindow;

    @BindView(R.id.et_detail_address)
    EditText et_detail_address;
    @BindView(R.id.location_tv)
    TextView location_tv;
    @BindView(R.id.location_time_tv)
    TextView location_time_tv;

    String uploadPhone = "";
    /**
     * Location fields written by `mLocationListener` and read by `uploadLocation`. They stay null
     * and 0 until a fix arrives, and are reset to empty strings and 0 when a fix fails.
     */
    private String province;
    private String city;
    private String district;
    private String address;
    /**
     * Sent as `lat + ""`, so with no fix the server receives "0.0".
     */
    private double lat = 0;
    private double lng = 0;
    /**
     * Comma-joined uploaded URLs sent with the check-in; it stays empty when no photo is attached.
     */
    private String successUrl = "";

    @Override
    protected int getContentLayout() {
        return R.layout.activity_upload_location_info;
    }

    @Override
    protected void initEvent() {

    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        // Registration lets `onCloseEvent` receive photo deletions; it is undone in `onDestroy`.
        EventBus.getDefault().register(this);

        initAdapter();
        takeLocation();

        // The check-in time is taken once, when the screen opens, and is later sent by reading
        // this label back.
        location_time_tv.setText(getCurrentTime());
    }

    @Override
    protected void initData(Bundle savedInstanceState) {


    }

    /**
     * Butterknife点击事件
     *
     * @param view
     */
    @OnClick({R.id.iv_back, R.id.tv_right})
    public void OnViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.tv_right:
                // With only the placeholder in the list there is nothing to upload, so the
                // check-in goes out directly with no photo URLs. Otherwise `upload` sends the
                // photos first and calls `uploadLocation` itself once every file has succeeded.
                if (images.size() == 1 && images.get(0).equals(DEFAULT_ADD)) {
                    successUrl = "";
                    uploadLocation();
                    return;
                }
                upload(images);
                break;
        }
    }

    /**
     * 初始化Adapter
     */

    void initAdapter(){
        // The placeholder is added first, so the grid opens with a single add tile.
        images.add(DEFAULT_ADD);
        mAdapter = new AddImgAdapter(this,images,R.layout.item_add_image);

        GridLayoutManager manager = new GridLayoutManager(this,4);
        rv_upload_pic.setLayoutManager(manager);
        rv_upload_pic.setAdapter(mAdapter);
        mAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(ViewGroup parent, View view, Object o, int position) {
                // Tapping the add tile appends. Tapping a photo passes its index so the new photo
                // replaces it.
                if (images.get(position).equals(DEFAULT_ADD)){
                    showPhotoPopupWindow(ADD_PHOTO);
                }else {
                    showPhotoPopupWindow(position);
                }

            }

            @Override
            public boolean onItemLongClick(ViewGroup parent, View view, Object o, int position) {
                return false;
            }
        });
    }

    /**
     * 显示弹窗交互
     * @param pos
     */
    private void showPhotoPopupWindow(final int pos) {
        // The window is dimmed while the popup is shown; the popup's dismiss listener restores
        // full opacity on every way it closes.
        backgroundAlpha(0.5f);

        View view = getLayoutInflater().inflate(R.layout.photo_item, null, false);
        // The popup covers the whole screen, so taps outside its buttons land on its root view.
        popupWindow = new PopupWindow(view, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT, true);
        popupWindow.setAnimationStyle(R.style.popWindowAnimation);
        popupWindow.setFocusable(true);// 取得焦点
        popupWindow.setOutsideTouchable(true);
        popupWindow.setTouchable(true);
        popupWindow.showAtLocation(view, Gravity.BOTTOM, 0, 0);//靠下

        TextView qx = view.findViewById(R.id.tv_quxiao);//取消
        TextView pz = view.findViewById(R.id.tv_paizhao);//拍照
        TextView xc = view.findViewById(R.id.tv_xiangce);//相册
        TextView huan = view.findViewById(R.id.tv_huan);//更换
        // The shared `photo_item` layout is reused here with its title relabelled.
        huan.setText("添加图片");

        pz.setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View v) {
                // `pos` is passed through unchanged, so the capture result knows whether to append
                // or replace.
                takePhoto(1, pos);//1:拍照

                backgroundAlpha(1f);
                popupWindow.dismiss();
                // Cleared after dismissing, so the root-view handler's null check skips an already
                // closed popup.
                popupWindow = null;
            }
        });
        xc.setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View v) {
                takePhoto(2, pos);//2:相册

                backgroundAlpha(1f);
                popupWindow.dismiss();
                popupWindow = null;
            }
        });
        view.setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View v) {
                if (popupWindow != null && popupWindow.isShowing()) {
                    backgroundAlpha(1f);

                    popupWindow.dismiss();
                    popupWindow = null;
                }
            }
        });
        // Tapping the dimmed area around the option buttons closes the popup.
        view.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (popupWindow != null && popupWindow.isShowing()) {
                    backgroundAlpha(1f);

                    popupWindow.dismiss();
                    popupWindow = null;
                }
            }
        });
        //popup dismiss 设置背景透明度
        popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                // This also covers dismissal by the back key or an outside touch, which bypass the
                // click handlers.
                backgroundAlpha(1f);
            }
        });
    }

    /**
     * Both sources require camera and storage permissions. If either is missing, both are
     * requested with code 1 and nothing else happens; `doNext` ignores code 1, so the user must
     * pick the source again after granting.
     */
    void takePhoto(int type, int pos) {
        if (ContextCompat.checkSelfPermission(this, Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED
                || ContextCompat.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
            ActivityCompat.requestPermissions(this, new String[]{
                    Manifest.permission.WRITE_EXTERNAL_STORAGE,
                    Manifest.permission.CAMERA
            }, 1);
            return;
        }

        //相机
        if (type == 1) {
            camera(pos);
        }//相册
        else if (type == 2) {
            photo(pos);
        }
    }

    /**
     * 选择照片
     */
    void photo(final int pos) {
        // The picker's limit comes from the current list size. With `images` = [`DEFAULT_ADD`] or
        // [`photo`], 2 - 1 allows one pick.
        new PhotoPickConfig.Builder(this)
                .pickMode(PhotoPickConfig.MODE_MULTIP_PICK)
                .maxPickSize(2 - images.size())
                .showCamera(false)
                .setOriginalPicture(true)
                .setOnPhotoResultCallback(new PhotoPickConfig.Builder.OnPhotoResultCallback() {
                    @Override
                    public void onResult(PhotoResultBean resultBean) {
                        // A cancelled or empty pick leaves `images` untouched.
                        if (resultBean.getPhotoLists() != null && !resultBean.getPhotoLists().isEmpty()) {
                            if (pos == UploadLocationInfoActivity.ADD_PHOTO) {
                                // Append mode: the placeholder is dropped and the picks go to the
                                // end.
                                images.remove(DEFAULT_ADD);
                                images.addAll(resultBean.getPhotoLists());

                                if (images.size() < 0) {
                                    images.add(DEFAULT_ADD);
                                }
                                mAdapter.notifyDataSetChanged();
                            } else {
                                // Replace mode: the tapped photo is removed first, while `pos`
                                // still indexes it, then the placeholder, then the picks are
                                // inserted at `pos`. For example, [`a`, `DEFAULT_ADD`] with `pos`
                                // 0 and the pick [`b`] goes [`DEFAULT_ADD`], then [], then [`b`].
                                images.remove(pos);
                                images.remove(DEFAULT_ADD);
                                images.addAll(pos,resultBean.getPhotoLists());
                                if (images.size() < 0) {
                                    images.add(DEFAULT_ADD);
                                }
                                mAdapter.notifyDataSetChanged();
                            }
                        }
                    }
                })
                .build();
    }

    /**
     * Set by `camera()` before launching the capture, and read back when the result returns.
     */
    Uri fileUri;
    private File file;
    /**
     * Request code that `onActivityResult` matches to recognise a camera capture.
     */
    public static final int REQUEST_PICK = 9162;
    private static final int REQUEST_QR_CODE = 1545;
    /**
     * The camera counterpart of the popup's `pos`. It is kept in a field because the position
     * cannot travel through the capture intent.
     */
    private int changePos;

    /**
     * 拍照
     */

    void camera(int changePos) {
        this.changePos = changePos;
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        // The camera app writes the full-size picture to this Uri.
        fileUri = CameraPhotoUtil.getOutputMediaFileUri();
        intent.putExtra(MediaStore.EXTRA_OUTPUT, fileUri);
        startActivityForResult(intent, REQUEST_PICK);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (requestCode == UploadLocationInfoActivity.REQUEST_PICK){
            // Cancelled captures leave images unchanged.
            if (resultCode == RESULT_OK){
                // With EXTRA_OUTPUT set, the result Intent may be null or carry no Uri, so the path
                // comes from fileUri.
                if (data == null || data.getData() == null) {
                    file = new File(FileUtil.getPath(this, fileUri));
                } else {
                    Uri uri = data.getData();
                    // Resolves the returned content Uri to a file path by reading its `DATA`
                    // column.
                    String[] projection = {MediaStore.Images.ImageColumns.DATA};
                    Cursor cursor = getContentResolver().query(uri, projection,
                            null, null, null);
                    cursor.moveToFirst();
                    String path = cursor.getString(cursor
                            .getColumnIndex(projection[0]));
                    file = new File(path);
                    cursor.close();
                }
                // Append mode mirrors the gallery path: the placeholder is removed and the new
                // file goes to the end.
                if (changePos == ADD_PHOTO){
                    images.remove(DEFAULT_ADD);
                    images.add(file.getPath());
                    if (images.size() < 0) {
                        images.add(DEFAULT_ADD);
                    }
                    mAdapter.notifyDataSetChanged();
                }else {
                    // Replace mode removes and re-inserts at the same index, leaving the other
                    // entries in place. For example, [`a`, `b`] with `changePos` 1 and capture `c`
                    // gives [`a`, `c`].
                    images.remove(changePos);
                    images.add(changePos, file.getPath());
                    mAdapter.notifyDataSetChanged();
                }



            }
        }
    }

    /**
     * 删除图片
     * @param event
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onCloseEvent(CloseImageEvent event){

        // The entry at the event's position is deleted. The placeholder is then restored if
        // absent, so deleting the only photo turns [`a`] into [`DEFAULT_ADD`].
        images.remove(event.pos);
        if (!images.contains(DEFAULT_ADD)) {
            images.add(DEFAULT_ADD);
        }

        mAdapter.notifyDataSetChanged();

    }
    /**
     * Request code for the location permission; `doNext` starts locating only for this code.
     */
    private static final int ADDRESS_CODE = 5;

    //定位开始
    public AMapLocationClient mLocationClient = null;
    /**
     * An error code of 0 means a fix was obtained. Province, city and district are removed from
     * the full address so that the location label shows each part once. For example, with P, C, D
     * and the address "PCDRoad 5", address becomes "Road 5" and the label reads "PCDRoad 5".
     */
    public AMapLocationListener mLocationListener = new AMapLocationListener() {
        @Override
        public void onLocationChanged(AMapLocation location) {
            if (location != null && location.getErrorCode() == 0) {
                province = location.getProvince();
                city = location.getCity();
                district = location.getDistrict();

                address = location.getAddress();
                address = address.replace(province,"");
                address = address.replace(city,"");
                address = address.replace(district,"");

                location_tv.setText(province + city + district + address);
                // Coordinates are kept for `uploadLocation`, which sends them as strings.
                lat=location.getLatitude();
                lng=location.getLongitude();

            } else {
                // A failed fix clears the label and resets the fields, so a later submit sends
                // empty address parts and zero coordinates.
                location_tv.setText("");
                province = "";
                city = "";
                district = "";
                address = "";
                lat = 0;
                lng = 0;
            }
        }
    };
    public AMapLocationClientOption mLocationOption = null;

    /**
     * On Android 6.0 and later the coarse-location permission is checked at run time. If it is
     * missing, a request is made and locating starts from `doNext` once it is granted. Older
     * versions grant it at install, so locating starts at once.
     */
    private void takeLocation() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            if (ContextCompat.checkSelfPermission(this, Manifest.permission.ACCESS_COARSE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
                requestPermissions(new String[]{Manifest.permission.ACCESS_COARSE_LOCATION}, ADDRESS_CODE);
                shouldShowRequestPermissionRationale(Manifest.permission.ACCESS_COARSE_LOCATION);
            } else {
                getLocation();
            }
        } else {
            getLocation();
        }
    }

    void getLocation() {
        // The client is built with the application context rather than the activity.
        mLocationClient = new AMapLocationClient(getApplicationContext());
        mLocationClient.setLocationListener(mLocationListener);
        mLocationOption = new AMapLocationClientOption();
        mLocationOption.setLocationMode(AMapLocationClientOption.AMapLocationMode.Hight_Accuracy);
        mLocationOption.setLocationMode(AMapLocationClientOption.AMapLocationMode.Battery_Saving);
        // Requests a single fix rather than continuous updates, with the location cache turned
        // off.
        mLocationOption.setOnceLocation(true);
        mLocationOption.setOnceLocationLatest(true);
        mLocationOption.setLocationCacheEnable(false);
        mLocationClient.setLocationOption(mLocationOption);
        mLocationClient.startLocation();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Passes the request code and results on to `doNext`.
        doNext(requestCode, grantResults);
    }

    private void doNext(int requestCode, int[] grantResults) {
        if (requestCode == ADDRESS_CODE) {
            // An empty result array, as from a cancelled request, counts as denied. Denial leaves
            // the location label empty and the coordinates at 0.
            if (grantResults.length != 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                getLocation();
            }
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Matches the registration in `initView`, so the bus stops delivering events to a finished
        // screen.
        EventBus.getDefault().unregister(this);
    }

    /**
     * Uploads the files one after another on a worker thread. The first failure restores the
     * placeholder while there is room, leaves successUrl empty and stops, so reaching the join
     * below means every file succeeded.
     */
    void upload(final List<String> paths) {
        // The placeholder is removed so the list holds only real paths. When called from
        // `OnViewClicked`, `paths` is this same `images` list.
        images.remove(DEFAULT_ADD);
        mAdapter.notifyDataSetChanged();
        // Results from any earlier failed attempt are cleared, so a retry starts from nothing.
        successUrl = "";
        uploadImgs.clear();

        showBlackLoading();
        new Thread(new Runnable() {
            @Override
            public void run() {
                // The loop runs over a copy, so UI-thread edits to `images` during the run do not
                // disturb the iteration.
                for (String pic : new ArrayList<>(paths)) {

                    Map<String, String> params = new HashMap<String, String>();
                    // Every file is sent with the user id as a form field.
                    params.put("uid", PrefsUtil.getUserId(UploadLocationInfoActivity.this));

                    //压缩
                    // The copy goes into the cache, so the user's original stays as it is.
                    String targetPath = new File(getCacheDir(), new File(pic).getName()).getPath();
                    // `compressImage` returns the path actually written, and that path is the one
                    // uploaded.
                    targetPath = ImageUtils.compressImage(pic, targetPath);
                    final File file = new File(targetPath);

                    //上传
                    String result = UploadUtil.uploadFile(file, Global.HeaderHOST
                                    + "/api/app/upload",
                            params);
                    try {
                        final JSONObject j = new JSONObject(result);
                        // A `code` of 200 means success, and `data` then carries the stored file's
                        // URL.
                        if (j.getInt("code") == 200) {

                            String url = j.getString("data");
                            uploadImgs.add(url);
                        } else {
                            hideProgressDialog();
                            successUrl="";
                            runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    // The placeholder was removed before the loop. It is put back
                                    // only while there is room, as the check-in holds one photo;
                                    // the user can retry.
                                    if (images.size() < 1) images.add(DEFAULT_ADD);
                                    mAdapter.notifyDataSetChanged();
                                    MyToast.showToast(UploadLocationInfoActivity.this, "图片上传失败");
                                }
                            });
                            return;
                        }

                    } catch (Exception e) {
                        Log.e("TAG", "run: " + e.getMessage());
                        hideProgressDialog();
                        successUrl="";
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                if (images.size() < 1) images.add(DEFAULT_ADD);
                                mAdapter.notifyDataSetChanged();
                                MyToast.showToast(UploadLocationInfoActivity.this, "图片上传失败");

                            }
                        });
                        e.printStackTrace();
                        return;
                    }
                }
                hideProgressDialog();

                if (uploadImgs.size() != 0) {
                    for (String url : uploadImgs) {
                        successUrl += url + ",";
                    }

                    // URLs are joined with a trailing comma, then the last character is cut. For
                    // example, [`u1`, `u2`] gives "u1,u2," and then "u1,u2".
                    successUrl = successUrl.substring(0, successUrl.length() - 1);

                    // `uploadLocation` reads and updates views, so it is posted to the UI thread.
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            uploadLocation();

                        }
                    });

                }
            }
        }).start();

    }

    private String getCurrentTime() {
        // Formats the current moment as year-month-day hour:minute in the device's default time
        // zone.
        SimpleDateFormat dateformatter = new SimpleDateFormat("yyyy-MM-dd HH:mm");
        Date date = new Date(System.currentTimeMillis());
        return dateformatter.format(date);
    }

    /**
     * Sends the trimmed detail address, the coordinates, the user id, the location and time
     * labels, and `successUrl`. On success it shows a toast and closes the screen. On failure it
     * only hides the loading indicator, so the user can submit again.
     */
    private void uploadLocation() {
        showBlackLoading();
        APIManager.getInstance().uploadLocation(this, et_detail_address.getText().toString().trim(), lat+ "", lng + "", PrefsUtil.getUserId(this), location_tv.getText().toString().trim(), location_time_tv.getText().toString().trim(), successUrl, new APIManager.APIManagerInterface.common_object() {
            @Override
            public void Success(final Context context, Object anything) {

                String jj = anything.toString();

                MyToast.showToast(UploadLocationInfoActivity.this,"打卡成功");
                finish();


            }

            @Override
            public void Failure(Context context, JSONObject j) {
                hideProgressDialog();

            }
        });
    }

}

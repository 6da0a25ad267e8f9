/*
 * Shows the saved profile from prefs and lets the user change the nickname or the avatar. A
 * nickname save calls setInfo with the new nickname. An avatar change runs from the popup through
 * takePhoto, to either the camera, whose result arrives in onActivityResult through fileUri, or
 * the album picker callback. Either one then reaches upload, which compresses and posts the file
 * on a worker thread and hands the returned path to setInfo on the UI thread. Every successful
 * setInfo calls getInfo, which saves the fresh user and redraws it through showInfo. The loading
 * view shown by upload or setInfo stays up until setInfo fails or getInfo finishes.
 */
package com.yd.keshida.activity.mine;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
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

import com.awen.photo.photopick.bean.PhotoResultBean;
import com.awen.photo.photopick.controller.PhotoPickConfig;
import com.yd.common.Global;
import com.yd.common.PrefsUtil;
import com.yd.common.custom.CircleImageView;
import com.yd.common.ui.BaseActivity;
import com.yd.common.utils.CameraPhotoUtil;
import com.yd.common.utils.FileUtil;
import com.yd.common.utils.ImageUtils;
import com.yd.common.utils.IntentUtil;
import com.yd.common.utils.MyToast;
import com.yd.common.utils.UploadUtil;
import com.yd.keshida.R;
import com.yd.keshida.api.APIManager;
import com.yd.keshida.model.UserBean;

import java.io.File;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

/**
 * My info: shows the saved avatar, nickname and mobile, changes the nickname or the avatar
 * (picked, uploaded, then sent with setInfo) and opens the password screen.
 */
public class MyInfoActivity extends BaseActivity {

    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.civ_header)
    CircleImageView civHeader;
    @BindView(R.id.tv_phone)
    TextView tvPhone;
    @BindView(R.id.et_nickname)
    EditText etNickname;

    /**
     * A new popup is created on each avatar tap; the listeners dismiss whichever one is current.
     */
    private PopupWindow popupWindow;
    /**
     * Written by camera() and read back in onActivityResult to find the captured file.
     */
    Uri fileUri;
    /**
     * The request code for the camera intent, checked in onActivityResult.
     */
    public static final int REQUEST_PICK = 9162;

    @Override
    protected int getContentLayout() {
        return R.layout.activity_my_info;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        tvTitle.setText("个人信息");
        showInfo();
    }

    @Override
    protected void initData(Bundle savedInstanceState) {

    }

    @Override
    protected void initEvent() {

    }

    @OnClick({R.id.iv_back, R.id.civ_header, R.id.tv_save, R.id.tv_update_password})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.civ_header:
                showPhotoPopupWindow();
                break;
            case R.id.tv_save:
                // "" leaves the avatar unchanged.
                setInfo("", etNickname.getText().toString().trim());
                break;
            case R.id.tv_update_password:
                IntentUtil.get().goActivity(this, UpdatePassWordActivity.class);
                break;
        }
    }

    /**
     * Reads the user saved by PrefsUtil.setUser; the avatar URL is Global.HeaderHOST followed by
     * the stored path.
     */
    void showInfo() {
        tvPhone.setText(PrefsUtil.getString(this, "mobile"));
        etNickname.setText(PrefsUtil.getString(this, "nickname"));
        ImageUtils.setHeaderImage(this, civHeader, Global.HeaderHOST + PrefsUtil.getString(this, "head_pic"));
    }

    /**
     * The photo_item popup: camera or album, a tap elsewhere dismisses it.
     */
    private void showPhotoPopupWindow() {
        // Dims the window to half opacity; the dismiss listener below sets it back to 1.
        backgroundAlpha(0.5f);

        View view = getLayoutInflater().inflate(R.layout.photo_item, null, false);
        // The popup fills the screen and takes focus, so its root view receives any tap that
        // misses the buttons.
        popupWindow = new PopupWindow(view, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT, true);
        popupWindow.setAnimationStyle(R.style.popWindowAnimation);
        popupWindow.setOutsideTouchable(true);
        popupWindow.showAtLocation(view, Gravity.BOTTOM, 0, 0);//靠下

        TextView pz = view.findViewById(R.id.tv_paizhao);//拍照
        TextView xc = view.findViewById(R.id.tv_xiangce);//相册
        TextView huan = view.findViewById(R.id.tv_huan);//更换
        huan.setText("更换头像");

        pz.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                popupWindow.dismiss();
                takePhoto(1);//1:拍照
            }
        });
        xc.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                popupWindow.dismiss();
                takePhoto(2);//2:相册
            }
        });
        // The root view covers the whole screen, so a tap outside the item buttons lands here and
        // closes the popup.
        view.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                popupWindow.dismiss();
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
     * When permission is missing, this only requests it; the user taps again after granting.
     */
    void takePhoto(int type) {
        // Both permissions are required even for the album path, type 2.
        if (ContextCompat.checkSelfPermission(this, Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED
                || ContextCompat.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
            ActivityCompat.requestPermissions(this, new String[]{
                    Manifest.permission.WRITE_EXTERNAL_STORAGE,
                    Manifest.permission.CAMERA
            }, 1);
            return;
        }
        // Any type other than 1 or 2 does nothing.
        if (type == 1) {
            camera();
        } else if (type == 2) {
            photo();
        }
    }

    void photo() {
        // Multi-pick mode capped at one picture yields a single choice, and only the first entry
        // is used.
        new PhotoPickConfig.Builder(this)
                .pickMode(PhotoPickConfig.MODE_MULTIP_PICK)
                .maxPickSize(1)
                .showCamera(false)
                .setOriginalPicture(true)
                .setOnPhotoResultCallback(new PhotoPickConfig.Builder.OnPhotoResultCallback() {
                    @Override
                    public void onResult(PhotoResultBean resultBean) {
                        // A null or empty list, as after a cancel, uploads nothing.
                        if (resultBean.getPhotoLists() != null && !resultBean.getPhotoLists().isEmpty()) {
                            upload(resultBean.getPhotoLists().get(0));
                        }
                    }
                })
                .build();
    }

    void camera() {
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        // The camera writes to this file, so the path comes from it rather than from the result.
        fileUri = CameraPhotoUtil.getOutputMediaFileUri();
        intent.putExtra(MediaStore.EXTRA_OUTPUT, fileUri);
        startActivityForResult(intent, REQUEST_PICK);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled capture, or any other request code, is ignored.
        if (requestCode == REQUEST_PICK && resultCode == RESULT_OK) {
            // Converts the Uri that camera() stored into a file path for upload.
            upload(FileUtil.getPath(this, fileUri));
        }
    }

    /**
     * Compresses and uploads the picture on a worker thread, then sends the returned path as the
     * new avatar.
     */
    void upload(final String pic) {
        showBlackLoading();
        new Thread(new Runnable() {
            @Override
            public void run() {
                Map<String, String> params = new HashMap<String, String>();
                params.put("uid", PrefsUtil.getUserId(MyInfoActivity.this));
                //压缩
                String targetPath = ImageUtils.compressImage(pic, new File(getCacheDir(), new File(pic).getName()).getPath());
                //上传
                String result = UploadUtil.uploadFile(new File(targetPath), Global.HeaderHOST
                        + "/api/app/upload", params);
                try {
                    // A non-JSON reply, a missing field or any code other than 200 falls through
                    // to the failure toast below.
                    JSONObject j = new JSONObject(result);
                    if (j.getInt("code") == 200) {
                        final String url = j.getString("data");
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                // "" leaves the nickname unchanged.
                                setInfo(url, "");
                            }
                        });
                        // Returning here leaves the loading view up; setInfo and then getInfo hide
                        // it.
                        return;
                    }
                } catch (Exception e) {
                    Log.e("TAG", "run: " + e.getMessage());
                }
                hideProgressDialog();
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        MyToast.showToast(MyInfoActivity.this, "图片上传失败");
                    }
                });
            }
        }).start();
    }

    /**
     * Sends the changed field ("" for the unchanged one and both passwords), then refreshes the
     * saved user.
     */
    private void setInfo(String headPic, String nickname) {
        showBlackLoading();
        // The two trailing empty strings fill the password arguments, so only the profile fields
        // are sent.
        APIManager.getInstance().setInfo(this, headPic, nickname, "", "", new APIManager.APIManagerInterface.common_object() {
            @Override
            public void Success(Context context, Object object) {
                MyToast.showToast(MyInfoActivity.this, "修改成功");
                // The loading view is kept up until the refreshed user has arrived.
                getInfo();
            }

            @Override
            public void Failure(Context context, JSONObject object) {
                hideProgressDialog();
            }
        });
    }

    /**
     * Saves the fresh user with PrefsUtil.setUser, then shows it from prefs.
     */
    void getInfo() {
        APIManager.getInstance().getMyInfo(this, new APIManager.APIManagerInterface.common_object<UserBean>() {
            @Override
            public void Success(Context context, UserBean data) {
                hideProgressDialog();
                // Saved first, because showInfo reads from prefs rather than from this object.
                PrefsUtil.setUser(context, data);
                showInfo();
            }

            @Override
            public void Failure(Context context, JSONObject data) {
                hideProgressDialog();
            }
        });
    }
}

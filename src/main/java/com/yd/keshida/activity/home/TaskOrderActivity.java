/*
 * Collects the fields of a task or maintenance order and sends them to createOrder. On start it
 * loads the engineer, salesman, supply and brand lists from the server and parses province.json on
 * a worker thread. The select pops and product cards report back through EventBus events handled
 * here; camera and scanner results arrive through onActivityResult, and gallery picks arrive
 * through a callback. The images list holds photo paths plus the DEFAULT_ADD placeholder tile.
 * Submitting uploads those photos first and then sends their returned server paths joined by
 * commas.
 */
package com.yd.keshida.activity.home;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.DatePickerDialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.provider.MediaStore;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.PopupWindow;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.awen.photo.photopick.bean.PhotoResultBean;
import com.awen.photo.photopick.controller.PhotoPickConfig;
import com.bigkoo.pickerview.builder.OptionsPickerBuilder;
import com.bigkoo.pickerview.listener.OnOptionsSelectListener;
import com.bigkoo.pickerview.view.OptionsPickerView;
import com.mcxtzhang.commonadapter.rv.OnItemClickListener;
import com.yd.common.Global;
import com.yd.common.PrefsUtil;
import com.yd.common.ui.BaseActivity;
import com.yd.common.utils.CameraPhotoUtil;
import com.yd.common.utils.EventBusUtil;
import com.yd.common.utils.FileUtil;
import com.yd.common.utils.GetJsonDataUtil;
import com.yd.common.utils.ImageUtils;
import com.yd.common.utils.MyToast;
import com.yd.common.utils.UploadUtil;
import com.yd.keshida.R;
import com.yd.keshida.adapter.AddImgAdapter;
import com.yd.keshida.adapter.AddPhoneAdapter;
import com.yd.keshida.adapter.AddProductAdapter;
import com.yd.keshida.api.APIManager;
import com.yd.keshida.event.AddProductEvent;
import com.yd.keshida.event.CloseImageEvent;
import com.yd.keshida.event.SelectAddBrandEvent;
import com.yd.keshida.event.SelectAddEvent;
import com.yd.keshida.event.SelectAddSallEvent;
import com.yd.keshida.event.SelectAddSupplyEvent;
import com.yd.keshida.model.AddressBean;
import com.yd.keshida.model.OrderInfoModel;
import com.yd.keshida.model.ProductModel;
import com.yd.keshida.pop.OrderSelectBrandPop;
import com.yd.keshida.pop.OrderSelectPop;
import com.yd.keshida.pop.OrderSelectSellPop;
import com.yd.keshida.pop.OrderSelectSupplyPop;

import java.io.File;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONObject;

/**
 * Form that creates a task order (createOrder): engineers, customer, up to three phones, inspection
 * cycle and date, region and address, agent, salesman, up to ten products, photos and remarks.
 */
public class TaskOrderActivity extends BaseActivity {
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_gcs)
    TextView tvGcs;
    @BindView(R.id.et_company_name)
    EditText etCompanyName;
    @BindView(R.id.et_functionary)
    EditText etFunctionary;
    @BindView(R.id.rv_add_phone)
    RecyclerView rvAddPhone;
    @BindView(R.id.et_month)
    EditText etMonth;
    @BindView(R.id.tv_polling_date)
    TextView tvPollingDate;
    @BindView(R.id.tv_installation_address)
    TextView tvInstallationAddress;
    @BindView(R.id.et_detail_address)
    EditText etDetailAddress;
    @BindView(R.id.et_dls_mc)
    EditText etDlsMc;
    @BindView(R.id.et_contacts)
    EditText etContacts;
    @BindView(R.id.et_contacts_phone)
    EditText etContactsPhone;
    @BindView(R.id.rv_product)
    RecyclerView rvProduct;
    @BindView(R.id.et_xsy)
    TextView etXsy;
    @BindView(R.id.rv_upload_pic)
    RecyclerView rvUploadPic;
    @BindView(R.id.et_note)
    EditText etNote;

    /**
     * Placeholder entry in images that the adapter shows as the add-photo tile; every code path
     * that adds it puts it last, and it is removed whenever photos are inserted or uploaded.
     */
    public static final String DEFAULT_ADD = "DEFAULT_ADD";
    /**
     * Request codes that tell the camera result and the scanner result apart in onActivityResult.
     */
    public static final int REQUEST_PICK = 9162;
    private static final int REQUEST_QR_CODE = 1545;
    /**
     * Sentinel position meaning append rather than replace; it is larger than any index the photo
     * grid reaches.
     */
    static final int ADD_PHOTO = 2001;

    /**
     * Order kind from the intent; it picks the title and is sent to createOrder as its first
     * parameter.
     */
    private int type;
    private AddImgAdapter mAdapter;
    private AddPhoneAdapter phoneAdapter;
    private AddProductAdapter productAdapter;
    private PopupWindow popupWindow;
    /**
     * Where the camera is told to write its picture; read back when the capture returns without
     * data.
     */
    Uri fileUri;
    private File file;
    /**
     * Grid position the camera result replaces, or ADD_PHOTO to append; it is set before the
     * camera starts because the result arrives in a separate callback.
     */
    private int changePos;
    /**
     * Row of the product list that started the scanner; its serial number takes the result.
     */
    private int scanPos;

    /**
     * Local photo paths shown in the grid, followed by the add tile while fewer than six photos
     * are present.
     */
    List<String> images = new ArrayList<>();
    /**
     * Server paths of uploaded photos in upload order; imgStr is their comma-joined form sent with
     * the order.
     */
    List<String> uploadImgs = new ArrayList<>();
    String imgStr = "";
    /**
     * Phone numbers, one per row of the phone list; createOrder joins them with commas.
     */
    List<String> phones = new ArrayList<>();
    List<ProductModel> productModels = new ArrayList<>();

    /**
     * Replaced by the getInfo and getBrand answers; until then the pops open on these empty lists.
     */
    List<OrderInfoModel.UserDataBean> engineerModels = new ArrayList<>();
    List<OrderInfoModel.SalesmanDataBean> salesmanModels = new ArrayList<>();
    List<OrderInfoModel.BrandListBean> supplyModels = new ArrayList<>();
    List<OrderInfoModel.BrandListBean> brandModels = new ArrayList<>();

    /**
     * Comma-joined uids of the chosen engineers and salesman; null until a pop confirms.
     */
    private String selId;
    private String suid;

    /**
     * Inspection date as yyyy/MM/dd from selDate; the region fields hold the picker's names and
     * stay empty until a region is chosen.
     */
    private String guaranteeTime = "";
    private String province = "", city = "", area = "";
    /**
     * Parallel lists: for province i, options2Items.get(i) holds its cities and
     * options3Items.get(i).get(j) the areas of city j. The Name lists mirror them for the picker,
     * so all six must be filled in step.
     */
    private List<AddressBean> options1Items = new ArrayList<>();
    private List<ArrayList<AddressBean.CityListBean>> options2Items = new ArrayList<>();
    private List<ArrayList<ArrayList<AddressBean.CityListBean.AreaListBean>>> options3Items = new ArrayList<>();
    private List<String> options1ItemsName = new ArrayList<>();
    private List<List<String>> options2ItemsName = new ArrayList<>();
    private List<List<List<String>>> options3ItemsName = new ArrayList<>();
    /**
     * Worker that parses province.json; the null check in the handler starts it at most once.
     */
    private Thread thread;
    /**
     * MSG_LOAD_DATA starts the parse; MSG_LOAD_SUCCESS marks it finished.
     */
    private static final int MSG_LOAD_DATA = 1;
    private static final int MSG_LOAD_SUCCESS = 2;
    /**
     * Set on the main thread once province.json is parsed; the region picker stays closed until then.
     */
    private boolean isLoaded = false;

    @SuppressLint("HandlerLeak")
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case MSG_LOAD_DATA:
                    if (thread == null) {
                        thread = new Thread(new Runnable() {
                            @Override
                            public void run() {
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

    @Override
    protected int getContentLayout() {
        return R.layout.activity_task_order;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        // Registered before any pop or card can post an event; onResume registers again only if
        // this registration was dropped.
        EventBusUtil.register(this);
        // Starts the province parse without blocking the screen.
        mHandler.sendEmptyMessage(MSG_LOAD_DATA);
        // A missing extra defaults to 1, a task order.
        type = getIntent().getIntExtra("type", 1);
        tvTitle.setText(type == 1 ? "任务工单" : "维保工单");
        getInfo();
        getBrand();
        initAdapter();
    }

    @Override
    protected void initData(Bundle savedInstanceState) {

    }

    @Override
    protected void initEvent() {

    }

    void getInfo() {
        // The loading dialog covers only this request; getBrand runs alongside it without one.
        showBlackLoading();
        APIManager.getInstance().getInfo(this, new APIManager.APIManagerInterface.common_object<OrderInfoModel>() {
            @Override
            public void Success(Context context, OrderInfoModel object) {
                hideProgressDialog();
                // Replaces the lists wholesale; pops opened later receive these, while a pop
                // already showing keeps the list it was given.
                engineerModels = object.getUser_data();
                salesmanModels = object.getSalesman_data();
                supplyModels = object.getSupply_list();
            }

            @Override
            public void Failure(Context context, JSONObject object) {
                hideProgressDialog();
            }
        });
    }

    void getBrand() {
        APIManager.getInstance().getBrand(this, new APIManager.APIManagerInterface.common_list<OrderInfoModel.BrandListBean>() {
            @Override
            public void Success(Context context, List<OrderInfoModel.BrandListBean> list) {
                // On failure brandModels stays the empty list, so the brand pop has nothing to
                // show.
                brandModels = list;
            }

            @Override
            public void Failure(Context context, JSONObject object) {
            }
        });
    }

    /**
     * Sets up the three lists: one empty phone row, one empty product card and the add-photo tile.
     */
    void initAdapter() {
        // One empty string gives the phone list a first row and gives createOrder an entry to
        // join.
        phones.add("");
        phoneAdapter = new AddPhoneAdapter(this, phones, R.layout.item_add_phone);
        rvAddPhone.setLayoutManager(new LinearLayoutManager(this));
        rvAddPhone.setAdapter(phoneAdapter);

        productModels.add(new ProductModel());
        productAdapter = new AddProductAdapter(this, productModels, R.layout.item_add_product);
        rvProduct.setLayoutManager(new LinearLayoutManager(this));
        rvProduct.setAdapter(productAdapter);

        images.add(DEFAULT_ADD);
        mAdapter = new AddImgAdapter(this, images, R.layout.item_add_image);
        rvUploadPic.setLayoutManager(new GridLayoutManager(this, 4));
        rvUploadPic.setAdapter(mAdapter);
        mAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(ViewGroup parent, View view, Object o, int pos) {
                // The add tile opens the picker in append mode; a photo opens it in replace mode
                // for its own position.
                if (images.get(pos).equals(DEFAULT_ADD))
                    showPhotoPopupWindow(ADD_PHOTO);
                else
                    showPhotoPopupWindow(pos);
            }

            @Override
            public boolean onItemLongClick(ViewGroup parent, View view, Object o, int pos) {
                return false;
            }
        });
    }

    @OnClick({R.id.iv_back, R.id.tv_gcs, R.id.tv_polling_date, R.id.tv_installation_address, R.id.et_xsy, R.id.btn_submit})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.tv_gcs://工程师
                // Each pop is built fresh from the current list; choices made inside it come back
                // through an EventBus event, not a return value.
                showPop(new OrderSelectPop(View.inflate(this, R.layout.pop_select_info, null), this, engineerModels));
                break;
            case R.id.et_xsy://销售员
                showPop(new OrderSelectSellPop(View.inflate(this, R.layout.pop_select_info, null), this, salesmanModels));
                break;
            case R.id.tv_polling_date:
                selDate();
                break;
            case R.id.tv_installation_address:
                if (isLoaded) {
                    showPickerView();
                }
                break;
            case R.id.btn_submit:
                // Only the add tile left means there is nothing to upload.
                if (images.size() == 1)
                    createOrder();
                else
                    upload(images);
                break;
        }
    }

    /**
     * Shows a select pop at the bottom over a dimmed screen.
     */
    void showPop(PopupWindow pop) {
        // backgroundAlpha(0.5f) dims the screen; the dismiss listener set below restores 1f
        // however the pop closes.
        backgroundAlpha(0.5f);
        // A background drawable together with focusable and outside-touchable lets a tap outside
        // close the pop.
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
    }

    /**
     * From a product card: 0 picks its brand, 1 scans its serial number, 2 picks its supply unit.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onProductEvent(AddProductEvent event) {
        if (event.type == 0) {
            // The brand list is shared by the rows, so it first shows this row's own brands.
            String picked = "," + productModels.get(event.pos).getBrand_name() + ",";
            for (OrderInfoModel.BrandListBean brand : brandModels) {
                // Commas on both sides make the match whole-name: with brand_name A,BC the string
                // ,A,BC, marks A and BC but not B.
                brand.setIs_select(picked.contains("," + brand.getName() + ",") ? 1 : 0);
            }
            // Passes the row so the chosen brands come back to it through SelectAddBrandEvent.
            showPop(new OrderSelectBrandPop(View.inflate(this, R.layout.pop_select_info, null), this, brandModels, event.pos));
        } else if (event.type == 1) {
            // Remembered because the scanner result returns through onActivityResult, which
            // carries no row.
            scanPos = event.pos;
            startActivityForResult(new Intent("com.google.zxing.client.android.SCAN"), REQUEST_QR_CODE);
        } else if (event.type == 2) {
            showPop(new OrderSelectSupplyPop(View.inflate(this, R.layout.pop_select_info, null), this, supplyModels, event.pos));
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEngineerEvent(SelectAddEvent event) {
        String text = "";
        // Rebuilt from scratch on each confirm, e.g. uids 3 and 7 become 3,7 once the trailing
        // comma is cut; that substring needs at least one selected item.
        selId = "";
        for (OrderInfoModel.UserDataBean userDataBean : event.selectAddModel) {
            text = text + userDataBean.getUsername() + ",";
            selId = selId + userDataBean.getUid() + ",";
        }
        selId = selId.substring(0, selId.length() - 1);
        tvGcs.setText(text.substring(0, text.length() - 1));
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onSalesmanEvent(SelectAddSallEvent event) {
        String text = "";
        // Joined the same way as in onEngineerEvent, so suid is also a comma-joined uid list.
        suid = "";
        for (OrderInfoModel.SalesmanDataBean item : event.selectAddModel) {
            text = text + item.getUsername() + ",";
            suid = suid + item.getUid() + ",";
        }
        suid = suid.substring(0, suid.length() - 1);
        etXsy.setText(text.substring(0, text.length() - 1));
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onBrandEvent(SelectAddBrandEvent event) {
        // event.pos is the product row that opened the pop, carried through the pop and back.
        productModels.get(event.pos).setBrand_name(names(event.selectAddModel));
        productAdapter.notifyDataSetChanged();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onSupplyEvent(SelectAddSupplyEvent event) {
        productModels.get(event.pos).setSupply_unit(names(event.selectAddModel));
        productAdapter.notifyDataSetChanged();
    }

    /**
     * The picked names joined with ",".
     */
    String names(List<OrderInfoModel.BrandListBean> list) {
        String text = "";
        for (OrderInfoModel.BrandListBean item : list) {
            text = text + item.getName() + ",";
        }
        return text.substring(0, text.length() - 1);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onCloseEvent(CloseImageEvent event) {
        // Removing a photo frees a slot, so the add tile comes back at the end if it was gone.
        images.remove(event.pos);
        if (!images.contains(DEFAULT_ADD))
            images.add(DEFAULT_ADD);
        mAdapter.notifyDataSetChanged();
    }

    void createOrder() {
        // Phones a and b become a,b; a single blank row gives an empty string after the trailing
        // comma is cut.
        String mobile = "";
        for (String phone : phones) {
            mobile = mobile + phone + ",";
        }
        mobile = mobile.substring(0, mobile.length() - 1);
        showBlackLoading();
        // imgStr is empty unless upload filled it; the remaining text is read from the views at
        // this moment.
        APIManager.getInstance().createOrder(this, type + "", selId, etCompanyName.getText().toString(),
                etFunctionary.getText().toString(), mobile, etMonth.getText().toString(), guaranteeTime,
                province, city, area, etDetailAddress.getText().toString(), etDlsMc.getText().toString(),
                etContacts.getText().toString(), etContactsPhone.getText().toString(), imgStr,
                etNote.getText().toString(), productModels, suid, new APIManager.APIManagerInterface.common_object() {
                    @Override
                    public void Success(Context context, Object object) {
                        hideProgressDialog();
                        MyToast.showToast(context, "提交成功");
                        finish();
                    }

                    @Override
                    public void Failure(Context context, JSONObject object) {
                        hideProgressDialog();
                        // The upload removed the add tile, so a failed submission puts it back for
                        // further edits.
                        restoreAddTile();
                    }
                });
    }

    /**
     * Uploads the photos one by one on a worker thread, then creates the order with their paths.
     */
    void upload(final List<String> paths) {
        // The tile is removed before the thread starts so only photo paths are uploaded; paths is
        // this same images list, hence the copy in the loop.
        images.remove(DEFAULT_ADD);
        mAdapter.notifyDataSetChanged();
        imgStr = "";
        uploadImgs.clear();
        showBlackLoading();
        new Thread(new Runnable() {
            @Override
            public void run() {
                // Iterates a snapshot taken when the thread starts, so later grid edits do not
                // change what this loop sends.
                for (String path : new ArrayList<>(paths)) {
                    Map<String, String> params = new HashMap<>();
                    params.put("uid", PrefsUtil.getUserId(TaskOrderActivity.this));
                    // Each photo is compressed into the cache directory under its own file name
                    // before it is sent.
                    File file = new File(ImageUtils.compressImage(path, new File(getCacheDir(), new File(path).getName()).getPath()));
                    // Posts to the upload endpoint with the user's uid; the answer must be JSON
                    // with code and data fields.
                    String result = UploadUtil.uploadFile(file, Global.HeaderHOST + "/api/app/upload", params);
                    try {
                        JSONObject jsonObject = new JSONObject(result);
                        // Any non-200 code or unparsable answer stops the whole batch; uploadImgs
                        // keeps the paths gathered so far until the next upload clears it.
                        if (jsonObject.getInt("code") == 200) {
                            uploadImgs.add(jsonObject.getString("data"));
                        } else {
                            uploadFailed();
                            return;
                        }
                    } catch (Exception e) {
                        Log.e("TAG", "run: " + e.getMessage());
                        uploadFailed();
                        return;
                    }
                }
                hideProgressDialog();
                // With nothing uploaded the order is not created.
                if (uploadImgs.size() != 0) {
                    for (String str : uploadImgs) {
                        imgStr = imgStr + str + ",";
                    }
                    // e.g. two server paths p and q become p,q.
                    imgStr = imgStr.substring(0, imgStr.length() - 1);
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            createOrder();
                        }
                    });
                }
            }
        }).start();
    }

    /**
     * Runs on the upload thread: has the add tile put back and tells the user.
     */
    void uploadFailed() {
        hideProgressDialog();
        // Cleared so a retry starts without paths from the failed batch.
        imgStr = "";
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                restoreAddTile();
                MyToast.showToast(TaskOrderActivity.this, "图片上传失败");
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
     * pos is a grid index to replace or ADD_PHOTO to append, and it is carried through takePhoto
     * to the camera or gallery.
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
        TextView titleHuan = view.findViewById(R.id.tv_huan);
        titleHuan.setText("添加图片");
        view.findViewById(R.id.tv_paizhao).setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                takePhoto(1, pos);
                backgroundAlpha(1f);
                popupWindow.dismiss();
                popupWindow = null;
            }
        });
        view.findViewById(R.id.tv_xiangce).setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                takePhoto(2, pos);
                backgroundAlpha(1f);
                popupWindow.dismiss();
                popupWindow = null;
            }
        });
        // The pop fills the screen, so a tap on its own view outside the buttons closes it.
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
     * Without both permissions this only asks for them; the user taps again once granted.
     */
    void takePhoto(int type, int pos) {
        if (ContextCompat.checkSelfPermission(this, Manifest.permission.CAMERA) == PackageManager.PERMISSION_GRANTED
                && ContextCompat.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED) {
            if (type == 1) {
                camera(pos);
            } else if (type == 2) {
                photo(pos);
            }
        } else {
            ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.CAMERA}, 1);
        }
    }

    void photo(final int pos) {
        new PhotoPickConfig.Builder(this)
                .pickMode(PhotoPickConfig.MODE_MULTIP_PICK)
                .maxPickSize(7 - images.size())
                .showCamera(false)
                .setOriginalPicture(true)
                .setOnPhotoResultCallback(new PhotoPickConfig.Builder.OnPhotoResultCallback() {
                    @Override
                    public void onResult(PhotoResultBean photoResultBean) {
                        if (photoResultBean.getPhotoLists() != null && !photoResultBean.getPhotoLists().isEmpty()) {
                            // Replacing removes the old photo and inserts the picks at its
                            // position; appending inserts them after the last photo once the tile
                            // is out.
                            if (pos != ADD_PHOTO) {
                                images.remove(pos);
                            }
                            images.remove(DEFAULT_ADD);
                            images.addAll(pos == ADD_PHOTO ? images.size() : pos, photoResultBean.getPhotoLists());
                            if (images.size() < 6)
                                images.add(DEFAULT_ADD);
                            mAdapter.notifyDataSetChanged();
                        }
                    }
                }).build();
    }

    void camera(int pos) {
        changePos = pos;
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        fileUri = CameraPhotoUtil.getOutputMediaFileUri();
        intent.putExtra(MediaStore.EXTRA_OUTPUT, fileUri);
        startActivityForResult(intent, REQUEST_PICK);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent returnedIntent) {
        super.onActivityResult(requestCode, resultCode, returnedIntent);
        if (requestCode == REQUEST_QR_CODE && resultCode == RESULT_OK) {
            // Writes the scanned text into the row saved in scanPos and redraws the cards.
            productModels.get(scanPos).setSerial_number(returnedIntent.getStringExtra("SCAN_RESULT"));
            productAdapter.notifyDataSetChanged();
        }
        if (requestCode == REQUEST_PICK && resultCode == RESULT_OK) {
            // Camera apps that write to EXTRA_OUTPUT often return no data, so the path comes from
            // fileUri; otherwise it is read from the returned content Uri.
            if (returnedIntent == null || returnedIntent.getData() == null) {
                file = new File(FileUtil.getPath(this, fileUri));
            } else {
                Uri selectedImage = returnedIntent.getData();
                String[] filePathColumn = {MediaStore.Images.Media.DATA};
                Cursor cursor = getContentResolver().query(selectedImage, filePathColumn, null, null, null);
                cursor.moveToFirst();
                file = new File(cursor.getString(cursor.getColumnIndex(filePathColumn[0])));
                cursor.close();
            }
            // Appending re-adds the tile only below six entries; replacing swaps in place and
            // leaves the tile where it is.
            if (changePos == ADD_PHOTO) {
                images.remove(DEFAULT_ADD);
                images.add(file.getPath());
                if (images.size() < 6)
                    images.add(DEFAULT_ADD);
            } else {
                images.remove(changePos);
                images.add(changePos, file.getPath());
            }
            mAdapter.notifyDataSetChanged();
        }
    }

    /**
     * Picks the inspection date as yyyy/MM/dd.
     */
    void selDate() {
        Calendar c = Calendar.getInstance();
        new DatePickerDialog(this, new DatePickerDialog.OnDateSetListener() {
            @Override
            public void onDateSet(DatePicker view, int year, int monthOfYear, int dayOfMonth) {
                // monthOfYear is zero-based, so below 9 means months 1 to 9, which get a leading
                // zero: monthOfYear 2 and day 5 give year/03/05.
                String month = monthOfYear < 9 ? "0" + (monthOfYear + 1) : "" + (monthOfYear + 1);
                String day = dayOfMonth < 10 ? "0" + dayOfMonth : "" + dayOfMonth;
                guaranteeTime = year + "/" + month + "/" + day;
                tvPollingDate.setText(guaranteeTime);
            }
        }, c.get(Calendar.YEAR), c.get(Calendar.MONTH), c.get(Calendar.DAY_OF_MONTH)).show();
    }

    private void showPickerView() {
        OptionsPickerView pvOptions = new OptionsPickerBuilder(this, new OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int options2, int options3, View v) {
                // The three indexes map back into the parallel lists built by initJsonData.
                province = options1Items.get(options1).getName();
                city = options2Items.get(options1).get(options2).getName();
                area = options3Items.get(options1).get(options2).get(options3).getName();
                tvInstallationAddress.setText(province + city + area);
            }
        }).setContentTextSize(14).build();
        // The picker shows names only; the selection listener turns its indexes back into beans.
        pvOptions.setPicker(options1ItemsName, options2ItemsName, options3ItemsName);
        pvOptions.show();
    }

    /**
     * Runs on the worker thread: builds the parallel province/city/area lists for the picker.
     */
    private void initJsonData() {
        // Reads province.json through GetJsonDataUtil and parses it with fastjson.
        String JsonData = new GetJsonDataUtil().getJson(this, "province.json").toString();
        List<AddressBean> jsonBean = com.alibaba.fastjson.JSONObject.parseArray(JsonData, AddressBean.class);
        options1Items = jsonBean;
        for (int i = 0; i < jsonBean.size(); i++) {
            options1ItemsName.add(jsonBean.get(i).getName());
            ArrayList<AddressBean.CityListBean> cityList = new ArrayList<>();
            ArrayList<ArrayList<AddressBean.CityListBean.AreaListBean>> provinceAreaList = new ArrayList<>();
            ArrayList<String> cityName = new ArrayList<>();
            ArrayList<List<String>> areaName = new ArrayList<>();
            for (AddressBean.CityListBean cityBean : jsonBean.get(i).getCityList()) {
                ArrayList<String> names = new ArrayList<>();
                for (AddressBean.CityListBean.AreaListBean areaBean : cityBean.getAreaList()) {
                    names.add(areaBean.getName());
                }
                cityList.add(cityBean);
                cityName.add(cityBean.getName());
                // Copies the area list so each province keeps its own nested list for each city.
                provinceAreaList.add(new ArrayList<>(cityBean.getAreaList()));
                areaName.add(names);
            }
            options2Items.add(cityList);
            options2ItemsName.add(cityName);
            options3Items.add(provinceAreaList);
            options3ItemsName.add(areaName);
        }
        // Tells the main thread the lists are complete; isLoaded changes only then.
        mHandler.sendEmptyMessage(MSG_LOAD_SUCCESS);
    }

    /**
     * type 1 is a task order (任务工单), 2 a maintenance order (维保工单).
     */
    public static void newInstance(Activity activity, int type) {
        Intent intent = new Intent(activity, TaskOrderActivity.class);
        intent.putExtra("type", type);
        activity.startActivity(intent);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Registers again if the activity was unregistered, so pop and card events keep arriving.
        if (!EventBusUtil.isRegistered(this))
            EventBusUtil.register(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Unregisters so no further event reaches the destroyed activity.
        if (EventBusUtil.isRegistered(this))
            EventBusUtil.unregister(this);
    }
}

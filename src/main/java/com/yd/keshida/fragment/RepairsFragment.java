/*
 * Lists the items a user can report for repair, lets them tick one, type a reason and confirm,
 * then sends the report. getRepairList fills repairsModels, which backs the RecyclerView adapter.
 * The submit button and reason field are shown only after the list loads successfully.
 * onViewClicked checks the selection and the reason, setDialog asks for confirmation, and
 * createRepair sends selId with the reason. On success RepairsSuccessActivity is opened with
 * request code 10, and when it returns, onActivityResult reloads the list and clears the form.
 */
package com.yd.keshida.fragment;

import android.content.Context;
import android.content.Intent;
import android.support.annotation.NonNull;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.yd.common.ui.BaseLazyFragment;
import com.yd.common.utils.MyToast;
import com.yd.keshida.R;
import com.yd.keshida.activity.repairs.RepairsSuccessActivity;
import com.yd.keshida.adapter.RepairsAdapter;
import com.yd.keshida.api.APIManager;
import com.yd.keshida.model.RepairsListModel;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

public class RepairsFragment extends BaseLazyFragment {
    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.rv_repairs)
    RecyclerView rvRepairs;
    @BindView(R.id.btn_submit)
    Button btnSubmit;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.rl_reason)
    RelativeLayout rl_reason;
    @BindView(R.id.et_reason)
    EditText et_reason;
    /**
     * Backing list handed to the adapter in initAdapter; it is refilled in place rather than
     * replaced, and the adapter is then notified.
     */
    List<RepairsListModel> repairsModels = new ArrayList<>();
    private RepairsAdapter repairsAdapter;

    @Override
    protected int getContentLayout() {
        return R.layout.fragment_repairs;
    }

    @Override
    protected void initView() {
        ivBack.setVisibility(View.GONE);
        tvTitle.setText("报修");
        // initAdapter must run before getRepairList, because the success callback calls
        // repairsAdapter.notifyDataSetChanged().
        initAdapter();
        getRepairList();
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void initEvent() {
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                // The list is not paged: each refresh fetches it whole and replaces the contents.
                getRepairList();
            }
        });
    }

    void getRepairList() {
        // The loading overlay shown here is hidden again in both the success and the failure
        // callback.
        showBlackLoading();
        APIManager.getInstance().getRepairList(getContext(), new APIManager.APIManagerInterface.common_list<RepairsListModel>() {
            @Override
            public void Success(Context context, List<RepairsListModel> data) {
                if (refreshLayout != null) {
                    refreshLayout.finishRefresh();
                    refreshLayout.finishLoadMore();
                }
                hideProgressDialog();
                // Clearing before adding replaces the old rows, so a refresh never shows entries
                // twice.
                repairsModels.clear();
                repairsModels.addAll(data);
                repairsAdapter.notifyDataSetChanged();
                // The views are unbound when the tab's view went away before the answer came.
                if (btnSubmit != null) {
                    btnSubmit.setVisibility(View.VISIBLE);
                    rl_reason.setVisibility(View.VISIBLE);
                    et_reason.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void Failure(Context context, JSONObject errorResponse) {
                if (refreshLayout != null) {
                    refreshLayout.finishRefresh();
                    refreshLayout.finishLoadMore();
                }
                hideProgressDialog();
                // On failure the submit button, reason row and reason field are hidden, so nothing
                // can be submitted without a loaded list.
                if (btnSubmit != null) {
                    btnSubmit.setVisibility(View.GONE);
                    rl_reason.setVisibility(View.GONE);
                    et_reason.setVisibility(View.GONE);
                }
            }
        });
    }

    void createRepair() {
        showBlackLoading();
        // selId and the reason text are read when the dialog's confirm button runs, after
        // onViewClicked has checked them.
        APIManager.getInstance().createRepair(getContext(), selId, et_reason.getText().toString(), new APIManager.APIManagerInterface.common_object() {
            @Override
            public void Success(Context context, Object data) {
                hideProgressDialog();
                Intent intent = new Intent(getContext(), RepairsSuccessActivity.class);
                // Request code 10 is the value onActivityResult matches to reload the list and
                // reset the form.
                startActivityForResult(intent, 10);
            }

            @Override
            public void Failure(Context context, JSONObject errorResponse) {
                // A failed submission only removes the loading overlay; the ticked item and the
                // typed reason stay, so the user can confirm again.
                hideProgressDialog();
            }
        });
    }

    void initAdapter() {
        repairsAdapter = new RepairsAdapter(getContext(), repairsModels, R.layout.item_home_repairs);
        rvRepairs.setAdapter(repairsAdapter);
        rvRepairs.setLayoutManager(new LinearLayoutManager(getContext()));
    }

    void setDialog() {
        AlertDialog.Builder builder = new AlertDialog.Builder(getContext());
        AlertDialog mDialog = builder.create();
        // The dialog is shown first and its window content is then set to R.layout.dialog, so the
        // lookups below search that layout.
        mDialog.show();
        Window window = mDialog.getWindow();
        window.setBackgroundDrawableResource(R.color.color_000); //设置window背景
        window.setContentView(R.layout.dialog);
        TextView et_content = window.findViewById(R.id.textView55);
        Button btn_cancel = window.findViewById(R.id.btn_cancel);
        Button btn_ok = window.findViewById(R.id.btn_ok);

        // This local tvTitle shadows the field and refers to the dialog's title view, which is
        // hidden.
        TextView tvTitle = window.findViewById(R.id.tv_title);
        tvTitle.setVisibility(View.GONE);
        et_content.setText("确认报修？");
        btn_cancel.setText("取消");
        btn_ok.setText("确定");
        btn_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                mDialog.dismiss();
            }
        });
        btn_ok.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Confirm closes the dialog first, then starts the submission.
                mDialog.dismiss();
                createRepair();
            }
        });
    }

    /**
     * Id of the ticked item as a string; empty means none is chosen. It is reset on each submit
     * click and after the success screen returns.
     */
    private String selId = "";

    @OnClick(R.id.btn_submit)
    public void onViewClicked() {
        selId = "";
        // If several items are ticked, the loop keeps the last one; ticks on ids 4 and 7 give
        // selId "7".
        for (RepairsListModel model : repairsModels) {
            if (model.isSel()) {
                selId = "" + model.getId();
            }
        }
        if (selId.equals("")) {
            MyToast.showToast(getContext(), "请选择您要保修的产品");
            return;
        }
        // Only an exactly empty reason is refused; a reason made only of spaces passes.
        if (et_reason.getText().toString().equals("")) {
            MyToast.showToast(getContext(), "请输入报修原因");
            return;
        }
        setDialog();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        Log.e("TAG", "onActivityResult: " + requestCode + "---" + resultCode);
        // resultCode is not checked, so leaving the success screen in any way reloads the list and
        // clears the reason and selection.
        if (requestCode == 10) {
            getRepairList();
            et_reason.setText("");
            selId = "";
        }
    }
}

/*
 * Filters inventory by warehouse, product name, brand and model, then opens InventoryListActivity
 * to show the results. On start it hides the right-hand title action and builds the warehouse
 * picker once. It then requests the warehouse list and passes the parsed result into that picker.
 * Picking a warehouse writes its name into stock_name_et and keeps its id in cateId. The search
 * button puts the trimmed product, brand and model text and cateId into Intent extras. The picker
 * can be opened only after the warehouse list has arrived, because kuCunBean stays null until
 * then.
 */
package com.yd.keshida.activity.home;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.yd.common.ui.BaseActivity;
import com.yd.common.utils.MyToast;
import com.yd.keshida.R;
import com.yd.keshida.api.APIManager;
import com.yd.keshida.model.KuCunBean;
import com.yd.keshida.view.ChoiceStackView;

import org.json.JSONObject;

public class ReleaseInventoryActivity extends BaseActivity {

    @BindView(R.id.tv_title)
    TextView tv_title;
    @BindView(R.id.tv_right)
    TextView tv_right;
    @BindView(R.id.stock_name_et)
    TextView stock_name_et;
    @BindView(R.id.prc_name_et)
    EditText prc_name_et;
    @BindView(R.id.brand_name_et)
    EditText brand_name_et;
    @BindView(R.id.mode_name_et)
    EditText mode_name_et;
    @BindView(R.id.input_stack_count_et)
    EditText input_stack_count_et;

    private ChoiceStackView choiceStackView;// 仓库选择框

    /**
     * Starts empty, so a search before any warehouse is picked sends an empty "warehouse" extra.
     * After a pick it holds the bean's id as text; for example, id 7 becomes "7".
     */
    private String cateId = "";
    /**
     * Null until getList succeeds; the warehouse click handler checks it before opening the
     * picker.
     */
    private KuCunBean kuCunBean;

    @Override
    protected int getContentLayout() {
        return R.layout.activity_release_inventory;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        tv_right.setVisibility(View.GONE);
        tv_title.setText("库存");

        // The picker is created before the request is sent, so it exists when the response
        // arrives; the success callback skips setDatas while choiceStackView is null.
        initDialog();
        getList();
    }

    @Override
    protected void initData(Bundle savedInstanceState) {

    }

    @Override
    protected void initEvent() {

    }

    @OnClick({R.id.iv_back, R.id.choice_stack_ll, R.id.btn_search})
    public void OnViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.choice_stack_ll://选择仓库
                // Covers a tap before the response arrives and a failed request, since Failure
                // leaves kuCunBean null.
                if (kuCunBean == null) {
                    MyToast.showToast(ReleaseInventoryActivity.this, "数据异常");
                    return;
                }
                choiceStackView.show();
                break;

            case R.id.btn_search:
                // Empty fields are sent as empty strings rather than left out, so the receiving
                // screen always finds all four extras.
                Intent intent = new Intent(ReleaseInventoryActivity.this, InventoryListActivity.class);
                intent.putExtra("product_name", prc_name_et.getText().toString().trim());
                intent.putExtra("warehouse", cateId);
                intent.putExtra("model", mode_name_et.getText().toString().trim());
                intent.putExtra("brand", brand_name_et.getText().toString().trim());
                startActivity(intent);
                break;

        }
    }

    private void initDialog() {
        // The null check lets initDialog be called again without creating a second picker or
        // registering the callback twice.
        if (choiceStackView == null) {
            choiceStackView = new ChoiceStackView(this);
            choiceStackView.setCangKuCallBack(new ChoiceStackView.CangKuCallBack() {
                @Override
                public void callBackId(KuCunBean.DataBean bean) {

                    stock_name_et.setText(bean.getCate_name());
                    cateId = bean.getId() + "";
                }
            });
        }
    }

    private void getList() {
        APIManager.getInstance().getCkList(this, new APIManager.APIManagerInterface.common_object() {
            @Override
            public void Success(Context context, Object object) {

                String kucun = object.toString();

                Log.e("bst==", kucun);
                // The response's toString text is parsed as JSON; if the body is not valid JSON,
                // Gson throws here.
                kuCunBean = new Gson().fromJson(kucun, KuCunBean.class);

                if (choiceStackView != null) {

                    choiceStackView.setDatas(kuCunBean.getData());
                }
            }

            @Override
            public void Failure(Context context, JSONObject jsonObject) {

            }
        });
    }

}

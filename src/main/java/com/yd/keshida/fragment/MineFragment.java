/*
 * Shows the signed-in user's profile screen: a header with avatar, name and phone, plus a column
 * of entries that each open another screen. Which entries stay visible depends on the numeric type
 * from PrefsUtil.getType. That choice is applied both when the view is first built and each time
 * the tab becomes visible again. Both moments also call getInfo, which fetches the user from
 * APIManager, stores it through PrefsUtil.setUser and then fills the header from preferences.
 * Clicks reach onViewClicked through the view binding, which switches on the view id to pick the
 * target screen.
 */
package com.yd.keshida.fragment;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.yd.common.Global;
import com.yd.common.PrefsUtil;
import com.yd.common.custom.CircleImageView;
import com.yd.common.ui.BaseLazyFragment;
import com.yd.common.utils.ImageUtils;
import com.yd.common.utils.IntentUtil;
import com.yd.keshida.R;
import com.yd.keshida.activity.mine.MyApprovalActivity;
import com.yd.keshida.activity.mine.MyInfoActivity;
import com.yd.keshida.activity.mine.MyMaintainActivity;
import com.yd.keshida.activity.mine.MyPollingActivity;
import com.yd.keshida.activity.mine.MyProjectReportActivity;
import com.yd.keshida.activity.mine.MyReimbursementListActivity;
import com.yd.keshida.activity.mine.MyTaskOrderActivity;
import com.yd.keshida.api.APIManager;
import com.yd.keshida.model.UserBean;

import org.json.JSONObject;

public class MineFragment extends BaseLazyFragment {
    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.civ_header)
    CircleImageView civHeader;
    @BindView(R.id.tv_username)
    TextView tvUsername;
    @BindView(R.id.tv_wbgd)
    TextView tvWbgd;
    @BindView(R.id.tv_xjgd)
    TextView tvXjgd;
    @BindView(R.id.tv_rwgd)
    TextView tvRwgd;
    @BindView(R.id.tv_wxgd)
    TextView tvWxgd;
    @BindView(R.id.tv_xmbb)
    TextView tvXmbb;
    @BindView(R.id.tv_bxsp)
    TextView tvBxsp;
    @BindView(R.id.tv_wspd)
    TextView tvWspd;
    @BindView(R.id.tv_phone)
    TextView tvPhone;

    @Override
    protected int getContentLayout() {
        return R.layout.fragment_mine;
    }

    @Override
    protected void initView() {
        ivBack.setVisibility(View.GONE);
        tvTitle.setText("我的");
        // hide the entries the current user type has no access to
        if (PrefsUtil.getType(getContext())==1){
            // For type 1, only tvWbgd and tvRwgd remain among the seven entries.
            tvWxgd.setVisibility(View.GONE);
            tvXmbb.setVisibility(View.GONE);
            tvBxsp.setVisibility(View.GONE);
            tvWspd.setVisibility(View.GONE);
            tvXjgd.setVisibility(View.GONE);
        }else if (PrefsUtil.getType(getContext())==4||PrefsUtil.getType(getContext())==5||PrefsUtil.getType(getContext())==6){
            // Types 4, 5 and 6 keep only tvBxsp and tvWspd.
            tvWxgd.setVisibility(View.GONE);
            tvWbgd.setVisibility(View.GONE);
            tvXjgd.setVisibility(View.GONE);
            tvRwgd.setVisibility(View.GONE);
            tvXmbb.setVisibility(View.GONE);
        }else if(PrefsUtil.getType(getContext())==3){
            // Type 3 keeps tvRwgd, tvXmbb, tvBxsp and tvWspd; any type not matched here leaves all
            // seven entries as the layout declares them.
            tvWxgd.setVisibility(View.GONE);
            tvWbgd.setVisibility(View.GONE);
            tvXjgd.setVisibility(View.GONE);
        }
        getInfo();
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void initEvent() {

    }

    @Override
    public void onUserVisible() {
        // Repeats the visibility rules from initView so the stored type is applied again when the
        // tab is shown; the branches only ever set views to GONE, so an entry hidden earlier stays
        // hidden.
        super.onUserVisible();
        // hide the entries the current user type has no access to
        if (PrefsUtil.getType(getContext())==1){
            tvWxgd.setVisibility(View.GONE);
            tvXmbb.setVisibility(View.GONE);
            tvBxsp.setVisibility(View.GONE);
            tvWspd.setVisibility(View.GONE);
            tvXjgd.setVisibility(View.GONE);
        }else if (PrefsUtil.getType(getContext())==4||PrefsUtil.getType(getContext())==5||PrefsUtil.getType(getContext())==6){
            tvWxgd.setVisibility(View.GONE);
            tvWbgd.setVisibility(View.GONE);
            tvXjgd.setVisibility(View.GONE);
            tvRwgd.setVisibility(View.GONE);
            tvXmbb.setVisibility(View.GONE);
        }else if(PrefsUtil.getType(getContext())==3){
            tvWxgd.setVisibility(View.GONE);
            tvWbgd.setVisibility(View.GONE);
            tvXjgd.setVisibility(View.GONE);
        }
        getInfo();
    }

    /**
     * The result arrives later in the callback, possibly after the fragment's views have been
     * unbound; a failed request changes nothing, so the header keeps what it showed before.
     */
    void getInfo(){
        APIManager.getInstance().getMyInfo(getContext(), new APIManager.APIManagerInterface.common_object<UserBean>() {
            @Override
            public void Success(Context context, UserBean data) {
                // The user is saved before the null check, so preferences are updated even when
                // the view is gone.
                PrefsUtil.setUser(context,data);
                // The views are unbound when the tab's view went away before the answer came.
                if (tvPhone != null) setInfo();
            }

            @Override
            public void Failure(Context mContext, JSONObject data) {

            }
        });
    }
    /**
     * Reads mobile, nickname and head_pic back from PrefsUtil rather than from the UserBean. The
     * avatar URL is plain concatenation: a head_pic of "/a.png" yields Global.HeaderHOST followed
     * by "/a.png", with no separator added.
     */
    void setInfo(){
        tvPhone.setText(PrefsUtil.getString(getContext(),"mobile"));
        tvUsername.setText(PrefsUtil.getString(getContext(),"nickname"));
        ImageUtils.setHeaderImage(getContext(),civHeader, Global.HeaderHOST+PrefsUtil.getString(getContext(),"head_pic"));
    }

    /**
     * rl_info has no field in this class and is bound only for this click handler.
     */
    @OnClick({ R.id.rl_info,R.id.tv_wbgd, R.id.tv_xjgd, R.id.tv_rwgd, R.id.tv_wxgd, R.id.tv_xmbb, R.id.tv_bxsp, R.id.tv_wspd})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.rl_info:{
                IntentUtil.get().goActivity(getContext(), MyInfoActivity.class);
                break;
            }
            case R.id.tv_wbgd: {
                // tv_wbgd and tv_rwgd open the same MyTaskOrderActivity, told apart by the second
                // argument: 2 here and 1 below.
                MyTaskOrderActivity.newInstance(getActivity(), 2);
                break;
            }
            case R.id.tv_xjgd:{
                IntentUtil.get().goActivity(getContext(), MyPollingActivity.class);
                break;
            }
            case R.id.tv_rwgd:{
                MyTaskOrderActivity.newInstance(getActivity(), 1);
                break;
            }
            case R.id.tv_wxgd:{
                IntentUtil.get().goActivity(getContext(), MyMaintainActivity.class);
                break;
            }
            case R.id.tv_xmbb:{
                IntentUtil.get().goActivity(getContext(), MyProjectReportActivity.class);
                break;
            }
            case R.id.tv_bxsp:{
                IntentUtil.get().goActivity(getContext(), MyReimbursementListActivity.class);
                break;
            }
            case R.id.tv_wspd:{
                IntentUtil.get().goActivity(getContext(),MyApprovalActivity.class);
                break;
            }
        }
    }
}

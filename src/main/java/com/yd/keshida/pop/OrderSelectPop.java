/*
 * Presents a popup where the user picks between one and six engineers from the caller's list,
 * shown three per row. Each tap flips that bean's is_select flag in place, and the adapter redraws
 * from those flags. Confirm collects the flagged beans, rejects an empty pick or more than six
 * with a toast, and otherwise posts them in a SelectAddEvent and closes. Cancel only closes and
 * leaves any toggled flags on the caller's beans.
 */
package com.yd.keshida.pop;

import android.content.Context;
import android.graphics.Color;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.mcxtzhang.commonadapter.rv.CommonAdapter;
import com.mcxtzhang.commonadapter.rv.OnItemClickListener;
import com.mcxtzhang.commonadapter.rv.ViewHolder;
import com.yd.common.utils.EventBusUtil;
import com.yd.common.utils.ToastUtil;
import com.yd.keshida.R;
import com.yd.keshida.event.SelectAddEvent;
import com.yd.keshida.model.OrderInfoModel;

import java.util.ArrayList;
import java.util.List;

public class OrderSelectPop extends PopupWindow {
    Context mContext;
    /**
     * Replaced by the caller's list in the constructor; toggles change the caller's own beans.
     */
    List<OrderInfoModel.UserDataBean> list = new ArrayList<>();
    private SelectAdapter selectAdapter;

    /**
     * init comes last because the adapter and listeners it builds read list and mContext.
     */
    public OrderSelectPop(View contentView, Context mContext, List<OrderInfoModel.UserDataBean> list) {
        super(contentView);
        this.mContext = mContext;
        this.list = list;
        init();
    }

    /**
     * Ignores the argument and always applies WRAP_CONTENT, so the popup is as tall as its
     * content.
     */
    @Override
    public void setHeight(int height) {
        super.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
    }

    /**
     * Ignores the argument and always applies MATCH_PARENT, so the popup spans the full width.
     */
    @Override
    public void setWidth(int width) {
        super.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
    }

    private void init() {
        setAnimationStyle(android.R.style.Animation_InputMethod);
        setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);

        // The content view must contain recycler, tv_cancel, tv_title and tv_affirm, or a null
        // view makes the calls below throw.
        View v = getContentView();
        RecyclerView recyclerView = v.findViewById(R.id.recycler);
        TextView tvCancel = v.findViewById(R.id.tv_cancel);
        TextView tv_title = v.findViewById(R.id.tv_title);
        TextView tvAffirm = v.findViewById(R.id.tv_affirm);
        tv_title.setText("添加工程师");

        tvCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dismiss();
            }
        });

        tvAffirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Gathers flagged engineers in list order, whatever order they were tapped in.
                List<OrderInfoModel.UserDataBean> selected = new ArrayList<>();
                for (OrderInfoModel.UserDataBean userDataBean : list) {
                    if (userDataBean.getIs_select() == 1) {
                        selected.add(userDataBean);
                    }
                }
                // Only a pick of one to six gets past these checks; seven flagged beans show the
                // limit toast and nothing is posted.
                if (selected.size() == 0) {
                    ToastUtil.ToastInfo(mContext, "请选择至少一个工程师");
                    return;
                } else if (selected.size() > 6) {
                    ToastUtil.ToastInfo(mContext, "最多只能选择六个工程师");
                    return;
                }
                // The event carries only the selection, with no position value.
                EventBusUtil.post(new SelectAddEvent(selected));
                dismiss();
            }
        });

        selectAdapter = new SelectAdapter(mContext, list, R.layout.item_select);
        // Three columns per row.
        recyclerView.setLayoutManager(new GridLayoutManager(mContext, 3));
        recyclerView.setAdapter(selectAdapter);

        selectAdapter.setOnItemClickListener(new OnItemClickListener<OrderInfoModel.UserDataBean>() {
            @Override
            public void onItemClick(ViewGroup parent, View view, OrderInfoModel.UserDataBean item, int position) {
                // Toggles only the tapped row, turning 0 into 1 and 1 into 0, so any number can be
                // flagged until confirm checks the count.
                list.get(position).setIs_select(list.get(position).getIs_select() == 0 ? 1 : 0);
                selectAdapter.notifyDataSetChanged();
            }

            @Override
            public boolean onItemLongClick(ViewGroup parent, View view, OrderInfoModel.UserDataBean item, int position) {
                return false;
            }
        });

    }

    /**
     * Binds each engineer's username, orange with the tv_sel marker when flagged and grey without
     * it otherwise.
     */
    class SelectAdapter extends CommonAdapter<OrderInfoModel.UserDataBean> {

        public SelectAdapter(Context context, List<OrderInfoModel.UserDataBean> mDatas, int itemLayoutId) {
            super(context, mDatas, itemLayoutId);
        }

        @Override
        public void convert(ViewHolder viewHolder, OrderInfoModel.UserDataBean item) {
            TextView tv_name = viewHolder.getView(R.id.tv_sel_name);
            TextView tv_sel = viewHolder.getView(R.id.tv_sel);

            tv_name.setText(item.getUsername());
            // Both branches set color and visibility because recycled rows keep the previous
            // item's state.
            if (item.getIs_select() == 1) {
                tv_name.setTextColor(Color.parseColor("#FF8502"));
                tv_sel.setVisibility(View.VISIBLE);
            } else {
                tv_name.setTextColor(Color.parseColor("#666666"));
                tv_sel.setVisibility(View.GONE);
            }
        }
    }
}

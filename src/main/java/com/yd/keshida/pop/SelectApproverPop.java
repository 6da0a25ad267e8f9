/*
 * Shows a three-column grid of salesmen from the shared list and lets the user mark exactly one as
 * the approver. Tapping a cell clears every flag in the list, sets the tapped item's flag and
 * redraws the grid. Confirm scans the same list for a flagged item, posts it in a
 * SelectApproverEvent over the event bus and closes the popup. Cancel closes the popup without
 * posting anything.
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
import com.yd.keshida.event.SelectApproverEvent;
import com.yd.keshida.model.OrderInfoModel;

import java.util.ArrayList;
import java.util.List;

public class SelectApproverPop extends PopupWindow {
    private SelectAdapter selectAdapter;
    Context mContext;
    /**
     * The constructor replaces this empty list with the caller's list, and the adapter gets that
     * same list, so selection flags are written straight into the caller's beans.
     */
    List<OrderInfoModel.SalesmanDataBean> list = new ArrayList<>();

    /**
     * The content view must contain views with ids recycler, tv_cancel, tv_title and tv_affirm,
     * because init looks them up right after the fields are assigned.
     */
    public SelectApproverPop(View contentView, Context mContext, List<OrderInfoModel.SalesmanDataBean> list) {
        super(contentView);
        this.mContext = mContext;
        this.list = list;
        init();
    }

    /**
     * The argument is ignored, so the popup is always as tall as its content.
     */
    @Override
    public void setHeight(int height) {
        super.setHeight(WindowManager.LayoutParams.WRAP_CONTENT);
    }

    /**
     * The argument is ignored, so the popup always spans the full width of its parent.
     */
    @Override
    public void setWidth(int width) {
        super.setWidth(WindowManager.LayoutParams.MATCH_PARENT);
    }

    private void init() {
        setAnimationStyle(android.R.style.Animation_InputMethod);
        setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);

        View view = getContentView();
        RecyclerView recyclerView = view.findViewById(R.id.recycler);
        TextView tvCancel = view.findViewById(R.id.tv_cancel);
        TextView tvTitle = view.findViewById(R.id.tv_title);
        TextView tvAffirm = view.findViewById(R.id.tv_affirm);
        tvTitle.setText("添加审批人");
        tvCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });

        tvAffirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The whole list is scanned and the last flagged bean wins, but item clicks leave
                // at most one bean flagged.
                OrderInfoModel.SalesmanDataBean approver = null;
                for (OrderInfoModel.SalesmanDataBean bean : list) {
                    if (bean.getIs_select() == 1) {
                        approver = bean;
                    }
                }

                // When the list is empty or nothing was tapped, a toast is shown and the popup
                // stays open.
                if (approver == null) {
                    ToastUtil.ToastInfo(mContext, "请选择至少一个审批人");
                    return;
                }
                // The event is posted before dismiss, so subscribers get the approver while the
                // popup is still showing.
                EventBusUtil.post(new SelectApproverEvent(approver));
                dismiss();
            }
        });


        selectAdapter = new SelectAdapter(mContext, list, R.layout.item_select);

        recyclerView.setLayoutManager(new GridLayoutManager(mContext, 3));
        recyclerView.setAdapter(selectAdapter);

        selectAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(ViewGroup parent, View view, Object o, int position) {

                // Clearing every flag first keeps the selection single. For example, if item 0 is
                // selected and item 2 is tapped, item 0 goes to 0 and item 2 goes to 1.
                for (OrderInfoModel.SalesmanDataBean bean : list) {
                    bean.setIs_select(0);
                }

                list.get(position).setIs_select(1);
                // A full refresh is used because two cells can change: the one that lost the flag
                // and the one that gained it.
                selectAdapter.notifyDataSetChanged();
            }

            @Override
            public boolean onItemLongClick(ViewGroup parent, View view, Object o, int position) {
                // Returning false means long presses are not consumed.
                return false;
            }
        });
    }

    class SelectAdapter extends CommonAdapter<OrderInfoModel.SalesmanDataBean> {

        public SelectAdapter(Context context, List<OrderInfoModel.SalesmanDataBean> datas, int layoutId) {
            super(context, datas, layoutId);
        }

        @Override
        public void convert(ViewHolder holder, OrderInfoModel.SalesmanDataBean o) {
            TextView tv_sel_name = holder.getView(R.id.tv_sel_name);
            TextView tv_sel = holder.getView(R.id.tv_sel);


            tv_sel_name.setText(o.getUsername());

            // A selected item shows the tv_sel marker and an orange name. Otherwise the name is
            // grey and the marker is GONE, so it takes no space.
            if (o.getIs_select() == 1) {
                tv_sel_name.setTextColor(Color.parseColor("#FF8502"));
                tv_sel.setVisibility(View.VISIBLE);
            } else {
                tv_sel_name.setTextColor(Color.parseColor("#666666"));
                tv_sel.setVisibility(View.GONE);
            }


        }
    }
}

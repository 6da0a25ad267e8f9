/*
 * Presents a popup listing supply units in a single column, where each tap selects exactly one
 * entry. A tap clears is_select on every bean in the caller's list, sets it on the tapped one and
 * redraws all rows from those flags. Confirm gathers the flagged beans, refuses an empty pick with
 * a toast, and otherwise posts them with the caller's pos in a SelectAddSupplyEvent and closes.
 * Cancel only closes and does not undo flags.
 */
package com.yd.keshida.pop;

import android.content.Context;
import android.graphics.Color;
import android.support.v7.widget.LinearLayoutManager;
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
import com.yd.keshida.event.SelectAddSupplyEvent;
import com.yd.keshida.model.OrderInfoModel;

import java.util.ArrayList;
import java.util.List;

public class OrderSelectSupplyPop extends PopupWindow {
    Context mContext;
    /**
     * Replaced by the caller's list in the constructor; selection flags land on those shared
     * beans.
     */
    List<OrderInfoModel.BrandListBean> list = new ArrayList<>();
    private SelectAdapter selectAdapter;
    /**
     * Set from the constructor and returned unchanged in the posted event.
     */
    int pos = 0;

    /**
     * init runs last because the adapter and listeners it builds read list and mContext.
     */
    public OrderSelectSupplyPop(View contentView, Context mContext, List<OrderInfoModel.BrandListBean> list, int pos) {
        super(contentView);
        this.mContext = mContext;
        this.list = list;
        this.pos = pos;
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
        tv_title.setText("选择供货单位");

        tvCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dismiss();
            }
        });

        tvAffirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // A tap leaves at most one flag set, so this finds several beans only if the
                // caller's list came with several already flagged.
                List<OrderInfoModel.BrandListBean> selected = new ArrayList<>();
                for (OrderInfoModel.BrandListBean brandListBean : list) {
                    if (brandListBean.getIs_select() == 1) {
                        selected.add(brandListBean);
                    }
                }
                // With nothing tapped and nothing flagged in advance, the popup stays open with a
                // toast.
                if (selected.size() == 0) {
                    ToastUtil.ToastInfo(mContext, "请选择至少一个供货单位");
                    return;
                }
                // The event carries the same bean objects held in list, together with pos.
                EventBusUtil.post(new SelectAddSupplyEvent(selected,pos));
                dismiss();
            }
        });

        selectAdapter = new SelectAdapter(mContext, list, R.layout.item_select);
        // One supply unit per row.
        recyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        recyclerView.setAdapter(selectAdapter);

        selectAdapter.setOnItemClickListener(new OnItemClickListener<OrderInfoModel.BrandListBean>() {
            @Override
            public void onItemClick(ViewGroup parent, View view, OrderInfoModel.BrandListBean item, int position) {
                // Clearing every flag first keeps the choice exclusive: tapping row 3 after row 1
                // leaves only row 3 set.
                for (OrderInfoModel.BrandListBean bean:list){
                    bean.setIs_select(0);
                }
                list.get(position).setIs_select(1);

                // A full refresh is needed because two rows change, the old pick and the new one.
                selectAdapter.notifyDataSetChanged();
            }

            @Override
            public boolean onItemLongClick(ViewGroup parent, View view, OrderInfoModel.BrandListBean item, int position) {
                return false;
            }
        });

    }

    /**
     * Binds each unit's name, orange with the tv_sel marker when flagged and grey without it
     * otherwise.
     */
    class SelectAdapter extends CommonAdapter<OrderInfoModel.BrandListBean> {

        public SelectAdapter(Context context, List<OrderInfoModel.BrandListBean> mDatas, int itemLayoutId) {
            super(context, mDatas, itemLayoutId);
        }

        @Override
        public void convert(ViewHolder viewHolder, OrderInfoModel.BrandListBean item) {
            TextView tv_name = viewHolder.getView(R.id.tv_sel_name);
            TextView tv_sel = viewHolder.getView(R.id.tv_sel);

            tv_name.setText(item.getName());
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

/*
 * Presents a popup where the user picks between one and three brands from a list supplied by the
 * caller, shown in a three-column grid. Each tap flips the is_select flag on that bean in place,
 * and the adapter redraws every row from those flags. The confirm button gathers the flagged
 * beans, enforces the count limits with a toast, then posts them with the caller's pos through
 * EventBusUtil and closes. Cancel only closes, so flags set before it remain on the caller's
 * beans.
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
import com.yd.keshida.event.SelectAddBrandEvent;
import com.yd.keshida.model.OrderInfoModel;

import java.util.ArrayList;
import java.util.List;

public class OrderSelectBrandPop extends PopupWindow {
    Context mContext;
    /**
     * The constructor replaces this with the caller's list, so selection flags are written to the
     * caller's own bean objects.
     */
    List<OrderInfoModel.BrandListBean> list = new ArrayList<>();
    private SelectAdapter selectAdapter;
    /**
     * Passed back unchanged in the posted event; nothing else in this class reads it.
     */
    int pos = 0;

    /**
     * init runs last because its listeners and adapter read list and mContext, which must already
     * hold the caller's values.
     */
    public OrderSelectBrandPop(View contentView, Context mContext,
                               List<OrderInfoModel.BrandListBean> list,
                               int pos) {
        super(contentView);
        this.mContext = mContext;
        this.list = list;
        this.pos = pos;
        init();
    }

    /**
     * Ignores the argument and always applies WRAP_CONTENT, so any size call, from a caller or
     * from PopupWindow itself, gives a popup as tall as its content.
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

        // The content view must contain recycler, tv_cancel, tv_title and tv_affirm; if an id is
        // absent, findViewById returns null and the calls below throw.
        View v = getContentView();
        RecyclerView recyclerView = v.findViewById(R.id.recycler);
        TextView tvCancel = v.findViewById(R.id.tv_cancel);
        TextView tv_title = v.findViewById(R.id.tv_title);
        TextView tvAffirm = v.findViewById(R.id.tv_affirm);
        tv_title.setText("添加品牌");

        tvCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dismiss();
            }
        });

        tvAffirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Collects flagged beans in list order, so picks made at positions 4, 0 and 2 come
                // out as beans 0, 2 and 4.
                List<OrderInfoModel.BrandListBean> selected = new ArrayList<>();
                for (OrderInfoModel.BrandListBean brandListBean : list) {
                    if (brandListBean.getIs_select() == 1) {
                        selected.add(brandListBean);
                    }
                }
                // Both an empty pick and a pick of more than three keep the popup open with a
                // toast, so the event is only posted with one to three brands.
                if (selected.size() == 0) {
                    ToastUtil.ToastInfo(mContext, "请选择至少一个品牌");
                    return;
                } else if (selected.size() > 3) {
                    ToastUtil.ToastInfo(mContext, "最多只能选择三个品牌");
                    return;
                }
                // The posted list holds the same bean objects as list, not copies, and the popup
                // closes only after posting.
                EventBusUtil.post(new SelectAddBrandEvent(selected, pos));
                dismiss();
            }
        });

        selectAdapter = new SelectAdapter(mContext, list, R.layout.item_select);
        // Three columns per row.
        recyclerView.setLayoutManager(new GridLayoutManager(mContext, 3));
        recyclerView.setAdapter(selectAdapter);

        selectAdapter.setOnItemClickListener(new OnItemClickListener<OrderInfoModel.BrandListBean>() {
            @Override
            public void onItemClick(ViewGroup parent, View view, OrderInfoModel.BrandListBean item, int position) {
                // Toggles only the tapped item, so up to three can be picked; confirm checks the
                // count.
                list.get(position).setIs_select(list.get(position).getIs_select() == 0 ? 1 : 0);

                // Refreshes the whole list even though only one flag changed.
                selectAdapter.notifyDataSetChanged();
            }

            @Override
            public boolean onItemLongClick(ViewGroup parent, View view, OrderInfoModel.BrandListBean item, int position) {
                return false;
            }
        });

    }

    /**
     * Binds each brand's name and shows its state: orange text with the tv_sel marker visible when
     * flagged, grey text with the marker gone otherwise.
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
            // Both branches set color and visibility because a recycled row still carries the
            // previous item's state.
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

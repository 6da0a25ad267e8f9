/*
 * Shows a bottom-sheet dialog listing warehouse entries, from which the user picks one. The
 * constructor builds the dialog and its RecyclerView adapter once. setDatas then hands a list to
 * the adapter with the first entry marked as chosen. Tapping a row moves the single isClick flag
 * to that row and redraws the list. The confirm button passes the flagged bean to the registered
 * CangKuCallBack and then closes the dialog. Selection state lives only in the beans' isClick
 * flags, which the adapter's rendering, the tap handler and the confirm handler all share.
 */
package com.yd.keshida.view;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

import com.mcxtzhang.commonadapter.rv.CommonAdapter;
import com.mcxtzhang.commonadapter.rv.OnItemClickListener;
import com.mcxtzhang.commonadapter.rv.ViewHolder;
import com.yd.common.utils.MyToast;
import com.yd.keshida.R;
import com.yd.keshida.model.KuCunBean;

import java.util.ArrayList;
import java.util.List;

public class ChoiceStackView implements View.OnClickListener
{
    private Context mContext;
    public Dialog dialog;
    private View mView;
    private RecyclerView rv_list;
    private StackListAdepter stackListAdepter;

    /**
     * Receives the chosen bean on confirm; if it stays null, confirm only closes the dialog.
     */
    private CangKuCallBack cangKuCallBack;

    public void setCangKuCallBack(CangKuCallBack cangKuCallBack)
    {
        this.cangKuCallBack = cangKuCallBack;
    }

    public ChoiceStackView(Context context)
    {
        this.mContext = context;
        init();
    }

    @Override
    public void onClick(View v)
    {
        switch (v.getId())
        {
            case R.id.cance_tv:
                dismiss();
                break;
            case R.id.sure_tv:
                // An empty list shows a prompt and leaves the dialog open.
                if (stackListAdepter.getDatas().size() <= 0)
                {
                    MyToast.showToast(mContext, "请选择仓库");
                } else
                {
                    KuCunBean.DataBean selctBean = null;
                    // Scans every bean and keeps the last flagged one, so if several carry isClick
                    // the later one wins. With none flagged, the callback is skipped but the
                    // dialog still closes.
                    for (KuCunBean.DataBean bean : stackListAdepter.getDatas())
                    {
                        if (bean.isClick())
                            selctBean = bean;
                    }
                    if (cangKuCallBack != null && selctBean != null)
                    {
                        cangKuCallBack.callBackId(selctBean);
                    }
                    dismiss();
                }
                break;
        }
    }

    private void init()
    {
        // This guard lets show and dismiss call init again without rebuilding the dialog or
        // replacing the adapter and its data.
        if (dialog == null || mView == null)
        {
            dialog = new Dialog(mContext, R.style.ActionSheetDialogStyle);

            // The context is cast to Activity, so constructing this with any other kind of Context
            // throws ClassCastException.
            LayoutInflater inflater = ((Activity) mContext).getLayoutInflater();
            mView = inflater.inflate(R.layout.choice_stack_view_layout, null);
            dialog.setContentView(mView);

            mView.findViewById(R.id.cance_tv).setOnClickListener(this);
            mView.findViewById(R.id.sure_tv).setOnClickListener(this);
            rv_list = mView.findViewById(R.id.rv_list);
            initAdepter();
        }
    }

    public void show()
    {
        init();
        dialog.show();
        // The window is adjusted after show(): it is pinned to the bottom, sized to the full
        // display width in pixels with zero decor padding, and given a height that wraps its
        // content.
        Window dialogWindow = dialog.getWindow();
        if (dialogWindow != null)
        {
            dialogWindow.setGravity(Gravity.BOTTOM);
            dialogWindow.setWindowAnimations(R.style.ActionSheetDialogAnimation);
            dialogWindow.getDecorView().setPadding(0, 0, 0, 0);
            WindowManager.LayoutParams mlp = dialogWindow.getAttributes();
            mlp.width = mContext.getResources().getDisplayMetrics().widthPixels;
            mlp.height = WindowManager.LayoutParams.WRAP_CONTENT;
            dialogWindow.setAttributes(mlp);
        }
    }

    public void setDatas(List<KuCunBean.DataBean> list)
    {
        // preselect the first warehouse
        if (!list.isEmpty())
        {
            // Only the first bean is set here, and flags already true on other beans are left as
            // they are. A null list throws NullPointerException.
            list.get(0).setClick(true);
        }
        stackListAdepter.setDatas(list);
    }

    public void dismiss()
    {
        init();
        dialog.dismiss();
    }

    private void initAdepter()
    {
        stackListAdepter = new StackListAdepter(mContext, new ArrayList<KuCunBean.DataBean>(), R.layout.item_stack_list);
        rv_list.setLayoutManager(new LinearLayoutManager(mContext));
        rv_list.setAdapter(stackListAdepter);
        stackListAdepter.setOnItemClickListener(new OnItemClickListener()
        {
            @Override
            public void onItemClick(ViewGroup parent, View view, Object o, int position)
            {
                // Every flag is cleared before the tapped bean is set, so only one row ends up
                // selected. The full-list refresh hides the previous row's checkmark.
                KuCunBean.DataBean bean = stackListAdepter.getDatas().get(position);
                for (KuCunBean.DataBean dataBean : stackListAdepter.getDatas())
                {
                    dataBean.setClick(false);
                }
                bean.setClick(true);

                stackListAdepter.notifyDataSetChanged();
            }

            @Override
            public boolean onItemLongClick(ViewGroup parent, View view, Object o, int position)
            {
                // Returning false leaves long presses unconsumed.
                return false;
            }
        });
    }

    public class StackListAdepter extends CommonAdapter<KuCunBean.DataBean>
    {
        public StackListAdepter(Context context, List<KuCunBean.DataBean> datas, int itemLayoutId)
        {
            super(context, datas, itemLayoutId);
        }

        @Override
        public void convert(ViewHolder holder, KuCunBean.DataBean bean)
        {

            holder.setText(R.id.cabg_ku_name_tv, bean.getCate_name());
            // Both branches set the checkmark's visibility and the text colour because row views
            // are reused, so a row that was once selected must be reset.
            if (bean.isClick())
            {
                holder.setVisible(R.id.image_select, true);
                holder.setTextColor(R.id.cabg_ku_name_tv, Color.parseColor("#FF8502"));
            } else
            {
                holder.setVisible(R.id.image_select, false);
                holder.setTextColor(R.id.cabg_ku_name_tv, Color.parseColor("#666666"));
            }
        }
    }

    public interface CangKuCallBack
    {
        /**
         * Called on confirm only with a non-null flagged bean.
         */
        void callBackId(KuCunBean.DataBean bean);

    }
}

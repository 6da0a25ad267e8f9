package com.yd.keshida.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.view.View;
import android.widget.TextView;

import butterknife.BindViews;
import butterknife.OnClick;

import com.yd.common.ui.BaseActivity;
import com.yd.keshida.R;
import com.yd.keshida.fragment.CaseFragment;
import com.yd.keshida.fragment.HomeFragment;
import com.yd.keshida.fragment.MineFragment;
import com.yd.keshida.fragment.NewGoodsFragment;
import com.yd.keshida.fragment.RepairsFragment;
import com.yd.keshida.push.MyReceiver;

import java.util.List;

/**
 * Hosts the five tabs: home, cases, products, repair and mine. Tabs are shown and hidden, so each
 * fragment initialises the first time it is shown.
 */
public class MainActivity extends BaseActivity {

    @BindViews({R.id.tv_tab_home, R.id.tv_tab_case, R.id.tv_tab_goods, R.id.tv_tab_repair, R.id.tv_tab_mine})
    List<TextView> tabs;

    /**
     * Fresh instances on every create; after a recreate the loop below swaps in the restored ones.
     */
    private final Fragment[] fragments = {new HomeFragment(), new CaseFragment(), new NewGoodsFragment(), new RepairsFragment(), new MineFragment()};
    private int current;

    @Override
    protected int getContentLayout() {
        return R.layout.activity_main;
    }

    /**
     * On a recreate the restored tabs are used, and the tab that was shown stays shown.
     */
    @Override
    protected void initView(Bundle savedInstanceState) {
        if (savedInstanceState != null) {
            // Read back with the same "current" key written in onSaveInstanceState.
            current = savedInstanceState.getInt("current");
        }
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        for (int i = 0; i < fragments.length; i++) {
            // The tags "tab0" to "tab4" let a recreate find fragments the FragmentManager
            // restored, so none is added twice.
            Fragment restored = getSupportFragmentManager().findFragmentByTag("tab" + i);
            if (restored != null) {
                fragments[i] = restored;
                // A restored fragment keeps its own shown or hidden state, so it is not hidden
                // again here.
                continue;
            }
            transaction.add(R.id.fl_content, fragments[i], "tab" + i);
            // Only the current tab stays visible; with no saved state that is tab 0.
            if (i != current) {
                transaction.hide(fragments[i]);
            }
        }
        transaction.commit();
        // tabs and fragments share the same index order, set by the id list in the binding.
        tabs.get(current).setSelected(true);
    }

    /**
     * Started from a push while the app was not running: MyReceiver opens the screen it maps the
     * push type to. A recreate does not hand it on again.
     */
    @Override
    protected void initData(Bundle savedInstanceState) {
        String type = getIntent().getStringExtra("type");
        if (type != null && savedInstanceState == null) {
            // Builds the same action and JSON extra a notification tap delivers, so MyReceiver
            // needs no separate path.
            Intent intent = new Intent("cn.jpush.android.intent.NOTIFICATION_OPENED");
            intent.putExtra("cn.jpush.android.EXTRA", "{\"type\":\"" + type + "\"}");
            new MyReceiver().onReceive(this, intent);
        }
    }

    @Override
    protected void initEvent() {

    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Must use the key initView reads.
        outState.putInt("current", current);
    }

    /**
     * Opens the repair tab (the client's repair entry on the home tab).
     */
    public void setRepair() {
        select(3);
    }

    @OnClick({R.id.tv_tab_home, R.id.tv_tab_case, R.id.tv_tab_goods, R.id.tv_tab_repair, R.id.tv_tab_mine})
    public void onViewClicked(View view) {
        // indexOf gives the position in the bound id order, which is also the fragments index.
        select(tabs.indexOf(view));
    }

    void select(int index) {
        // Tapping the tab already shown does nothing.
        if (index == current) {
            return;
        }
        getSupportFragmentManager().beginTransaction().hide(fragments[current]).show(fragments[index]).commit();
        tabs.get(current).setSelected(false);
        tabs.get(index).setSelected(true);
        // Updated last, because the lines above still need the old index.
        current = index;
    }
}

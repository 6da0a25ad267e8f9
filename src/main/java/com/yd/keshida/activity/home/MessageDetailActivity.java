/*
 * Shows one message's title, time and content, which newInstance passes as intent extras and
 * initView reads back by the same keys; the back arrow closes the screen.
 */
package com.yd.keshida.activity.home;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.yd.common.ui.BaseActivity;
import com.yd.keshida.R;

/**
 * 消息详情
 */

public class MessageDetailActivity  extends BaseActivity {
    @BindView(R.id.tv_msg_title)
    TextView tvMsgTitle;
    @BindView(R.id.tv_time)
    TextView tvTime;
    @BindView(R.id.tv_content)
    TextView tvContent;

    /**
     * Starts the screen from the given activity; the three extra keys must match the ones read in
     * initView.
     */
    public static void newInstance(Activity activity, String title, String time, String content) {
        Intent intent = new Intent(activity, MessageDetailActivity.class);
        intent.putExtra("title", title);
        intent.putExtra("time", time);
        intent.putExtra("content", content);
        activity.startActivity(intent);
    }

    /**
     * Shows the message passed in the extras "title", "time" and "content".
     */
    @Override protected void initView(Bundle savedInstanceState) {
        tvMsgTitle.setText(getIntent().getStringExtra("title"));
        tvTime.setText(getIntent().getStringExtra("time"));
        tvContent.setText(getIntent().getStringExtra("content"));
    }

    /**
     * Nothing to load or listen to here, since all content comes from the intent.
     */
    @Override protected void initData(Bundle savedInstanceState) {

    }

    @Override protected void initEvent() {

    }

    @Override protected int getContentLayout() {
        return R.layout.activity_message_detail;
    }

    /**
     * Bound to the back arrow; finishing returns to the screen that opened this one.
     */
    @OnClick(R.id.iv_back)
    public void onViewClicked() {
        finish();
    }
}

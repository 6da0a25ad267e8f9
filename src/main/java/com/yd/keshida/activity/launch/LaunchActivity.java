/*
 * Decides at start whether to skip the login form: a non-empty "token" pref sends the user
 * straight on. Otherwise the form's login button calls APIManager.toLogin. On success, the
 * returned user is saved with PrefsUtil.setUser and toMain runs, just as for a saved session.
 * toMain finishes this activity in both cases.
 */
package com.yd.keshida.activity.launch;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.widget.EditText;

import butterknife.BindView;
import butterknife.OnClick;

import com.yd.common.PrefsUtil;
import com.yd.common.ui.BaseActivity;
import com.yd.keshida.R;
import com.yd.keshida.activity.MainActivity;
import com.yd.keshida.api.APIManager;
import com.yd.keshida.model.UserBean;

import org.json.JSONObject;

/**
 * Launcher: goes straight on to MainActivity when a user is saved, otherwise shows the login form.
 * The push "type" it was started with is handed on to MainActivity.
 */
public class LaunchActivity extends BaseActivity {

    @BindView(R.id.et_mobile)
    EditText etMobile;
    @BindView(R.id.et_password)
    EditText etPassword;

    @Override
    protected int getContentLayout() {
        return R.layout.activity_launch;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        // The layout is already inflated at this point, but toMain finishes the activity before
        // the form is used.
        if (!TextUtils.isEmpty(PrefsUtil.getString(this, "token"))) {
            toMain();
        }
    }

    @Override
    protected void initData(Bundle savedInstanceState) {

    }

    @Override
    protected void initEvent() {

    }

    @OnClick(R.id.btn_login)
    public void onViewClicked() {
        // Both callbacks hide this loading view, so it never stays up after the request ends.
        showBlackLoading();
        // The mobile and password are sent exactly as typed, without trimming or an empty check.
        APIManager.getInstance().toLogin(this, etMobile.getText().toString(), etPassword.getText().toString(), new APIManager.APIManagerInterface.common_object<UserBean>() {
            @Override
            public void Success(Context context, UserBean user) {
                hideProgressDialog();
                PrefsUtil.setUser(context, user);
                toMain();
            }

            @Override
            public void Failure(Context context, JSONObject json) {
                // On failure the form simply stays visible with its input; no message is shown
                // here.
                hideProgressDialog();
            }
        });
    }

    void toMain() {
        Intent intent = new Intent(this, MainActivity.class);
        // If the activity was started without a "type" extra, this passes null on.
        intent.putExtra("type", getIntent().getStringExtra("type"));
        startActivity(intent);
        // Finishing means that going back from MainActivity does not return to the login form.
        finish();
    }
}

package com.lanviza.ishome.activity.login;

import android.view.LayoutInflater;
import android.widget.TextView;

import com.lanviza.ishome.activity.BaseActivity;
import com.lanviza.ishome.util.ActivityStack;

import app.binding.RegistSuccessBinding;

/**
 * Shown after a successful registration (RegistActivity passes userName and userPwd; both are
 * already saved as the login account and password). Its one button leads back to the login
 * screen, which fills in the saved account and password.
 */
public class RegistSucActivity extends BaseActivity<RegistSuccessBinding> {
    TextView tvLogin;

    @Override
    public RegistSuccessBinding createBinding(LayoutInflater inflater) {
        return RegistSuccessBinding.inflate(inflater);
    }

    @Override
    public void initViews() {
        tvLogin = getBinding().successText;
        tvLogin.setOnClickListener(v -> goToLogin());
    }

    @Override
    public void initData2() {
    }

    void goToLogin() {
        ActivityStack.restartToLogin(this);
    }
}

package com.lanviza.ishome.activity.login;

import android.view.LayoutInflater;
import android.widget.TextView;

import com.lanviza.ishome.activity.BaseActivity;
import com.lanviza.ishome.util.ActivityStack;

import app.binding.ForgetSuccessBinding;

/**
 * Shown after the password has been reset (ForgetPwdActivity passes userName and userPwd; both
 * are already saved as the login account and password). Its one button leads back to the login
 * screen, which fills in the saved account and password.
 */
public class ForgetSucActivity extends BaseActivity<ForgetSuccessBinding> {
    TextView tvLoginSuc;

    @Override
    public ForgetSuccessBinding createBinding(LayoutInflater inflater) {
        return ForgetSuccessBinding.inflate(inflater);
    }

    @Override
    public void initViews() {
        tvLoginSuc = getBinding().tvLoginSuc;
        tvLoginSuc.setOnClickListener(v -> login());
    }

    @Override
    public void initData2() {
    }

    void login() {
        ActivityStack.restartToLogin(this);
    }
}

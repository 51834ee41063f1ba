package com.lanviza.ishome.activity.me;

import android.content.Intent;
import android.view.LayoutInflater;

import app.binding.PersonBinding;
import app.res.StringResources;

import com.lanviza.ishome.activity.BaseActivity;
import com.lanviza.ishome.util.DeviceSdkHelper;
import com.lanviza.ishome.util.PreferenceHelper;

import kotlin.text.StringsKt;

/**
 * Profile screen. The nickname, email and phone rows each open an editor for a result and show the
 * value that editor returns.
 */
public final class PersonActivity extends BaseActivity<PersonBinding> {
    @Override
    public PersonBinding createBinding(LayoutInflater inflater) {
        return PersonBinding.inflate(inflater);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (data == null) {
            return;
        }
        switch (requestCode) {
            case 32:
                String nick = data.getStringExtra("SET_NICKNAME");
                if (getBinding().nickname != null) {
                    getBinding().nickname.setTvValue(nick);
                }
                break;
            case 33:
                String email = data.getStringExtra("SET_EMAIL");
                if (getBinding().email != null) {
                    getBinding().email.setTvValue(email);
                }
                break;
            case 34:
                String phone = data.getStringExtra("SET_PHONE");
                if (getBinding().phone != null) {
                    getBinding().phone.setTvValue(phone);
                }
                break;
        }
    }

    @Override
    public void initViews() {
        setTitle2(getString(StringResources.person_title));
        if (getBinding().nickname != null) {
            String nickName = DeviceSdkHelper.getInstance().getUserNickName();
            // Falls back to the login account when the SDK nickname is empty or blank.
            if (nickName.isEmpty() || StringsKt.isBlank(nickName)) {
                nickName = PreferenceHelper.getLoginAccount(this);
            }
            getBinding().nickname.setTvValue(nickName);
        }
        if (getBinding().phone != null) {
            getBinding().phone.setTvValue(DeviceSdkHelper.getInstance().getPhoneAccount());
        }
        if (getBinding().email != null) {
            getBinding().email.setTvValue(DeviceSdkHelper.getInstance().getEmailAccount());
        }
    }

    @Override
    public void initData2() {
        getBinding().nickname.setOnClickListener(v -> {
            // Passes the displayed value so the editor can prefill it and detect an unchanged
            // entry.
            startActivityForResult(new Intent(this, ModifyNickActivity.class).putExtra("SET_NICKNAME",
                    (getBinding().nickname != null ? getBinding().nickname.getTvValue() : null)), 32);
        });
        getBinding().logOffText.setOnClickListener(v -> {
            startActivity(new Intent(this, LogOffActivity.class));
        });
        getBinding().email.setOnClickListener(v -> {
            startActivityForResult(new Intent(this, ModifyEmailActivity.class).putExtra("SET_EMAIL", (getBinding().email != null ? getBinding().email.getTvValue() : null)), 33);
        });
        getBinding().phone.setOnClickListener(v -> {
            startActivityForResult(new Intent(this, BindPhoneActivity.class).putExtra("SET_PHONE", (getBinding().phone != null ? getBinding().phone.getTvValue() : null)), 34);
        });
    }
}

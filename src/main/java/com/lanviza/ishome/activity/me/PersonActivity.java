/*
 * Shows the user's nickname, phone and email in rows and opens an editor screen for each row. Each
 * editor gets the row's current text as an extra. Request codes 32, 33 and 34 let onActivityResult
 * put the returned extra back into the matching row. The log-off entry opens LogOffActivity
 * without asking for a result.
 */
package com.lanviza.ishome.activity.me;

import android.content.Intent;
import android.view.LayoutInflater;

import app.binding.PersonBinding;
import app.res.StringResources;

import com.lanviza.ishome.activity.BaseActivity;
import com.lanviza.ishome.util.DeviceManager;
import com.lanviza.ishome.util.PreferenceHelper;

import kotlin.text.StringsKt;

public final class PersonActivity extends BaseActivity<PersonBinding> {
    @Override
    public PersonBinding createBinding(LayoutInflater inflater) {
        return PersonBinding.inflate(inflater);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Editors that finish without setResult deliver null data, and those rows keep their
        // values; the result code is never checked.
        if (data == null) {
            return;
        }
        switch (requestCode) {
            // Each case must match the request code used by the click handler that starts that
            // editor.
            case 32:
                String nick = data.getStringExtra("SET_NICKNAME");
                if (getBinding().ncilNickname != null) {
                    getBinding().ncilNickname.setTvValue(nick);
                }
                break;
            case 33:
                String email = data.getStringExtra("SET_EMAIL");
                if (getBinding().ncilEmail != null) {
                    getBinding().ncilEmail.setTvValue(email);
                }
                break;
            case 34:
                String phone = data.getStringExtra("SET_PHONE");
                if (getBinding().ncilPhone != null) {
                    getBinding().ncilPhone.setTvValue(phone);
                }
                break;
        }
    }

    @Override
    public void initViews() {
        setTitle2(getString(StringResources.person_title));
        if (getBinding().ncilNickname != null) {
            String nickName = DeviceManager.getInstance().getUserNickName();
            // A blank nickname, such as "  ", is replaced with the stored login account. That
            // account text is then what the nickname editor receives as the original name.
            if (nickName.isEmpty() || StringsKt.isBlank(nickName)) {
                nickName = PreferenceHelper.getLoginAccount(this);
            }
            getBinding().ncilNickname.setTvValue(nickName);
        }
        if (getBinding().ncilPhone != null) {
            getBinding().ncilPhone.setTvValue(DeviceManager.getInstance().getPhoneAccount());
        }
        if (getBinding().ncilEmail != null) {
            getBinding().ncilEmail.setTvValue(DeviceManager.getInstance().getEmailAccount());
        }
    }

    @Override
    public void initData2() {
        getBinding().ncilNickname.setOnClickListener(v -> {
            // Request code 32 routes the returned "SET_NICKNAME" back to the nickname row.
            startActivityForResult(new Intent(this, ModifyNickActivity.class).putExtra("SET_NICKNAME",
                    (getBinding().ncilNickname != null ? getBinding().ncilNickname.getTvValue() : null)), 32);
        });
        getBinding().tvLogOff.setOnClickListener(v -> {
            startActivity(new Intent(this, LogOffActivity.class));
        });
        getBinding().ncilEmail.setOnClickListener(v -> {
            startActivityForResult(new Intent(this, ModifyEmailActivity.class).putExtra("SET_EMAIL", (getBinding().ncilEmail != null ? getBinding().ncilEmail.getTvValue() : null)), 33);
        });
        getBinding().ncilPhone.setOnClickListener(v -> {
            startActivityForResult(new Intent(this, BindPhoneActivity.class).putExtra("SET_PHONE", (getBinding().ncilPhone != null ? getBinding().ncilPhone.getTvValue() : null)), 34);
        });
    }
}

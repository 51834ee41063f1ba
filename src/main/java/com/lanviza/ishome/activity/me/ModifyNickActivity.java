/*
 * Edits the user's nickname. The screen is prefilled from the "SET_NICKNAME" extra, and a watcher
 * keeps the commit button and the clear icon in step with the text. On commit, a name that was
 * changed and has no emoji or symbols is sent to DeviceManager.setUserNickname. SaveNickCallback
 * then either returns the name to the caller and finishes, or shows a toast.
 */
package com.lanviza.ishome.activity.me;

import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;

import app.binding.ModifyNameBinding;
import app.res.StringResources;

import com.hm.HmSdk;
import com.lanviza.ishome.activity.BaseActivity;
import com.lanviza.ishome.util.DeviceManager;
import com.lanviza.ishome.util.StringUtils;
import com.lanviza.ishome.util.ToastUtils;

import java.util.Objects;

public final class ModifyNickActivity extends BaseActivity<ModifyNameBinding> {
    private String originalNick = "";

    @Override
    public ModifyNameBinding createBinding(LayoutInflater inflater) {
        return ModifyNameBinding.inflate(inflater);
    }

    public final void logInnerIotCount() {
        // Writes the size of the SDK group manager's inner IoT list to the log at error level;
        // initViews calls it first.
        Log.e("info","========"+HmSdk.Companion.getSdkInstance().newGroupManager().getUserInnerIotList().size());
    }

    @Override
    public void initViews() {
        logInnerIotCount();
        setTitle2(getString(StringResources.person_nick_name));
        if (getBinding().nameInput != null) {
            getBinding().nameInput.addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {

                }

                @Override
                public void afterTextChanged(Editable s) {
                    if (getBinding().commitButton != null) {
                        // Commit is enabled only when the trimmed text is non-empty, since the
                        // text is trimmed before saving. The clear icon is shown whenever the
                        // field is non-empty.
                        getBinding().commitButton.setSelected(!(String.valueOf(s).trim().length() == 0));
                    }
                    if (getBinding().clearIcon != null) {
                        getBinding().clearIcon.setVisibility(String.valueOf(s).length() == 0 ? View.GONE : View.VISIBLE);
                    }
                }
            });
        }
        // The watcher is attached before this text is set, so the prefilled name already selects
        // commit and shows the clear icon.
        originalNick = String.valueOf(getIntent().getStringExtra("SET_NICKNAME"));
        if (getBinding().nameInput != null) {
            getBinding().nameInput.setText(originalNick);
        }
    }

    @Override
    public void initData2() {
        getBinding().clearIcon.setOnClickListener(v -> {
            if (getBinding().nameInput != null) {
                // Setting null text fires the watcher, which deselects commit and hides the clear
                // icon.
                getBinding().nameInput.setText(null);
            }
        });
        getBinding().commitButton.setOnClickListener(v -> {
            if (getBinding().commitButton != null && getBinding().commitButton.isSelected()) {
                String nick = String.valueOf(getBinding().nameInput != null ? getBinding().nameInput.getText() : null).trim();
                // An unchanged name just closes the screen with no result. When there is no
                // original name this check is skipped, so any non-empty name is submitted.
                if (!TextUtils.isEmpty(originalNick)) {
                    if (Objects.equals(originalNick, nick)) {
                        finish();
                        return;
                    }
                }
                // Names with emoji or symbols are rejected here, before any save request is made.
                if (StringUtils.hasEmojiOrSymbol(nick)) {
                    ToastUtils.showDefaultToast(this, getString(StringResources.setting_modify_error));
                    return;
                }
                // The callback keeps this activity and the trimmed name so that it can return the
                // name and finish once the save succeeds.
                DeviceManager.getInstance().setUserNickname(nick, new SaveNickCallback(this, nick));
            }
        });
    }
}

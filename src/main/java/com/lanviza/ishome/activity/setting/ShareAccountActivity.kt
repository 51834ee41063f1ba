/*
 * Lets the user invite another account, typed as an email or a phone number, into the current
 * device's group. A phone number can be typed or picked from contacts. Picking first checks
 * READ_CONTACTS and, if it is missing, explains the need in a dialog before the system prompt. The
 * area code comes from RegionActivity, and results come back through onActivityResult with request
 * code 14 for the region and 26 for the contact; 25 is the permission request code. The text
 * watcher enables the share button, and submitShare builds the account string, calls
 * inviteUserToGroup and maps the result codes to toasts.
 */
package com.lanviza.ishome.activity.setting

import android.Manifest
import android.content.Intent
import android.content.pm.PackageManager
import android.net.Uri
import android.os.Handler
import android.provider.ContactsContract
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat
import app.binding.ShareAccountBinding
import app.res.StringResources
import com.evlevio.smarthome.viewer.constant.ErrorEnum
import com.lanviza.ishome.activity.BaseActivity
import com.lanviza.ishome.activity.login.RegionActivity
import com.lanviza.ishome.bean.CountryOrRegion
import com.lanviza.ishome.util.AppConstants
import com.lanviza.ishome.util.DeviceManager
import com.lanviza.ishome.util.StringUtils
import com.lanviza.ishome.util.ToastUtils
import com.lanviza.ishome.view.dialog.TipDialog

class ShareAccountActivity : BaseActivity<ShareAccountBinding>() {

    /**
     * Queried by readContactPhone for the data rows of a picked contact.
     */
    private val contactsUri: Uri = Uri.parse("content://com.android.contacts/data")
    /**
     * Used only to delay the success toast and finish after a successful invite.
     */
    private val handler = Handler()

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // A cancelled picker, or one returning no intent, changes nothing.
        if (resultCode == RESULT_OK && data != null) {
            when (requestCode) {
                14 -> {
                    // The chosen region's name is shown and its zone becomes the displayed prefix,
                    // e.g. zone 44 is shown as +44, which submitShare later turns back into 44-.
                    val `object` = data.getSerializableExtra("device_countrybean") as CountryOrRegion?
                    if (`object` != null) {
                        if (binding.areaName != null) binding.areaName.text = `object`.name
                        if (binding.areaText != null) binding.areaText.text = "+" + `object`.zone
                    }
                }
                // Any failure while reading the contact is swallowed, and the input keeps its old
                // text.
                26 -> try {
                    val number = readContactPhone(data)
                    binding.editText.setText(number)
                } catch (e: Exception) {
                }
            }
        }
    }

    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<String>,
        grantResults: IntArray
    ) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        // Only the contacts request made from showContactPermissionDialog is handled here. A
        // denial, or an empty result as on a cancelled prompt, shows a toast and skips the picker.
        if (requestCode == 25) {
            if (grantResults.size <= 0 || grantResults[0] != PackageManager.PERMISSION_GRANTED) {
                ToastUtils.showDefaultToast(
                    this,
                    getString(StringResources.contact_permission)
                )
                return
            }
            pickContact()
        }
    }

    fun submitShare() {
        // Does nothing unless the share button is selected, which the text watcher sets only while
        // the input is non-empty.
        if (binding.shareText != null && binding.shareText.isSelected) {
            var account = binding.editText.text.toString().trim()
            if (!StringUtils.isValidEmail(account)) {
                // Input that is not a valid email is treated as a phone number and prefixed with
                // the area code minus its plus sign, e.g. +1 and 5551234 give 1-5551234.
                account = binding.areaText.text.toString().replace("+", "") + "-" + account
            }
            // Inviting the signed-in account itself is refused before any request is sent; phone
            // numbers are compared in their prefixed form.
            if (account == DeviceManager.getInstance().currAccount) {
                ToastUtils.showDefaultToast(
                    this,
                    getString(StringResources.setting_share_account_me)
                )
                return
            }
            if (!StringUtils.isNullOrEmpty(account)) {
                messageBanner?.showLoadingText("")
                // The first argument tells DeviceManager whether the final account string is an
                // email.
                DeviceManager.getInstance().inviteUserToGroup(
                    StringUtils.isValidEmail(account),
                    device?.groupId,
                    account
                ) { code: Int, message: String?, retData: Any? ->
                    if (code == 0) {
                        // On success the loading banner is left showing; one second later the
                        // success toast appears and the activity finishes.
                        handler.postDelayed({
                            ToastUtils.showDefaultToast(
                                this,
                                getString(StringResources.setting_share_suc)
                            )
                            finish()
                        }, 1000)
                    } else if (code == 1) {
                        // Code 1 from the server gets the same "this is your own account" message
                        // as the local check above.
                        if (messageBanner != null) {
                            messageBanner?.dismissLoading()
                        }
                        ToastUtils.showDefaultToast(
                            this,
                            getString(StringResources.setting_share_account_me)
                        )
                    } else {
                        if (messageBanner != null) {
                            messageBanner?.dismissLoading()
                        }
                        // For any other code the third callback value is cast to Int and compared
                        // with ACCOUNT_NOT_EXIST to pick between the not-exist message and the
                        // generic failure message.
                        if (ErrorEnum.ACCOUNT_NOT_EXIST.intValue() == (retData as Int)) {
                            ToastUtils.showDefaultToast(
                                this,
                                getString(StringResources.ret_elogin_account_not_exist)
                            )
                        } else {
                            ToastUtils.showDefaultToast(
                                this,
                                getString(StringResources.add_device_shard_failed)
                            )
                        }
                    }
                }
            } else {
                ToastUtils.showDefaultToast(this, getString(StringResources.account_err))
            }
        }
    }

    fun checkContactPermission() {
        // Opens the picker at once when READ_CONTACTS is already granted; otherwise the dialog
        // explains the need first.
        if (ContextCompat.checkSelfPermission(
                this,
                Manifest.permission.READ_CONTACTS
            ) != PackageManager.PERMISSION_GRANTED
        ) {
            showContactPermissionDialog(getString(StringResources.contact_permisson))
        } else {
            pickContact()
        }
    }

    fun clearInput() {
        binding.editText.setText("")
    }

    override fun initViews() {
        setTitle2(getString(StringResources.setting_share_visit))
        binding.editText.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
            }

            override fun afterTextChanged(s: Editable) {
                // Keeps the share button's selected state and the clear icon in step with the
                // text, so an empty field disables submitShare and hides the clear icon.
                if (binding.shareText != null) binding.shareText.isSelected = s.toString().length > 0
                if (binding.clearIcon != null) binding.clearIcon.visibility =
                    if (s.toString().length == 0) View.GONE else View.VISIBLE
            }
        })
    }

    override fun initData2() {
        binding.shareText.setOnClickListener { submitShare() }
        binding.clearIcon.setOnClickListener { clearInput() }
        binding.phoneIcon.setOnClickListener { checkContactPermission() }
        binding.areaLayout.setOnClickListener {
            val intent = Intent(
                this@ShareAccountActivity,
                RegionActivity::class.java
            )
            // Request code 14 sends the chosen region back to onActivityResult.
            startActivityForResult(intent, 14)
        }
    }

    override fun createBinding(inflater: LayoutInflater): ShareAccountBinding {
        return ShareAccountBinding.inflate(inflater)
    }

    private fun pickContact() {
        // Launches the system contact picker; the chosen contact's URI arrives in onActivityResult
        // under code 26.
        val pickContactIntent = Intent(
            Intent.ACTION_PICK,
            ContactsContract.Contacts.CONTENT_URI
        )
        startActivityForResult(pickContactIntent, 26)
    }

    private fun showContactPermissionDialog(msg: String) {
        val dialog = TipDialog(this)
        dialog.setButtonTexts(
            getString(StringResources.btn_disagree),
            resources.getString(StringResources.btn_agree)
        )
        // The disagree action only closes the dialog. The agree action requests
        // AppConstants.CONTACTS_PERMISSIONS with code 25, whose answer arrives in
        // onRequestPermissionsResult.
        dialog.showConfirmDialog(msg, { v: View? ->
            if (dialog.isShowing) {
                dialog.dismiss()
            }
        }) { v: View? ->
            ActivityCompat.requestPermissions(
                this@ShareAccountActivity,
                AppConstants.CONTACTS_PERMISSIONS,
                25
            )
            if (dialog.isShowing) {
                dialog.dismiss()
            }
        }
    }

    private fun readContactPhone(data: Intent?): String {
        // For each row of the picked URI, reads name_raw_contact_id and queries contactsUri for
        // that contact's rows with mimetype_id 5. It keeps data1 of the first such row with spaces
        // and dashes removed, e.g. 555 123-4567 becomes 5551234567. If several rows yield a
        // number, the last one wins; if none does, result keeps its initial value.
        var result = ""
        if (data != null) {
            val phoneUri = data.data
            val cursor = contentResolver.query(phoneUri!!, null, null, null, null)
            try {
                while (cursor!!.moveToNext()) {
                    val contactId =
                        cursor.getString(cursor.getColumnIndex("name_raw_contact_id"))
                    val phones = contentResolver.query(
                        contactsUri,
                        null,
                        "raw_contact_id = $contactId and mimetype_id = 5",
                        null,
                        null
                    )
                    try {
                        if (phones!!.moveToFirst()) {
                            result = phones.getString(phones.getColumnIndex("data1"))
                            result = result.replace(" ", "")
                            result = result.replace("-", "")
                        }
                    } finally {
                        phones?.close()
                    }
                }
            } finally {
                cursor?.close()
            }
        }
        return result
    }
}

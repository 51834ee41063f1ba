/*
 * Receives the account types on success, as an ArrayList of AccountTypeEnum.
 */
package com.hm.saas.callback;

import com.evlevio.smarthome.viewer.callback.IBaseCallback;
import com.evlevio.smarthome.viewer.constant.AccountTypeEnum;

import java.util.ArrayList;

public interface IGetAccountTypeListCallback extends IBaseCallback {
    void getAccountTypeList(ArrayList<AccountTypeEnum> accountList);
}

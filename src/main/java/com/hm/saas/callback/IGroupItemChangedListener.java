/*
 * Receives the changed group's id and its change type, as GroupConfigType.
 */
package com.hm.saas.callback;

import com.hm.saas.constant.GroupConfigType;

public interface IGroupItemChangedListener {
    void onGroupItemChanged(String groupId, GroupConfigType opType);
}

/*
 * Mutable holder for an int index and a list of did strings. The list is kept by reference, not
 * copied, so changes the caller makes to it show through getDid.
 */
package com.lanviza.ishome.bean.iot;

import java.util.List;

import kotlin.jvm.internal.Intrinsics;

public final class AddPtz {
   private int index;
   private  List<String> did;

    public AddPtz(int index, List<String> did) {
        // A null list throws here, before either field is assigned.
        Intrinsics.checkNotNullParameter(did, "did");
        this.index = index;
        this.did = did;
    }

    public final List<String> getDid() {
        return did;
    }

    public final int getIndex() {
        return index;
    }

    public final void setDid(List<String> list) {
        Intrinsics.checkNotNullParameter(list, "<set-?>");
        this.did = list;
    }

    public final void setIndex(int index) {
        this.index = index;
    }
}

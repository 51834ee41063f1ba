/*
 * Holds one control-type string that the Kotlin null checks keep non-null: the string constructor
 * and the setter throw when given null.
 */
package com.evlevio.smarthome.viewer.bean.buss;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public class BaseOutPutParams
{
    private String CtrlType;
    
    public BaseOutPutParams()
    {
        // Mask 1 swaps the null for "0" before the checked constructor sees it, so a default
        // instance holds "0".
        this(null, 1, null);
    }
    
    public BaseOutPutParams(String CtrlType)
    {
        Intrinsics.checkNotNullParameter(CtrlType, "CtrlType");
        this.CtrlType = CtrlType;
    }
    
    // Default-argument constructor: bit 0 of mask selects the default control type "0"
    public BaseOutPutParams(String CtrlType, int mask, DefaultConstructorMarker marker)
    {
        this((mask & 1) != 0 ? "0" : CtrlType);
    }
    
    public final String getCtrlType()
    {
        return this.CtrlType;
    }
    
    public final void setCtrlType(String ctrlType)
    {
        Intrinsics.checkNotNullParameter(ctrlType, "<set-?>");
        this.CtrlType = ctrlType;
    }
}

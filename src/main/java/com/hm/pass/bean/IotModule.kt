/*
 * Identifies one algorithm submodule by its AI type and submodule ID.
 */
package com.hm.pass.bean

data class IotModule(
    var AIIoTType: Int = 0, //AI类型，0：极光，1：萤石云，2：虹软、3：CV
    var AIIoTID: Int = 0 //算法子模块ID
)

package com.lanviza.ishome.bean

/**
 * 广播结构，长度，类型，内容
 */
data class ADStructure(var length: Int = 0, var type: String, var data: String?)

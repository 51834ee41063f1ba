/*
 * Holds one RspSirenDataBean under siren; Java serialization of the wrapper works because the
 * nested class is Serializable too.
 */
package com.lanviza.ishome.bean

import java.io.Serializable

data class RspSirenBean(
    var siren: RspSirenDataBean
): Serializable

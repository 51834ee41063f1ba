package com.hm.pass.utils

/**
 * Element type of PirDetectBuss.ReletEvent; EventID and OpenFlag both default to zero.
 */
data class ReletEvent(
    var EventID: Int = 0,
    var OpenFlag: Int = 0
)

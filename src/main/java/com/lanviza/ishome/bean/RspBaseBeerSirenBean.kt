/*
 * Inner layer below RspBaseBeerBeann that holds an RspSwitchBeerSirenBean under siren.
 */
package com.lanviza.ishome.bean

data class RspBaseBeerSirenBean(var siren: RspSwitchBeerSirenBean)

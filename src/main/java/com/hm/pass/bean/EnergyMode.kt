/*
 * Holds a model id, up and down levels, and an OutputBean list that starts empty.
 */
package com.hm.pass.bean

import com.evlevio.smarthome.viewer.bean.output.OutputBean

data class EnergyMode(
    var uiModelId: Int = 0,
    var uiUplevel: Int = 0,
    var uiDownLevel: Int = 0,
    var outPutBeanList : MutableList<OutputBean> = arrayListOf<OutputBean>()
)

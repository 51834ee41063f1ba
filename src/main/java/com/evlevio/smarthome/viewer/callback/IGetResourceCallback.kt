/*
 * Callback that receives a list of ResourceBean items when a fetch succeeds.
 */
package com.evlevio.smarthome.viewer.callback

import com.evlevio.smarthome.viewer.bean.config.ResourceBean

interface IGetResourceCallback : IBaseCallback {
    fun onSuccess(resources: MutableList<ResourceBean>)
}

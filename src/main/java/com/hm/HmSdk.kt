/*
 * Configures a shared viewer SDK and relays its device and token events to one app-supplied
 * listener. init creates a Builder and stores it in the companion. The caller chains setters on it
 * and then calls build, which passes the settings to the SDK, registers the Builder for config,
 * P2P status and token-invalid callbacks, and configures HmLogUtils. destroy unregisters the
 * stored Builder and then destroys the SDK.
 */
package com.hm

import android.content.Context

import com.evlevio.smarthome.viewer.api.impl.HMViewerSdkImpl
import com.evlevio.smarthome.viewer.api.plugin.IHMViewerSdk
import com.evlevio.smarthome.viewer.callback.IDeviceCfgUpdateListener
import com.evlevio.smarthome.viewer.callback.IDeviceP2PStatusListener
import com.evlevio.smarthome.viewer.callback.IPaasTokenInvalidNoticeListener
import com.evlevio.smarthome.viewer.constant.DeviceCfgItemEnum
import com.evlevio.smarthome.viewer.constant.ServerEnvEnum
import com.hm.bean.PaasTokenTypeEnum
import com.hm.utils.FileUtils
import com.hm.utils.HmLogUtils

/**
 * 功能描述： SDK类
 */
class HmSdk {
    companion object {

        /**
         * Created on first access under a lock, so sdkInstance, build and destroy all use the same
         * object.
         */
        private val mViewerSdk by lazy(mode = LazyThreadSafetyMode.SYNCHRONIZED) { HMViewerSdkImpl.getInstance() }

        /**
         * Replaced by each init call, so destroy unregisters only the Builder from the latest
         * init.
         */
        var builder: Builder? = null

        var passTokenSetSuccess: Boolean = false

        fun init(context: Context, companyId: String, appId: String): Builder {
            builder = Builder(context, companyId, appId)
            return builder as Builder
        }

        val sdkInstance: IHMViewerSdk
            get() = mViewerSdk

        /**
         * If init was never called, builder is null and only the SDK is destroyed.
         */
        fun destroy() {
            builder?.unRegisterListener(mViewerSdk)
            mViewerSdk.destroy()
        }
    }

    /**
     * 功能描述： SDK构造类
     */
    class Builder(var context: Context, private var companyId: String, private var appId: String) :
        IDeviceCfgUpdateListener, IDeviceP2PStatusListener,
        IPaasTokenInvalidNoticeListener {

        private var mServerDomain: String = "svr.camera-cloud.example"

        /**
         * Default paths are resolved from the context at construction, before any setter can
         * replace them.
         */
        private var mCachePath: String = FileUtils.INSTANCE.getCachePath(context, "cache")

        private var mConfigPath: String = FileUtils.INSTANCE.getConfigPath(context)

        private var mUseSaas: Boolean = false

        private var mIsInternational: Boolean = false

        private var mBaseWebUrl: String = "https://websvr.camera-cloud.example/"

        private var mEnvConfig: ServerEnvEnum = ServerEnvEnum.PRODUCTION

        private var mListener: INoticeListener? = null

        /**
         * Debug mode and logging both start on until their setters turn them off.
         */
        private var mIsDebug: Boolean = true

        private var mEnableLog: Boolean = true

        private var paasTokenType: PaasTokenTypeEnum = PaasTokenTypeEnum.DEFAULT_PAAS_TOKEN

        fun setPaasTokenType(paasTokenType: PaasTokenTypeEnum): Builder {
            this.paasTokenType = paasTokenType
            return this
        }

        fun setConfigPath(configPath: String): Builder {
            this.mConfigPath = configPath
            return this
        }

        fun setCachePath(cachePath: String): Builder {
            this.mCachePath = cachePath
            return this
        }

        fun setBaseWebUrl(baseWebUrl: String): Builder {
            this.mBaseWebUrl = baseWebUrl
            return this
        }

        fun setServerDomain(serverDomain: String): Builder {
            this.mServerDomain = serverDomain
            return this
        }

        fun setUseSaas(mUseSaas: Boolean): Builder {
            this.mUseSaas = mUseSaas
            return this
        }

        fun setInternational(mIsInternational: Boolean): Builder {
            this.mIsInternational = mIsInternational
            return this
        }

        /**
         * Only the two built-in domains are swapped. With the default production domain, TEST
         * switches to the test domain and PRODUCTION switches back, while a domain given through
         * setServerDomain is kept. A later setServerDomain call overrides either.
         */
        fun setEnvConfig(env: ServerEnvEnum): Builder {
            this.mEnvConfig = env
            if (env == ServerEnvEnum.TEST && this.mServerDomain == "svr.camera-cloud.example") {
                this.mServerDomain = "testsvr.camera-cloud.example"
            }

            if (env == ServerEnvEnum.PRODUCTION && this.mServerDomain == "testsvr.camera-cloud.example") {
                this.mServerDomain = "svr.camera-cloud.example"
            }
            return this
        }

        fun setNoticeListener(listener: INoticeListener): Builder {
            this.mListener = listener
            return this
        }

        fun setIsDebug(mIsDebug: Boolean): Builder {
            this.mIsDebug = mIsDebug
            return this
        }

        fun setEnableLog(mEnableLog: Boolean): Builder {
            this.mEnableLog = mEnableLog
            return this
        }

        /**
         * Settings are read only here, so setters called after build do not reach the SDK. The
         * notice listener is the exception, because it is read at each callback.
         */
        fun build() {
            mViewerSdk.init(
                this.context, this.mConfigPath, this.mCachePath, this.companyId,
                this.appId, this.mUseSaas, this.paasTokenType,
                this.mServerDomain, this.mBaseWebUrl
            )
            mViewerSdk.setDebugMode(this.mIsDebug)

            // The SDK holds this Builder as its listener, and each callback below forwards to
            // mListener. unRegisterListener must remove this same object.
            mViewerSdk.registerDeviceCfgUpdateListener(this)
            mViewerSdk.registerDeviceP2PStatusListener(this)

            // 密钥是否有效监听
            mViewerSdk.registerPaasTokenInvalidNoticeListener(this)

            HmLogUtils.setDebug(this.mIsDebug)
            HmLogUtils.setEnableLog(this.mEnableLog)
        }

        override fun onDeviceConfigUpdate(
            deviceId: String?,
            deviceConfigItemEnum: DeviceCfgItemEnum?
        ) {
            // Events are dropped while no notice listener is set.
            mListener?.onDeviceConfigUpdate(deviceId, deviceConfigItemEnum)
        }

        override fun onP2PStatus(deviceId: String?, p2pOnline: Boolean, pppStatus: Int) {
            mListener?.onDeviceP2PStatus(deviceId, p2pOnline, pppStatus)
        }

        override fun onPaasTokenInvalidNotice(code: Int) {
            mListener?.onPaasTokenInvalidNotice(code)
        }

        /**
         * Removes this Builder from all three registrations made in build, on whichever SDK object
         * is passed in.
         */
        fun unRegisterListener(viewSdk: IHMViewerSdk) {
            viewSdk.unregisterDeviceCfgUpdateListener(this)
            viewSdk.unregisterDeviceP2PStatusListener(this)
            viewSdk.unregisterPaasTokenInvalidNoticeListener(this)
        }
    }
}

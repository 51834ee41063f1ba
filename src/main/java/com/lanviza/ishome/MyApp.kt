/*
 * Sets up the application: when created, it stores itself in a static instance, hands itself to
 * ApplicationProxy, registers for activity lifecycle events and creates one message handler.
 * Started and stopped activities move a counter, and that counter sets the static foreground flag
 * read through the companion. The companion also keeps a text value, which the handler fills from
 * incoming messages.
 */
package com.lanviza.ishome

import android.app.Activity
import android.app.Application
import android.content.Context
import android.os.Bundle
import android.os.Handler
import android.os.Message
import com.evlevio.smarthome.viewer.api.impl.ApplicationProxy

class MyApp : Application(), Application.ActivityLifecycleCallbacks {

    /**
     * activity 数
     */
    private var activeActivityCount = 0

    override fun onCreate() {
        super.onCreate()
        instance = this
        ApplicationProxy.setApplication(this) // init app
        registerActivityLifecycleCallbacks(this)
        // Created only once; the handler takes the looper of the thread running onCreate, the main
        // thread, so its messages are handled there.
        if (messageHandler == null) {
            messageHandler = StringMessageHandler() // init message
        }
    }

    fun getContext(): Application {
        return this
    }

    private fun updateForegroundState() {
        // Example: A started (count 1) then resumed sets true; B started (2) and A stopped (1)
        // keeps true; B stopped (0) sets false.
        isForeground = activeActivityCount > 0
    }

    override fun onActivityCreated(activity: Activity, bundle: Bundle?) {
    }

    override fun onActivityStarted(activity: Activity) {
        activeActivityCount++
    }

    override fun onActivityResumed(activity: Activity) {
        updateForegroundState()
    }

    override fun onActivityPaused(activity: Activity) {
    }

    override fun onActivityStopped(activity: Activity) {
        activeActivityCount--
        updateForegroundState()
    }

    override fun onActivitySaveInstanceState(activity: Activity, bundle: Bundle) {
    }

    override fun onActivityDestroyed(activity: Activity) {
    }

    companion object {
        private var storedText = ""

        fun getStoredText(): String {
            return storedText
        }

        fun setStoredText(text: String) {
            storedText = text
        }
        private var messageHandler: StringMessageHandler? = null
        @JvmField
        var instance: MyApp? = null

        /**
         * app 是否在前台
         */
        private var isForeground = false

        fun getInstance(): MyApp? {
            return instance
        }

        fun getAppContext(): Context {
            // Throws if called before onCreate has set instance.
            return getInstance()!!.baseContext
        }

        fun getContext(): Context {
            return getAppContext()
        }

        fun isForeground(): Boolean {
            return isForeground
        }
    }

    class StringMessageHandler : Handler() {
        override fun handleMessage(msg: Message) {
            // Only what 1 is handled, and its obj must be a String; other codes are ignored.
            when (msg.what) {
                1 -> {
                    val receivedText: String = msg.obj as String
                    storedText = receivedText // 存储接收到的字符串数据到内存中
                }
            }
        }

        companion object {
        }
    }
}

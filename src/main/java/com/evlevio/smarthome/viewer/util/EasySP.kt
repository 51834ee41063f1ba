package com.evlevio.smarthome.viewer.util

import android.content.Context
import android.content.SharedPreferences

/**
 * Thin wrapper over one SharedPreferences file. init() opens the named file, or the default one
 * when no name is given; every put is applied at once.
 */
class EasySP private constructor(context: Context, spName: String) {

    private val sp: SharedPreferences = context.getSharedPreferences(spName, Context.MODE_PRIVATE)

    fun putString(key: String, value: String?): EasySP {
        sp.edit().putString(key, value).apply()
        return this
    }

    /**
     * Returns "" when the key is not set.
     */
    fun getString(key: String): String {
        return sp.getString(key, "") ?: ""
    }

    fun putInt(key: String, value: Int): EasySP {
        sp.edit().putInt(key, value).apply()
        return this
    }

    fun getInt(key: String, defValue: Int): Int {
        return sp.getInt(key, defValue)
    }

    fun putBoolean(key: String, value: Boolean): EasySP {
        sp.edit().putBoolean(key, value).apply()
        return this
    }

    fun getBoolean(key: String, defValue: Boolean): Boolean {
        return sp.getBoolean(key, defValue)
    }

    fun remove(key: String): EasySP {
        sp.edit().remove(key).apply()
        return this
    }

    /**
     * Removes every key of this file.
     */
    fun clear() {
        sp.edit().clear().apply()
    }

    companion object {
        private const val DEFAULT_SP_NAME = "hm_viewer_sp"

        @JvmStatic
        @JvmOverloads
        fun init(context: Context, spName: String = DEFAULT_SP_NAME): EasySP {
            return EasySP(context.applicationContext ?: context, spName)
        }
    }
}

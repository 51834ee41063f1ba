/*
 * Shares one default Gson for serializing any object and, through a reified type, parsing JSON
 * strings into JsonModel subtypes.
 */
package com.hm.utils

import androidx.annotation.Keep
import com.google.gson.Gson
import com.google.gson.GsonBuilder
import model.JsonModel

@Keep
private val gson: Gson = GsonBuilder().create()?:throw Exception("gson init error")

fun getGson() = gson


fun Any.toJson(): String {
    return gson.toJson(this)
}

@Keep
inline fun <reified T : JsonModel> String.toDataClazz(): T {
    return getGson().fromJson(this, T::class.java)
}

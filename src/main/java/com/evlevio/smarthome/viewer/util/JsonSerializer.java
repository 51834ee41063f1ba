/*
 * Converts objects to and from JSON with one shared Gson instance, and reads JSON from asset
 * files. The deserialize methods log or print syntax errors and return null instead of throwing.
 */
package com.evlevio.smarthome.viewer.util;

import android.content.Context;
import android.text.TextUtils;
import android.util.Log;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonSyntaxException;
import com.hm.utils.HmLogUtils;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

public final class JsonSerializer {
  private static final Gson gson = new GsonBuilder()
      .disableHtmlEscaping()
      .create();

  public static <T> T deSerialize(String json, Class<T> classType) {
    try {
      return gson.fromJson(json, classType);
    } catch (JsonSyntaxException e) {
      e.printStackTrace();
      HmLogUtils.INSTANCE.i("JsonParser", "error: " + e.getMessage());
    }
    return null;
  }

  public static String serialize(Object model) {
    return gson.toJson(model);
  }

  public static <T> String serialize(ArrayList<T> models) {
    return gson.toJson(models);
  }

  /**
   * The result is returned as List<T>, so the caller's Type should describe a list, for example
   * one built with a TypeToken.
   */
  public static <T> List<T> deSerialize(String json, Type classType) {
    try {
      return gson.fromJson(json, classType);
    } catch (JsonSyntaxException e) {
      e.printStackTrace();
    }
    return null;
  }

  /**
   * jsonString is an asset file name, not JSON. A missing, unreadable or empty asset gives null,
   * as does any exception while parsing.
   */
  public static <T> T deSerialize(Context context, String jsonString, Class<T> classType) {
    String json = getJson(context, jsonString);
    if (TextUtils.isEmpty(json)) {
      return null;
    }
    Log.i("JsonParser", "getPageFunctionModel: " + json);
    try {
      return gson.fromJson(json, classType);
    } catch (Exception e) {
      e.printStackTrace();
    }
    return null;
  }

  /**
   * Returns "" for a null context, an empty name or an IOException. Lines are joined without
   * newlines, which leaves valid JSON unchanged, since it needs no line breaks between tokens.
   */
  private static String getJson(Context context, String fileName){
    if (context == null || TextUtils.isEmpty(fileName)) {
      return "";
    }
    StringBuilder stringBuilder = new StringBuilder();
    // try-with-resources closes the reader, and with it the asset stream, on every path.
    try (BufferedReader bf = new BufferedReader(new InputStreamReader(context.getAssets().open(fileName)))) {
      String line;
      while ((line = bf.readLine()) != null){
        stringBuilder.append(line);
      }
    } catch (IOException e) {
      e.printStackTrace();
      return "";
    }
    return stringBuilder.toString();
  }
}

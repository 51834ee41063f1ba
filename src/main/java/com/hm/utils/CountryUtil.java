/*
 * Works out a country ISO code and a phone calling code, first from the SIM and, failing that,
 * from the device locale. Both lookups scan the R.array.CountryCodes resource. Each entry is split
 * on commas, field 1 is compared with the ISO code, and field 0 becomes the phone code.
 */
package com.hm.utils;

import android.content.Context;
import android.telephony.TelephonyManager;
import android.text.TextUtils;
import android.util.Log;
import android.util.Pair;

import com.evlevio.smarthome.viewer.R;

public class CountryUtil {
    public static Pair<String, String> getCountryCodeAndPhoneCodeBySIM(Context context) {
        String phoneCode = "";
        TelephonyManager telephonyManager = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
        String sim_CountryISO = "ABCD";
        if (telephonyManager != null) {
            // The SIM's ISO code is upper-cased but entries are only trimmed, so field 1 must be
            // stored in upper case to match. An entry without a comma throws at Country[1].
            sim_CountryISO = telephonyManager.getSimCountryIso().toUpperCase();
            Log.d("ss", "CountryID--->>>" + sim_CountryISO);
            String[] CountryUtils = context.getResources().getStringArray(R.array.CountryCodes);
            for (int j = 0; j < CountryUtils.length; j++) {
                String[] Country = CountryUtils[j].split(",");
                if (Country[1].trim().equals(sim_CountryISO.trim())) {
                    phoneCode = Country[0];
                    break;
                }
            }
        }

        if (TextUtils.isEmpty(phoneCode)) {
            // The fallback pair puts the phone code first, so its fields are swapped here to keep
            // the result ordered as ISO code, then phone code.
            Pair<String, String> pair = getCountryCodeByLanPair(context);
            phoneCode = pair.first;
            sim_CountryISO = pair.second;
        }

        return new Pair<>(sim_CountryISO, phoneCode);
    }

    private static Pair<String, String> getCountryCodeByLanPair(Context context) {
        String phoneCode = "86";
        String sbLanguage = context.getResources().getConfiguration().locale.getCountry();
        String[] CountryUtils = context.getResources().getStringArray(R.array.CountryCodes);
        for (int i = 0; i < CountryUtils.length; i++) {
            String[] Country = CountryUtils[i].split(",");
            if (Country[1].trim().equals(sbLanguage.trim())) {
                phoneCode = Country[0];
                break;
            }
        }
        return new Pair<>(phoneCode, sbLanguage);//默认中国
    }
}

/*
 * Builds fixed lists of record policy ids once, when the class loads: a card list, a cloud list,
 * and the two joined together. Only the joined list is public, through getAllRecordPolicyIdList.
 */
package com.hm.pass.utils;

import com.evlevio.smarthome.viewer.constant.DefaultPolicyIDEnum;

import java.util.ArrayList;
import java.util.List;

public final class DeviceTimingRecordHelperKt {


    static final List<Integer> cardRecordPolicyIdList;
    static final List<Integer> cloudRecordPolicyIdList;
    private static final List<Integer> allRecordPolicyIdList;

    public static final List<Integer> getAllRecordPolicyIdList() {
        return allRecordPolicyIdList;
    }

    static {
        List cardArr = new ArrayList();
        cardArr.add(DefaultPolicyIDEnum.CARD_RECORD_1.intValue());
        cardArr.add(DefaultPolicyIDEnum.CARD_RECORD_2.intValue());
        // The loop adds 30 through 38, nine ids in all: it increments before its test and stops
        // once the counter reaches 39.
        int cardPolicyId = 30;
        // CHECKSTYLE:OFF MagicNumber
        if (39 >=  cardPolicyId) {
            do {
                int id = cardPolicyId++;
                cardArr.add(id);
            } while(39 !=  cardPolicyId);
        }
        // CHECKSTYLE:ON MagicNumber

        cardArr.add(DefaultPolicyIDEnum.CARD_WHOLE_WEEK.intValue());
        // Card list order is CARD_RECORD_1, CARD_RECORD_2, 30 to 38, then CARD_WHOLE_WEEK.
        cardRecordPolicyIdList = cardArr;
        List cloudArr = new ArrayList();
        cloudArr.add(DefaultPolicyIDEnum.CLOUD_RECORD_3.intValue());
        cloudArr.add(DefaultPolicyIDEnum.CLOUD_RECORD_4.intValue());
        // Follows the same pattern as the card loop and adds 41 through 49.
        int cloudPolicyId = 41;
        // CHECKSTYLE:OFF MagicNumber
        if (50 >=  cloudPolicyId) {
            do {
                int id = cloudPolicyId++;
                cloudArr.add(id);
            } while(50 !=  cloudPolicyId);
        }
        // CHECKSTYLE:ON MagicNumber

        cloudArr.add(DefaultPolicyIDEnum.CLOUD_WHOLE_WEEK.intValue());
        cloudRecordPolicyIdList = cloudArr;
        List arrTotal = new ArrayList();
        // Card ids come first, then cloud ids; duplicates are not removed.
        arrTotal.addAll(cardRecordPolicyIdList);
        arrTotal.addAll(cloudRecordPolicyIdList);
        allRecordPolicyIdList = arrTotal;
    }
}

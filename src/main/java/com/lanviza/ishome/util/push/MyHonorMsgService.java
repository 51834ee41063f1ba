/*
 * Receives Honor push callbacks; both the new-token and message handlers are empty, so tokens and
 * messages are ignored.
 */
package com.lanviza.ishome.util.push;

import com.hihonor.push.sdk.HonorMessageService;
import com.hihonor.push.sdk.HonorPushDataMsg;

public class MyHonorMsgService extends HonorMessageService {

    @Override
    public void onNewToken(String token)
    {
    }
    @Override
    public void onMessageReceived(HonorPushDataMsg message)
    {
    }
}

/*
 * Stand-in for OPPO (HeyTap) push's com.heytap.msp.push.service.CompatibleDataMessageCallbackService
 * (the same callback for older OPPO push versions), written from this app's call sites only
 * (util/push/oppo/OppoPushMessageService); delivery as DataMessageCallbackService.
 */
package com.heytap.msp.push.service;

public class CompatibleDataMessageCallbackService extends DataMessageCallbackService {
}

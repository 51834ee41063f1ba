package com.evlevio.smarthome.viewer.api.net.bean;

/**
 * Body of the QR login request; answered by QRLoginResp.
 */
public class QRLoginReq {
}

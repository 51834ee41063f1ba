package com.evlevio.smarthome.viewer.bean.config;

/**
 * The status of one IoT module as the device reports it. Nothing reads its contents yet.
 */
public class IoTStatusBean {
}

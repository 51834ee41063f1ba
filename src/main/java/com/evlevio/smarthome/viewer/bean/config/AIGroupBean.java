package com.evlevio.smarthome.viewer.bean.config;

/**
 * An AI group as the device reports it in a group list. Nothing reads its contents yet.
 */
public class AIGroupBean {
}

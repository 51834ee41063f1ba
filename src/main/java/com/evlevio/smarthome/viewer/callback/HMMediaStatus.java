/*
 * Playback status constants, each holding a fixed int code (1000 to 1003, and 1999) read through
 * getType; nothing here maps a code back to a constant.
 */
package com.evlevio.smarthome.viewer.callback;

public enum HMMediaStatus {
  // 播放结束
  PLAY_END(1000),
    // Token验证失败
    TOKEN_INVALID(1001),
    // 流通道创建失败
    CONNECT_FAIL(1002),
    // 超出限制
    EXCEED_LIMIT(1003),
    // 播放出错
  PLAY_ERROR(1999);

  private HMMediaStatus(int type) {
    this.type = type;
  }

  private final int type;

  public final int getType() {
    return type;
  }
}

/*
 * Audio and video flag constants with codes 1 to 3; valueOfInt maps 1, 2 and 3 to them and any
 * other value to VIDEO_AUDIO.
 */
package com.evlevio.smarthome.viewer.constant;

public enum AVFlagEnum {
  VIDEO(1),
    AUDIO(2),
    VIDEO_AUDIO(3);

  private AVFlagEnum(int type) {
    this.type = type;
  }

  private int type;

  public final int getType() {
    return type;
  }

  public final void setType(int type) {
    this.type = type;
  }

  /**
   * This is an instance method, so it must be called on an existing constant; for example,
   * VIDEO.valueOfInt(2) returns AUDIO whatever the receiver is.
   */
  public final AVFlagEnum valueOfInt(int value) {
    AVFlagEnum result;
    switch (value) {
      case 1:
        result = VIDEO;
        break;
      case 2:
        result = AUDIO;
        break;
      case 3:
        result = VIDEO_AUDIO;
        break;
      default:
        result = VIDEO_AUDIO;
    }

    return result;
  }
}

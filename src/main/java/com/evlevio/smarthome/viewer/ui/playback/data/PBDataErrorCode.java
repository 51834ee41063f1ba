/*
 * Source-retained annotation with no members; it is absent at runtime.
 */
package com.evlevio.smarthome.viewer.ui.playback.data;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Retention(RetentionPolicy.SOURCE)
public @interface PBDataErrorCode {
}

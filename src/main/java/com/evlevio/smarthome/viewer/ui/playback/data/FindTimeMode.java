/*
 * Source-retained annotation with no members, dropped after compilation.
 */
package com.evlevio.smarthome.viewer.ui.playback.data;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Retention(RetentionPolicy.SOURCE)
public @interface FindTimeMode {
}

/*
 * An abstract class with no members, so subclasses inherit nothing from it.
 */
package com.hm.video.player.decode;

public abstract class DecodeBase {}

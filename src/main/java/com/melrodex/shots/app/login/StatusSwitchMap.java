/*
 * Builds once, at class load, a table from ValidationUtils.Status ordinals to switch case numbers:
 * Success gives 1, Fail gives 2, any other status 0.
 */
package com.melrodex.shots.app.login;

import com.melrodex.shots.common.utils.ValidationUtils;

/**
 * Maps ValidationUtils.Status values to switch case indices.
 */
final class StatusSwitchMap {

  static final int[] STATUS_SWITCH_MAP;

  static {
    final int[] array = new int[ValidationUtils.Status.values().length];
    try {
      // Catching NoSuchFieldError leaves a slot at 0 when that constant is missing at run time,
      // rather than failing class loading.
      array[ValidationUtils.Status.Success.ordinal()] = 1;
    } catch (final NoSuchFieldError ignored) {
    }
    try {
      array[ValidationUtils.Status.Fail.ordinal()] = 2;
    } catch (final NoSuchFieldError ignored) {
    }
    STATUS_SWITCH_MAP = array;
  }
}

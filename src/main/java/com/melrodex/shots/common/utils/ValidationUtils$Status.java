package com.melrodex.shots.common.utils;

/**
 * A three-state result; None is kept apart from Fail.
 */
public enum ValidationUtils$Status
{
  None,
  Fail,
  Success
}

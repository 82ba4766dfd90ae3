/*
 * Maps each FriendsImportType ordinal to a fixed case number (Contacts 1, Instagram 2, Twitter 3),
 * so a switch on the enum can look up an int.
 */
package com.melrodex.shots.views;

import com.melrodex.shots.model.FriendsImportType;

final class FriendsImportTypeSwitchMap
{
  /**
   * Sized from values() when the class loads, so there is one slot per constant present at
   * runtime, and unset slots stay 0.
   */
  static final int[] $SwitchMap$com$melrodex$shots$model$FriendsImportType = new int[FriendsImportType.values().length];

  static
  {
    // each lookup is skipped if the constant is missing at runtime
    try
    {
      $SwitchMap$com$melrodex$shots$model$FriendsImportType[FriendsImportType.Contacts.ordinal()] = 1;
    }
    catch (NoSuchFieldError e)
    {
    }
    try
    {
      $SwitchMap$com$melrodex$shots$model$FriendsImportType[FriendsImportType.Instagram.ordinal()] = 2;
    }
    catch (NoSuchFieldError e)
    {
    }
    try
    {
      $SwitchMap$com$melrodex$shots$model$FriendsImportType[FriendsImportType.Twitter.ordinal()] = 3;
    }
    catch (NoSuchFieldError e)
    {
    }
  }
}

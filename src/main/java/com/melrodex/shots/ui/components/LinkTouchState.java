package com.melrodex.shots.ui.components;

/**
 * Holds a link's click span, its typeface span and its start and end.
 */
final class LinkTouchState
{
  LinkClickableSpan clickSpan;
  CustomTypefaceSpan2 textInfo;
  int start;
  int end;

  LinkTouchState(LinkEnabledTextView paramLinkEnabledTextView)
  {
  }
}

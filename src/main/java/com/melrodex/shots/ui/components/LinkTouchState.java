package com.melrodex.shots.ui.components;

/**
 * Holds a touched span, its link type and its start and end.
 */
final class LinkTouchState
{
  LinkClickableSpan span;
  LinkType type;
  int start;
  int end;

  LinkTouchState(LinkEnabledTextView paramLinkEnabledTextView)
  {
  }
}

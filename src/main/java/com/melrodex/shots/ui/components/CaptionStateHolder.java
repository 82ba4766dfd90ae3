/*
 * An empty holder whose constructor takes a caption view and keeps nothing.
 */
package com.melrodex.shots.ui.components;

final class CaptionStateHolder
{
  CaptionStateHolder(CaptionCompletedTextView paramCaptionCompletedTextView)
  {
  }
}

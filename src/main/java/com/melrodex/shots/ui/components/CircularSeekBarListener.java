/*
 * Implements the empty seek bar callback; its constructor keeps nothing.
 */
package com.melrodex.shots.ui.components;

final class CircularSeekBarListener
  implements CircularSeekBarCallback
{
  CircularSeekBarListener(CircularSeekBar paramCircularSeekBar)
  {
  }
}

/*
 * View holder for the go-to row, kept as the row's tag.
 */
package com.melrodex.shots.search;

import android.view.View;
import android.widget.TextView;

final class GoToHolder {
  public View root;
  public TextView label;
}

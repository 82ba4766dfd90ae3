/*
 * Keeps placed stickers in a serializable ordered list whose last item is the top. Hit testing
 * scans from the end, and moveToTop shifts a sticker there. modCount counts adds and removals, so
 * touch handling can tell when the list changed during a gesture.
 */
package com.melrodex.shots.app.camera.preview;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public final class StickerList
        implements Serializable, Iterable<PlacedSticker> {

  List<PlacedSticker> items = new ArrayList<PlacedSticker>();
  int modCount;

  public StickerList() {
  }

  /**
   * Fills the new list with each sticker's copy(), and modCount starts at 0.
   */
  public StickerList(StickerList initState) {
    for (PlacedSticker sticker : initState) {
      items.add(sticker.copy());
    }
  }

  private void markChanged() {
    ++modCount;
  }

  public void add(PlacedSticker sticker) {
    markChanged();
    this.items.add(sticker);
  }

  public void removeLast() {
    // Removing from an empty list does nothing and leaves modCount unchanged.
    if (this.items.size() > 0) {
      markChanged();
      this.items.remove(this.items.size() - 1);
    }
  }

  public PlacedSticker getTop() {
    // Throws IndexOutOfBoundsException when the list is empty.
    return this.items.get(this.items.size() - 1);
  }

  public PlacedSticker get(int index) {
    return this.items.get(index);
  }

  public void moveToTop(int index) {
    // Reordering does not bump modCount, so an ongoing gesture survives it. For example, [A, B, C]
    // with index 0 becomes [B, C, A].
    this.items.add(this.items.remove(index));
  }

  public int hitTest(float ux, float uy, float[] modelMatrix) {
    // Scanning from the top down makes overlapping stickers resolve to the topmost one; -1 means
    // nothing was hit.
    for (int i = this.items.size() - 1; i >= 0; i--) {
      PlacedSticker sticker = this.items.get(i);
      if (sticker.containsPoint(ux, uy, modelMatrix)) {
        return i;
      }
    }
    return -1;
  }

  @Override
  public Iterator<PlacedSticker> iterator() {
    return items.iterator();
  }

}

/*
 * A ResultCallback whose onResult ignores the result it is given.
 */
package com.melrodex.shots.data;

final class NoopCallback implements ResultCallback {
  NoopCallback(MessageRepository repository) {
  }
  @Override public final void onResult(boolean result) {
  }
}

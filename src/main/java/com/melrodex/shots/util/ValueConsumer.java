/*
 * Generic single-method callback that receives one value and returns nothing.
 */
package com.melrodex.shots.util;

public interface ValueConsumer<T> {
   void accept(T t);
}

/*
 * Contract for removing every stored post that shares one resource id.
 */
package com.melrodex.shots.data;

public interface PostDeleter {
   public void deleteByResourceId(long resourceId);
}

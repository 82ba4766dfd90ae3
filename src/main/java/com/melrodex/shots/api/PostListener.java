/*
 * Callback type that receives a batch of PostDb entities to add.
 */
package com.melrodex.shots.api;

import com.melrodex.shots.api.data.repo.greendao.PostDb;

public abstract interface PostListener
{
  public abstract void addPosts(Iterable<PostDb> posts);
}

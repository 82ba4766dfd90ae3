/*
 * Generic contract for storing an entity by inserting or upserting it.
 */
package com.melrodex.shots.data;

public interface EntityStore<Entity> {
   public void insert(Entity entity);
   public void upsert(Entity entityDb);
}

/*
 * Implemented by repositories that must refetch their DAO when ShotsDbHelper.reloadAll runs.
 */
package com.melrodex.shots.data;

public interface ReloadableListener {
	
	public void reload();

}

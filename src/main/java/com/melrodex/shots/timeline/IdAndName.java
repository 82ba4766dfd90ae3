/*
 * Mutable pair of a numeric id and a name, both public fields.
 */
package com.melrodex.shots.timeline;

public final class IdAndName {
	public long id;
	public String name;

	public IdAndName(long id, String name) {
		this.id = id;
		this.name = name;
	}
}

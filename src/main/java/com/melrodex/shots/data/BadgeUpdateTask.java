/*
 * Runnable that BadgeStore hands to runInTransaction; it inserts or replaces every badge row in
 * one bulk call.
 */
package com.melrodex.shots.data;

import java.util.List;

final class BadgeUpdateTask implements Runnable {
	private BadgeStore owner;
	private List badges;

	BadgeUpdateTask(BadgeStore prefs, List badges) {
		owner = prefs;
		this.badges = badges;
	}

	@Override
	public final void run() {
		owner.badgeDao.insertOrReplaceInTx(badges);
	}
}

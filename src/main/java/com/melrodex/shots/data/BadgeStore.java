/*
 * Keeps badge counts in a local greenDAO table, one row per badge name, and passes changes on to
 * BadgeService and the EventBus. updateBadges writes a whole batch inside one transaction through
 * BadgeUpdateTask, which reads this store's badgeDao field directly. clearBadge sets one stored
 * count to "0", asks the service to reset the same name, and then posts BadgeCountUpdatedEvent.
 * init must run before any other call, and reload fetches the DAO again from the helper.
 */
package com.melrodex.shots.data;

import de.greenrobot.event.EventBus;
import android.content.Context;

import com.melrodex.shots.api.BadgeService_;
import com.melrodex.shots.api.BadgeServiceBuilder;
import com.melrodex.shots.api.data.repo.greendao.BadgeDb;
import com.melrodex.shots.api.data.repo.greendao.BadgeDbDao;
import com.melrodex.shots.apiEvent.BadgeCountUpdatedEvent;

import java.util.List;

import org.androidannotations.annotations.EBean;

@EBean
public class BadgeStore implements ReloadableListener {
	ShotsDbHelper session;
	Context context;
	BadgeDbDao badgeDao;

	/**
	 * badgeDao stays null until this runs, so it must come before any other method; registering
	 * with the helper lets reload refresh the DAO later.
	 */
	final void init() {
		badgeDao = session.getSession().getBadgeDbDao();
		session.addListener(this);
	}

	public final synchronized void updateBadges(final List<BadgeDb> badges) {
		// A null or empty list returns without opening a transaction.
		if (badges == null || badges.isEmpty()) {
			return;
		}
		session.runInTransaction(new BadgeUpdateTask(this, badges));
	}

	public final synchronized void clearBadge(String badgeName) {
		BadgeDb badge = badgeDao.load(badgeName);
		if (badge != null) {
			badge.setCount("0");
			badgeDao.update(badge);
		}

		// The service reset is started even when no local row exists for the name.
		BadgeService_.intent(context).resetBadgeCountsBy(badgeName).start();

		EventBus.getDefault().post(new BadgeCountUpdatedEvent());
	}

	public final synchronized String getBadgeCount(String badge) {
		BadgeDb badgeDb = badgeDao.load(badge);
		// An unknown badge name yields an empty string, not null.
		return badgeDb == null ? "" : badgeDb.getCount();
	}

	public final void fetchBadgeCounters() {
		BadgeServiceBuilder service = BadgeService_.intent(context);
		service.action("getBadgeCounters");
		service.start();
	}

	@Override
	public final void reload() {
		badgeDao = session.getSession().getBadgeDbDao();
	}
}

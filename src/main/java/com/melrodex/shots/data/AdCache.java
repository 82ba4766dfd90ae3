/*
 * Keeps ad rows in a greenDAO table and reports which ones are still open. init must run before
 * any other method, because it gets the DAO from daoProvider's session and builds the query for
 * rows whose has-closed flag is false. Every public method is synchronized on the instance, so
 * saves, deletes and reads never overlap. saveAdsAsync passes the batch and the clear flag to
 * AdUpsertTask, run through daoProvider's transaction runner.
 */
package com.melrodex.shots.data;

import de.greenrobot.dao.query.QueryBuilder;
import de.greenrobot.dao.query.Query;

import com.melrodex.shots.api.data.repo.greendao.AdDb;
import com.melrodex.shots.api.data.repo.greendao.AdDbDao;

import java.util.List;

import org.androidannotations.annotations.EBean;

@EBean
public class AdCache {
    private static final String TAG = AdCache.class.getSimpleName();
    ShotsDbHelper daoProvider;
    AdDbDao adDao;
    private Query<AdDb> openAdsQuery;

    final void init() {
        adDao = daoProvider.getSession().getAdDbDao();
        // The query is built once and reused. getOpenAds calls forCurrentThread so each calling
        // thread gets its own copy of it.
        openAdsQuery = QueryBuilder.internalCreate(adDao).where(AdDbDao.Properties.Has_closed.eq(Boolean.valueOf(false))).build();
    }

    public final synchronized void saveAds(List<AdDb> ads) {
        adDao.insertInTx(ads);
    }

    public final synchronized List<AdDb> getOpenAds() {
        return openAdsQuery.forCurrentThread().list();
    }

    private synchronized void deleteAd(AdDb ad) {
        adDao.delete(ad);
    }

    public final synchronized void removeAdById(String ad_id) {
        // limit(1) deletes only the first matching row even if several share the id. An empty
        // result deletes nothing.
        List<AdDb> ads = QueryBuilder.internalCreate(adDao).where(AdDbDao.Properties.Ad_id.eq((Object) ad_id)).limit(1).list();
        if (ads != null && ads.size() > 0) {
            deleteAd(ads.get(0));
        }
    }

    public final synchronized void markAdClosed(long ad_id) {
        AdDb ad = adDao.load(Long.valueOf(ad_id));
        ad.setHasClosed(true);
        adDao.update(ad);
    }

    final synchronized void clearAds() {
        adDao.deleteAll();
    }

    public final synchronized void saveAdsAsync(List<AdDb> ads, boolean clear) {
        daoProvider.runInTransaction(new AdUpsertTask(this, clear, ads), adDao);
    }
}

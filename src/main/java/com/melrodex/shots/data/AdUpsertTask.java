package com.melrodex.shots.data;

import com.melrodex.shots.api.data.repo.greendao.AdDb;
import com.melrodex.shots.api.data.repo.greendao.AdDbDao;

import de.greenrobot.dao.query.QueryBuilder;
import de.greenrobot.dao.query.WhereCondition;

import java.util.ArrayList;
import java.util.List;

final class AdUpsertTask implements Runnable {
    private AdCache dao;
    private boolean isNewPage;
    private List ads;

    AdUpsertTask(AdCache dao, boolean isNewPage, List ads) {
        this.dao = dao;
        this.isNewPage = isNewPage;
        this.ads = ads;
    }

    @Override
    public void run() {
        if (!isNewPage) {
            dao.clearAds();
        }

        final List<AdDb> adDbList = new ArrayList<AdDb>();

        // Ads are matched by their id against stored Ad_id values. A match is removed by that id
        // before the batch save.
        for (Object object : ads) {
        	
        	AdDb adDb = (AdDb)object;
            //check if exist
        	long ads_amount = QueryBuilder.internalCreate(dao.adDao).where(AdDbDao.Properties.Ad_id.eq(adDb.getAdId()), new WhereCondition[0]).count();

            if (ads_amount > 0) {
                dao.removeAdById(adDb.getAdId());
            }

            // Duplicates inside the incoming list are not checked, since the lookup only sees rows
            // already stored.
            adDbList.add(adDb);
        }

        // save all collected ads at once
        dao.saveAds(adDbList);
    }
}

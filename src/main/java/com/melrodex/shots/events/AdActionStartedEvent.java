/*
 * Records an ad action on one AdDb record, with state set by the constructor used: 1 for the
 * three-argument form, 2 for the two-argument form.
 */
package com.melrodex.shots.events;

import com.melrodex.shots.api.data.repo.greendao.AdDb;

public class AdActionStartedEvent {

    private int state;
    private AdDb ad;

    public AdActionStartedEvent(int conversion, AdDb ad, String adActionType) {
        this.state = 1;
        this.ad = ad;
    }

    public AdActionStartedEvent(int impression, AdDb ad) {
        this.state = 2;
        this.ad = ad;
    }

    public final int getState() {
        return state;
    }

    public final AdDb getAd() {
        return ad;
    }

}

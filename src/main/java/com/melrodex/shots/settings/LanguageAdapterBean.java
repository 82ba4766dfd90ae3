/*
 * LanguageAdapter subclass that fills the inherited fields from a Context: arrow color, layout
 * inflater and typefaces. These are the fields getView depends on. Instances are made through the
 * static create method because the constructor is private.
 */
package com.melrodex.shots.settings;

import android.content.Context;
import android.content.res.Resources;
import android.view.LayoutInflater;

import com.melrodex.shots.AppPreferences;
import com.melrodex.shots.common.utils.FontFactory;
import com.melrodex.shots.data.SingletonCurrentUserRepository;
import com.shots.android.R;

public final class LanguageAdapterBean extends LanguageAdapter {

    private Context context;

    /**
     * Sets arrowColor, inflater and typefaces before any row can be drawn, so getView finds them
     * set.
     */
    private LanguageAdapterBean(Context context) {
        this.context = context;

        new AppPreferences(this.context);
        Resources resources = this.context.getResources();
        
        resources.getString(R.string.language_auto);
        arrowColor = resources.getColor(R.color.shots_blue);
        inflater = (LayoutInflater) this.context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        
        SingletonCurrentUserRepository.getInstance(this.context);
        typefaces = FontFactory.getInstance(this.context);
    }

    public static LanguageAdapterBean create(Context context) {
        return new LanguageAdapterBean(context);
    }
}

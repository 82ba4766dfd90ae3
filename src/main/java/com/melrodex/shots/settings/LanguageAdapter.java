/*
 * List adapter for a language picker. Rows come from the keys of a language-to-label-resource map
 * given to setLanguages, and each row shows its label. An arrow marks the selected language, and
 * divider views are toggled by row position. Subclasses must fill inflater, typefaces and
 * arrowColor before the first getView, because getView uses all three.
 */
package com.melrodex.shots.settings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.melrodex.shots.common.utils.AppFonts;
import com.melrodex.shots.util.LangUtils;
import com.shots.android.R;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.androidannotations.annotations.EBean;

/**
 * The inflater, typefaces and arrowColor fields are left unset here; getView reads them when it
 * builds a new row.
 */
@EBean
public class LanguageAdapter extends BaseAdapter {
    
    protected AppFonts typefaces;    
    protected LayoutInflater inflater;
    
    /**
     * Tint applied to the arrow only when a row view is first inflated; recycled rows keep the
     * tint they already have.
     */
    int arrowColor;
    
    private List<LangUtils.Language> languages = new ArrayList<LangUtils.Language>();
    private LangUtils.Language selectedLanguage;
    /**
     * Row text resource ids, looked up per language in getView; it must hold an entry for every
     * listed language.
     */
    private Map<LangUtils.Language, Integer> labelIds;

    public LanguageAdapter() {
        LanguageAdapter.class.getSimpleName();
    }

    @Override
    public int getCount() {
        return languages.size();
    }
    
    /**
     * Any index at or past the end returns Auto instead of throwing. For example, with 3
     * languages, index 3 gives Auto.
     */
    public final LangUtils.Language getLanguageAt(int index) {
        return index < getCount() ? languages.get(index) : LangUtils.Language.Auto;
    }

    @Override
    public Object getItem(int position) {
        return getLanguageAt(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    /**
     * A new row is inflated, and its subviews are cached in a LanguageViewHolder stored as the
     * view tag. A recycled row reuses that tag, so every per-row property is set again below.
     */
    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        LanguageViewHolder holder = null;
        LangUtils.Language l = getLanguageAt(position);

        if (convertView == null) {
            convertView = inflater.inflate(R.layout.i_language, null);
            assert convertView != null;
            holder = new LanguageViewHolder();
            holder.label = (TextView) convertView.findViewById(R.id.language_name);
            holder.label.setTypeface(typefaces.textTypeface);
            holder.arrow = (ImageView) convertView.findViewById(R.id.language_arrow);
            holder.arrow.setColorFilter(arrowColor);
            holder.divider = convertView.findViewById(R.id.language_divier);
            holder.topDivider = convertView.findViewById(R.id.languages_top);
            holder.bottomDivider = convertView.findViewById(R.id.languages_bottom);
            convertView.setTag(holder);
        } else {
            holder = (LanguageViewHolder) convertView.getTag();
        }

        assert holder != null;

        // Dividers depend on the row position, so recycled rows are updated as well
        if (position == getCount() - 1) {
            // The last-row test runs first, so a one-item list (position 0 is also the last) gets
            // the bottom divider rather than the top one.
            holder.divider.setVisibility(View.GONE);
            holder.topDivider.setVisibility(View.GONE);
            holder.bottomDivider.setVisibility(View.VISIBLE);
        } else if (position == 0) {
            holder.divider.setVisibility(View.VISIBLE);
            holder.topDivider.setVisibility(View.VISIBLE);
            holder.bottomDivider.setVisibility(View.GONE);
        } else {
            holder.divider.setVisibility(View.VISIBLE);
            holder.topDivider.setVisibility(View.GONE);
            holder.bottomDivider.setVisibility(View.GONE);
        }

        // The map value is a string resource id, unboxed here and resolved by the TextView.
        holder.label.setText(labelIds.get(l));
        holder.arrow.setVisibility(l.equals(selectedLanguage) ? View.VISIBLE : View.INVISIBLE);
        // With no selection, the first row shows the arrow as the default choice.
        if (selectedLanguage == null && position == 0) {
            holder.arrow.setVisibility(View.VISIBLE);
        }

        return convertView;
    }
    
    /**
     * The row order is the key iteration order of the given map. The list is rebuilt rather than
     * appended to, and the map is kept for label lookups.
     */
    public final void setLanguages(Map<LangUtils.Language, Integer> labelIds, LangUtils.Language defaultLang) {
        this.labelIds = labelIds;
        if (!languages.isEmpty()) {
            languages.clear();
        }
        languages.addAll(labelIds.keySet());
        selectedLanguage = defaultLang;
        
        notifyDataSetChanged();
    }
    
    /**
     * A null language leaves the first row marked, as getView shows.
     */
    public final void setSelectedLanguage(LangUtils.Language language) {
        selectedLanguage = language;
        notifyDataSetChanged();
    }
}

/*
 * Maps each selectable gender to a localized label resource and a short code string. Names from
 * getNames are read through the same Resources lookup that byName compares against, so a name
 * taken from that array always resolves back. byApiCode turns a code string back into a constant
 * and falls back to Unknown instead of failing.
 */
package com.melrodex.shots.settings;

import android.content.res.Resources;
import android.text.TextUtils;

import com.shots.android.R;

public enum Gender {
    Unknown(R.string.choose_not_to_say, ""),
    Male(R.string.male, "m"),
    Female(R.string.female, "f"),
    Other(R.string.other, "o");

    private final int labelRes;
    private final String apiCode;

    private Gender(int nameRes, String apiCode) {
        this.labelRes = nameRes;
        this.apiCode = apiCode;
    }

    public final String getName(Resources resources) {
        return resources.getString(labelRes);
    }

    public final String getApiCode() {
        return apiCode;
    }

    /**
     * Builds the label array in declaration order: Unknown, Male, Female, Other. An index into the
     * result therefore matches the constant's ordinal.
     */
    public static String[] getNames(Resources resources) {
        Gender[] genders = values();
        String[] names = new String[genders.length];
        int i = 0;
        for (Gender gender : genders) {
            names[i] = gender.getName(resources);
            i++;
        }
        return names;
    }
    
    /**
     * Compares each constant's label, resolved with the given Resources, against the name. A
     * string that matches no label throws rather than returning a default.
     */
    public static Gender byName(String name, Resources resources) {
        for (Gender g : values()) {
            if (resources.getString(g.labelRes).equals(name)) {
                return g;
            }
        }
        throw new IllegalArgumentException("Name should be obtained from getNames method");
    }

    /**
     * TextUtils.equals tolerates null on either side. For example, "m" returns Male, while "x" or
     * null match nothing and fall through to Unknown.
     */
    public static Gender byApiCode(String apiCode) {
        for (Gender g : values()) {
            if (TextUtils.equals(g.getApiCode(), apiCode)) {
                return g;
            }
        }
        return Unknown;
    }
}

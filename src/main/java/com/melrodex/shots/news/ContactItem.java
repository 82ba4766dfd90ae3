/*
 * Pairs a contact record with its matching buddies and derives the letter it is grouped under.
 */
package com.melrodex.shots.news;

import android.text.TextUtils;

import com.melrodex.shots.api.contacts.ContactRecord;
import com.melrodex.shots.model.BuddyWrapper;

public final class ContactItem
{
    public ContactRecord contact;
    public BuddyWrapper[] phones;
    private String sectionKey;

    /**
     * Computed once, then cached. The key is the upper-cased first character of the display name,
     * or # when the name is empty or starts with a non-letter. For example, anna gives A and 3D
     * Print gives #.
     */
    public final String getSectionKey()
    {
        if (TextUtils.isEmpty(this.sectionKey)) {
            if (!TextUtils.isEmpty(this.contact.resolveDisplayName())) {
                Character ch = Character.valueOf(Character.toUpperCase(this.contact.resolveDisplayName().charAt(0)));
                if (Character.isLetter(ch.charValue())) {
                    this.sectionKey = ch.toString();
                } else {
                    this.sectionKey = "#";
                }
            } else
                this.sectionKey = "#";
        }
        return this.sectionKey;
    }
}

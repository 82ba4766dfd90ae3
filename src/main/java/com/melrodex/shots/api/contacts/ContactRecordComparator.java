/*
 * Orders contacts by their resolved display names, character by character. At the first
 * difference, a case rule puts upper case before lower case.
 */
package com.melrodex.shots.api.contacts;

import java.util.Comparator;

final public class ContactRecordComparator implements Comparator {

    private static int compareDisplayNames(ContactRecord left, ContactRecord right) {
        try {
            String leftDisplayName = left.resolveDisplayName();
            String rightDisplayName = right.resolveDisplayName();

            int length = Math
                    .max(leftDisplayName.length(), rightDisplayName.length());
            // Walks the longer name's length; a name that runs out first sorts first, so "Ann"
            // comes before "Anna".
            for (int i = 0; i < length; i++) {
                if (leftDisplayName.length() == i && rightDisplayName.length() > i) {
                    return -1;
                }
                if (rightDisplayName.length() == i && leftDisplayName.length() > i) {
                    return 1;
                }
                String leftChar = String.valueOf(leftDisplayName.charAt(i));
                String rightChar = String.valueOf(rightDisplayName.charAt(i));
                if (!leftChar.equals(rightChar)) {
                    // The first letters decide case-insensitively; otherwise upper case goes first
                    if (i <= 0 && !leftChar.equalsIgnoreCase(rightChar)) {
                        return leftChar.compareToIgnoreCase(rightChar);
                    }
                    // Past the first letter, or when the first letters differ only in case, an
                    // upper-case character wins, so "Ab" sorts before "ab". Characters with no
                    // case, such as digits, pass both tests, and the loop moves on.
                    if (leftChar.equals(leftChar.toUpperCase()) && !rightChar
                            .equals(rightChar.toUpperCase())) {
                        return -1;
                    } else if (!leftChar.equals(leftChar.toUpperCase()) && rightChar
                            .equals(rightChar.toUpperCase())) {
                        return 1;
                    }
                }
            }
            // Reached when no case rule decided, as with "ab" against "ac"; the plain String order
            // settles it.
            return leftDisplayName.compareTo(rightDisplayName);
        } catch (Exception e) {
            throw new RuntimeException(
                    "Failed to compare " + left.resolveDisplayName() + " to " + right
                            .resolveDisplayName(), e);
        }
    }

    @Override
    public int compare(Object l, Object r) {
        return compareDisplayNames((ContactRecord) l, (ContactRecord) r);
    }

}

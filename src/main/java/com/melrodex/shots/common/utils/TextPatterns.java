/*
 * Named regular expressions for mentions, bracket-tagged user and link markers, hashtags and the
 * common Android Patterns. Each constant holds one compiled Pattern and offers a find-anywhere
 * test or a raw matcher.
 */
package com.melrodex.shots.common.utils;

import android.util.Patterns;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

public enum TextPatterns {
    // social network content patterns
    USER_MENTION("(@[a-zA-Z0-9_]+)"),
    /**
     * Groups are the opening tag, the name and the closing tag, so "[u]abc_1[/u]" gives "abc_1" in
     * group 2.
     */
    USER_MENTION_IN_NEWS("(\\[u\\])([a-zA-Z0-9_]+)(\\[\\/u\\])"),
    LINK_TYPE_PATTERN("(\\[s\\])([a-zA-Z0-9_]+)(\\[\\/s\\])"),
    /**
     * The nested class is a union of letters in any script, digits and underscore, so "#café_2"
     * matches in full.
     */
    HASHTAG("(#[\\p{L}[0-9_]]+)"),
    // generic patterns
    WEB_URL(Patterns.WEB_URL), TOP_LEVEL_DOMAIN_URL(Patterns.TOP_LEVEL_DOMAIN), USERNAME("([a-zA-Z0-9_]+)"), PHONE_NUMBER(Patterns.PHONE), EMAIL_ADDRESS(
            Patterns.EMAIL_ADDRESS);

    private final Pattern pattern;

    private TextPatterns(String pattern) {
        // String patterns are compiled once, when the enum is initialised.
        this.pattern = Pattern.compile(pattern);
    }


    private TextPatterns(Pattern pattern) {
        this.pattern = pattern;
    }


    public final boolean matches(CharSequence input) {
        final Matcher matcher = getMatcher(input);
        return matcher.find();
    }


    public final Matcher getMatcher(CharSequence input) {
        return pattern.matcher(input);
    }

}

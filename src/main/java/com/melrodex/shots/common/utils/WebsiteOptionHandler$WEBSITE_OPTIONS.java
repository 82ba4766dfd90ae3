package com.melrodex.shots.common.utils;

public enum WebsiteOptionHandler$WEBSITE_OPTIONS
{
    COPY,
    SHARE_VIA,
    OPEN_IN_BROWSER
}

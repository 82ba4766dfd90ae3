/*
 * Receives the Uri that ImagePathResolver.resolveResult produces for a request it handles.
 */
package com.melrodex.shots.common.utils;

import android.net.Uri;

public interface UriCallback
{
    void onUriResolved(Uri resultUri);
}

// Stand-in for Google Play services (common api): one API a client is built with; every API is
// available here.
package com.google.android.gms.common.api;

public final class Api {
}

/*
 * Accepts a TLS hostname only when it equals, ignoring case, the fixed API host with its slash
 * removed. The session is never read.
 */
package com.melrodex.shots.api;

import javax.net.ssl.HostnameVerifier;
import javax.net.ssl.SSLSession;

final class ApiHostnameVerifier
    implements HostnameVerifier
{

    ApiHostnameVerifier()
    {
    }

    @Override
    public final boolean verify(String s, SSLSession sslsession)
    {
        return s.equalsIgnoreCase("api2.service.example/".replaceAll("/", ""));
    }
}

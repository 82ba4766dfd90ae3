/*
 * Gives Retrofit the backend base address and the fixed endpoint name "shots". The address comes
 * from a system property, with a built-in default when it is unset.
 */
package com.melrodex.shots.api;

import retrofit.Endpoint;

/**
 * The backend's address, read on each request: the shots.api.url setting points it at another
 * host (as ApiClient reads it per call).
 */
final class ApiEndpoint implements Endpoint {

    @Override
    public String getUrl() {
        return System.getProperty("shots.api.url", "https://api2.backend.example/1_04/rl");
    }

    @Override
    public String getName() {
        return "shots";
    }
}

package com.melrodex.shots.util.location;

final class ConnectTask implements Runnable {
    private LocationProvider provider;

    ConnectTask(LocationProvider provider) {
        this.provider = provider;
    }

    @Override
    public final void run() {
        // Same guard as start(): c() is called only when e() and f() are both false.
        if (!provider.apiClient.e() && !provider.apiClient.f()) {
            provider.apiClient.c();
        }
    }
}

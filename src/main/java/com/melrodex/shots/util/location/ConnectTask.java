package com.melrodex.shots.util.location;

final class ConnectTask implements Runnable {
    private LocationProvider provider;

    ConnectTask(LocationProvider provider) {
        this.provider = provider;
    }

    @Override
    public final void run() {
        // Same guard as start(): connect() is called only when the client is neither connected nor
        // connecting.
        if (!provider.apiClient.isConnected() && !provider.apiClient.isConnecting()) {
            provider.apiClient.connect();
        }
    }
}

package com.melrodex.shots.api.radar;

/**
 * Socket events forwarder. Collects event occurred in Socket wrapper object
 * and broadcast them to outer listener through radar socket object.
 * Uses state machine to control state of connection.
 *
 */
final class SocketEventForwarder implements com.a.a.g {
    /** Outer socket wrapper object. */
    private RadarSocket radar;

    /**
     * Creates forwarder binded to outer wrapper.
     *
     * @param radarSocket - outer socket wrapper
     */
    SocketEventForwarder(final RadarSocket radarSocket) {
        this.radar = radarSocket;
    }

    @Override
    public final void a() {
        radar.state = 2;
        if (radar.listener != null) {
            radar.listener.a();
        }
    }

    @Override
    public final void a(final String result) {
        if (radar.state != 2) {
            return;
        }
        if (radar.listener != null) {
            radar.listener.a(result);
        }
    }

    @Override
    public final void a(final byte[] result) {
        if (radar.state != 2) {
            return;
        }
        if (radar.listener != null) {
            radar.listener.a(result);
        }
    }

    @Override
    public final void a(final int code, final String description) {
        if (radar.state != 2) {
            radar.state = 0;
            return;
        }
        if (radar.listener != null) {
            radar.listener.a(code, description);
        }
        radar.state = 0;
    }

    @Override
    public final void a(final Exception error) {
        if (radar.state != 2) {
            radar.state = 0;
            return;
        }
        if (radar.listener != null) {
            radar.listener.a(error);
        }
        radar.state = 0;
    }
}

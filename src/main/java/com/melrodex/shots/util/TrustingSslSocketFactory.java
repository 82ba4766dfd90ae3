/*
 * SSLSocketFactory backed by a TLS SSLContext whose single trust manager is a
 * CompositeTrustManager over the platform defaults plus the given keystore. Every socket method
 * forwards to that context's own factory, and only the variant that layers TLS over an existing
 * socket also sets a 30-second read timeout on the result.
 */
package com.melrodex.shots.util;

import java.io.IOException;
import java.net.InetAddress;
import java.net.Socket;
import java.security.KeyManagementException;
import java.security.KeyStore;
import java.security.NoSuchAlgorithmException;

import javax.net.ssl.SSLContext;
import javax.net.ssl.SSLSocketFactory;
import javax.net.ssl.TrustManager;

/**
 * A SSLSocketFactory to trust a list of certificates
 */
public final class TrustingSslSocketFactory extends SSLSocketFactory {

    /**
     * Created during field initialisation, before the constructor body runs, which is why the
     * constructor declares NoSuchAlgorithmException.
     */
    private SSLContext sslContext = SSLContext.getInstance("TLS");

    public TrustingSslSocketFactory(SslSocketFactoryProvider provider, KeyStore trusted) throws KeyManagementException, NoSuchAlgorithmException {
        super();
        CompositeTrustManager trustManager = new CompositeTrustManager(this, trusted);
        // Null key managers and a null SecureRandom leave those to the provider's defaults, while
        // all server-chain checks go through the composite trust manager.
        sslContext.init(null, new TrustManager[]{trustManager}, null);
    }

    @Override
    public final Socket createSocket(final Socket socket, final String host, final int port, final boolean autoClose) throws IOException {
        final Socket ret = sslContext.getSocketFactory().createSocket(socket, host, port, autoClose);
        // Each blocking read is limited to 30,000 ms; a read that waits longer throws
        // SocketTimeoutException instead of waiting forever.
        ret.setSoTimeout(30 * 1000); // 30 sec. Set a default timeout, so that it does not hang

        return ret;
    }

    @Override
    public final Socket createSocket() throws IOException {
        // Returns an unconnected socket with no read timeout set.
        return sslContext.getSocketFactory().createSocket();
    }

    @Override
    public final String[] getDefaultCipherSuites() {
        return sslContext.getSocketFactory().getDefaultCipherSuites();
    }

    @Override
    public final String[] getSupportedCipherSuites() {
        return sslContext.getSocketFactory().getSupportedCipherSuites();
    }

    @Override
    public final Socket createSocket(final String host, final int port) throws IOException {
        // This and the other direct-connect variants below open new sockets without the read
        // timeout applied above.
        return sslContext.getSocketFactory().createSocket(host, port);
    }

    @Override
    public final Socket createSocket(final String host, final int port, final InetAddress localHost, final int localPort) throws IOException {
        return sslContext.getSocketFactory().createSocket(host, port, localHost, localPort);
    }

    @Override
    public final Socket createSocket(final InetAddress host, final int port) throws IOException {
        return sslContext.getSocketFactory().createSocket(host, port);
    }

    @Override
    public final Socket createSocket(final InetAddress address, final int port, final InetAddress localAddress, final int localPort) throws IOException {
        return sslContext.getSocketFactory().createSocket(address, port, localAddress, localPort);
    }
}

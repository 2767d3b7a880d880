/*
 * Wraps another SSLSocketFactory. Every socket it creates goes through enableTls, which limits an
 * SSLSocket's enabled protocols to TLSv1.2. The cipher-suite queries are answered by the wrapped
 * factory unchanged. The delegate field must be assigned before any method is called, since
 * nothing in this class sets it.
 */
package com.bytedance.common.wschannel.channel.tasks;

import java.io.IOException;
import java.net.InetAddress;
import java.net.Socket;

import javax.net.ssl.SSLSocket;
import javax.net.ssl.SSLSocketFactory;

/**
 * 创建的 SSLSocket 只启用 TLS 1.2
 */
public class TlsSocketFactory extends SSLSocketFactory{
    public SSLSocketFactory delegate;
    public static final String[] protocols = new String[]{"TLSv1.2"};

    @Override
    public Socket createSocket(String host, int port) throws IOException{
        return enableTls(delegate.createSocket(host, port));
    }

    @Override
    public Socket createSocket(String host, int port, InetAddress localHost, int localPort) throws IOException{
        return enableTls(delegate.createSocket(host, port, localHost, localPort));
    }

    @Override
    public Socket createSocket(InetAddress host, int port) throws IOException{
        return enableTls(delegate.createSocket(host, port));
    }

    @Override
    public Socket createSocket(InetAddress address, int port, InetAddress localHost, int localPort) throws IOException{
        return enableTls(delegate.createSocket(address, port, localHost, localPort));
    }

    @Override
    public Socket createSocket(Socket socket, String host, int port, boolean autoClose) throws IOException{
        // This overload layers TLS over an existing socket; autoClose decides whether closing the
        // TLS socket also closes that underlying socket.
        return enableTls(delegate.createSocket(socket, host, port, autoClose));
    }

    public final Socket enableTls(Socket socket) {
        // Only SSLSocket instances are restricted. Any other socket the delegate returns is passed
        // back as is.
        if(socket instanceof SSLSocket) {
            ((SSLSocket)socket).setEnabledProtocols(protocols);
        }
        return socket;
    }

    @Override
    public String[] getDefaultCipherSuites() {
        return delegate.getDefaultCipherSuites();
    }

    @Override
    public String[] getSupportedCipherSuites() {
        return delegate.getSupportedCipherSuites();
    }
}

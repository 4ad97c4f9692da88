/*
 * Stand-in for the legacy JSSE security provider that the JDK dropped after Java 8. Sign.KeyMove
 * only passes an instance to Security.addProvider; the JDK's own providers already read PKCS#12
 * and JKS keystores, so this provider registers no services of its own.
 */
package com.sun.net.ssl.internal.ssl;

public final class Provider extends java.security.Provider {

    public Provider() {
        super("LegacySSLStandIn", "1.0", "Stand-in for the dropped legacy JSSE provider; registers nothing");
    }
}

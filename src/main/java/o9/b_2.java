/*
 * Holds one immutable set of HTTP request settings: proxy host and local address, cookie spec,
 * redirect rules, authentication and auth-scheme preferences, three timeouts, compression and URI
 * normalization. The constructor takes every value by position, and C holds a ready-made default
 * instance. clone copies the object, and toString renders most settings on one bracketed line.
 */
package o9;

import java.net.InetAddress;
import java.util.Collection;

import org.apache.http.HttpHost;

public final class b_2 implements Cloneable {
    public final HttpHost proxy;
    public final InetAddress localAddress;
    public final String cookieSpec;
    public final boolean redirectsEnabled;
    public final int maxRedirects;
    public final boolean relativeRedirectsAllowed;
    public final boolean circularRedirectsAllowed;
    public final boolean authenticationEnabled;
    public final boolean expectContinueEnabled;
    public final Collection targetPreferredAuthSchemes;
    public final Collection proxyPreferredAuthSchemes;
    public final boolean g;
    public final int connectionRequestTimeout;
    public final int connectTimeout;
    public final int socketTimeout;
    public final boolean contentCompressionEnabled;
    public final boolean normalizeUri;
    /**
     * The booleans are passed by position, so each is tagged here, and the untagged fourth false
     * is g. C has no proxy, local address, cookie spec or scheme lists. It allows up to 50
     * redirects, relative ones but not circular ones, and sets -1 for all three timeouts.
     */
    public static final b_2 C = new b_2(
            false,    // expectContinueEnabled
            null,     // proxy
            null,     // localAddress
            false,
            null,     // cookieSpec
            true,     // redirectsEnabled
            true,     // relativeRedirectsAllowed
            false,    // circularRedirectsAllowed
            50,       // maxRedirects
            true,     // authenticationEnabled
            null,     // targetPreferredAuthSchemes
            null,     // proxyPreferredAuthSchemes
            -1,       // connectionRequestTimeout
            -1,       // connectTimeout
            -1,       // socketTimeout
            true,     // contentCompressionEnabled
            true      // normalizeUri
    );

    /**
     * The parameter order differs from the field order: expectContinueEnabled comes first and g
     * fourth. A caller who follows the field list would misplace values with no compile error,
     * because the neighbouring booleans share a type.
     */
    public b_2(
            boolean expectContinueEnabled,
            HttpHost proxy,
            InetAddress localAddress,
            boolean g,
            String cookieSpec,
            boolean redirectsEnabled,
            boolean relativeRedirectsAllowed,
            boolean circularRedirectsAllowed,
            int maxRedirects,
            boolean authenticationEnabled,
            Collection targetPreferredAuthSchemes,
            Collection proxyPreferredAuthSchemes,
            int connectionRequestTimeout,
            int connectTimeout,
            int socketTimeout,
            boolean contentCompressionEnabled,
            boolean normalizeUri) {
        // Java requires each final field to be assigned exactly once before the constructor
        // returns, so every field gets its value here.
        this.expectContinueEnabled = expectContinueEnabled;
        this.proxy = proxy;
        this.localAddress = localAddress;
        this.g = g;
        this.cookieSpec = cookieSpec;
        this.redirectsEnabled = redirectsEnabled;
        this.relativeRedirectsAllowed = relativeRedirectsAllowed;
        this.circularRedirectsAllowed = circularRedirectsAllowed;
        this.maxRedirects = maxRedirects;
        this.authenticationEnabled = authenticationEnabled;
        this.targetPreferredAuthSchemes = targetPreferredAuthSchemes;
        this.proxyPreferredAuthSchemes = proxyPreferredAuthSchemes;
        this.connectionRequestTimeout = connectionRequestTimeout;
        this.connectTimeout = connectTimeout;
        this.socketTimeout = socketTimeout;
        this.contentCompressionEnabled = contentCompressionEnabled;
        this.normalizeUri = normalizeUri;
    }

    @Override
    public final Object clone() throws CloneNotSupportedException {
        // Object.clone makes a shallow copy, so the clone shares the same proxy, address and
        // collection objects. The class implements Cloneable, so CloneNotSupportedException is not
        // thrown, and because every field is final the copy cannot be changed afterwards.
        return super.clone();
    }

    @Override
    public final String toString() {
        // Lists every field except g, and puts maxRedirects before circularRedirectsAllowed, so
        // the output order matches neither the field order nor the constructor order.
        return "[expectContinueEnabled=" + expectContinueEnabled + ", proxy="
                + proxy + ", localAddress=" + localAddress + ", cookieSpec=" + cookieSpec
                + ", redirectsEnabled=" + redirectsEnabled + ", relativeRedirectsAllowed="
                + relativeRedirectsAllowed + ", maxRedirects=" + maxRedirects
                + ", circularRedirectsAllowed=" + circularRedirectsAllowed
                + ", authenticationEnabled=" + authenticationEnabled
                + ", targetPreferredAuthSchemes=" + targetPreferredAuthSchemes
                + ", proxyPreferredAuthSchemes=" + proxyPreferredAuthSchemes
                + ", connectionRequestTimeout=" + connectionRequestTimeout
                + ", connectTimeout=" + connectTimeout
                + ", socketTimeout=" + socketTimeout
                + ", contentCompressionEnabled=" + contentCompressionEnabled
                + ", normalizeUri=" + normalizeUri + "]";
    }
}

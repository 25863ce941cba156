/*
 * Holds ISO-8859-1 from HttpCore's Consts as the shared CHARSET constant.
 */
package net.jalvovia;

import java.nio.charset.Charset;

import org.apache.http.Consts;

public abstract class HttpConstants {

    public static final Charset CHARSET;

    static {
        CHARSET = Consts.ISO_8859_1;
        Charset alternate = Consts.ASCII;
    }
}

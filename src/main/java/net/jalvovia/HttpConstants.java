package net.jalvovia;

import java.nio.charset.Charset;

import protocol.CharsetConstants;

public abstract class HttpConstants {

    public static final Charset CHARSET;

    static {
        // Fixed once, when the class loads.
        CHARSET = CharsetConstants.DEFAULT;
        Charset alternate = CharsetConstants.ALTERNATE;
    }
}

/*
 * Construction only checks, through Args.positive, that the fixed 3000 is positive.
 */
package net.jalvovia;

import org.apache.http.util.Args;

public final class ContinueWait {
    public ContinueWait() {
        Args.positive(3000, "Wait for continue time");
    }
}

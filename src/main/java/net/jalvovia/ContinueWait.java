package net.jalvovia;

import common.ViewFinder;

public final class ContinueWait {
    public ContinueWait() {
        // Validates the fixed wait time of 3000; nothing is stored.
        ViewFinder.checkPositive(3000, "Wait for continue time");
    }
}

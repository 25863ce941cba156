/*
 * Concurrent map from host to its last registered HostPort. A new port for the same host replaces
 * the old entry.
 */
package net.valroza;

import java.util.concurrent.ConcurrentHashMap;

public final class HostPortRegistry {

    public final ConcurrentHashMap hostPorts = new ConcurrentHashMap();

    public final void register(HostPort hostPort) {
        this.hostPorts.put(hostPort.host, hostPort);
    }
}

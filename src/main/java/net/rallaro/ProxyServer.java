/*
 * Declares a proxy that reports its address registry and can shut down.
 */
package net.rallaro;

import net.valroza.HostPortRegistry;

public interface ProxyServer  {
    public HostPortRegistry getServerAddress();
    public void shutdown();
}

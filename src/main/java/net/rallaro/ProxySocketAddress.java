package net.rallaro;

import java.net.InetAddress;
import java.net.InetSocketAddress;

import org.apache.http.HttpHost;

/**
 * Адрес сокета вместе с хостом.
 */
public final class ProxySocketAddress extends InetSocketAddress {
    /**
     * Host this address belongs to; toString reads its hostname, so it must not be null.
     */
    public final HttpHost config;

    /**
     * Конструктор адреса сокета.
     * @param config Хост.
     * @param addr IP-адрес.
     * @param port Порт.
     */
    public ProxySocketAddress(HttpHost config, InetAddress addr, int port) {
        super(addr, port);
        this.config=config;
    }

    /**
     * Строковое представление адреса.
     * @return Строка, содержащая имя хоста и порт.
     */
    @Override
    public final String toString() {
        // Shows the hostname, not the IP, e.g. hostname "proxy" with port 8080 gives "proxy:8080".
        return this.config.getHostName()+":"+this.getPort();
    }
}

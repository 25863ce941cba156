/*
 * Mutable FTP status: host address, port, status text and Wi-Fi flag.
 */
package app.ftp;

public final class FtpStatus {

    public String hostAddress = "192.168.43.1";

    public int port;

    public String statusText = "Wi-Fi not connected";

    public boolean wifiConnected = true;
}

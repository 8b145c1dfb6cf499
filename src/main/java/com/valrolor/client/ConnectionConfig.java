/*
 * Process-wide static settings: the transport GameSession picks and a line separator.
 */
package com.valrolor.client;

public class ConnectionConfig {
    public static ConnectionType connectTech = ConnectionType.NIO;
    public static String lineSeparator="\n";
}

/*
 * The three transport kinds, each with a numeric code, a short abbreviation and a configuration
 * name. The is… methods test which constant this one is.
 */
package com.valrolor.client;

public enum ConnectionType {
	WEB_SOCKET(0, "WS", "webSocket"),
	SOCKET(5, "S", "socket"), 
	NIO(10, "N", "nio");

    private int code;
    private String abbreviation;
    private String configName;
    
    private ConnectionType(int code, String abbrev, String name) {
        this.code = code;
        abbreviation = abbrev;
        configName = name;
    }

    public boolean isWebSocket() {
    	return WEB_SOCKET.equals(this);
    }
    
    public boolean isSocket() {
    	return SOCKET.equals(this);
    }
    
    public boolean isNio() {
    	return NIO.equals(this);
    }
}

/*
 * Message wrapper around a ServerReport, which is exposed for JSON. It can be built empty and
 * filled later through the setter.
 */
package com.valrolor.commonpac.messages;

import com.google.gson.annotations.Expose;
import com.valrolor.commonpac.beans.ServerReport;

public class ServerReportMessage extends Message {
    private static final long serialVersionUID = 4222109908885244319L;

    @Expose 
    private ServerReport serverReport;
    
    /**
     * Leaves serverReport null until setServerReport is called, so getServerReport can return
     * null.
     */
    public ServerReportMessage() {
    }
    
    public ServerReportMessage(ServerReport serverReport) {
	this.serverReport = serverReport;
    }

    public ServerReport getServerReport() {
	return serverReport;
    }

    public void setServerReport(ServerReport serverReport) {
	this.serverReport = serverReport;
    }

}

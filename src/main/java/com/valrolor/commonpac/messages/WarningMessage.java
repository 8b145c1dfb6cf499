/*
 * Warning payload that carries an infoKey string, marked @Expose. The key is stored as given
 * without any check.
 */
package com.valrolor.commonpac.messages;

import com.google.gson.annotations.Expose;

public class WarningMessage extends Message {
    private static final long serialVersionUID = 8405595352080103050L;

    @Expose
    private String infoKey;

    public WarningMessage(String infoKey) {
	super();
	this.infoKey = infoKey;
    }

    public String getInfoKey() {
	return infoKey;
    }
}

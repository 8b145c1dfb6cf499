/*
 * Login payload that holds the Game, an integer app version and a model string, all marked
 * @Expose. Only model has a setter, so the other two are fixed at construction.
 */
package com.valrolor.commonpac.messages;

import com.google.gson.annotations.Expose;
import com.valrolor.commonpac.enums.Game;

public class LoginMessage extends Message {
    private static final long serialVersionUID = 6418513300718074881L;

    @Expose
    private int appVersion;

    @Expose
    private Game application;

    @Expose
    private String model;

    /**
     * The parameter order is (application, appVersion, model), and none of the values is checked,
     * so a null Game or model is stored as is.
     */
    public LoginMessage(Game application, int appVersion, String model) {
	this.appVersion = appVersion;
	this.application = application;
	this.model = model;
    }

    public int getAppVersion() {
	return appVersion;
    }

    public Game getApplication() {
	return application;
    }

    public String getModel() {
	return model;
    }

    public void setModel(String model) {
	this.model = model;
    }

}

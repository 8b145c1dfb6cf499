/*
 * Base bean that gives each stored object an ObjectId plus creation and update dates, all exposed
 * to Gson. For Jackson, the id is written through JacksonAdapter.
 */
package com.valrolor.commonpac.beans;

import com.fasterxml.jackson.databind.annotation.JsonSerialize;
import com.google.gson.annotations.Expose;
import com.valrolor.commonpac.JacksonAdapter;

import java.io.Serializable;
import java.util.Date;

import org.bson.types.ObjectId;

public class PacBean implements Serializable {
	private static final long serialVersionUID = 3741503948199238068L;

	@Expose
	protected Date uDate;

	@JsonSerialize(using = JacksonAdapter.class)
	@Expose
	protected ObjectId id;
	@Expose
	protected Date cDate;

	/**
	 * Generates a new id and stamps cDate with now. The id constructor leaves cDate null, and
	 * neither constructor sets uDate.
	 */
	public PacBean() {
		id = ObjectId.get();
		cDate = new Date();
	}

	public PacBean( ObjectId id) {
		this.id = id;
	}

	public ObjectId getId() {
		return id;
	}

	public Date getcDate() {
		return cDate;
	}

	public Date getuDate() {
		return uDate;
	}

	public void setId(ObjectId id) {
		this.id = id;
	}

	public void setcDate(Date cDate) {
		this.cDate = cDate;
	}

	public void setuDate(Date uDate) {
		this.uDate = uDate;
	}

}

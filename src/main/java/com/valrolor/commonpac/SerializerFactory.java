package com.valrolor.commonpac;

public class SerializerFactory {
	/**
	 * Always returns the shared Gson-backed singleton, never a new object.
	 */
	public static ISerializer buildSerializer(){
	    return SerializerGson.get();
	}
}

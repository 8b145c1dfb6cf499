/*
 * Contract for the JSON conversion done by the shared serializers, including wrapping a serialized
 * Message with its Command into an Envelope.
 */
package com.valrolor.commonpac;

import com.google.gson.stream.JsonReader;
import com.valrolor.commonpac.enums.Command;
import com.valrolor.commonpac.messages.Envelope;
import com.valrolor.commonpac.messages.Message;

import java.lang.reflect.Type;

public interface ISerializer {
	public String serialize(Object o);

	public String serialize(Object o, Type type);

	public Envelope deserialize(JsonReader jsonReader);

	public <T> T deserialize(String jsonString, Class<T> clazz);

	/**
	 * Takes a full generic Type, such as those in ICstsCommon, where a Class would lose the move
	 * type.
	 */
	public <T> T deserialize(String jsonString, Type objectType);

	Envelope buildEnvelope(Message message, Command command);
}

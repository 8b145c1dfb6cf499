/*
 * Jackson-backed serializer that handles only plain class-based conversion: the streaming and
 * Type-based methods return null. Failures in serialize and deserialize are wrapped in
 * RuntimeException instead of being turned into null.
 */
package com.valrolor.commonpac;

import com.fasterxml.jackson.databind.ObjectMapper;
import com.fasterxml.jackson.databind.SerializationFeature;
import com.google.gson.stream.JsonReader;
import com.valrolor.commonpac.enums.Command;
import com.valrolor.commonpac.messages.Envelope;
import com.valrolor.commonpac.messages.Message;

import java.lang.reflect.Type;

public class SerializerJackson implements ISerializer {

	private static SerializerJackson instance;
	private static ObjectMapper mapper = new ObjectMapper();
	static {
		// Objects with no serializable properties become {} instead of making Jackson throw.
		mapper.configure(SerializationFeature.FAIL_ON_EMPTY_BEANS, false);
		// Static initializers run in text order, so the mapper exists and is configured before the
		// instance is published.
		instance = new SerializerJackson();
	}

	private SerializerJackson() {
	}

	static public SerializerJackson get() {
		return instance;
	}

	@Override
	public Envelope buildEnvelope(Message message, Command command) {
		// The envelope has the same shape as in the Gson version, but the payload follows
		// Jackson's mapping rules rather than Gson's @Expose filter.
		String jsonMessage = serialize(message);
		return new Envelope(command, jsonMessage);
	}

	@Override
	public Envelope deserialize(JsonReader jsonReader) {
		// not supported by this serializer
		return null;
	}


	@Override
	public String serialize(Object o, Type type) {
		// not supported by this serializer
		return null;
	}
	
	@Override
	public String serialize(Object o) {
		try {
			return mapper.writeValueAsString(o);
		} catch (Exception e) {
			throw new RuntimeException(e);
		}
	}
	
	@Override
	public <T> T deserialize(String jsonString, Class<T> clazz) {
		// The caller gets either a value or an exception, never a null from a parse failure.
		try {
			return mapper.readValue(jsonString, clazz);
		} catch (Exception e) {
			throw new RuntimeException(e);
		}
	}


	@Override
	public <T> T deserialize(String jsonString, Type objectType) {
		// not supported by this serializer
		return null;
	}

}

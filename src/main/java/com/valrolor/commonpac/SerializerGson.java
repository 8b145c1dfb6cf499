/*
 * Gson-backed serializer shared as one instance: the private constructor runs once during class
 * initialization and builds the static Gson that every method then uses. Deserialization failures
 * are reported and turned into a null result rather than thrown, so callers must check for null.
 */
package com.valrolor.commonpac;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonIOException;
import com.google.gson.JsonSyntaxException;
import com.google.gson.stream.JsonReader;
import com.valrolor.commonpac.enums.Command;
import com.valrolor.commonpac.messages.Envelope;
import com.valrolor.commonpac.messages.Message;

import java.lang.reflect.Type;

import org.apache.log4j.Logger;

public class SerializerGson implements ISerializer {
  /**
   * Assigned by the constructor, not here; it is set when instance below is created.
   */
  private static Gson gson;
	private static SerializerGson instance = new SerializerGson();
    private final Logger log = Logger.getLogger(SerializerGson.class);



	private SerializerGson() {

		// Starts from the builder that GsonTypeAdapter provides, so whatever that builder already
		// configures also applies here.
		GsonBuilder gsonBuilder = GsonTypeAdapter.getGsonBuilder();

		// only fields annotated with @Expose are (de)serialized
		gsonBuilder.excludeFieldsWithoutExposeAnnotation();
		// Dates are written and parsed with a two-digit day, short month name, four-digit year and
		// 24-hour time. The Gson created on this line is discarded; the next line builds the one
		// that is kept.
		gsonBuilder.setDateFormat("dd MMM yyyy HH:mm:ss").create();
		gson = gsonBuilder.create();
		 
	}

	public static SerializerGson get() {
		return instance;
	}

	@Override
	public Envelope buildEnvelope(Message message, Command command) {

		// The message is stored in the envelope as a JSON string, so reading it back takes a
		// second deserialize call on that string.
		String jsonMessage = serialize(message);
		return new Envelope(command, jsonMessage);
	}

	@Override
	public Envelope deserialize(JsonReader jsonReader) {
		Envelope envelope = null;
		try {
			// An I/O failure is only printed, while a syntax error is also logged; both leave
			// envelope null.
			envelope = gson.fromJson(jsonReader, Envelope.class);
		} catch (JsonIOException jioe) {
			jioe.printStackTrace();
		} catch (JsonSyntaxException jse) {
			jse.printStackTrace();
			log.error(jse);

		}
		return envelope;
	}

	@Override
	public <T> T deserialize(String jsonString, Class<T> clazz) {
		T result = null;
		try {
			result = gson.fromJson(jsonString, clazz);
		} catch (JsonSyntaxException jse) {
			jse.printStackTrace();
			log.error(jse);
            // Logs the raw input and target class to trace which payload failed.
            log.error("jsonString: "+jsonString+" clazz: "+clazz.toString());
		}
		return result;
	}

	@Override
	public <T> T deserialize(String jsonString, Type objectType) {
		T result = null;
		try {
			result = gson.fromJson(jsonString, objectType);
		} catch (JsonSyntaxException jse) {
			jse.printStackTrace();
			log.error(jse);
            log.error("jsonString: "+jsonString+" type:"+objectType);
		}
		return result;
	}

	@Override
	public String serialize(Object o) {
		return gson.toJson(o);
	}

	@Override
	public String serialize(Object o, Type type) {
		return  gson.toJson(o, type);
	}

}

/*
 * Gson adapter that writes a BSON ObjectId as its toString text and reads one back from a JSON
 * string, passing JSON null through as null both ways; getGsonBuilder returns a builder with it
 * registered.
 */
package com.valrolor.commonpac;

import com.google.gson.GsonBuilder;
import com.google.gson.TypeAdapter;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;

import org.bson.types.ObjectId;

// Reads and writes an ObjectId as its hex string, as JacksonAdapter writes it
public class GsonTypeAdapter extends TypeAdapter<ObjectId> {

	public static GsonBuilder getGsonBuilder() {
		return new GsonBuilder().registerTypeAdapter(ObjectId.class, new GsonTypeAdapter());
	}

	@Override
	public void write(JsonWriter out, ObjectId value) throws IOException {
		if (value == null)
			out.nullValue();
		else
			out.value(value.toString());
	}

	@Override
	public ObjectId read(JsonReader in) throws IOException {
		if (in.peek() == JsonToken.NULL) {
			// The null token must be consumed, or the reader stays on it.
			in.nextNull();
			return null;
		}
		return new ObjectId(in.nextString());
	}
}

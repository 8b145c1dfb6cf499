/*
 * Jackson serializer that writes a BSON ObjectId as its string form, so ids travel as plain JSON
 * strings.
 */
package com.valrolor.commonpac;

import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.databind.JsonSerializer;
import com.fasterxml.jackson.databind.SerializerProvider;

import java.io.IOException;

import org.bson.types.ObjectId;

public class JacksonAdapter extends JsonSerializer<ObjectId> {
	// Writes the ObjectId as its string form
	@Override
	public void serialize(ObjectId value, JsonGenerator jgen, SerializerProvider provider) throws IOException {
		// A null id is written as JSON null, which avoids calling toString on null.
		if (value == null)
			jgen.writeNull();
		else
			jgen.writeString(value.toString());
	}

}

/*
 * Compresses a byte array with java.util.zip Deflater into zlib-format bytes and restores it with
 * Inflater. Each direction drains output through a 1024-byte buffer into a ByteArrayOutputStream
 * sized to the input, then releases the native codec. Null or empty input gives an empty array in
 * both directions, and decompress reports truncated data as DataFormatException.
 */
package com.valrolor.commonpac.messages;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.util.zip.DataFormatException;
import java.util.zip.Deflater;
import java.util.zip.Inflater;

import org.apache.log4j.Logger;

public class MessageCompressor {
	private final static Logger log = Logger.getLogger(MessageCompressor.class);
	public static byte[] compress(byte[] data) {
		byte[] output;
		// An empty input yields zero bytes rather than a zlib header, and decompress maps those
		// zero bytes back to an empty array.
		if (data == null || data.length == 0) { 
			output = new byte[0];
		} else {
			ByteArrayOutputStream outputStream = new ByteArrayOutputStream(data.length);
			Deflater compresser = new Deflater();
			compresser.setInput(data);
			// finish() must be called before the loop, because finished() turns true only after
			// it, and otherwise deflate would keep returning 0 forever.
			compresser.finish();
			byte[] buf = new byte[1024];
			while (!compresser.finished()) {
				int i = compresser.deflate(buf);
				outputStream.write(buf, 0, i);
			}
			try {
				outputStream.flush();
				outputStream.close();
			} catch (IOException e) {
				log.fatal("ERROR");
				e.printStackTrace();
			}
			// end() frees the native zlib state; without it that memory stays held until the
			// Deflater is collected.
			compresser.end();
			output = outputStream.toByteArray();
		}
		return output;
	}
	public static byte[] decompress(byte[] data) throws DataFormatException {
		byte[] output;
		if (data == null || data.length == 0) {
			output = new byte[0];
		} else {
			Inflater decompresser = new Inflater();
			decompresser.setInput( data );
			ByteArrayOutputStream outputStream = new ByteArrayOutputStream( data.length );
			byte[] buf = new byte[1024];
			while (!decompresser.finished()) {
				int i = decompresser.inflate(buf);
				// A zero-byte inflate while the inflater wants more input or a preset dictionary
				// means no progress is possible; without this check truncated data would loop
				// endlessly.
				if (i == 0 && (decompresser.needsInput() || decompresser.needsDictionary())) {
					decompresser.end();
					throw new DataFormatException("Incomplete compressed data");
				}
				outputStream.write(buf, 0, i);
			}
			try {
				outputStream.flush();
				outputStream.close();
			} catch (IOException e) {
				log.fatal("ERROR");
				e.printStackTrace();
			}
			// end() is also called on the error path above, so the native state is released
			// whether or not decoding succeeds.
			decompresser.end();

			output = outputStream.toByteArray();
		}
		return output;
	}

}

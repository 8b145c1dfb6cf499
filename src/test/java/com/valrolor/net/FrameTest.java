/*
 * Checks framing: a two-byte length header carries sizes up to 0xFFFF and refuses 0x10000. A
 * deflated payload inflates back to the original bytes, while a cut-off one is refused.
 */
package com.valrolor.net;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;

import java.nio.charset.StandardCharsets;
import java.util.Arrays;
import java.util.zip.DataFormatException;

import org.junit.Test;

import com.valrolor.commonpac.messages.MessageCompressor;

public class FrameTest {

	@Test
	public void aDeflatedPayloadFramedWithItsTwoByteLengthIsReadBack() throws Exception {
		// Repeating the JSON 20 times makes the text compressible.
		byte[] json = "{\"command\":\"LOGIN\",\"uname\":\"alice\"}".repeat(20).getBytes(StandardCharsets.UTF_8);
		byte[] payload = MessageCompressor.compress(json);
		ShortLengthCodec codec = new ShortLengthCodec();

		byte[] header = codec.encodeLength(payload.length);

		assertEquals(2, codec.headerLength());
		assertEquals(payload.length, codec.decodeLength(header));
		assertArrayEquals(json, MessageCompressor.decompress(payload));
		// 0xFFFF is the largest length two unsigned bytes can hold.
		assertEquals(0xFFFF, codec.decodeLength(codec.encodeLength(0xFFFF)));
	}

	@Test(expected = IllegalStateException.class)
	public void aPayloadOverSixtyFourKilobytesCannotBeFramed() {
		new ShortLengthCodec().encodeLength(0x10000);
	}

	@Test(expected = DataFormatException.class)
	public void aTruncatedPayloadIsRefused() throws Exception {
		byte[] payload = MessageCompressor.compress("hello, world".getBytes(StandardCharsets.UTF_8));
		// Half the compressed bytes is an incomplete stream, which decompress rejects.
		MessageCompressor.decompress(Arrays.copyOf(payload, payload.length / 2));
	}
}

/*
 * Encodes frame lengths as a two-byte big-endian unsigned header, giving a range of 0 to 65535.
 */
package com.valrolor.net;

public final class ShortLengthCodec implements LengthCodec {

    private final int headerSize;
    private final long maxValue;

    public ShortLengthCodec() {
        headerSize = 2;
        maxValue = (1 << 16) - 1;
    }

    @Override
    public int headerLength() {
        return headerSize;
    }

    @Override
    public long decodeLength(byte[] header) {
        if (header.length != headerSize)
            throw new IllegalStateException("Wrong number of bytes, must be 2");

        // High byte first, each masked with 0xFF to undo sign extension: bytes 0x01, 0x2C give 256
        // + 44 = 300.
        int lengthSoFar = (header[0] & 0xFF) << 8;
        lengthSoFar += (header[1] & 0xFF);
        return lengthSoFar;

    }

    @Override
    public byte[] encodeLength( int size) {
        // Sizes outside 0..65535 throw rather than wrap; 65536 would otherwise encode as 0x00
        // 0x00.
        if (size >= 0 && size <= maxValue) {
            byte[] lengthBytes = new byte[headerSize];
            lengthBytes[0] = (byte) (size >>> 8 & 0xFF);
            lengthBytes[1] = (byte) (size & 0xFF);
            return lengthBytes;
        } else {
            throw new IllegalStateException("Illegal size: less than 0 or greater than " + maxValue);
        }
    }
}

/*
 * Contract for fixed-size frame headers carrying a message's byte length.
 */
package com.valrolor.net;

public interface LengthCodec {

    int headerLength();

    long decodeLength( byte[] header);

    byte[] encodeLength( int size);
}

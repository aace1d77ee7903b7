// Stand-in for protobuf's ByteString (immutable bytes) under its obfuscated name.
package com.google.protobuf;

public final class h_2 {
    private final byte[] bytes;

    public h_2(byte[] bytes) {
        this.bytes = bytes.clone();
    }

    public byte[] toByteArray() {
        return bytes.clone();
    }
}

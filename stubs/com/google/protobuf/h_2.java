// Stand-in for protobuf's ByteString (immutable bytes) under its obfuscated name.
package com.google.protobuf;

/**
 * Empty class holding no bytes, unlike ByteString.
 */
public final class h_2 {
}

/*
 * Decodes protocol-buffer wire data from a byte array. Every read moves the cursor through
 * advance, bounded by limit; readMessage narrows limit to an embedded message while a MessageBase
 * merges from this same stream, then restores it.
 */
package com.kwai.network.proto;

import java.nio.charset.StandardCharsets;

public final class CodedInputStream {
    private final byte[] buffer;
    private int position;
    // End of the input, or of the embedded message being read.
    private int limit;

    public CodedInputStream(byte[] buffer) {
        this.buffer = buffer;
        this.limit = buffer.length;
    }

    public int readTag() {
        return position == limit ? 0 : readVarint();
    }

    /**
     * Joins seven-bit groups, low first, until a byte with its top bit clear; 0x96 0x01 gives 0x16
     * + (1 << 7) = 150. At most ten bytes; the result is cut to int.
     */
    public int readVarint() {
        long result = 0;
        for (int shift = 0; shift < 64; shift += 7) {
            byte b = buffer[advance(1)];
            result |= (long) (b & 0x7F) << shift;
            if (b >= 0) {
                return (int) result;
            }
        }
        throw new IllegalStateException("Malformed varint");
    }

    public String readString() {
        int length = readVarint();
        return new String(buffer, advance(length), length, StandardCharsets.UTF_8);
    }

    /**
     * Moves past the embedded bytes, then sets limit to their end and position to their start so
     * mergeFrom stops there; afterwards position jumps to that end.
     */
    public void readMessage(MessageBase message) {
        int length = readVarint();
        int start = advance(length);
        int oldLimit = limit;
        limit = position;
        position = start;
        message.mergeFrom(this);
        position = limit;
        limit = oldLimit;
    }

    public boolean skipField(int tag) {
        switch (tag & 7) {
            case 0:
                readVarint();
                return true;
            case 1:
                advance(8);
                return true;
            case 2:
                advance(readVarint());
                return true;
            case 3:
                // A missing end-group fails: tag 0 at the end is skipped as a varint that isn't there.
                while (skipField(readTag())) {
                }
                return true;
            case 4:
                // End-group stops the loop in the group case.
                return false;
            case 5:
                advance(4);
                return true;
            default:
                throw new IllegalStateException("Invalid wire type in tag " + tag);
        }
    }

    public int getPosition() {
        return position;
    }

    public void rewindToPosition(int position) {
        this.position = position;
    }

    // Moves past length bytes and returns where they start; fails if they run past the limit.
    private int advance(int length) {
        // Comparing against limit - position keeps a huge length from overflowing.
        if (length < 0 || length > limit - position) {
            throw new IllegalStateException("Truncated message");
        }
        position += length;
        return position - length;
    }
}

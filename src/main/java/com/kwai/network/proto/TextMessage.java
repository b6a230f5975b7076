/*
 * Decodes a message with two string fields, tag 10 into name and tag 18 into description, and
 * hands out one shared zero-length array for callers that need an empty TextMessage list.
 */
package com.kwai.network.proto;

public final class TextMessage extends MessageBase {
    public static volatile TextMessage[] EMPTY_ARRAY;
    public String name;
    public String description;

    public TextMessage() {
        reset();
    }

    @Override
    public MessageBase mergeFrom(CodedInputStream codedInputStream) {
        while (true) {
            int tag = codedInputStream.readTag();
            if (tag == 0) {
                return this;
            } else if (tag == 10) {
                this.name = codedInputStream.readString();
            } else if (tag == 18) {
                this.description = codedInputStream.readString();
            } else if (!codedInputStream.skipField(tag)) {
                return this;
            }
        }
    }

    /**
     * Both strings are set to empty rather than null, so a newly constructed message never has
     * null fields.
     */
    public TextMessage reset() {
        this.name = "";
        this.description = "";
        return this;
    }

    public static TextMessage[] getEmptyArray() {
        // Double-checked locking on the volatile field creates the array once, so every caller
        // gets the same instance.
        if (EMPTY_ARRAY == null) {
            synchronized (Locks.LOCK) {
                if (EMPTY_ARRAY == null) {
                    EMPTY_ARRAY = new TextMessage[0];
                }
            }
        }
        return EMPTY_ARRAY;
    }
}

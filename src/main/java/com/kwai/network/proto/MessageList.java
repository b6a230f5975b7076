/*
 * Decodes a message whose field 2 holds repeated TextMessage entries and appends each run of them
 * onto items, while field 1 is read and discarded; the constructor starts items as the shared
 * empty array.
 */
package com.kwai.network.proto;

public final class MessageList extends MessageBase {
    public TextMessage[] items;

    public MessageList() {
        reset();
    }

    public MessageList reset() {
        this.items = TextMessage.getEmptyArray();
        return this;
    }

    @Override
    public MessageBase mergeFrom(CodedInputStream codedInputStream) {
        while (true) {
            int tag = codedInputStream.readTag();
            if (tag == 0) {
                return this;
            }
            // Tag 8 is a varint field, and its value is read only to move past it in the stream.
            if (tag == 8) {
                codedInputStream.readVarint();
            } else if (tag == 18) {
                // Append the repeated items that follow to the existing array
                TextMessage[] existing = this.items;
                int length = existing == null ? 0 : existing.length;
                // Example: with 2 existing items and a count of 3, total is 5, so the loop fills
                // indices 2 and 3 and reads the next tag after each one. Index 4 is then filled
                // after the loop without reading a tag, so the outer readTag sees whatever follows
                // the run.
                int total = WireUtil.getRepeatedFieldArrayLength(codedInputStream, 18) + length;
                TextMessage[] merged = new TextMessage[total];
                if (length != 0) {
                    System.arraycopy(existing, 0, merged, 0, length);
                }
                while (length < total - 1) {
                    TextMessage item = new TextMessage();
                    merged[length] = item;
                    codedInputStream.readMessage(item);
                    codedInputStream.readTag();
                    length++;
                }
                TextMessage lastItem = new TextMessage();
                merged[length] = lastItem;
                codedInputStream.readMessage(lastItem);
                this.items = merged;
            } else if (!codedInputStream.skipField(tag)) {
                return this;
            }
        }
    }
}

/*
 * Checks decoding on hand-built wire bytes; in() narrows each int to one byte.
 */
package com.kwai.network.proto;

import static org.junit.Assert.*;

import org.junit.Test;

public class ProtoTest {
    private static CodedInputStream in(int... values) {
        byte[] bytes = new byte[values.length];
        for (int i = 0; i < values.length; i++) {
            bytes[i] = (byte) values[i];
        }
        return new CodedInputStream(bytes);
    }

    @Test
    public void textMessageReadsItsFieldsAndSkipsOthers() {
        TextMessage m = new TextMessage();
        // a varint, a fixed64, a group holding a varint, and a fixed32 are skipped
        m.mergeFrom(in(24, 0x80, 1, 10, 1, 'a', 33, 1, 2, 3, 4, 5, 6, 7, 8, 43, 24, 5, 44, 45, 1, 2, 3, 4, 18, 1, 'b'));
        // Tag 10 is field 1 with length 1, so 'a'; tag 18, field 2, gives description 'b'.
        assertEquals("a", m.name);
        assertEquals("b", m.description);
        m = new TextMessage();
        m.mergeFrom(in());
        assertEquals("", m.name);
        assertEquals("", m.description);
    }

    @Test
    public void messageListAppendsEachRunOfItems() {
        MessageList list = new MessageList();
        // Tag 18 items x, y and z are collected in order, and the second merge appends w.
        list.mergeFrom(in(8, 0x96, 1, 18, 3, 10, 1, 'x', 18, 3, 10, 1, 'y', 8, 1, 18, 3, 10, 1, 'z'));
        list.mergeFrom(in(18, 3, 10, 1, 'w'));
        String names = "";
        for (TextMessage item : list.items) {
            names += item.name;
        }
        assertEquals("xyzw", names);
        assertSame(TextMessage.getEmptyArray(), list.reset().items);
    }

    @Test
    public void malformedInputFails() {
        // Fail cases: a string longer than the input, an unfinished varint, an inner string past
        // its embedded limit, a group with no end, and wire type 6.
        int[][] inputs = {{10, 5, 'a'}, {8, 0x80}, {18, 2, 10, 3, 'a', 'b', 'c'}, {43}, {14}};
        for (int[] input : inputs) {
            assertThrows(IllegalStateException.class, () -> new MessageList().mergeFrom(in(input)));
        }
    }
}

package com.kwai.network.proto;

public final class WireUtil {
    // Counts the field whose tag was just read and each field right after it with the same tag.
    public static int getRepeatedFieldArrayLength(CodedInputStream codedInputStream, int tag) {
        int start = codedInputStream.getPosition();
        int count = 0;
        do {
            codedInputStream.skipField(tag);
            count++;
        } while (codedInputStream.readTag() == tag);
        codedInputStream.rewindToPosition(start);
        return count;
    }
}

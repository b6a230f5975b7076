/*
 * Base type whose mergeFrom reads fields from a CodedInputStream.
 */
package com.kwai.network.proto;

public abstract class MessageBase {
    public abstract MessageBase mergeFrom(CodedInputStream codedInputStream);
}

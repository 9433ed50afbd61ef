/*
 * Declares a single blocking-style call that takes a message as bytes and returns bytes, and may
 * throw any exception.
 */
package com.norrovio.tools.remoting.common.io;

public interface ClientChannel
{
    public byte[] invoke(byte[] message) throws Exception;
}

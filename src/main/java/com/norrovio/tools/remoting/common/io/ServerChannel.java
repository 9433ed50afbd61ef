/*
 * Declares an interface with no members, so implementing it requires no methods.
 */
package com.norrovio.tools.remoting.common.io;

public interface ServerChannel
{
}

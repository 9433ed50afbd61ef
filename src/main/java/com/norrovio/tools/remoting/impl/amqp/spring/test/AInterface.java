/*
 * Operations exposed as the remote endpoint named a within app test; callers invoke them through
 * an injected implementation.
 */
package com.norrovio.tools.remoting.impl.amqp.spring.test;

import com.norrovio.tools.remoting.api.annotations.RemoteEndpoint;

import java.util.List;

@RemoteEndpoint(app = "test", name = "a")
public interface AInterface
{
	String combine(List<String> text, Integer... nums);

	/**
	 * A call passing only String arguments, such as combine(list, "x"), resolves to this overload
	 * rather than the Integer one.
	 */
	String combine(List<String> text, String... vals);

	List<String> echoList(List<String> vals);

	int add(int a, int b);

	void set(int i);

	String getHeader(String name);

	String getThreadName();
}

/*
 * Sample service exported through @RemotingEndpoint as AInterface, so calls on the remote proxy
 * land on this bean.
 */
package com.norrovio.tools.remoting.impl.amqp.spring.test;

import com.norrovio.tools.remoting.api.annotations.RemotingEndpoint;

import java.util.Arrays;
import java.util.List;

import org.springframework.stereotype.Service;

@Service
@RemotingEndpoint(AInterface.class)
public class AImpl implements AInterface
{
	/**
	 * Kept across calls on the one bean, so set(7) followed by getHeader("h") returns h7.
	 */
	private int value;

	public String combine(List<String> text, Integer... nums)
	{
		return text + Arrays.toString(nums);
	}

	public String combine(List<String> text, String... vals)
	{
		return text + Arrays.toString(vals);
	}

	public List<String> echoList(List<String> vals)
	{
		return vals;
	}

	public int add(int a, int b)
	{
		return a + b;
	}

	public void set(int i)
	{
		value = i;
	}

	public String getHeader(String name)
	{
		return name + value;
	}

	public String getThreadName()
	{
		// Reports the thread serving the call, which the test compares with its own.
		return Thread.currentThread().getName();
	}
}

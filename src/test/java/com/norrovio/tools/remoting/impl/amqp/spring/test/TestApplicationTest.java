/*
 * Spring Boot tests that call through the remote proxy and check results, the serving thread and
 * all four interceptor hooks. A second test checks how failures are reported for an unknown method
 * and for an expired timeout. The mocked RemotingInterceptor is picked up on both the client and
 * the server side.
 */
package com.norrovio.tools.remoting.impl.amqp.spring.test;

import static org.junit.jupiter.api.Assertions.*;
import static org.mockito.Mockito.*;

import com.norrovio.tools.remoting.api.RemotingInterceptor;
import com.norrovio.tools.remoting.api.annotations.RemoteEndpoint;
import com.norrovio.tools.remoting.api.annotations.RemotingException;
import com.norrovio.tools.remoting.api.annotations.RemotingTimeout;
import com.norrovio.tools.remoting.common.SimpleRemotingService;

import java.util.List;

import org.junit.jupiter.api.Test;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.boot.test.context.SpringBootTest;
import org.springframework.test.context.bean.override.mockito.MockitoBean;

@SpringBootTest
class TestApplicationTest
{
	/**
	 * Resolves host and port from remoting.test.a.*, so its calls reach a running server; the test
	 * expects the service there to have no missing method.
	 */
	@RemoteEndpoint(app = "test", name = "a")
	interface Unexported
	{
		String missing();

		/**
		 * A zero timeout makes the caller's wait return at once, so add fails even though the
		 * server could answer.
		 */
		@RemotingTimeout(0)
		int add(int a, int b);
	}

	@Autowired
	private AInterface ai;

	@Autowired
	private SimpleRemotingService remotingService;

	@MockitoBean
	private RemotingInterceptor interceptor;

	@Test
	void callsExportedService()
	{
		assertEquals("[a, b][1, 2]", ai.combine(List.of("a", "b"), 1, 2));
		assertEquals("[a][x]", ai.combine(List.of("a"), "x"));
		assertEquals(List.of("a"), ai.echoList(List.of("a")));
		assertEquals(3, ai.add(1, 2));
		ai.set(7);
		assertEquals("h7", ai.getHeader("h"));
		// getThreadName runs inside the server's request handler, not on the test thread.
		assertNotEquals(Thread.currentThread().getName(), ai.getThreadName());
		verify(interceptor, atLeastOnce()).beforeSend(any());
		verify(interceptor, atLeastOnce()).beforeHandle(any());
		verify(interceptor, atLeastOnce()).afterHandle(any());
		verify(interceptor, atLeastOnce()).afterReceive(any());
	}

	@Test
	void failsOnMissingMethodAndTimeout()
	{
		Unexported service = remotingService.importService(Unexported.class).getProxy();
		// Needed because Unexported is imported after startup, when afterSingletonsInstantiated
		// has already created the channels.
		remotingService.startClients();
		assertTrue(assertThrows(RemotingException.class, service::missing).getMessage().contains("NoSuchMethodException"));
		assertThrows(RemotingException.class, () -> service.add(1, 2));
	}
}

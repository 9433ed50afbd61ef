/*
 * Wires both ends of HTTP remoting inside a Spring context. On the server side,
 * afterSingletonsInstantiated wraps each @RemotingEndpoint bean in an ExportedService and starts
 * an HttpServer at a host and port read from properties. On the client side, importService
 * registers an interface and returns a dynamic proxy whose calls are encoded, sent through a
 * ClientChannel on the executor and awaited with a timeout. importedTypes and clients are the
 * shared state: startClients turns each type imported so far into a channel, and a proxy call
 * before its type has a channel fails inside the task, surfacing as a RemotingException.
 */
package com.norrovio.tools.remoting.common;

import com.norrovio.tools.remoting.api.ImportedService;
import com.norrovio.tools.remoting.api.RemotingCodec;
import com.norrovio.tools.remoting.api.RemotingExecutor;
import com.norrovio.tools.remoting.api.RemotingInterceptor;
import com.norrovio.tools.remoting.api.RemotingService;
import com.norrovio.tools.remoting.api.annotations.RemoteEndpoint;
import com.norrovio.tools.remoting.api.annotations.RemotingEndpoint;
import com.norrovio.tools.remoting.api.annotations.RemotingException;
import com.norrovio.tools.remoting.api.annotations.RemotingTimeout;
import com.norrovio.tools.remoting.api.entities.RemotingRequest;
import com.norrovio.tools.remoting.api.entities.RemotingResponse;
import com.norrovio.tools.remoting.common.interfaces.ClientChannel;
import com.norrovio.tools.remoting.common.interfaces.ClientChannelProvider;
import com.norrovio.tools.remoting.common.interfaces.ServerChannel;
import com.norrovio.tools.remoting.common.interfaces.ServerChannelProvider;
import com.sun.net.httpserver.HttpServer;

import org.springframework.beans.factory.ObjectProvider;
import org.springframework.beans.factory.SmartInitializingSingleton;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.context.ApplicationContext;

import java.io.IOException;
import java.lang.reflect.Method;
import java.lang.reflect.Proxy;
import java.net.InetSocketAddress;
import java.net.URL;
import java.net.URLConnection;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.FutureTask;
import java.util.concurrent.TimeUnit;

public class SimpleRemotingService
        implements RemotingService, ClientChannelProvider, ServerChannelProvider, SmartInitializingSingleton {

    /**
     * Interfaces passed to importService; startClients reads this set to create channels, and
     * importing one type twice keeps a single entry.
     */
    private final Set<Class<?>> importedTypes = ConcurrentHashMap.newKeySet();

    /**
     * One channel per imported interface, filled by startClients and read by call tasks on
     * executor threads, so the map must be concurrent.
     */
    private final Map<Class<?>, ClientChannel> clients = new ConcurrentHashMap<>();

    @Autowired
    private ApplicationContext context;

    @Autowired
    private ObjectProvider<ExportedService> exportedServices;

    @Autowired
    private ObjectProvider<RemotingInterceptor> interceptors;

    @Autowired
    private RemotingCodec codec;

    @Autowired
    private RemotingExecutor executor;

    private String setting(Class<?> type, String key) {
        RemoteEndpoint endpoint = type.getAnnotation(RemoteEndpoint.class);
        return context.getEnvironment()
                .getRequiredProperty("remoting." + endpoint.app() + "." + endpoint.name() + "." + key);
    }

    public void exportService(Object service) {
        // Passes the bean as the constructor argument of the prototype exportService bean method,
        // so each service gets its own ExportedService with codec and interceptors injected.
        ExportedService exported = exportedServices.getObject(service);
        // Host and port come from the exported interface's @RemoteEndpoint, not from the
        // implementation class.
        Class<?> type = exported.getServiceType();
        createServerChannel(setting(type, "host"), setting(type, "port"), exported);
    }

    public ServerChannel createServerChannel(String host, String port, ExportedService exportedService) {
        try {
            // A backlog of 0 leaves the queue length to the system default; the context at /
            // receives requests for every path.
            HttpServer server = HttpServer.create(new InetSocketAddress(host, Integer.parseInt(port)), 0);
            server.createContext("/", exchange -> {
                byte[] response = exportedService.handle(exchange.getRequestBody().readAllBytes());
                // The whole reply is already in memory, so its exact length is sent; failed calls
                // also answer 200, with the failure inside the encoded response.
                exchange.sendResponseHeaders(200, response.length);
                exchange.getResponseBody().write(response);
                exchange.close();
            });
            server.start();
            return new ServerChannel() {};
        } catch (IOException e) {
            // Bind or startup failures, such as a port already in use, are rethrown unchecked with
            // the IOException text.
            throw new RemotingException(e.toString());
        }
    }

    public ClientChannel createClientChannel(String host, String port) {
        // Parsing the port here makes a non-numeric setting fail when the channel is created
        // rather than on the first call.
        String url = "http://" + host + ":" + Integer.parseInt(port);
        return bytes -> {
            URLConnection connection = new URL(url).openConnection();
            // Enabling output makes the HttpURLConnection send a POST; reading the input stream
            // sends the request and returns the whole encoded response.
            connection.setDoOutput(true);
            connection.getOutputStream().write(bytes);
            return connection.getInputStream().readAllBytes();
        };
    }

    public <T> ImportedService<T> importService(Class<T> type) {
        // Recorded before any proxy call so that the next startClients creates the channel this
        // proxy depends on.
        importedTypes.add(type);
        // Every proxy method, including those inherited from Object, is routed to call, with the
        // interface as the channel key.
        T proxy = type.cast(Proxy.newProxyInstance(type.getClassLoader(), new Class<?>[] {type},
                (p, method, args) -> call(type, method, args)));
        return () -> proxy;
    }

    private Object call(Class<?> type, Method method, Object[] args) {
        byte[] request = codec.encodeRequest(method, args);
        // Decoded back from the encoded bytes so beforeSend interceptors see the request as it
        // will be sent.
        RemotingRequest decoded = codec.decodeRequest(request);
        interceptors.forEach(i -> i.beforeSend(decoded));
        var task = new FutureTask<RemotingResponse>(
                () -> codec.decodeResponse(clients.get(type).invoke(request), method.getGenericReturnType()));
        executor.execute(task);
        RemotingTimeout timeout = method.getAnnotation(RemotingTimeout.class);
        RemotingResponse response;
        try {
            // Waits 10000 ms unless the method has @RemotingTimeout; with 0 the wait does not
            // block, so the call fails unless the task has already finished.
            response = task.get(timeout == null ? 10000 : timeout.value(), TimeUnit.MILLISECONDS);
        } catch (Exception e) {
            // Timeouts, interruption and failures inside the task all become a RemotingException
            // carrying the exception text.
            throw new RemotingException(e.toString());
        }
        interceptors.forEach(i -> i.afterReceive(response));
        if (!response.ok()) {
            // The server's error text, such as a NoSuchMethodException's class name and message,
            // becomes the message of the local exception.
            throw new RemotingException(response.error());
        }
        return response.data();
    }

    public void startClients() {
        // put replaces any existing channel for a type, so calling this again after later imports
        // recreates the channels, as the test does.
        importedTypes.forEach(
                type -> clients.put(type, createClientChannel(setting(type, "host"), setting(type, "port"))));
    }

    public void afterSingletonsInstantiated() {
        // Spring calls this once all singletons exist, so each @RemotingEndpoint bean is exported,
        // and types imported by bean methods during startup are already registered for
        // startClients.
        context.getBeansWithAnnotation(RemotingEndpoint.class).values().forEach(this::exportService);
        startClients();
    }
}

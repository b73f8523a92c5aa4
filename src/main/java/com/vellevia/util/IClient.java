/*
 * Contract for a client that connects and disconnects, delivers received objects to registered
 * listeners, and sends objects either queued or blocking for a result.
 */
package com.vellevia.util;

public interface IClient {

    public void connect();
    public void disconnect();

	boolean isConnected();

    public void register(IListener listener);

	void unregister(IListener listener);

    public void sendAsync(Object o);

    public Object sendSync(Object o);
}

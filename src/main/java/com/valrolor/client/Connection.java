/*
 * Holds connection-level state for the client: the host and keep-alive flag read from GameContext,
 * a Gson that serializes only @Expose fields, a ServerTimeout, and, for non-robot users only, a
 * UserTimeout used as the heartbeat. The start and stop methods forward to these timers, and
 * stopHeartbeat tolerates a missing heartbeat.
 */
package com.valrolor.client;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.valrolor.codec.ServerTimeout;
import com.valrolor.codec.UserTimeout;
import com.valrolor.commonpac.ISerializer;
import com.valrolor.commonpac.SerializerFactory;
import com.valrolor.commonpac.enums.Command;

import java.util.Date;

import org.apache.log4j.Logger;

public class Connection {

	/**
	 * Creation time of this Connection object.
	 */
	protected Date startTime = new Date();
	protected ISerializer serializer = SerializerFactory.buildSerializer();
	
  private final Logger logger = Logger.getLogger(Connection.class);

  protected String address;
  protected Gson gson;
  protected ServerTimeout serverTimeout;
  protected UserTimeout heartbeat;
  protected GameContext context;
  protected boolean keepAlive;

public Connection(GameContext ctx) {
	address = ctx.getHost();
	keepAlive = ctx.isKeepAlive();
	
	GsonBuilder builder = new GsonBuilder();
	builder.excludeFieldsWithoutExposeAnnotation();
	gson = builder.create();

	serverTimeout = new ServerTimeout(ctx);

	// robot users get no heartbeat
	if (!ctx.getUser().isRobot()) {
		// The session timeout from the context is narrowed to int for the timer.
		heartbeat = new UserTimeout(ctx, (int) ctx.getSessionTimeout());
	}

	context = ctx;
}

public void startHeartbeat() {
	if (!context.getUser().isRobot() && heartbeat != null) {
		heartbeat.start();
	}
}

public void stopServerTimeout(Command cmd, boolean log)
{
	serverTimeout.stop(cmd, log);
}

public void stopHeartbeat() {
	if (heartbeat != null) {
		heartbeat.cancel();
	}
}

}

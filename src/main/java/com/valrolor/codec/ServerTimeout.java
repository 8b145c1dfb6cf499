/*
 * Watches for a server reply: start arms a 3500 ms countdown for a command. If stop does not come
 * first, the task hands that command to the session's command handler. Internal commands neither
 * start nor cancel a countdown. start and stop are synchronized so they cannot interleave while
 * replacing or cancelling the executor and future.
 */
package com.valrolor.codec;

import com.zendenex.util.RunnableWrapper;
import com.valrolor.client.GameContext;
import com.valrolor.commonpac.enums.Command;

import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.ScheduledFuture;
import java.util.concurrent.TimeUnit;

import org.apache.log4j.Logger;

public class ServerTimeout  {
	private ScheduledExecutorService executor;
	private ScheduledFuture future;
	private RunnableWrapper task;

	GameContext session;
	private final Logger log = Logger.getLogger(ServerTimeout.class);

	public ServerTimeout(GameContext session) {
		this.session = session;

		ServerTimeoutTask timerTask  = new ServerTimeoutTask(this);
		this.task = new RunnableWrapper(timerTask);
	}

	private void cancelTimeout(Command cmdIn) {
		if (!cmdIn.isInternalCmd()){
			if (this.future != null) {
				this.future.cancel(true);
			}

			if (this.executor != null) {
				this.executor.shutdownNow();
			}
		}
	}

	public synchronized void start(Command cmd) {
		if (cmd.isInternalCmd()){
			return;
		}

		((ServerTimeoutTask) this.task.getRunnable()).setCommand(cmd);
		this.log.fatal("Starting ServerTimeOut " + cmd);
		this.cancelTimeout(cmd);

		this.executor = Executors.newSingleThreadScheduledExecutor();
		long timeout = 3500;
		this.future = executor.schedule(this.task, timeout, TimeUnit.MILLISECONDS);
	}

	/**
	 * The boolean parameter log hides the logger field, which is why the field is reached as
	 * this.log.
	 */
	public synchronized void stop(Command cmdIn, boolean log) {
		this.cancelTimeout(cmdIn);

		if (log){
			this.log.fatal("ServerTimeOut stopped " + cmdIn + "\n");
		}
	}
}

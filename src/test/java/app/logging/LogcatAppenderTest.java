/*
 * Checks, through Robolectric's ShadowLog, that log4j calls on the GameLounge logger reach logcat
 * under that tag, with each level mapped, the message followed by a line separator and the
 * throwable kept.
 */
package app.logging;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;

import java.util.List;

import org.apache.log4j.Logger;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

import android.util.Log;

@RunWith(RobolectricTestRunner.class)
public class LogcatAppenderTest {

	@Test
	public void loggedLinesReachLogcatWithTheLoggerAsTagAndTheirLevel() {
		// the app attached the appender to the root logger when it started
		Logger log = Logger.getLogger("GameLounge");
		RuntimeException failure = new RuntimeException("boom");

		log.info("Opened");
		log.error("lost the server");
		// FATAL has no logcat level of its own and is expected as Log.ASSERT.
		log.fatal("ERROR");
		Logger.getLogger("GameLounge").warn("slow", failure);

		List<ShadowLog.LogItem> items = ShadowLog.getLogsForTag("GameLounge");
		// Four calls give four entries, one for each call, in call order.
		assertEquals(4, items.size());
		assertEquals(Log.INFO, items.get(0).type);
		assertEquals("Opened" + System.lineSeparator(), items.get(0).msg);
		assertEquals(Log.ERROR, items.get(1).type);
		assertEquals(Log.ASSERT, items.get(2).type);
		assertEquals(Log.WARN, items.get(3).type);
		assertSame(failure, items.get(3).throwable);
	}
}

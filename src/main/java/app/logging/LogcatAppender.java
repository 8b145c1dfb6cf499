/*
 * Forwards log4j logging events to the Android system log. Each event's level picks the Log
 * method, the tag layout formats the tag and the appender's main layout formats the message. The
 * constructors chain down to the three-argument one, which by default uses the message plus a line
 * separator for the message and the logger category for the tag. Any attached throwable is passed
 * along, so the system log prints its stack trace after the message.
 */
package app.logging;

import android.util.Log;

import org.apache.log4j.AppenderSkeleton;
import org.apache.log4j.Layout;
import org.apache.log4j.Level;
import org.apache.log4j.PatternLayout;
import org.apache.log4j.spi.LoggingEvent;

public class LogcatAppender extends AppenderSkeleton {

    /**
     * Layout whose formatted output becomes the Android log tag. It is set only by the
     * constructor.
     */
    protected Layout tagLayout;

    public LogcatAppender() {
        this(new PatternLayout("%m%n"));
    }

    public LogcatAppender(Layout consoleLayout) {
        this(consoleLayout, new PatternLayout("%c"));
    }

    public LogcatAppender(Layout consoleLayout, Layout tagLayout) {
        this.tagLayout = tagLayout;
        // setLayout stores the message layout in the skeleton, and append reads it back through
        // getLayout.
        setLayout(consoleLayout);
    }

    /**
     * Has no effect, because append keeps no open resources of its own.
     */
    @Override
    public void close() {
    }

    @Override
    protected void append(LoggingEvent event) {
        // The tag comes from the tag layout, the message from the console layout
        switch (event.getLevel().toInt()) {
            // Levels are matched by their integer value: TRACE goes to v, DEBUG to d, INFO to i,
            // WARN to w and ERROR to e. An event at any other level, such as ALL or OFF, falls
            // through every case and is dropped silently.
            case Level.TRACE_INT:
                if (event.getThrowableInformation() != null) {
                    Log.v(getTagLayout().format(event), getLayout()
                            .format(event), event.getThrowableInformation().getThrowable());
                } else {
                    Log.v(getTagLayout().format(event), getLayout()
                            .format(event));
                }
                break;
            case Level.DEBUG_INT:
                if (event.getThrowableInformation() != null) {
                    Log.d(getTagLayout().format(event), getLayout()
                            .format(event), event.getThrowableInformation().getThrowable());
                } else {
                    Log.d(getTagLayout().format(event), getLayout()
                            .format(event));
                }
                break;
            case Level.INFO_INT:
                if (event.getThrowableInformation() != null) {
                    Log.i(getTagLayout().format(event), getLayout()
                            .format(event), event.getThrowableInformation().getThrowable());
                } else {
                    Log.i(getTagLayout().format(event), getLayout()
                            .format(event));
                }
                break;
            case Level.WARN_INT:
                if (event.getThrowableInformation() != null) {
                    Log.w(getTagLayout().format(event), getLayout()
                            .format(event), event.getThrowableInformation().getThrowable());
                } else {
                    Log.w(getTagLayout().format(event), getLayout()
                            .format(event));
                }
                break;
            case Level.ERROR_INT:
                if (event.getThrowableInformation() != null) {
                    Log.e(getTagLayout().format(event), getLayout()
                            .format(event), event.getThrowableInformation().getThrowable());
                } else {
                    Log.e(getTagLayout().format(event), getLayout()
                            .format(event));
                }
                break;
            case Level.FATAL_INT:
                // Fatal events go to Log.wtf, the platform's channel for conditions that should
                // never happen.
                if (event.getThrowableInformation() != null) {
                    Log.wtf(getTagLayout().format(event), getLayout()
                            .format(event), event.getThrowableInformation().getThrowable());
                } else {
                    Log.wtf(getTagLayout().format(event), getLayout()
                            .format(event));
                }
                break;
        }
    }

    @Override
    public boolean requiresLayout() {
        // Returning true tells log4j configuration that this appender needs a layout. The
        // constructors always supply one.
        return true;
    }

    /**
     * Lets append and subclasses read the tag layout through one accessor.
     */
    public Layout getTagLayout() {
        return this.tagLayout;
    }


}

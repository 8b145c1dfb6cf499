package app.logging;

import android.util.Log;

import org.apache.a.b_2;
import org.apache.a.d.j;
import org.apache.a.i;
import org.apache.a.q;

public class LogcatAppender extends b_2 {

    protected i layout;

    public LogcatAppender() {
        this(new q("%m%n"));
    }

    public LogcatAppender(i consoleLayout) {
        this(consoleLayout, new q("%c"));
    }

    public LogcatAppender(i consoleLayout, i tagLayout) {
        this.layout = tagLayout;
        a(consoleLayout);
    }

    @Override
    public void a() {
    }

    @Override
    protected void a(j event) {
        // The tag comes from the tag layout, the message from the console layout
        switch (event.b().a()) {
            case 5000:
                if (event.i() != null) {
                    Log.v(getLayout().a(event), f()
                            .a(event), event.i().a());
                } else {
                    Log.v(getLayout().a(event), f()
                            .a(event));
                }
                break;
            case 10000:
                if (event.i() != null) {
                    Log.d(getLayout().a(event), f()
                            .a(event), event.i().a());
                } else {
                    Log.d(getLayout().a(event), f()
                            .a(event));
                }
                break;
            case 20000:
                if (event.i() != null) {
                    Log.i(getLayout().a(event), f()
                            .a(event), event.i().a());
                } else {
                    Log.i(getLayout().a(event), f()
                            .a(event));
                }
                break;
            case 30000:
                if (event.i() != null) {
                    Log.w(getLayout().a(event), f()
                            .a(event), event.i().a());
                } else {
                    Log.w(getLayout().a(event), f()
                            .a(event));
                }
                break;
            case 40000:
                if (event.i() != null) {
                    Log.e(getLayout().a(event), f()
                            .a(event), event.i().a());
                } else {
                    Log.e(getLayout().a(event), f()
                            .a(event));
                }
                break;
            case 50000:
                if (event.i() != null) {
                    Log.wtf(getLayout().a(event), f()
                            .a(event), event.i().a());
                } else {
                    Log.wtf(getLayout().a(event), f()
                            .a(event));
                }
                break;
        }
    }

    @Override
    public boolean b() {
        return true;
    }

    public i getLayout() {
        return this.layout;
    }


}

package com.belvalin.android.module.utils;

import android.util.Log;

import j.b.a.d_2;

import java.util.Collection;

import kotlin.jvm.c_2;
import kotlin.jvm.h_2;

/**
 * Static facade over Companion. Every call does nothing unless debugEnabled is true.
 */
public final class LogUtil {
    private static final String TAG = "HEALTH_CITY";
    /**
     * Off by default. Calling setEnabled or assigning the field directly switches all output from
     * this class on or off.
     */
    @c_2
    public static boolean debugEnabled;
    /**
     * Single shared instance. The null argument only selects the public constructor.
     */
    public static final Companion Companion = new Companion(null);

    @h_2
    public static final void debug(@d_2 String msg) {
        Companion.debug(msg);
    }

    @h_2
    public static final void debug(@d_2 String tag, @d_2 String msg) {
        Companion.debug(tag, msg);
    }

    @h_2
    public static final void debugCollection(@d_2 String tag, @d_2 Collection<?> collection) {
        Companion.debugCollection(tag, collection);
    }

    @h_2
    public static final void setEnabled(boolean enabled) {
        Companion.setEnabled(enabled);
    }

    @h_2
    public static final void error(@d_2 String msg) {
        Companion.error(msg);
    }

    @h_2
    public static final void errorWithLogger(@d_2 String tag, @d_2 String msg) {
        Companion.errorWithLogger(tag, msg);
    }

    @h_2
    public static final void info(@d_2 String msg) {
        Companion.info(msg);
    }

    @h_2
    public static final void errorTagged(@d_2 String tag, @d_2 String msg) {
        Companion.errorTagged(tag, msg);
    }

    @h_2
    public static final void verbose(@d_2 String msg) {
        Companion.verbose(msg);
    }

    @h_2
    public static final void errorLogged(@d_2 String tag, @d_2 String msg) {
        Companion.errorLogged(tag, msg);
    }

    @h_2
    public static final void warn(@d_2 String msg) {
        Companion.warn(msg);
    }

    @h_2
    public static final void infoTagged(@d_2 String tag, @d_2 String msg) {
        Companion.infoTagged(tag, msg);
    }

    @h_2
    public static final void infoLogged(@d_2 String tag, @d_2 String msg) {
        Companion.infoLogged(tag, msg);
    }

    @h_2
    public static final void debugLogged(@d_2 String tag, @d_2 String msg) {
        Companion.debugLogged(tag, msg);
    }

    @h_2
    public static final void verboseTagged(@d_2 String tag, @d_2 String msg) {
        Companion.verboseTagged(tag, msg);
    }

    @h_2
    public static final void warnLogged(@d_2 String tag, @d_2 String msg) {
        Companion.warnLogged(tag, msg);
    }

    @h_2
    public static final void warnTagged(@d_2 String tag, @d_2 String msg) {
        Companion.warnTagged(tag, msg);
    }

    @h_2
    public static final void wtfLogged(@d_2 String tag, @d_2 String msg) {
        Companion.wtfLogged(tag, msg);
    }

    @h_2
    public static final void infoLoggedTagged(@d_2 String tag, @d_2 String msg) {
        Companion.infoLoggedTagged(tag, msg);
    }

    public static final class Companion {
        private Companion() {
        }

        /**
         * The argument is ignored; this just runs the private constructor.
         */
        public Companion(kotlin.jvm.s.v marker) {
            this();
        }

        @h_2
        public final void debug(@d_2 String msg) {
            // Single-argument variants log under TAG "HEALTH_CITY", and two-argument variants use
            // the caller's tag.
            if (LogUtil.debugEnabled) {
                Log.d(LogUtil.TAG, msg);
            }
        }

        @h_2
        public final void debug(@d_2 String tag, @d_2 String msg) {
            if (LogUtil.debugEnabled) {
                Log.d(tag, msg);
            }
        }

        @h_2
        public final void debugCollection(@d_2 String tag, @d_2 Collection<?> collection) {
            if (LogUtil.debugEnabled) {
                // The Logged, WithLogger and Collection methods go through e.b.a.j_2.b(tag)
                // instead of android.util.Log.
                e.b.a.j_2.b(tag).a(collection);
            }
        }

        @h_2
        public final void setEnabled(boolean enabled) {
            // Takes effect for every logging method at once, including calls made from other
            // classes such as PhoneUtil.
            LogUtil.debugEnabled = enabled;
        }

        @h_2
        public final void error(@d_2 String msg) {
            if (LogUtil.debugEnabled) {
                Log.e(LogUtil.TAG, msg);
            }
        }

        @h_2
        public final void errorWithLogger(@d_2 String tag, @d_2 String msg) {
            if (LogUtil.debugEnabled) {
                // Passes an empty argument array alongside msg. infoLogged does the same with c,
                // while infoLoggedTagged calls c with msg alone.
                e.b.a.j_2.b(tag).b(msg, new Object[0]);
            }
        }

        @h_2
        public final void info(@d_2 String msg) {
            if (LogUtil.debugEnabled) {
                Log.i(LogUtil.TAG, msg);
            }
        }

        @h_2
        public final void errorTagged(@d_2 String tag, @d_2 String msg) {
            if (LogUtil.debugEnabled) {
                Log.e(tag, msg);
            }
        }

        @h_2
        public final void verbose(@d_2 String msg) {
            if (LogUtil.debugEnabled) {
                Log.v(LogUtil.TAG, msg);
            }
        }

        @h_2
        public final void errorLogged(@d_2 String tag, @d_2 String msg) {
            if (LogUtil.debugEnabled) {
                e.b.a.j_2.b(tag).e(msg);
            }
        }

        @h_2
        public final void warn(@d_2 String msg) {
            if (LogUtil.debugEnabled) {
                Log.w(LogUtil.TAG, msg);
            }
        }

        @h_2
        public final void infoTagged(@d_2 String tag, @d_2 String msg) {
            if (LogUtil.debugEnabled) {
                Log.i(tag, msg);
            }
        }

        @h_2
        public final void infoLogged(@d_2 String tag, @d_2 String msg) {
            if (LogUtil.debugEnabled) {
                e.b.a.j_2.b(tag).c(msg, new Object[0]);
            }
        }

        @h_2
        public final void debugLogged(@d_2 String tag, @d_2 String msg) {
            if (LogUtil.debugEnabled) {
                e.b.a.j_2.b(tag).a(msg);
            }
        }

        @h_2
        public final void verboseTagged(@d_2 String tag, @d_2 String msg) {
            if (LogUtil.debugEnabled) {
                Log.v(tag, msg);
            }
        }

        @h_2
        public final void warnLogged(@d_2 String tag, @d_2 String msg) {
            if (LogUtil.debugEnabled) {
                e.b.a.j_2.b(tag).d(msg);
            }
        }

        @h_2
        public final void warnTagged(@d_2 String tag, @d_2 String msg) {
            if (LogUtil.debugEnabled) {
                Log.w(tag, msg);
            }
        }

        @h_2
        public final void wtfLogged(@d_2 String tag, @d_2 String msg) {
            if (LogUtil.debugEnabled) {
                e.b.a.j_2.b(tag).f(msg);
            }
        }

        @h_2
        public final void infoLoggedTagged(@d_2 String tag, @d_2 String msg) {
            if (LogUtil.debugEnabled) {
                e.b.a.j_2.b(tag).c(msg);
            }
        }
    }
}

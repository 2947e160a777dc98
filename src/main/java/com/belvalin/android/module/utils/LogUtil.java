/*
 * Static logging front end gated by one flag: each outer static method forwards to the same-named
 * method of the single Companion instance. Every Companion method except setEnabled writes only
 * while debugEnabled is true. The Tagged variants and debug(tag, msg) hand the caller's tag to
 * android.util.Log, while the one-argument logging variants use the fixed TAG. debugEnabled starts
 * false, so nothing is logged until it is set, either through setEnabled or directly as the public
 * field.
 */
package com.belvalin.android.module.utils;

import android.util.Log;

import org.jetbrains.annotations.NotNull;

import java.util.Collection;

import kotlin.jvm.JvmField;
import kotlin.jvm.JvmStatic;

public final class LogUtil {
    /**
     * Used only by the one-argument methods debug, error, info, verbose and warn; every other
     * method takes its tag from the caller.
     */
    private static final String TAG = "HEALTH_CITY";
    @JvmField
    public static boolean debugEnabled;
    /**
     * The single instance every forwarder uses; the null argument only selects the public
     * constructor.
     */
    public static final Companion Companion = new Companion(null);

    /**
     * The forwarders hold no logic, so behaviour changes belong in the matching Companion method,
     * which Java callers of Companion also reach directly.
     */
    @JvmStatic
    public static final void debug(@NotNull String msg) {
        Companion.debug(msg);
    }

    @JvmStatic
    public static final void debug(@NotNull String tag, @NotNull String msg) {
        Companion.debug(tag, msg);
    }

    @JvmStatic
    public static final void debugCollection(@NotNull String tag, @NotNull Collection<?> collection) {
        Companion.debugCollection(tag, collection);
    }

    @JvmStatic
    public static final void setEnabled(boolean enabled) {
        Companion.setEnabled(enabled);
    }

    @JvmStatic
    public static final void error(@NotNull String msg) {
        Companion.error(msg);
    }

    @JvmStatic
    public static final void errorWithLogger(@NotNull String tag, @NotNull String msg) {
        Companion.errorWithLogger(tag, msg);
    }

    @JvmStatic
    public static final void info(@NotNull String msg) {
        Companion.info(msg);
    }

    @JvmStatic
    public static final void errorTagged(@NotNull String tag, @NotNull String msg) {
        Companion.errorTagged(tag, msg);
    }

    @JvmStatic
    public static final void verbose(@NotNull String msg) {
        Companion.verbose(msg);
    }

    @JvmStatic
    public static final void errorLogged(@NotNull String tag, @NotNull String msg) {
        Companion.errorLogged(tag, msg);
    }

    @JvmStatic
    public static final void warn(@NotNull String msg) {
        Companion.warn(msg);
    }

    @JvmStatic
    public static final void infoTagged(@NotNull String tag, @NotNull String msg) {
        Companion.infoTagged(tag, msg);
    }

    @JvmStatic
    public static final void infoLogged(@NotNull String tag, @NotNull String msg) {
        Companion.infoLogged(tag, msg);
    }

    @JvmStatic
    public static final void debugLogged(@NotNull String tag, @NotNull String msg) {
        Companion.debugLogged(tag, msg);
    }

    @JvmStatic
    public static final void verboseTagged(@NotNull String tag, @NotNull String msg) {
        Companion.verboseTagged(tag, msg);
    }

    @JvmStatic
    public static final void warnLogged(@NotNull String tag, @NotNull String msg) {
        Companion.warnLogged(tag, msg);
    }

    @JvmStatic
    public static final void warnTagged(@NotNull String tag, @NotNull String msg) {
        Companion.warnTagged(tag, msg);
    }

    @JvmStatic
    public static final void wtfLogged(@NotNull String tag, @NotNull String msg) {
        Companion.wtfLogged(tag, msg);
    }

    @JvmStatic
    public static final void infoLoggedTagged(@NotNull String tag, @NotNull String msg) {
        Companion.infoLoggedTagged(tag, msg);
    }

    public static final class Companion {
        private Companion() {
        }

        /**
         * The Void parameter only tells this constructor apart from the private one, and its value
         * is ignored.
         */
        public Companion(Void marker) {
            this();
        }

        @JvmStatic
        public final void debug(@NotNull String msg) {
            if (LogUtil.debugEnabled) {
                Log.d(LogUtil.TAG, msg);
            }
        }

        @JvmStatic
        public final void debug(@NotNull String tag, @NotNull String msg) {
            // Despite the shared name, this overload writes to Log.d with the caller's tag instead
            // of TAG, and no Logger printer is involved.
            if (LogUtil.debugEnabled) {
                Log.d(tag, msg);
            }
        }

        @JvmStatic
        public final void debugCollection(@NotNull String tag, @NotNull Collection<?> collection) {
            if (LogUtil.debugEnabled) {
                // The Logged, WithLogger and Collection methods go through Logger.t(tag)
                // instead of android.util.Log.
                com.orhanobut.logger.Logger.t(tag).d(collection);
            }
        }

        @JvmStatic
        public final void setEnabled(boolean enabled) {
            // Changes no other state; each method reads the flag again on its next call.
            LogUtil.debugEnabled = enabled;
        }

        @JvmStatic
        public final void error(@NotNull String msg) {
            if (LogUtil.debugEnabled) {
                Log.e(LogUtil.TAG, msg);
            }
        }

        @JvmStatic
        public final void errorWithLogger(@NotNull String tag, @NotNull String msg) {
            if (LogUtil.debugEnabled) {
                // Passes an empty argument array alongside msg. infoLogged does the same with i,
                // while infoLoggedTagged calls i with msg alone.
                com.orhanobut.logger.Logger.t(tag).e(msg, new Object[0]);
            }
        }

        @JvmStatic
        public final void info(@NotNull String msg) {
            if (LogUtil.debugEnabled) {
                Log.i(LogUtil.TAG, msg);
            }
        }

        /**
         * Same output as error, except that the tag comes from the caller instead of TAG.
         */
        @JvmStatic
        public final void errorTagged(@NotNull String tag, @NotNull String msg) {
            if (LogUtil.debugEnabled) {
                Log.e(tag, msg);
            }
        }

        @JvmStatic
        public final void verbose(@NotNull String msg) {
            if (LogUtil.debugEnabled) {
                Log.v(LogUtil.TAG, msg);
            }
        }

        /**
         * Same tag handling and error level as errorWithLogger; only the arguments handed to e
         * differ.
         */
        @JvmStatic
        public final void errorLogged(@NotNull String tag, @NotNull String msg) {
            if (LogUtil.debugEnabled) {
                com.orhanobut.logger.Logger.t(tag).e(msg);
            }
        }

        @JvmStatic
        public final void warn(@NotNull String msg) {
            if (LogUtil.debugEnabled) {
                Log.w(LogUtil.TAG, msg);
            }
        }

        @JvmStatic
        public final void infoTagged(@NotNull String tag, @NotNull String msg) {
            if (LogUtil.debugEnabled) {
                Log.i(tag, msg);
            }
        }

        @JvmStatic
        public final void infoLogged(@NotNull String tag, @NotNull String msg) {
            if (LogUtil.debugEnabled) {
                com.orhanobut.logger.Logger.t(tag).i(msg, new Object[0]);
            }
        }

        @JvmStatic
        public final void debugLogged(@NotNull String tag, @NotNull String msg) {
            if (LogUtil.debugEnabled) {
                com.orhanobut.logger.Logger.t(tag).d(msg);
            }
        }

        @JvmStatic
        public final void verboseTagged(@NotNull String tag, @NotNull String msg) {
            if (LogUtil.debugEnabled) {
                Log.v(tag, msg);
            }
        }

        @JvmStatic
        public final void warnLogged(@NotNull String tag, @NotNull String msg) {
            if (LogUtil.debugEnabled) {
                com.orhanobut.logger.Logger.t(tag).w(msg);
            }
        }

        /**
         * Writes with Log.w under the caller's tag; warnLogged is the Logger counterpart.
         */
        @JvmStatic
        public final void warnTagged(@NotNull String tag, @NotNull String msg) {
            if (LogUtil.debugEnabled) {
                Log.w(tag, msg);
            }
        }

        /**
         * wtf is gated like the rest, so even this level prints nothing while debugEnabled is
         * false.
         */
        @JvmStatic
        public final void wtfLogged(@NotNull String tag, @NotNull String msg) {
            if (LogUtil.debugEnabled) {
                com.orhanobut.logger.Logger.t(tag).wtf(msg);
            }
        }

        @JvmStatic
        public final void infoLoggedTagged(@NotNull String tag, @NotNull String msg) {
            if (LogUtil.debugEnabled) {
                // Same tag and info level as infoLogged; the two differ only in the arguments
                // handed to i.
                com.orhanobut.logger.Logger.t(tag).i(msg);
            }
        }
    }
}

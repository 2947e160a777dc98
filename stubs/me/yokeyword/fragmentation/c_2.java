package me.yokeyword.fragmentation;

/**
 * Stand-in for the Fragmentation library's global setup: {@code c_2.d()} gives a builder,
 * {@code a(boolean)} switches the stack view (here: the fragment stack is logged on each back
 * press) and {@code a()} installs the setup.
 */
public class c_2 {
    private static c_2 installed = new c_2(false);

    final boolean stackView;

    private c_2(boolean stackView) {
        this.stackView = stackView;
    }

    static c_2 get() {
        return installed;
    }

    public static Builder d() {
        return new Builder();
    }

    public static class Builder {
        private boolean stackView;

        public Builder a(boolean stackView) {
            this.stackView = stackView;
            return this;
        }

        public c_2 a() {
            installed = new c_2(stackView);
            return installed;
        }
    }
}

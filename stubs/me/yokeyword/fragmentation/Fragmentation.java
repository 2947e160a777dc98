package me.yokeyword.fragmentation;

/**
 * Stand-in for the Fragmentation library's global setup: {@code Fragmentation.builder()} gives a
 * builder, {@code debug(boolean)} switches debug mode (here: the fragment stack is logged on each
 * back press) and {@code install()} installs the setup.
 */
public class Fragmentation {
    private static Fragmentation installed = new Fragmentation(false);

    final boolean debug;

    private Fragmentation(boolean debug) {
        this.debug = debug;
    }

    static Fragmentation getDefault() {
        return installed;
    }

    public static FragmentationBuilder builder() {
        return new FragmentationBuilder();
    }

    public static class FragmentationBuilder {
        private boolean debug;

        public FragmentationBuilder debug(boolean debug) {
            this.debug = debug;
            return this;
        }

        public Fragmentation install() {
            installed = new Fragmentation(debug);
            return installed;
        }
    }
}

package app.pool.factory;

/**
 * Guards against accessing a resource in an illegal state.
 */
public abstract class StateVerifier {

    private StateVerifier() {
        // Do nothing.
    }

    public abstract void throwIfRecycled();

    public static class DefaultVerifier extends StateVerifier {
        public volatile boolean isRecycled;

        public DefaultVerifier() {
            super();
        }

        @Override
        public void throwIfRecycled() {
            if (isRecycled) {
                throw new IllegalStateException("Already released");
            }
        }
    }
}

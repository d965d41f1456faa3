/*
 * Tracks whether a pooled object has been released, so that code using an object after release can
 * fail fast. newInstance returns the plain flag version while enabled is false. Otherwise it
 * returns a debug version that also records where the release happened.
 */
package app.preload.pool;

import androidx.annotation.NonNull;

public abstract class StateVerifier {
    /**
     * Compile-time constant false, so newInstance returns DefaultStateVerifier.
     */
    public static final boolean enabled = false;

    /**
     * Creates a new state verifier.
     */
    @NonNull
    public static StateVerifier newInstance() {
        if (enabled) return new DebugStateVerifier();
        else return new DefaultStateVerifier();
    }

    public StateVerifier() {
    }

    /**
     * Marks this state as released or not released.
     */
    public abstract void setReleased(boolean isReleased);

    /**
     * Throws a RuntimeException if the object represented by this state is released.
     */
    public abstract void throwIfReleased();

    private static class DefaultStateVerifier extends StateVerifier {
        /**
         * Volatile so that a release on one thread is seen by throwIfReleased on another.
         */
        public volatile boolean isReleased;

        public DefaultStateVerifier() {
        }

        @Override
        public void setReleased(boolean isReleased) {
            this.isReleased = isReleased;
        }

        @Override
        public void throwIfReleased() {
            if (isReleased) {
                // Carries no detail on where the release happened, unlike the debug verifier.
                throw new IllegalStateException("Already released");
            }
        }
    }

    private static class DebugStateVerifier extends StateVerifier {
        public volatile RuntimeException recycledAtStackTraceException;

        public DebugStateVerifier() {
        }

        @Override
        public void setReleased(boolean isRecycled) {
            // Building the exception here captures the release call's stack trace. Passing false
            // clears it so that the object counts as live again.
            recycledAtStackTraceException = isRecycled ? new RuntimeException("Released") : null;
        }

        @Override
        public void throwIfReleased() {
            if (recycledAtStackTraceException != null) {
                // Attaches the recorded release trace as the cause, so the failure shows both the
                // misuse and the earlier release.
                throw new IllegalStateException("Already released", recycledAtStackTraceException);
            }
        }
    }
}

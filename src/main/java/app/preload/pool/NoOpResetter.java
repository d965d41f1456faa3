/*
 * Resetter that leaves each object unchanged, used as the default reset.
 */
package app.preload.pool;

import androidx.annotation.NonNull;

public class NoOpResetter implements PoolFactory.Resetter<Object> {
    @Override
    public void reset(@NonNull Object object) {
        // Do nothing.
    }
}

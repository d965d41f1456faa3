/*
 * Clears each list before it returns to a pool, so acquire yields empty lists.
 */
package app.preload.pool;

import androidx.annotation.NonNull;

import java.util.List;

public class ListResetter implements PoolFactory.Resetter {
    @Override
    public void reset(@NonNull Object object) {
        reset((List) object);
    }

    public void reset(@NonNull List list) {
        list.clear();
    }
}

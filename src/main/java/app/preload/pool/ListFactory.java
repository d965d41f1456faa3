/*
 * Creates a new empty ArrayList whenever a list pool has none to reuse.
 */
package app.preload.pool;

import androidx.annotation.NonNull;

import java.util.ArrayList;
import java.util.List;

public class ListFactory implements PoolFactory.Factory {
    @Override
    @NonNull
    public List create() {
        return new ArrayList<>();
    }
}

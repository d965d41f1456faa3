/*
 * Builds object pools on top of androidx Pools that create objects on demand and reset them on
 * return. Every create method wraps a SimplePool or SynchronizedPool in a FactoryPool. Its acquire
 * reuses a pooled object or builds one from the Factory, and its release runs the Resetter before
 * handing the object back. Objects that implement Poolable also have their StateVerifier switched
 * between released and not released at each step.
 */
package app.preload.pool;

import android.util.Log;

import androidx.annotation.NonNull;
import androidx.core.util.Pools;

import java.util.List;

public final class PoolFactory {
    public static final String logTag = "FactoryPools";
    /**
     * Capacity used by createDefaultListPool, so a default list pool holds at most 20 idle lists.
     */
    public static final int defaultPoolSize = 20;
    /**
     * One shared instance serves every type through getNoOpResetter, since reset never reads its
     * argument.
     */
    public static final Resetter<Object> noOpResetter = new NoOpResetter();

    @NonNull
    public static <T extends Poolable> Pools.Pool<T> createSimplePool(int size, @NonNull Factory<T> factory) {
        Pools.Pool<T> pool = new Pools.SimplePool<>(size);
        return createPool(pool, factory);
    }

    @NonNull
    public static <T extends Poolable> Pools.Pool<T> createSynchronizedPool(int size, @NonNull Factory<T> factory) {
        Pools.Pool<T> pool = new Pools.SynchronizedPool<>(size);
        return createPool(pool, factory);
    }

    @NonNull
    public static <T> Pools.Pool<List<T>> createListPool(int size) {
        // List pools use SynchronizedPool, so acquire and release can be called from several
        // threads.
        Pools.Pool<List<T>> pool = new Pools.SynchronizedPool<>(size);
        Factory<List<T>> factory = new ListFactory();
        Resetter<List<T>> resetter = new ListResetter();
        return createPool(pool, factory, resetter);
    }

    @NonNull
    public static <T> Pools.Pool<List<T>> createDefaultListPool() {
        return createListPool(defaultPoolSize);
    }

    @NonNull
    public static <T extends Poolable> Pools.Pool<T> createPool(@NonNull Pools.Pool<T> pool, @NonNull Factory<T> factory) {
        // Poolable pools reset nothing here, and they rely only on the StateVerifier marking done
        // in FactoryPool.
        return createPool(pool, factory, PoolFactory.<T>getNoOpResetter());
    }

    @NonNull
    public static <T> Pools.Pool<T> createPool(@NonNull Pools.Pool<T> pool, @NonNull Factory<T> factory,
            @NonNull Resetter<T> resetter) {
        return new FactoryPool<T>(pool, factory, resetter);
    }

    @NonNull
    public static <T> Resetter<T> getNoOpResetter() {
        // The unchecked cast holds because NoOpResetter ignores the object it receives.
        return (Resetter<T>) noOpResetter;
    }

    /**
     * Resets an object before it is returned to a pool.
     *
     * @param <T> The type of the pooled objects.
     */
    public interface Resetter<T> {
        void reset(@NonNull T object);
    }

    public interface Poolable {
        /**
         * Returns the StateVerifier for the implementing class.
         */
        @NonNull
        StateVerifier getStateVerifier();
    }

    /**
     * Creates new instances for a pool.
     *
     * @param <T> The type of the created objects.
     */
    public interface Factory<T> {
        T create();
    }

    /**
     * Decorator that adds creation, reset and release tracking around a fixed-size androidx pool.
     */
    private static final class FactoryPool<T> implements Pools.Pool<T> {
        public final Pools.Pool<T> pool;
        public final Factory<T> factory;
        public final Resetter<T> resetter;

        public FactoryPool(@NonNull Pools.Pool<T> pool, @NonNull Factory<T> factory, @NonNull Resetter<T> resetter) {
            this.pool = pool;
            this.factory = factory;
            this.resetter = resetter;
        }

        @Override
        public T acquire() {
            // The inner pool returns null when it is empty, which is the only case where a new
            // object is created and logged.
            T result = pool.acquire();
            if (result == null) {
                result = factory.create();
                if (Log.isLoggable(logTag, Log.VERBOSE)) {
                    Log.v(logTag, "Created new " + result.getClass());
                }
            }
            // Clears the released flag so that throwIfReleased passes while the caller holds the
            // object.
            if (result instanceof Poolable) {
                ((Poolable) result).getStateVerifier().setReleased(false);
            }
            return result;
        }

        @Override
        public boolean release(@NonNull T instance) {
            // The object is marked released before reset and before the pool accepts it.
            if (instance instanceof Poolable) {
                ((Poolable) instance).getStateVerifier().setReleased(true);
            }
            resetter.reset(instance);
            // When the inner pool is already full, release returns false and the instance is
            // dropped, already reset and marked. For example, with size 2 and three lists
            // released, the third returns false.
            return pool.release(instance);
        }
    }
}

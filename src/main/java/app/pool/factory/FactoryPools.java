/*
 * Builds object pools that make a new instance whenever the inner pool is empty and prepare each
 * instance as it leaves and returns. A FactoryPool first tries its inner Pools.Pool and falls back
 * to its Factory. If the instance is a Poolable, acquire clears the recycled flag on its verifier.
 * release sets that flag, runs the Resetter and only then gives the instance back to the inner
 * pool. createPool and createListPool both wrap a thread-safe SynchronizedPool, so pools from
 * either can be shared across threads.
 */
package app.pool.factory;

import android.support.annotation.NonNull;
import android.support.v4.util.Pools;
import android.util.Log;

import app.text.LogMessageBuilder;

import java.util.List;

public final class FactoryPools {
    public static final Resetter<Object> NOOP_RESETTER = new Resetter<Object>() {
        @Override
        public void reset(@NonNull Object object) {
            // Do nothing.
        }
    };

    public interface Factory<T> {
        T newInstance();
    }

    public interface Resetter<T> {
        void reset(@NonNull T object);
    }

    public interface Poolable {
        @NonNull
        StateVerifier getVerifier();
    }

    @SuppressWarnings("unchecked")
    @NonNull
    public static <T extends Poolable> Pools.Pool<T> createPool(int size,
                                                                @NonNull Factory<T> factory) {
        // The double cast lets the single Object-typed no-op resetter serve any T, so released
        // objects go back into the pool unchanged.
        return wrapPool(new Pools.SynchronizedPool<T>(size), factory, (Resetter<T>) (Resetter) FactoryPools.NOOP_RESETTER);
    }

    @NonNull
    public static <T> Pools.Pool<List<T>> createListPool() {
        ListResetter<T> listResetter = new ListResetter<>();
        ListFactory<T> listFactory = new ListFactory<>();
        // Lists are cleared on release, and at most 20 idle lists are kept.
        return wrapPool(new Pools.SynchronizedPool<List<T>>(20), listFactory, listResetter);
    }

    @NonNull
    public static <T> Pools.Pool<T> wrapPool(@NonNull Pools.Pool<T> pool,
                                             @NonNull FactoryPools.Factory<T> factory, @NonNull FactoryPools.Resetter<T> resetter) {
        return new FactoryPool<>(pool, factory, resetter);
    }

    public static final class FactoryPool<T> implements Pools.Pool<T> {

        public final Pools.Pool<T> pool;
        public final FactoryPools.Factory<T> factory;
        public final FactoryPools.Resetter<T> resetter;

        public FactoryPool(
                @NonNull Pools.Pool<T> pool,
                @NonNull FactoryPools.Factory<T> factory,
                @NonNull FactoryPools.Resetter<T> resetter) {
            this.pool = pool;
            this.factory = factory;
            this.resetter = resetter;
        }

        @Override
        public T acquire() {
            T result = pool.acquire();
            if (result == null) {
                result = factory.newInstance();
                // Level 2 is Log.VERBOSE, so the creation message is built only when verbose
                // logging is enabled for this tag.
                if (Log.isLoggable("FactoryPools", 2)) {
                    Log.v("FactoryPools", LogMessageBuilder.newBuilder("Created new ").append(result.getClass()).toString());
                }
            }
            // The cast assumes a Poolable's verifier is a DefaultVerifier; any other StateVerifier
            // type throws ClassCastException here and again in release.
            if (result instanceof FactoryPools.Poolable) {
                FactoryPools.Poolable poolable = (FactoryPools.Poolable) result;
                ((StateVerifier.DefaultVerifier) poolable.getVerifier()).isRecycled = false;
            }
            return result;
        }
        @Override
        public boolean release(@NonNull T instance) {
            if (instance instanceof FactoryPools.Poolable) {
                ((StateVerifier.DefaultVerifier) ((FactoryPools.Poolable) instance).getVerifier()).isRecycled = true;
            }
            // Reset happens after the flag is set and before the hand-back. If the
            // SynchronizedPool is already full, release returns false and the instance is simply
            // dropped.
            resetter.reset(instance);
            return pool.release(instance);
        }
    }

}

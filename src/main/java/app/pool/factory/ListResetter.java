/*
 * Empties a list with clear before it returns to a pool, so reused lists start out empty.
 */
package app.pool.factory;

import android.support.annotation.NonNull;

import java.util.List;

public class ListResetter<T> implements FactoryPools.Resetter<List<T>> {
    @Override
    public void reset(@NonNull List<T> object) {
        object.clear();
    }
}

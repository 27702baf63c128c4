/*
 * Supplies pools with lists: each call creates a new, empty, growable ArrayList.
 */
package app.pool.factory;

import android.support.annotation.NonNull;

import java.util.ArrayList;
import java.util.List;

public class ListFactory<T> implements FactoryPools.Factory<List<T>> {
    @NonNull
    @Override
    public List<T> newInstance() {
        return new ArrayList<>();
    }
}

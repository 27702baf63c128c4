/*
 * Robolectric tests drive a factory-backed pool, the list pool, a wrapped pool with a resetter,
 * and the permission helper against a test activity. Each pooled Item carries its own verifier, so
 * a test can see the pool mark it recycled on release and clear that mark on acquire. The reloads
 * counter is read across two helper calls in one test, so the granted call must come before the
 * denied one.
 */
package com.example.xuanyin;

import android.Manifest;
import android.app.Activity;
import android.support.v4.util.Pools;
import android.util.Log;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowLog;

import java.util.List;

import app.core.PermissionHelper;
import app.pool.factory.FactoryPools;
import app.pool.factory.StateVerifier;
import app.presenter.contract.Reloadable;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

/**
 * The library calls nothing in the app makes, through short callers: FactoryPools and
 * PermissionHelper.
 */
@RunWith(RobolectricTestRunner.class)
public class LibraryCallsTest extends TestSupport {

    // A pooled object as a caller writes one.
    static class Item implements FactoryPools.Poolable {
        /**
         * Final and per item, so the recycled flag stays with this object through each release and
         * acquire.
         */
        final StateVerifier.DefaultVerifier verifier = new StateVerifier.DefaultVerifier();

        @Override
        public StateVerifier getVerifier() {
            return verifier;
        }
    }

    Activity activity;
    /**
     * JUnit makes a new test instance per test, so this starts at 0 in each test and only the
     * permission test raises it.
     */
    int reloads;
    final Reloadable reloadable = new Reloadable() {
        @Override
        public void reload() {
            reloads++;
        }
    };

    @Before
    public void setUp() {
        // setup() takes the activity through create, start and resume, so permission requests have
        // a live activity to go to.
        activity = Robolectric.buildActivity(Activity.class).setup().get();
    }

    // acquire makes a new item from the factory or hands back a released one, not recycled; a released item is recycled.
    @Test
    public void poolAcquireReleaseAndRecycledCheck() {
        // The check below reads the second entry logged under this tag, which needs verbose
        // logging on.
        ShadowLog.setLoggable("FactoryPools", Log.VERBOSE); // a new item is logged too
        final int[] made = {0};
        // Capacity 2; made[0] counts factory calls, so it shows when acquire built an item rather
        // than reusing one.
        Pools.Pool<Item> pool = FactoryPools.createPool(2, new FactoryPools.Factory<Item>() {
            @Override
            public Item newInstance() {
                made[0]++;
                return new Item();
            }
        });
        // The pool starts empty, so this acquire calls the factory: made[0] becomes 1.
        Item item = pool.acquire();
        item.verifier.throwIfRecycled();
        assertTrue(pool.release(item));
        try {
            item.verifier.throwIfRecycled();
            fail("a released item is recycled");
        } catch (IllegalStateException expected) {
        }
        // The released item is handed back as the same instance, and its recycled mark is cleared.
        assertSame(item, pool.acquire());
        item.verifier.throwIfRecycled();
        // The pool is empty again, so the factory runs a second time: made[0] is 2.
        assertNotSame(item, pool.acquire());
        assertEquals(2, made[0]);
        // Class.toString prefixes "class ", so the expected text is "Created new class " plus the
        // Item binary name.
        assertEquals("Created new " + Item.class, ShadowLog.getLogsForTag("FactoryPools").get(1).msg);
    }

    // The list pool hands out lists and empties them on release; wrapPool runs the caller's resetter.
    @Test
    public void listPoolAndWrappedPoolReset() {
        Pools.Pool<List<String>> lists = FactoryPools.createListPool();
        List<String> list = lists.acquire();
        list.add("a");
        lists.release(list);
        assertSame(list, lists.acquire());
        // "a" was added before release, so an empty list proves release cleared it.
        assertTrue(list.isEmpty());

        Pools.Pool<StringBuilder> builders = FactoryPools.wrapPool(new Pools.SimplePool<StringBuilder>(1),
                new FactoryPools.Factory<StringBuilder>() {
                    @Override
                    public StringBuilder newInstance() {
                        return new StringBuilder("new");
                    }
                },
                new FactoryPools.Resetter<StringBuilder>() {
                    @Override
                    public void reset(StringBuilder object) {
                        // Release runs this once: "new" plus " reset" gives the "new reset"
                        // checked below.
                        object.append(" reset");
                    }
                });
        StringBuilder builder = builders.acquire();
        assertTrue(builders.release(builder));
        assertEquals("new reset", builder.toString());
        assertSame(builder, builders.acquire());
    }

    // Granted: reload() runs once and nothing is asked; not granted: no reload and the activity asks for it.
    @Test
    public void permissionHelperGrantedAndNotGranted() {
        shadowOf(activity.getApplication()).grantPermissions(Manifest.permission.ACCESS_WIFI_STATE);
        PermissionHelper.getInstance(activity).requestPermissions(reloadable);
        // Granted: the helper calls reload() directly, so reloads goes from 0 to 1 and no request
        // is recorded.
        assertEquals(1, reloads);
        assertNull(shadowOf(activity).getLastRequestedPermission());

        shadowOf(activity.getApplication()).denyPermissions(Manifest.permission.ACCESS_WIFI_STATE);
        PermissionHelper.getInstance(activity).requestPermissions(reloadable);
        // Still 1 after the denied call: no reload; instead the activity records a request with
        // code 1.
        assertEquals(1, reloads);
        ShadowActivity.PermissionsRequest request = shadowOf(activity).getLastRequestedPermission();
        assertArrayEquals(new String[]{Manifest.permission.ACCESS_WIFI_STATE}, request.requestedPermissions);
        assertEquals(1, request.requestCode);
    }
}

/*
 * Keeps one shared instance, created lazily under a class lock, that creates ad requests bound to
 * its context.
 */
package lib.ads.sdk.request;

import android.content.Context;

public class AdManager {

    public static volatile AdManager instance;
    public Context context;

    /**
     * Later calls return the first instance; the context they pass is ignored.
     */
    public static AdManager getInstance(Context context) {
        if (instance == null) {
            synchronized (AdManager.class) {
                if (instance == null) {
                    instance = new AdManager(context);
                }
            }
        }
        return instance;
    }

    public AdManager(Context context) {
        this.context = context;
    }

    public AdRequest createRequest(String appId) {
        return new AdRequest(context, appId);
    }

}

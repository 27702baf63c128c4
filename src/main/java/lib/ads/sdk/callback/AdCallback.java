/*
 * Receives an ad request's outcome: a parsed response, or a failure.
 */
package lib.ads.sdk.callback;

import com.example.xuanyin.bean.ad.AdResponse;

public interface AdCallback {

    void onSuccess(AdResponse response);

    void onFailure();
}

/*
 * Receives the result of the overtime screen's ad request. The result is saved on the fragment. A
 * non-null ad starts VideoActivity with the ad in the extra key data; a null ad shows a long
 * toast.
 */
package app.ui.listener;

import android.content.Intent;
import android.widget.Toast;

import com.example.xuanyin.bean.ad.AdResponse;
import com.example.xuanyin.ui.activity.VideoActivity;
import com.example.xuanyin.ui.fragment.OvertimeFragment;

import lib.ads.sdk.callback.AdCallback;

public class OvertimeAdCallback implements AdCallback {

    public final OvertimeFragment fragment;

    public OvertimeAdCallback(OvertimeFragment fragment) {
        this.fragment = fragment;
    }



    @Override
    public void onSuccess(AdResponse ad) {
        // Saved before the null test, so a null result also replaces any previously stored ad.
        this.fragment.adResponse = ad;
        if(ad != null){
            Intent intent = new Intent(this.fragment.getActivity(), VideoActivity.class);
            intent.putExtra("data", ad);
            this.fragment.startActivity(intent);
        } else{
            Toast.makeText(this.fragment.getActivity(), "明天再来", Toast.LENGTH_LONG).show();
        }

    }

    /**
     * A failed request is ignored: nothing is shown, and adResponse is left as it was.
     */
    @Override
    public void onFailure() {

    }
}

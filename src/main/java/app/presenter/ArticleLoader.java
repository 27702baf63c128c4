package app.presenter;

import android.os.Handler;
import android.os.Looper;

import com.example.xuanyin.bean.Articles;
import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;

import app.presenter.contract.ArticleView;
import app.core.HttpClient;

import java.io.IOException;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;

/**
 * Loads one fixed page of articles and hands it to the attached view on the main thread.
 */
public class ArticleLoader extends WeakPresenter<ArticleView> {

    public Handler handler = new Handler(Looper.getMainLooper());

    @Override
    public void load() {
        // Requests page index 4 with 15 items per page; both are fixed in the query string. The
        // system property xuanyin.host, when set, names the server instead.
        String url = "http://" + System.getProperty("xuanyin.host", "203.0.113.10:8001") + "/external/jijiaban/YOUR_APP_KEY/20?pageindex=4&pagesize=15";
        HttpClient.getInstance().get2(url, new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                // Parsing runs on the HTTP callback thread, so Gson work stays off the main
                // thread. A body that is not the articles' JSON, such as an error page, is dropped
                // as a failed request is.
                final Articles articles;
                try {
                    articles = new Gson().fromJson(response.body().string(), Articles.class);
                } catch (JsonSyntaxException e) {
                    return;
                }

                // deliver the result on the main thread
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        // No view attached yet, or one already collected, takes nothing.
                        ArticleView view = viewRef == null ? null : viewRef.get();
                        if (view != null) {
                            view.showArticles(articles);
                        }
                    }
                });
            }
        });
    }
}

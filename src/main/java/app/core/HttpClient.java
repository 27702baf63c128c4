/*
 * Sends asynchronous HTTP requests through one OkHttpClient shared by the singleton. get2 and
 * post2 build a request, enqueue it and return at once, and OkHttp later calls the given Callback
 * on its own thread.
 */
package app.core;

import okhttp3.Callback;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;

/**
 * 网络请求工具类
 * <p/>
 * @{@link HttpClient#getInstance()}
 */
public class HttpClient {

    public static HttpClient instance;   //用于单例

    public OkHttpClient client = new OkHttpClient(); //声明http请求client对象

    public static HttpClient getInstance() {
        if (instance == null) {
            synchronized (HttpClient.class) {
                if (instance == null) {
                    instance = new HttpClient();
                }
            }
        }
        return instance;
    }

    /**
     * 发送异步GET请求
     *
     * @param url      请求地址
     * @param callback 回调
     */
    public void get2(String url, Callback callback) {
        try {
            Request request = new Request.Builder()
                    .url(url)
                    .get()
                    .build();
            // If building the request throws, for instance on a malformed URL, the exception is
            // only printed and the callback is never called.
            client.newCall(request).enqueue(callback);
        } catch (Exception e) {
            System.out.println(e.getMessage());
        }
    }

    /**
     * 发送JSON格式的异步POST请求
     */
    public void post2(String url, String bodyString, Callback callback) {
        try {
            MediaType JSON = MediaType.parse("application/json; charset=utf-8");
            // The body string is sent as given with a JSON UTF-8 content type; nothing checks that
            // it is valid JSON.
            RequestBody body = RequestBody.create(JSON, bodyString);
            Request request = new Request.Builder()
                    .url(url)
                    .post(body)
                    .build();
            client.newCall(request).enqueue(callback);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

}

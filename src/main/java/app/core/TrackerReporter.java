/*
 * Reports tracking events by requesting each given URL once through the shared HttpClient, after
 * filling the start and end coordinate placeholders with -999. A null or empty list sends nothing.
 */
package app.core;

import java.io.IOException;
import java.util.List;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;

public class TrackerReporter {

    public static TrackerReporter instance;

    public static TrackerReporter getInstance() {
        if (instance == null) {
            synchronized (TrackerReporter.class) {
                if (instance == null) {
                    instance = new TrackerReporter();
                }
            }
        }
        return instance;
    }

    /**
     * 传入追踪地址，发送埋点事件
     */
    public void send(List<String> trackerUrl) {
        if (trackerUrl != null && trackerUrl.size() > 0) {
            for (String trackerUrl_one : trackerUrl) {
                // 坐标占位符统一替换为-999
                String replaceUrl = trackerUrl_one
                        .replace("T_START_X", "-999")
                        .replace("T_START_Y", "-999")
                        .replace("T_END_X", "-999")
                        .replace("T_END_Y", "-999");

                // Fire-and-forget: each URL is a separate asynchronous GET. Failures are ignored,
                // with no retry, and each response is closed unread.
                HttpClient.getInstance().get2(replaceUrl, new Callback() {
                    @Override
                    public void onFailure(Call call, final IOException e) {
                    }

                    @Override
                    public void onResponse(Call call, final Response response) {
                        // Closing the response releases its connection for reuse by the shared
                        // client.
                        response.close();
                    }
                });
            }
        }
    }
}

package com.example.xuanyin;

import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.ImageView;

import com.example.xuanyin.bean.Articles;
import com.example.xuanyin.ui.activity.MainActivity;
import com.example.xuanyin.ui.activity.NewsContentActivity;
import com.example.xuanyin.ui.fragment.ArticleFragment;
import com.example.xuanyin.ui.fragment.HuntingFragment;
import com.example.xuanyin.ui.fragment.NewsFragment;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowWebView;

import okhttp3.Dispatcher;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.atomic.AtomicReference;

import app.core.HttpClient;
import app.presenter.ArticleLoader;
import app.presenter.contract.ArticleView;
import app.ui.listener.NewsChromeClient;
import app.ui.listener.NewsPageListener;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The main screen's reading pages: the article list from the server, the news page and the
 * hunting page.
 */
@RunWith(RobolectricTestRunner.class)
public class NewsPagesTest extends TestSupport {


    @Before
    public void start() throws Exception {
        startServer();
    }


    // The article page lists page 4 of the server's articles under 今日推荐 with title and
    // cover; a tap opens the content screen on that article, whose back image closes it.
    @Test
    public void articleListFromServerOpensTappedArticle() throws Exception {
        MainActivity main = mainAt(3);
        ArticleFragment page = page(main, ArticleFragment.class);
        idleUntil(() -> page.adapter.getItemCount() > 0);
        assertTrue(server.hits.contains("/external/jijiaban/YOUR_APP_KEY/20?pageindex=4&pagesize=15"));
        assertEquals("今日推荐", page.header.getText().toString());
        assertEquals(15, page.adapter.getItemCount());
        RecyclerView list = page.getView().findViewById(R.id.article_list);
        View row = list.getChildAt(0);
        assertEquals(1, textViews(row, "加班资讯 第46篇").size());
        // Glide fetches article 46's cover, /img/blue.png, into the row's image view.
        ImageView cover = row.findViewById(R.id.article_cover);
        idleUntil(() -> cover.getDrawable() != null);
        assertTrue(server.hits.contains("/img/blue.png"));
        assertTrue(cover.getDrawable() instanceof BitmapDrawable);

        row.performClick();
        Intent open = shadowOf(main).getNextStartedActivity();
        String address = "http://127.0.0.1:" + server.getPort() + "/article/46";
        assertEquals(address, open.getStringExtra("news_url"));
        NewsContentActivity content = Robolectric.buildActivity(NewsContentActivity.class, open).setup().get();
        assertEquals("今日资讯", content.head_title.getText().toString());
        assertEquals(address, shadowOf(content.content_webview).getLastLoadedUrl());
        content.findViewById(R.id.finish_head).performClick();
        assertTrue(content.isFinishing());
    }

    // Issue 25: an answer for a loader with no page yet, or an error page instead of the articles,
    // is taken quietly.
    @Test
    public void articleAnswersWithoutAPageOrArticlesAreDropped() throws Exception {
        AtomicReference<Throwable> crash = new AtomicReference<>();
        Thread.setDefaultUncaughtExceptionHandler((thread, e) -> crash.set(e));
        new ArticleLoader().load();
        System.setProperty("xuanyin.host", "127.0.0.1:" + server.getPort() + "/missing");
        ArticleLoader loader = new ArticleLoader();
        List<Articles> shown = new ArrayList<>();
        ArticleView page = shown::add;
        loader.attach(page);
        loader.load();
        Dispatcher calls = HttpClient.getInstance().client.dispatcher();
        idleUntil(() -> server.hits.size() == 2 && calls.runningCallsCount() == 0);
        idle();
        assertNull(crash.get());
        assertTrue(shown.isEmpty());
    }

    // The news page loads its address with scripts on and its own page and chrome clients.
    @Test
    public void newsPageLoadsItsAddress() {
        WebView web = page(mainAt(4), NewsFragment.class).newsWebview;
        ShadowWebView shadow = shadowOf(web);
        assertEquals("https://news.example/?s=YOUR_MEDIA_ID&mediaChannelCode=jjb", shadow.getLastLoadedUrl());
        assertTrue(web.getSettings().getJavaScriptEnabled());
        // Issue 25: a cached copy is used only while the page's headers allow.
        assertEquals(WebSettings.LOAD_DEFAULT, web.getSettings().getCacheMode());
        assertTrue(shadow.getWebViewClient() instanceof NewsPageListener);
        assertTrue(shadow.getWebChromeClient() instanceof NewsChromeClient);
    }

    // The hunting page shows its web view and loads nothing into it.
    @Test
    public void huntingPageShowsAnEmptyWebView() {
        WebView web = page(mainAt(5), HuntingFragment.class).huntingWebview;
        assertTrue(web.isShown());
        assertNull(shadowOf(web).getLastLoadedUrl());
    }

    private static MainActivity mainAt(int index) {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        ((ViewPager) main.findViewById(R.id.tab_vp)).setCurrentItem(index, false);
        idle();
        return main;
    }

    private static <T extends Fragment> T page(MainActivity main, Class<T> type) {
        for (Fragment fragment : main.getSupportFragmentManager().getFragments()) {
            if (type.isInstance(fragment)) {
                return type.cast(fragment);
            }
        }
        throw new AssertionError("no page " + type.getSimpleName());
    }
}

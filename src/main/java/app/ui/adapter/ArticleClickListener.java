/*
 * Opens NewsContentActivity for one article when its row is tapped. The article's URL goes in the
 * extra key news_url. The adapter is used only for its context.
 */
package app.ui.adapter;

import android.content.Intent;
import android.view.View;

import com.example.xuanyin.bean.Articles;
import com.example.xuanyin.ui.activity.NewsContentActivity;

public class ArticleClickListener implements View.OnClickListener {

    public final ArticleAdapter adapter;
    public final Articles.Article article;


    public ArticleClickListener(ArticleAdapter adapter, Articles.Article article) {
        this.adapter = adapter;
        this.article = article;
    }

    @Override
    public void onClick(View v) {
        String articleurl = this.article.getArticleurl();
        Intent intent = new Intent(this.adapter.context, NewsContentActivity.class);
        // The receiving screen must read this same key to get the URL.
        intent.putExtra("news_url", articleurl);
        this.adapter.context.startActivity(intent);
    }
}

/*
 * Callback through which a presenter hands parsed articles to its view.
 */
package app.presenter.contract;

import com.example.xuanyin.bean.Articles;

public interface ArticleView {
    void showArticles(Articles articles);
}

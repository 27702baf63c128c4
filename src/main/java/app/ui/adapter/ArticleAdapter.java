/*
 * Shows articles in a RecyclerView. bindArticles files the whole list under one header, flattens
 * the groups into the list that rows read by position, and then refreshes the display. Each bound
 * row gets its title, a cover image loaded through Glide, and a click listener that opens the
 * article.
 */
package app.ui.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.example.xuanyin.R;
import com.example.xuanyin.bean.Articles;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestManager;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class ArticleAdapter extends e.e.a.q.b_2<String, Articles.Article> {

    public Context context;
    public RequestManager requestManager;

    public ArticleAdapter(Context ctx) {
        super(ctx);
        context = ctx;
        // Glide is tied to the application context, so image requests follow the app's lifecycle
        // rather than one screen's.
        requestManager = Glide.with(context.getApplicationContext());
    }

    public void bindArticles(Articles articles) {
        Map<String, List<Articles.Article>> groups = new LinkedHashMap<>();

        List<String> groupSequence = new ArrayList<>();

        // Only one header is ever created, so the flattened list holds exactly the articles from
        // getData(), in their order.
        groups.put("今日推荐", articles.getData());
        groupSequence.add("今日推荐");

        // Clearing before refilling means each call replaces the earlier data instead of appending
        // to it.
        e_4.clear();
        f.clear();

        e_4.putAll(groups);
        f.addAll(groupSequence);

        // flatten
        b.clear();
        // The flattened list is what onBindViewHolder indexes. With one group of 15 articles,
        // positions 0 to 14 are those articles in order.
        for (String header : e_4.keySet()) {
            b.addAll(e_4.get(header));
        }

        notifyDataSetChanged();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // A null listener is passed here because click handling is attached on every bind instead.
        return new ArticleViewHolder(LayoutInflater.from(context).inflate(R.layout.item_article, parent, false), null);
    }

    /**
     * Shows the article's title and cover, and opens it when the row is tapped.
     */
    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        Articles.Article article = b.get(position);
        ArticleViewHolder row = (ArticleViewHolder) holder;
        row.title.setText(article.getTitle());
        requestManager.load(article.getImgUrl()).into(row.cover);
        // A fresh listener on each bind ties the row to its current article, since recycled rows
        // show different articles.
        row.itemView.setOnClickListener(new ArticleClickListener(this, article));
    }

    /**
     * Looks up the title and cover views once per inflated row, so binding does not search the
     * layout again.
     */
    public static class ArticleViewHolder extends RecyclerView.ViewHolder {

        public TextView title;
        public ImageView cover;

        public ArticleViewHolder(View view, ArticleClickListener listener) {
            super(view);
            title = (TextView) view.findViewById(R.id.article_title);
            cover = (ImageView) view.findViewById(R.id.article_cover);
        }
    }

}

/*
 * Builds the article list page: onCreateView sets up the list and its adapter, attaches this
 * fragment to an ArticleLoader and starts loading. showArticles, the ArticleView callback, passes
 * the articles to the adapter and then sets the header above the list.
 */
package com.example.xuanyin.ui.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.example.xuanyin.R;
import com.example.xuanyin.bean.Articles;

import app.presenter.ArticleLoader;
import app.presenter.contract.ArticleView;
import app.ui.adapter.ArticleAdapter;

/**
 * The article list page: loads a page of articles and shows them under their group's header.
 */
public class ArticleFragment extends Fragment implements ArticleView {

    public TextView header;
    public ArticleAdapter adapter;
    public ArticleLoader loader = new ArticleLoader();

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_article, container, false);
        header = view.findViewById(R.id.article_header);
        RecyclerView list = view.findViewById(R.id.article_list);
        list.setLayoutManager(new LinearLayoutManager(getActivity()));
        adapter = new ArticleAdapter(getActivity());
        list.setAdapter(adapter);
        // Attaching comes before load, so the loader already has this view when loading begins.
        loader.attach(this);
        loader.load();
        return view;
    }

    @Override
    public void showArticles(Articles articles) {
        adapter.bindArticles(articles);
        // The header text is read from the adapter only after the articles have been handed to it.
        header.setText(adapter.f.get(0));
    }
}

/*
 * Serializable beans that hold an article-list response: a success flag, a message and a list of
 * Article entries, each with a link, a title, an id and an image link. The outer and nested
 * classes are plain data holders whose public fields are also exposed through getters and setters,
 * so a serializer or caller may use either form.
 */
package com.example.xuanyin.bean;

import java.io.Serializable;
import java.util.List;

/**
 * 文章列表
 */

public class Articles implements Serializable {

    /**
     * Fixed serialization version, kept so stored or passed instances stay readable.
     */
    public static final long serialVersionUID = 9157931934790277009L;

    public boolean IsSuccess;
    public String Message;
    /**
     * May be null when never set; getData returns it unchanged.
     */
    public List<Article> Data;

    public boolean isIsSuccess() {
        return IsSuccess;
    }

    public void setIsSuccess(boolean IsSuccess) {
        this.IsSuccess = IsSuccess;
    }

    public String getMessage() {
        return Message;
    }

    public void setMessage(String Message) {
        this.Message = Message;
    }

    public List<Article> getData() {
        return Data;
    }

    public void setData(List<Article> Data) {
        this.Data = Data;
    }

    /**
     * One list entry; all four fields are strings and nothing checks their content.
     */
    public static class Article implements Serializable {

        public static final long serialVersionUID = -1708096593715111764L;

        public String Articleurl;
        public String Title;
        public String article_id;
        public String ImgUrl;

        public String getArticleurl() {
            return Articleurl;
        }

        public void setArticleurl(String Articleurl) {
            this.Articleurl = Articleurl;
        }

        public String getTitle() {
            return Title;
        }

        public void setTitle(String Title) {
            this.Title = Title;
        }

        public String getArticle_id() {
            return article_id;
        }

        public void setArticle_id(String article_id) {
            this.article_id = article_id;
        }

        public String getImgUrl() {
            return ImgUrl;
        }

        public void setImgUrl(String ImgUrl) {
            this.ImgUrl = ImgUrl;
        }
    }
}

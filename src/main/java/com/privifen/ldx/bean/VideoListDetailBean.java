/*
 * Bundles a page of VideoNewListBean item rows with paging and position state: allPage, page,
 * position, an author id, two type strings and an isperson flag. It is Serializable, which works
 * for the list because its element class also implements Serializable, provided the List instance
 * itself is serializable, such as an ArrayList.
 */
package com.privifen.ldx.bean;

import java.io.Serializable;
import java.util.List;

public class VideoListDetailBean implements Serializable {
    private int allPage;
    private String author_id;
    /**
     * Holds the same DataBean instances passed to setListdata; no copy is made here.
     */
    private List<VideoNewListBean.DataBeanX.DataBean> listdata;
    private int page;
    /**
     * No check ties position or page to the size of listdata or to allPage.
     */
    private int position;
    private String type;
    private String videoManagerType;
    private boolean isperson;

    public int getAllPage() {
        return allPage;
    }

    public String getAuthor_id() {
        return author_id;
    }

    public List<VideoNewListBean.DataBeanX.DataBean> getListdata() {
        return listdata;
    }

    public int getPage() {
        return page;
    }

    public int getPosition() {
        return position;
    }

    public String getType() {
        return type;
    }

    public String getVideoManagerType() {
        return videoManagerType;
    }

    public boolean isperson() {
        return isperson;
    }

    public void setAllPage(int allPage) {
        this.allPage = allPage;
    }

    public void setAuthor_id(String author_id) {
        this.author_id = author_id;
    }

    public void setIsperson(boolean isperson) {
        this.isperson = isperson;
    }

    public void setListdata(List<VideoNewListBean.DataBeanX.DataBean> listdata) {
        this.listdata = listdata;
    }

    public void setPage(int page) {
        this.page = page;
    }

    public void setPosition(int position) {
        this.position = position;
    }

    public void setType(String type) {
        this.type = type;
    }

    public void setVideoManagerType(String videoManagerType) {
        this.videoManagerType = videoManagerType;
    }
}

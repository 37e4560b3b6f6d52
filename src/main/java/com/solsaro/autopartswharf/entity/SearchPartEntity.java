/*
 * greenDAO entity for one search-history row: an auto-incremented id, the searched key and the
 * time of the last search, which SearchHistoryDb sorts on.
 */
package com.solsaro.autopartswharf.entity;

import org.greenrobot.greendao.annotation.Entity;
import org.greenrobot.greendao.annotation.Id;

import java.util.Date;

/**
 * 配件搜索历史: the search key and when it was last searched.
 */
@Entity
public class SearchPartEntity {

    /**
     * Left null on a new entity so greenDAO assigns it on insert; update finds the row by this id.
     */
    @Id(autoincrement = true)
    private Long id;
    private String key;
    private Date date;

    public SearchPartEntity(Long id, String key, Date date) {
        this.id = id;
        this.key = key;
        this.date = date;
    }

    /**
     * The no-argument constructor leaves every field null.
     */
    public SearchPartEntity() {
    }

    public Long getId() {
        return this.id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public String getKey() {
        return this.key;
    }

    public void setKey(String key) {
        this.key = key;
    }

    public Date getDate() {
        return this.date;
    }

    public void setDate(Date date) {
        this.date = date;
    }
}

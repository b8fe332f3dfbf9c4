package com.tortebex.bean;

import java.util.List;

/**
 * One page of a list that the server pages: how many rows there are in all, and this page's rows.
 */
public class PageBean<T> {
    private int total;
    private List<T> list;

    public int getTotal() {
        return total;
    }

    public List<T> getList() {
        return list;
    }
}

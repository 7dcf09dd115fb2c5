/*
 * Holds one page of a list response together with its paging counters.
 */
package com.lzy.okgo.model;

/**
 * 分页列表
 */
public class BaseListEntity<T> {
    public T data;
    public int total;
    public int current_page;
    public int last_page;
}

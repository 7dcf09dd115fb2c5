package com.lzy.okgo.model;

/**
 * 服务器返回的统一格式：code 为 0 表示成功
 */
public class LzyResponse<T> {
    public int code;
    public String msg;
    public T data;
}

/* Stand-in for the maker's library: the envelope of every server answer; code 0 is success. */
package com.brinotia.base.model;

public class BaseResponse<T> {

    public static final int CODE_OK = 0;

    private int code;

    private String msg;

    private T result;

    public int getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }

    public T getResult() {
        return result;
    }
}

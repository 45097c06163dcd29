/*
 * Maps error code strings to fixed Chinese message texts.
 */
package com.sj4399.gamehelper.wzry.router;

public class ErrorMessages {
    public static String getErrorMessage(String error) {
        // A null error throws NullPointerException here; any unmatched code falls through to the
        // success text.
        if (error.equals("no_chinese")) {
            return "发表的内容没有汉字";
        } else if (error.equals("short")) {
            return "发表的内容太少了";
        } else if (error.equals("cid_error")) {
            return "cid出错";
        } else if (error.equals("id_error")) {
            return "fid出错";
        } else if (error.equals("pid_error")) {
            return "pid出错";
        } else if (error.equals("wait")) {
            return "半个小时内只能提交5条数据";
        } else {
            return "发表成功";
        }
    }
}

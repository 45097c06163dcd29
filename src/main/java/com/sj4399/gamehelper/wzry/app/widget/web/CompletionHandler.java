package com.sj4399.gamehelper.wzry.app.widget.web;

/**
 * Hands the result of an asynchronous JavaScript-interface call back to the page.
 */
public interface CompletionHandler {

    void complete(String result);
}

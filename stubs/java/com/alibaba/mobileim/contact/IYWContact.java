// Stand-in for the IM SDK's IYWContact (com.alibaba.mobileim.contact): an IM user.
package com.alibaba.mobileim.contact;

public interface IYWContact {
    String getUserId();

    String getAppKey();

    String getShowName();
}

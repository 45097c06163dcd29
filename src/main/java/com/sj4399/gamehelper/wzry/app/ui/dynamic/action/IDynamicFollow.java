/*
 * Declares one follow action that takes an id, a list position and a follow state.
 */
package com.sj4399.gamehelper.wzry.app.ui.dynamic.action;

public interface IDynamicFollow {

    void setDynamicFollow(String id, int position, int followState);

}

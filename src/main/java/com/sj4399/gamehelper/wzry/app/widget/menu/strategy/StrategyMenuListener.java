package com.sj4399.gamehelper.wzry.app.widget.menu.strategy;

/**
 * Receives each job and hero pair chosen through StrategyMenuController.
 */
public interface StrategyMenuListener {
    /**
     * @param jobId   选中的job id
     * @param heroId 选中的hero id，可能为-1
     */
    void onHeroJobSelected(String jobId, String heroId);
}

/*
 * View contract that triggers statistics loading and displays an EventStatisticsResult.
 */
package com.elvera.gulucheng.view.contract;

import com.elvera.gulucheng.bean.EventStatisticsResult;

public interface EventStatisticsView extends BaseView {
    void loadStatistics();
    void showStatistics(EventStatisticsResult statisticsResult);
}

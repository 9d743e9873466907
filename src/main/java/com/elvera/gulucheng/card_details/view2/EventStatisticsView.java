/*
 * Declares how statistics reach a view: a filled EventStatisticsResult, or a separate call that
 * carries no data.
 */
package com.elvera.gulucheng.card_details.view2;

import com.elvera.gulucheng.base.BaseView;
import com.elvera.gulucheng.card_details.model.EventStatisticsResult;

public interface EventStatisticsView extends BaseView {
    void showEventStatistics(EventStatisticsResult result);
    void showEventStatisticsEmpty();
}

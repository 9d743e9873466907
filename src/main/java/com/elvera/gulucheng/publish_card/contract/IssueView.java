/*
 * Lets a text-card publish screen give its presenter the user id and show the publish result.
 */
package com.elvera.gulucheng.publish_card.contract;

import com.elvera.gulucheng.base.BaseView;
import com.elvera.gulucheng.publish_card.model.IssueResult;

public interface IssueView extends BaseView{
    void showIssueResult(IssueResult result);
    String getUid();
}

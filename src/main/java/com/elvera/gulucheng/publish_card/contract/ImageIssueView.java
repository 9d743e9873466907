/*
 * Declares what an image-card publish screen supplies to its presenter: the user id, and a way to
 * show the result.
 */
package com.elvera.gulucheng.publish_card.contract;

import com.elvera.gulucheng.base.BaseView;
import com.elvera.gulucheng.publish_card.model.IssueResult;

public interface ImageIssueView extends BaseView {
    void showIssueResult(IssueResult result);
    String getUid();
}

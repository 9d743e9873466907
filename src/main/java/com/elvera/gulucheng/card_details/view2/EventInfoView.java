package com.elvera.gulucheng.card_details.view2;

import com.elvera.gulucheng.base.BaseView;
import com.elvera.gulucheng.comment.model.CommentInfo;
import com.elvera.gulucheng.common.model.UserEventInfo;

/**
 * The card details screen, as CardDetailsPresenter reports to it.
 */
public interface EventInfoView extends BaseView {

    /** The comment to send. */
    String getCommentText();

    void onCommentSuccess(CommentInfo commentInfo);

    /** The report (tip-off) was accepted. */
    void onTipSuccess();

    void onDeleteSuccess();

    void onEventLoaded(UserEventInfo userEventInfo);

    /** collectType 1 means collected; pushType is the push flag of the event. */
    void onCollectStatusChanged(int collectType, int pushType);

    void onFavoriteAdded();

    void onFavoriteRemoved();

    void onPushTurnedOff();

    void onPushTurnedOn();
}

package com.elvera.gulucheng.home.view.swipecards;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;

/**
 * Stack of swipe cards, added with addView; the card added last lies on top. The top card leaves
 * to the left or right when its listener (getTopCardListener) is told so by the card's own drag.
 * The fling listener then hears which way it went, and once the stack is empty, that more cards
 * are wanted.
 */
public class SwipeFlingView extends FrameLayout {

    private static final int EXIT_DURATION = 300;

    private FlingListener flingListener;
    private final TopCardListener topCardListener = new TopCardListener();
    /** The card flying out now, which a second swipe must not send again. */
    private View leavingCard;

    public SwipeFlingView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setFlingListener(FlingListener flingListener) {
        this.flingListener = flingListener;
    }

    public TopCardListener getTopCardListener() {
        return topCardListener;
    }

    public interface FlingListener {
        void onLeftCardExit();

        void onRightCardExit();

        void onAdapterAboutToEmpty();
    }

    /**
     * Sends the top card out of the stack.
     */
    public class TopCardListener {

        public void onLeft() {
            exit(-1);
        }

        public void onRight() {
            exit(1);
        }

        private void exit(final int direction) {
            final View card = getChildCount() == 0 ? null : getChildAt(getChildCount() - 1);
            if (card == null || card == leavingCard) {
                return;
            }
            leavingCard = card;
            card.animate().translationX(direction * getWidth()).rotation(direction * 15).setDuration(EXIT_DURATION)
                    .withEndAction(new Runnable() {
                        @Override
                        public void run() {
                            removeView(card);
                            if (flingListener == null) {
                                return;
                            }
                            if (direction < 0) {
                                flingListener.onLeftCardExit();
                            } else {
                                flingListener.onRightCardExit();
                            }
                            if (getChildCount() == 0) {
                                flingListener.onAdapterAboutToEmpty();
                            }
                        }
                    });
        }
    }
}

/*
 * Delete handler for one vote option row. It finds the row's position from its input hint, removes
 * that child from mOptionLayout, lowers minOptionCount and shows the add button again. It then
 * renumbers every remaining hint from 1 to n and hides all delete icons once two rows or fewer
 * remain.
 */
package com.elvera.gulucheng.view.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;

import com.elvera.gulucheng.R;
import com.elvera.gulucheng.listener.DebouncedClickListener;

class RemoveOptionClickListener extends DebouncedClickListener {
    final IssueVoteActivity activity;
    final EditText optionText;

    RemoveOptionClickListener(IssueVoteActivity activity, EditText optionText) {
        this.activity = activity;
        this.optionText = optionText;
    }

    @Override
    public void onDebouncedClick(View view) {
        // The hint holds the row's 1-based number, since the loop below writes i + 1, so "1" maps
        // to child 0 through "5" to child 4. A hint containing none of these removes no row,
        // though minOptionCount still drops.
        if (optionText.getHint().toString().contains("1")) {
            activity.mOptionLayout.removeViewAt(0);
        } else if (optionText.getHint().toString()
                .contains("2")) {
            activity.mOptionLayout.removeViewAt(1);
        } else if (optionText.getHint().toString()
                .contains("3")) {
            activity.mOptionLayout.removeViewAt(2);
        } else if (optionText.getHint().toString()
                .contains("4")) {
            activity.mOptionLayout.removeViewAt(3);
        } else if (optionText.getHint().toString()
                .contains("5")) {
            activity.mOptionLayout.removeViewAt(4);
        }
        // The count is lowered after removal, so the next add-option click builds its row with a
        // number one higher than the rows that remain.
        activity.minOptionCount--;
        activity.mAddOption.setVisibility(View.VISIBLE);
        // Renumbering keeps the hints matching the positions, so the next delete finds the right
        // child; for example, removing row 2 of 4 turns the old "3" and "4" into "2" and "3".
        for (int i = 0; i < activity.mOptionLayout.getChildCount(); i++) {
            EditText removeView = (EditText) activity.mOptionLayout
                    .getChildAt(i).findViewById(R.id.vote_option);
            removeView.setHint(activity.getResources().getString(
                    R.string.input_vote_option, (i + 1)));
        }
        // This is the reverse of the more-than-two rule in IssueVoteClickListener, so at least two
        // rows can never be deleted from the screen.
        if (activity.mOptionLayout.getChildCount() <= 2) {
            for (int i = 0; i < activity.mOptionLayout.getChildCount(); i++) {
                ImageView delView = (ImageView) activity.mOptionLayout
                        .getChildAt(i).findViewById(R.id.del_option);
                delView.setVisibility(View.GONE);
            }
        }
    }
}

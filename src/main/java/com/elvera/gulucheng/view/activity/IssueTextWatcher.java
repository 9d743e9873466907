/*
 * Enables the publish button and swaps its icon whenever the input holds text, and refreshes the
 * character counter on every change.
 */
package com.elvera.gulucheng.view.activity;

import android.text.Editable;
import android.text.TextWatcher;

import com.elvera.gulucheng.R;

class IssueTextWatcher implements TextWatcher {
    final IssueTextActivity activity;

    IssueTextWatcher(IssueTextActivity activity) {
        this.activity = activity;
    }

    @Override
    public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        // The whole current text is checked rather than the changed range, so deleting back to
        // empty disables publishing again.
        if (s.length() <= 0) {
            activity.mIssue.setImageResource(R.mipmap.send);
            activity.mIssue.setEnabled(false);
        } else {
            activity.mIssue.setImageResource(R.mipmap.sendp);
            activity.mIssue.setEnabled(true);
        }
        // The counter is filled with the current length and a fixed 40; for example, 12 characters
        // formats text_count with 12 and 40.
        activity.mTextCount.setText(activity.getString(R.string.text_count, s.length(), 40));
    }

    @Override
    public void afterTextChanged(Editable editable) {

    }
}

/*
 * Lists vote options and, once results are known, shows each option's share of all votes as a pair
 * of progress bars and a rounded percentage. Rows start in option mode; updateOptions refills the
 * list in place, switches to result mode and refreshes the rows. setAnimated chooses whether the
 * bars fill step by step from background threads or are set at once. Each animation step is posted
 * back to its bar, and a per-bar token drops steps from an older animation once a recycled row
 * starts a new one.
 */
package com.elvera.gulucheng.home.card;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.elvera.gulucheng.R;
import com.elvera.gulucheng.common.model.VoteInfo;

import java.util.List;
import java.util.Map;
import java.util.WeakHashMap;

//投票选项适配器
public class VoteOptionAdapter extends BaseAdapter {

    private List<VoteInfo> options;
    private Context context;
    /**
     * Only changes from false to true in this class, in updateOptions; while it is false, getView
     * sets just the option text.
     */
    private boolean showResult;
    /**
     * Defaults to false, so results are drawn without animation until setAnimated(true) is called.
     */
    private boolean animate;
    /**
     * Latest animation token per bar; only accessed on the UI thread.
     */
    private final Map<ProgressBar, Object> animationTokens = new WeakHashMap<ProgressBar, Object>();

    //右侧进度条背景
    private int[] optionBackgrounds = new int[]{
            R.drawable.vote_option_1_bg,
            R.drawable.vote_option_2_bg,
            R.drawable.vote_option_3_bg,
            R.drawable.vote_option_4_bg,
            R.drawable.vote_option_5_bg
    };
    //左侧进度条背景
    private int[] rightBackgrounds = new int[]{
            R.drawable.vote_option_1_fromright_bg,
            R.drawable.vote_option_2_fromright_bg,
            R.drawable.vote_option_3_fromright_bg,
            R.drawable.vote_option_4_fromright_bg,
            R.drawable.vote_option_5_fromright_bg
    };


    public VoteOptionAdapter(List<VoteInfo> options, Context context, boolean showResult) {
        this.options = options;
        this.context = context;
        this.showResult = showResult;
    }

    @Override
    public int getCount() {
        // Returns options.size() in both cases.
        return options.size() == 0 ? 0 : options.size();
    }

    @Override
    public Object getItem(int position) {
        return options.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }


    public int getTotalVotes() {
        int total = 0;
        for (VoteInfo option : options) {
            total += option.getVote();
        }

        return total;
    }

    /**
     * The list given to the constructor is cleared and refilled in place, so any other holder of
     * that list sees the new options too.
     */
    public void updateOptions(List<VoteInfo> options) {
        this.options.clear();
        this.options.addAll(options);
        showResult = true;
        notifyDataSetChanged();
    }

    public void setAnimated(boolean animate) {
        this.animate = animate;
    }

    @Override
    public View getView(int i, View view, ViewGroup viewGroup) {
        ViewHolder holder;
        if (view == null) {
            view = LayoutInflater.from(context).inflate(R.layout.layout_vote_item, null);
            holder = new ViewHolder();
            holder.leftProgress = (ProgressBar) view.findViewById(R.id.progress_option_left);
            holder.rightProgress = (ProgressBar) view.findViewById(R.id.progress_option_right);
            holder.voteResult = (LinearLayout) view.findViewById(R.id.vote_result);
            holder.optionsLayout = (LinearLayout) view.findViewById(R.id.options_layout);
            holder.optionContent = (TextView) view.findViewById(R.id.option_content);
            holder.contentOption = (TextView) view.findViewById(R.id.content_option);
            holder.percentageOption = (TextView) view.findViewById(R.id.percentage_option);
            view.setTag(holder);
        } else {
            holder = (ViewHolder) view.getTag();
        }

        if (showResult) {
            // Example: votes of 3 and 1 give a total of 4, so 75.0 and 25.0. With a total of zero
            // the division gives NaN, which Math.round turns into 0, so the bar and the label show
            // 0.
            double percent = options.get(i).getVote() * 100.0 / getTotalVotes();
            holder.optionsLayout.setVisibility(View.GONE);
            holder.voteResult.setVisibility(View.VISIBLE);
            // Backgrounds are picked by row position from five-entry arrays, so result mode covers
            // positions 0 to 4.
            holder.leftProgress.setProgressDrawable(context.getResources().getDrawable(rightBackgrounds[i]));
            holder.rightProgress.setProgressDrawable(context.getResources().getDrawable(optionBackgrounds[i]));

            if (animate) {
                // The right bar counts up to the rounded percent at about 3 ms a step and the left
                // bar to 100 at about 1 ms a step; a 75% option takes 75 steps, roughly 225 ms
                // plus posting.
                animateProgress((int) Math.round(percent), holder.rightProgress, 3);
                animateProgress(100, holder.leftProgress, 1);
            } else {
                holder.leftProgress.setProgress(100);
                holder.rightProgress.setProgress((int) Math.round(percent));
            }

            holder.percentageOption.setText(Math.round(percent) + "%");
        }

        holder.optionContent.setText(options.get(i).getOption());
        holder.contentOption.setText(options.get(i).getOption());

        return view;
    }

    /**
     * 进度条动画
     *
     * @param max
     * @param progressBar
     * @param delay
     */
    private void animateProgress(final int max, final ProgressBar progressBar, final int delay) {
        // A fresh token replaces any earlier one for this bar, so steps still posted by an older
        // animation on a recycled bar fail the identity check below and are dropped.
        final Object token = new Object();
        animationTokens.put(progressBar, token);
        new Thread() {
            @Override
            public void run() {
                super.run();

                // Steps run from 1 to max, so a max of 0 posts nothing; an interrupted sleep is
                // printed and the loop goes on.
                for (int i = 0; i < max; i++) {
                    try {
                        Thread.sleep(delay);
                    } catch (InterruptedException e) {
                        e.printStackTrace();
                    }

                    final int progress = i + 1;

                    // setProgress runs on the bar's UI thread through post, not on this worker
                    // thread.
                    progressBar.post(new Runnable() {
                        @Override
                        public void run() {
                            if (animationTokens.get(progressBar) == token) {
                                progressBar.setProgress(progress);
                            }
                        }
                    });
                }
            }
        }.start();


    }

    /**
     * Holds a row's child views in the row's tag, so a recycled row skips the findViewById
     * lookups.
     */
    class ViewHolder {
        ProgressBar leftProgress;
        ProgressBar rightProgress;
        LinearLayout voteResult;
        LinearLayout optionsLayout;
        TextView optionContent;
        TextView contentOption;
        TextView percentageOption;

    }
}

/*
 * Shows a list of reward records, one row each with the post it came from and its publish, spread
 * and total rewards. addData appends records and refreshes the list. onBindViewHolder shows the
 * image, text or vote view according to the event type, then fills the money, spread result and
 * time fields from the record. RewardViewHolder holds the child views looked up once per row.
 */
package com.elvera.gulucheng.wallet.adapter;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;
import android.text.Html;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.hyphenate.easeui.utils.DateUtil;
import com.elvera.gulucheng.R;
import com.elvera.gulucheng.common.view.RoundAngleImageView;
import com.elvera.gulucheng.imagepicker.loader.ImageLoader;
import com.elvera.gulucheng.wallet.model.RewardInfo;

import java.math.RoundingMode;
import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;

public class RewardAdapter extends RecyclerView.Adapter<RewardAdapter.RewardViewHolder>{

    /**
     * Only grows: each addData call appends after the entries already shown.
     */
    private List<RewardInfo> rewardInfos;
    private Activity activity;

    public RewardAdapter(Activity activity) {
        this.activity = activity;
        rewardInfos = new ArrayList<>();
    }

    public void addData(List<RewardInfo> rewardInfos){
        this.rewardInfos.addAll(rewardInfos);
        notifyDataSetChanged();
    }

    @Override
    public RewardViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = View.inflate(parent.getContext(), R.layout.layout_reward_item,null);
        return new RewardViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final RewardViewHolder holder, int position) {
        // A new formatter per bind keeps at most three decimals and rounds away from zero, so
        // 1.2341 shows as 1.235 and 0.0001 as 0.001.
        DecimalFormat df=new DecimalFormat();
        df.setMaximumFractionDigits(3);//取3位小数
        df.setRoundingMode(RoundingMode.UP);
        RewardInfo rewardInfo = rewardInfos.get(position);
        // Each of the pic, text and vote types makes exactly one of the three content views
        // visible. An image row with no URL gets the default image instead of keeping a recycled
        // one.
        if ("pic".equals(rewardInfo.getEventType())){
            holder.textContent.setVisibility(View.GONE);
            holder.thumbnail.setVisibility(View.VISIBLE);
            holder.voteLayout.setVisibility(View.GONE);
            if (!TextUtils.isEmpty(rewardInfo.getSpic())){
                ImageLoader.getInstance().displayImage(activity,rewardInfo.getSpic(),holder.thumbnail,R.mipmap.default_image);
            }else {
                holder.thumbnail.setImageResource(R.mipmap.default_image);
            }
        }else if ("text".equals(rewardInfo.getEventType())){
            holder.textContent.setVisibility(View.VISIBLE);
            holder.thumbnail.setVisibility(View.GONE);
            holder.voteLayout.setVisibility(View.GONE);
            holder.textContent.setText(rewardInfo.getTxtContent());
        }else if ("vote".equals(rewardInfo.getEventType())){
            holder.thumbnail.setVisibility(View.GONE);
            holder.textContent.setVisibility(View.GONE);
            holder.voteLayout.setVisibility(View.VISIBLE);
            holder.voteTitle.setText(rewardInfo.getTxtContent());
        }

        // 发布奖励
        holder.issueMoney.setText(activity.getString(R.string.issue_money)+rewardInfo.getPublishReward());
        // 传播奖励
        if (rewardInfo.getNoSpreadReason()==1){
            // Reason 1 means the spread is still running. The hint is hidden with INVISIBLE, which
            // keeps its space in the layout, and the spread line ends in a colored "spreading"
            // label instead of an amount.
            holder.resultHint.setVisibility(View.INVISIBLE);
            holder.spreadMoney.setText(Html.fromHtml(activity.getString(R.string.spread_money)+"<font color=\'#ff8169\'>"+activity.getString(R.string.spreading)+"</font>"));
        }else {
            holder.resultHint.setVisibility(View.VISIBLE);
            // Here the spread amount goes through df, while the publish reward line above is
            // concatenated without formatting.
            holder.spreadMoney.setText(activity.getString(R.string.spread_money)+df.format(rewardInfo.getReward()));
        }
        // 传播详情
        if (!TextUtils.isEmpty(rewardInfo.getNoSpreadReasonDesc())) {
            // A non-empty reason text takes priority; otherwise the hint is built from spread
            // count and rate, with a percent sign appended after the string resource is formatted.
            holder.resultHint.setText(rewardInfo.getNoSpreadReasonDesc());
        }else {
            holder.resultHint.setText(activity.getString(R.string.spread_result,rewardInfo.getSpreadCount(),rewardInfo.getSpreadRate())+"%");
        }
        // 奖励金额
        double rewardSum = rewardInfo.getReward()+ rewardInfo.getPublishReward();
        // The total is spread reward plus publish reward and is rounded only for display, so
        // 0.1234 + 1 shows as 1.124.
        holder.rewardMoney.setText(activity.getString(R.string.reward_money)+df.format(rewardSum));

        // Creation time is shown to the second in year-month-day order.
        holder.updateTime.setText(DateUtil.getStringByLong(rewardInfo.getCreateTime(),"yyyy-MM-dd HH:mm:ss"));
    }

    @Override
    public int getItemCount() {
        return rewardInfos.size();
    }

    public static class RewardViewHolder extends RecyclerView.ViewHolder{

        View itemView;
        ImageView thumbnail;
        TextView textContent;
        LinearLayout voteLayout;
        TextView voteTitle;
        TextView updateTime;
        TextView issueMoney;
        TextView spreadMoney;
        TextView resultHint;
        TextView rewardMoney;

        public RewardViewHolder(View itemView) {
            super(itemView);
            this.itemView = itemView;
            // The thumbnail is cast to RoundAngleImageView, so the layout's thumbnail view must be
            // that type or a subclass, but the field keeps the plain ImageView type.
            this.thumbnail = (RoundAngleImageView) itemView.findViewById(R.id.thumbnail);
            this.textContent = (TextView) itemView.findViewById(R.id.textcontent);
            this.voteLayout = (LinearLayout) itemView.findViewById(R.id.votelayout);
            this.voteTitle = (TextView) itemView.findViewById(R.id.votetitle);
            this.updateTime = (TextView) itemView.findViewById(R.id.update_time);
            this.issueMoney = (TextView) itemView.findViewById(R.id.issue_money);
            this.spreadMoney = (TextView) itemView.findViewById(R.id.spread_money);
            this.resultHint = (TextView) itemView.findViewById(R.id.result_hint);
            this.rewardMoney = (TextView) itemView.findViewById(R.id.reward);

        }
    }
}

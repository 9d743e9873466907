/*
 * Shows red-package records in a RecyclerView, in one of three row styles fixed by the viewType
 * passed to the constructor: 0 for the user's own packages, 1 for spread cards, 2 for cards the
 * user issued. createHolder inflates the matching layout, and the holder looks up only that
 * style's views. bindItem then fills those views from the RedPackageInfo at the position. Claim
 * buttons report taps to an optional OnItemActionListener, while spread and issue rows open
 * EventInfoActivity for the item's event id. Items are only appended or replaced in place, each
 * time followed by a full refresh.
 */
package com.elvera.gulucheng.redpackage.adapter;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.elvera.gulucheng.R;
import com.elvera.gulucheng.card_details.activity.EventInfoActivity;
import com.elvera.gulucheng.common.listener.SafeClickListener;
import com.elvera.gulucheng.common.utils.DateUtils;
import com.elvera.gulucheng.common.view.RoundAngleImageView;
import com.elvera.gulucheng.imagepicker.loader.ImageLoader;
import com.elvera.gulucheng.redpackage.model.RedPackageInfo;

import java.math.RoundingMode;
import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;

public class RedPackageAdapter extends RecyclerView.Adapter<RedPackageAdapter.RedPackageViewHolder> {

    /**
     * Used to inflate layouts, read string resources and start EventInfoActivity.
     */
    private Activity activity;
    /**
     * Starts empty, and rows are only appended or replaced in place; the list never shrinks.
     */
    private List<RedPackageInfo> items;
    /**
     * One style for every row; it takes the place of the per-row viewType that RecyclerView passes
     * in.
     */
    private int viewType;
    /**
     * May stay null, in which case claim taps do nothing.
     */
    private OnItemActionListener listener;

    public RedPackageAdapter(Activity activity, int viewType) {
        this.activity = activity;
        this.items = new ArrayList<RedPackageInfo>();
        this.viewType = viewType;
    }


    /**
     * Appends after the existing rows rather than replacing them, then rebinds the whole list.
     */
    public void addItems(List<RedPackageInfo> items) {
        this.items.addAll(items);
        notifyDataSetChanged();
    }

    /**
     * position must already exist (0 to size-1), since ArrayList.set throws otherwise. The refresh
     * rebinds the row so its texts and click listeners use the new item.
     */
    public void updateItem(int position, RedPackageInfo item) {
        this.items.set(position,item);
        notifyDataSetChanged();
    }

    @Override
    public RedPackageViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // The viewType argument is passed on, but createHolder picks the layout from the adapter's
        // own field.
        return createHolder(parent, viewType);
    }

    /**
     * Every row of one adapter uses the same layout, chosen by the style value 0, 1 or 2.
     */
    public RedPackageViewHolder createHolder(ViewGroup parent, int viewType) {
        View itemView = null;
        switch (this.viewType) {
            case 0://Own tab
                itemView = LayoutInflater.from(activity).inflate(R.layout.layout_invitered_item, null);
                break;
            case 1://SPREAD tab
                itemView = LayoutInflater.from(activity).inflate(R.layout.layout_spreadred_item, null);
                break;
            case 2://ISSUE tab
                itemView = LayoutInflater.from(activity).inflate(R.layout.layout_issuered_item, null);
                break;
        }

        // The holder receives the same style value that bindItem later switches on, so every view
        // bindItem touches was looked up by the holder.
        return new RedPackageViewHolder(itemView, this.viewType);
    }

    @Override
    public void onBindViewHolder(RedPackageViewHolder holder, final int position) {
        bindItem(holder, position);
    }

    /**
     * Each bind sets new click listeners that capture this position and item, replacing any left
     * on a recycled holder.
     */
    public void bindItem(RedPackageViewHolder holder, final int position) {
        final RedPackageInfo item = items.get(position);
        switch (viewType) {
            case 0://Own tab
                // Type 4 and type 5 pick the invite or the registration icon and label.
                if (item.getType() == 4) {
                    holder.typeImage.setImageResource(R.mipmap.invite_redpacket_1);
                    holder.typeText.setText(activity.getString(R.string.invite_friends));
                } else if (item.getType() == 5) {
                    holder.typeImage.setImageResource(R.mipmap.reg_redpacket);
                    holder.typeText.setText(R.string.regRedPackage);
                }
                // Status 1 shows the claim button and hides the amount. Statuses 2 and -1 hide the
                // button and show the amount, with a received or a deleted state label.
                if (item.getStatus() == 1) {
                    holder.stateText.setText(activity.getString(R.string.redpacakageState, activity.getString(R.string.unclaimed)));
                    holder.redSum.setVisibility(View.GONE);
                    holder.redGet.setVisibility(View.VISIBLE);
                } else if (item.getStatus() == 2) {
                    holder.stateText.setText(activity.getString(R.string.redpacakageState, activity.getString(R.string.AlreadyReceive)));
                    holder.redSum.setVisibility(View.VISIBLE);
                    holder.redGet.setVisibility(View.GONE);
                    // The amount is the reward's string form followed by the yuan string.
                    holder.redSum.setText(item.getReward() + activity.getString(R.string.yuan));
                }else if (item.getStatus() == -1) {
                    holder.stateText.setText(activity.getString(R.string.redpacakageState, activity.getString(R.string.alreadyDel)));
                    holder.redSum.setVisibility(View.VISIBLE);
                    holder.redGet.setVisibility(View.GONE);
                    holder.redSum.setText(item.getReward() + activity.getString(R.string.yuan));
                }
                // Only the claim button reports to the listener, and the field is read at tap
                // time, so a listener set after binding still receives taps.
                holder.redGet.setOnClickListener(new SafeClickListener() {
                    @Override
                    public void onSingleClick(View v) {
                        if (listener != null) {
                            listener.onItemAction(position, item);
                        }
                    }
                });
                // createTime is formatted by DateUtils as year-month-day hour:minute:second.
                holder.updateTime.setText(DateUtils.formatDate(item.getCreateTime(), "yyyy-MM-dd HH:mm:ss"));
                break;
            case 1://spread tab
                // The event type decides which one of the picture, text and vote views is visible;
                // the other two are hidden.
                if ("pic".equals(item.getEventType())){
                    holder.textContent.setVisibility(View.GONE);
                    holder.thumbnail.setVisibility(View.VISIBLE);
                    holder.voteLayout.setVisibility(View.GONE);
                    // TextUtils.isEmpty catches both null and empty URLs, which show the default
                    // image without loading anything.
                    if(!TextUtils.isEmpty(item.getSpic())){
                        ImageLoader.getInstance().display(activity, item.getSpic(), holder.thumbnail, R.mipmap.default_image);
                    }else{
                        holder.thumbnail.setImageResource(R.mipmap.default_image);
                    }

                }else if ("text".equals(item.getEventType())){
                    holder.textContent.setVisibility(View.VISIBLE);
                    holder.thumbnail.setVisibility(View.GONE);
                    holder.voteLayout.setVisibility(View.GONE);
                    holder.textContent.setText(item.getTxtContent());
                }else if ("vote".equals(item.getEventType())){
                    holder.thumbnail.setVisibility(View.GONE);
                    holder.textContent.setVisibility(View.GONE);
                    holder.voteLayout.setVisibility(View.VISIBLE);
                    // Vote cards show their txtContent as the vote title.
                    holder.voteTitle.setText(item.getTxtContent());
                }

                holder.updateTime.setText(DateUtils.formatDate(item.getCreateTime(), "yyyy-MM-dd HH:mm:ss"));
                // The claim states work the same way as on the own tab.
                if (item.getStatus() == 1) {
                    holder.stateText.setText(activity.getString(R.string.redpacakageState, activity.getString(R.string.unclaimed)));
                    holder.redSum.setVisibility(View.GONE);
                    holder.redGet.setVisibility(View.VISIBLE);
                } else if (item.getStatus() == 2) {
                    holder.stateText.setText(activity.getString(R.string.redpacakageState, activity.getString(R.string.AlreadyReceive)));
                    holder.redSum.setVisibility(View.VISIBLE);
                    holder.redGet.setVisibility(View.GONE);
                    holder.redSum.setText(item.getReward() + activity.getString(R.string.yuan));
                }else if (item.getStatus() == -1) {
                    holder.stateText.setText(activity.getString(R.string.redpacakageState, activity.getString(R.string.alreadyDel)));
                    holder.redSum.setVisibility(View.VISIBLE);
                    holder.redGet.setVisibility(View.GONE);
                    holder.redSum.setText(item.getReward() + activity.getString(R.string.yuan));
                }
                holder.redGet.setOnClickListener(new SafeClickListener() {
                    @Override
                    public void onSingleClick(View v) {
                        if (listener != null) {
                            listener.onItemAction(position, item);
                        }
                    }
                });

                // Tapping anywhere on the row opens the event details for this item's eid.
                holder.rootView.setOnClickListener(new SafeClickListener() {
                    @Override
                    public void onSingleClick(View v) {
                        openEventInfo(item.getEid());
                    }
                });
                break;
            case 2:
                // At most three decimals, rounded half up, so the error of a double subtraction
                // (1.5 - 1.2 = 0.30000000000000004) does not show as 0.301.
                DecimalFormat format = new DecimalFormat();
                format.setMaximumFractionDigits(3);
                format.setRoundingMode(RoundingMode.HALF_UP);
                if ("pic".equals(item.getEventType())){
                    holder.textContent.setVisibility(View.GONE);
                    holder.thumbnail.setVisibility(View.VISIBLE);
                    holder.voteLayout.setVisibility(View.GONE);
                    if(!TextUtils.isEmpty(item.getSpic())){
                        ImageLoader.getInstance().display(activity, item.getSpic(), holder.thumbnail, R.mipmap.default_image);
                    }else{
                        holder.thumbnail.setImageResource(R.mipmap.default_image);
                    }

                }else if ("text".equals(item.getEventType())){
                    holder.textContent.setVisibility(View.VISIBLE);
                    holder.thumbnail.setVisibility(View.GONE);
                    holder.voteLayout.setVisibility(View.GONE);
                    holder.textContent.setText(item.getTxtContent());
                }else if ("vote".equals(item.getEventType())){
                    holder.thumbnail.setVisibility(View.GONE);
                    holder.textContent.setVisibility(View.GONE);
                    holder.voteLayout.setVisibility(View.VISIBLE);
                    holder.voteTitle.setText(item.getTxtContent());
                }


                holder.updateTime.setText(DateUtils.formatDate(item.getCreateTime(), "yyyy-MM-dd HH:mm:ss"));

                // Spent amount: with no refund it is payAmount minus the remaining balance, e.g.
                // 10 - 3 = 7. After a refund it is payAmount minus refund, e.g. 10 - 2.5 = 7.5,
                // and the refund label becomes visible with the refunded amount.
                double spend = 0;
                if(item.getRefund() == 0){
                    spend = item.getPayAmount()-item.getBalance();
                    holder.refundState.setVisibility(View.GONE);
                }else{
                    spend = item.getPayAmount()-item.getRefund();
                    holder.refundState.setVisibility(View.VISIBLE);
                    holder.refundState.setText(activity.getString(R.string.refundSum, item.getRefund() + ""));
                }


                // The planned line shows the paid amount over the expected spread count; realTimes
                // below shows the spent amount over the achieved spread count.
                String sumStr = item.getPayAmount() + activity.getString(R.string.yuan);
                holder.expectTimes.setText(sumStr + "/" + item.getExpectSpreadTimes() + activity.getString(R.string.time));
                // eventStatus is displayed exactly as the model holds it.
                holder.redCardState.setText(item.getEventStatus());

                // A one-character result gets ".0" appended, e.g. spend 7 formats as "7" and shows
                // "7.0"; longer results such as "7.5" or "12" stay as formatted.
                String realTimeStr = format.format(spend).length() == 1 ? format.format(spend) + ".0" : format.format(spend);
                holder.realTimes.setText(realTimeStr + activity.getString(R.string.yuan) + "/" + item.getSpreadTimes() + activity.getString(R.string.time));

                holder.rootView.setOnClickListener(new SafeClickListener() {
                    @Override
                    public void onSingleClick(View v) {
                        openEventInfo(item.getEid());
                    }
                });
                break;
        }
    }

    /**
     * Passes the id under the "eventId" extra and starts EventInfoActivity from the adapter's
     * activity.
     */
    private void openEventInfo(int eid) {
        Bundle bundle = new Bundle();
        bundle.putInt("eventId", eid);
        Intent intent = new Intent(activity, EventInfoActivity.class);
        intent.putExtras(bundle);
        activity.startActivity(intent);
    }

    @Override
    public int getItemCount() {
        return items.size();
    }


    /**
     * Looks up only the views of its own row style; fields for the other styles stay null, so the
     * holder must be bound with the same style it was built with.
     */
    public static class RedPackageViewHolder extends RecyclerView.ViewHolder {

        /**
         * The whole row, used as the click target on spread and issue rows.
         */
        View rootView;

        //own
        ImageView typeImage;
        TextView typeText;
        TextView stateText;
        ImageView redGet;
        TextView redSum;

        //spread
        RoundAngleImageView thumbnail;
        TextView textContent;
        LinearLayout voteLayout;
        TextView voteTitle;

        //issue
        TextView redCardState;
        TextView refundState;
        TextView expectTimes;
        TextView realTimes;

        //Common
        TextView updateTime;

        /**
         * viewType must match the inflated layout, because each style looks up a different set of
         * ids.
         */
        public RedPackageViewHolder(View view, int viewType) {
            super(view);
            this.rootView = view;
            switch (viewType) {
                case 0:
                    typeImage = (ImageView) view.findViewById(R.id.type_img);
                    typeText = (TextView) view.findViewById(R.id.type_tv);
                    updateTime = (TextView) view.findViewById(R.id.update_time);
                    stateText = (TextView) view.findViewById(R.id.state_redpackage);
                    redSum = (TextView) view.findViewById(R.id.red_sum);
                    redGet = (ImageView) view.findViewById(R.id.red_get);
                    break;
                case 1:
                    thumbnail = (RoundAngleImageView) view.findViewById(R.id.thumbnail);
                    textContent = (TextView) view.findViewById(R.id.textcontent);
                    voteLayout = (LinearLayout) view.findViewById(R.id.votelayout);
                    voteTitle = (TextView) view.findViewById(R.id.votetitle);

                    // updateTime is looked up in all three styles, which is why it sits under the
                    // common field.
                    updateTime = (TextView) view.findViewById(R.id.update_time);
                    redSum = (TextView) view.findViewById(R.id.red_sum);
                    redGet = (ImageView) view.findViewById(R.id.red_get);
                    stateText = (TextView) view.findViewById(R.id.state_redpackage);
                    break;
                case 2:
                    thumbnail = (RoundAngleImageView) view.findViewById(R.id.thumbnail);
                    textContent = (TextView) view.findViewById(R.id.textcontent);
                    voteLayout = (LinearLayout) view.findViewById(R.id.votelayout);
                    voteTitle = (TextView) view.findViewById(R.id.votetitle);
                    updateTime = (TextView) view.findViewById(R.id.update_time);
                    redCardState = (TextView) view.findViewById(R.id.state_redcard);
                    refundState = (TextView) view.findViewById(R.id.state_refund);
                    expectTimes = (TextView) view.findViewById(R.id.expectTimes);
                    realTimes = (TextView) view.findViewById(R.id.realTimes);
                    break;
            }
        }
    }


    /**
     * Called with the bound position and item when the claim button of an own or spread row is
     * tapped.
     */
    public interface OnItemActionListener {
        void onItemAction(int position, RedPackageInfo info);
    }

    /**
     * Can be set or replaced at any time, since click handlers read the field only when a tap
     * happens.
     */
    public void setListener(OnItemActionListener listener) {
        this.listener = listener;
    }
}

/*
 * Binds a growing list of trade records to bill rows in a RecyclerView. Numeric flags on each
 * record become a sign, an icon, a hint line with an optional memo, and a status text. addData
 * appends records and refreshes the whole list, while onBindViewHolder reads one record per row
 * and writes into the views cached by BillViewHolder.
 */
package com.elvera.gulucheng.wallet.adapter;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;
import android.text.Html;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.elvera.gulucheng.R;
import com.elvera.gulucheng.common.utils.DateUtils;
import com.elvera.gulucheng.trade.model.TradeLogs;

import java.util.ArrayList;
import java.util.List;

public class BillAdapter extends RecyclerView.Adapter<BillAdapter.BillViewHolder>{

    /**
     * Starts empty and only grows; each addData call appends after the records already shown, so
     * successive pages stack in arrival order.
     */
    private List<TradeLogs> tradeLogs;
    private Activity activity;

    public BillAdapter(Activity activity) {
        this.activity = activity;
        tradeLogs = new ArrayList<>();
    }

    public void addData(List<TradeLogs> tradeLogs){
        this.tradeLogs.addAll(tradeLogs);
        notifyDataSetChanged();
    }

    @Override
    public BillViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = View.inflate(parent.getContext(), R.layout.layout_bill_item,null);
        return new BillViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final BillViewHolder holder, int position) {

        TradeLogs tradeLog = tradeLogs.get(position);
        // Reward flag 1 or 2 adds a bracketed note; any other value leaves memo empty, so the hint
        // gets no suffix.
        String memo = "";
        switch (tradeLog.getRewardFlag()){
            case 1:
                memo = "（"+activity.getString(R.string.reward_sum)+"）";
                break;
            case 2:
                memo = "（"+activity.getString(R.string.recharge_balance)+"）";
                break;
        }

        // + -
        if (tradeLog.getIncomeFlag() == 1){
            // Income flag 1 prefixes the amount with a plus sign, flag 2 with a minus sign.
            holder.money.setText("+"+tradeLog.getTradeAmount());
        }else if (tradeLog.getIncomeFlag() == 2){
            holder.money.setText("-"+tradeLog.getTradeAmount());
        }

        // Icon and hint are reset before the checks because holders are reused, and a record
        // matching no channel and type pair must not keep the previous row's values.
        holder.tradeType.setImageResource(R.mipmap.tixian);
        holder.tradeHint.setText("");
        if (tradeLog.getTradeChannel() == 1){ // zfb
            if (tradeLog.getTradeType() == 4){ // 提现
                holder.tradeType.setImageResource(R.mipmap.tixian);
                // Html.fromHtml is needed where memo is wrapped in a font tag so the note renders
                // in its own color; the top-up line has no markup and is set as plain text.
                holder.tradeHint.setText(Html.fromHtml(activity.getString(R.string.trade_goal, activity.getString(R.string.counterFee)+"<font color=\"#8F949C\">"+memo+"</font>")));
            }else if (tradeLog.getTradeType() == 2){ // 充值
                holder.tradeType.setImageResource(R.mipmap.recharge);
                holder.tradeHint.setText(activity.getString(R.string.trade_goal, activity.getString(R.string.zfb)));
            }else if (tradeLog.getTradeType() == 1){
                holder.tradeType.setImageResource(R.mipmap.tixian);
                holder.tradeHint.setText(Html.fromHtml(activity.getString(R.string.trade_goal, activity.getString(R.string.zfb)+"<font color=\"#8F949C\">"+memo+"</font>")));
            }
        }

        holder.updateTime.setText(DateUtils.formatDate(tradeLog.getCreateTime(),"yyyy-MM-dd HH:mm:ss"));
        // Status 99, 98 and 80 map to the success, failed and closed strings; every other code is
        // shown as still trading.
        if (tradeLog.getTradeStatus() == 99){
            holder.tradeStatus.setText(activity.getString(R.string.trade_status, activity.getString(R.string.success)));
        }else if (tradeLog.getTradeStatus() == 98){
            holder.tradeStatus.setText(activity.getString(R.string.trade_status, activity.getString(R.string.failed)));
        }else if (tradeLog.getTradeStatus() == 80){
            holder.tradeStatus.setText(activity.getString(R.string.trade_status, activity.getString(R.string.close)));
        }else {
            holder.tradeStatus.setText(activity.getString(R.string.trade_status, activity.getString(R.string.trading)));
        }
    }

    @Override
    public int getItemCount() {
        return tradeLogs.size();
    }

    /**
     * Looks up the row's child views once per holder, so binding only sets values.
     */
    public static class BillViewHolder extends RecyclerView.ViewHolder{

        View itemView;
        TextView updateTime;
        TextView tradeHint;
        TextView tradeStatus;
        TextView money;
        ImageView tradeType;


        public BillViewHolder(View itemView) {
            super(itemView);
            this.itemView = itemView;
            this.updateTime = (TextView) itemView.findViewById(R.id.update_time);
            this.tradeHint = (TextView) itemView.findViewById(R.id.trade_hint);
            this.tradeStatus = (TextView) itemView.findViewById(R.id.trade_status);
            this.money = (TextView) itemView.findViewById(R.id.money);
            this.tradeType = (ImageView) itemView.findViewById(R.id.trade_type);

        }
    }
}

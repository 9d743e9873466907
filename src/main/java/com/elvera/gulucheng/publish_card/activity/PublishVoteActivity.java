/*
 * Lets the user compose a vote with a title, up to five option rows and an optional red package,
 * then sends it through VoteIssuePresenter. initView builds the first two rows and wires one
 * shared click listener. Rows are added and deleted in mOptionLayout, and each row's hint number
 * also serves as its position when deleting, so hints are renumbered after every delete. Red
 * package settings arrive as EventBus messages tagged "vote". On send the screen finishes at once
 * and posts "issueFinish" false, and the presenter's later callbacks post "showHint" and
 * "issueFinish" true.
 */
package com.elvera.gulucheng.publish_card.activity;

import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.v7.app.AlertDialog;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;

import com.elvera.gulucheng.R;
import com.elvera.gulucheng.base.BaseActivity;
import com.elvera.gulucheng.common.listener.SafeClickListener;
import com.elvera.gulucheng.common.model.EventMessage;
import com.elvera.gulucheng.common.utils.statusBarUtil.StatusBarUtil;
import com.elvera.gulucheng.common.utils.ToastUtil;
import com.elvera.gulucheng.common.view.ReloginDialog;
import com.elvera.gulucheng.publish_card.contract.VoteIssueView;
import com.elvera.gulucheng.publish_card.model.IssueResult;
import com.elvera.gulucheng.publish_card.presenter.VoteIssuePresenter;
import com.elvera.gulucheng.redpackage.activity.AddRedPackageActivity;
import com.elvera.gulucheng.redpackage.model.RedPackageParameter;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 发布投票界面
 */
public class PublishVoteActivity extends BaseActivity implements VoteIssueView {

    public static final String VOTE_TYPE = "vote";
    /**
     * Tracks the number of option rows, starting at the two built in initView. It rises on add,
     * falls on delete, and supplies the number in a new row's hint.
     */
    public int optionCount = 2;//用于统计选项的个数
    @Bind(R.id.btn_back)
    ImageView mBtnBack;
    @Bind(R.id.tv_issue_title)
    TextView mIssueTitle;
    @Bind(R.id.btn_issue)
    ImageButton mIssue;
    @Bind(R.id.vote_title)
    EditText mVoteTitle;
    @Bind(R.id.add_vote_option)
    TextView mAddOption;
    @Bind(R.id.option_layout)
    LinearLayout mOptionLayout;
    @Bind(R.id.add_redpackage)
    RelativeLayout mAddRed;
    @Bind(R.id.icon_pin)
    ImageView mIconPin;
    @Bind(R.id.spreadTimeAndSum)
    TextView mSpreadTimeAndSum;
    @Bind(R.id.show_redpackage)
    LinearLayout mShowRedpackage;

    /**
     * Refilled from the option rows on each send, keeping only non-empty trimmed texts.
     */
    private List<String> optionTexts;//存放选项的集合
    private ReloginDialog reloginDialog;
    /**
     * Rebuilt on every showExitDialog call and dismissed by the cancel and confirm cases.
     */
    private AlertDialog exitDialog;
    private VoteIssuePresenter presenter;
    private Drawable filledDrawable;
    private Drawable emptyDrawable;
    /**
     * Stays null until a red package message arrives, and is passed unchanged to the presenter on
     * send.
     */
    private RedPackageParameter redPackage;

    @Override
    public int getLayoutId() {
        return R.layout.activity_publishvote;
    }

    @Override
    public void initView() {
        // Pairs with the unregister in onDestroy, and must come before any red package message can
        // be delivered.
        EventBus.getDefault().register(this);
        StatusBarUtil.setColor(this, getResources().getColor(R.color.white),30);//将状态栏设置为白色
        presenter = new VoteIssuePresenter(this, this);
        emptyDrawable = getResources().getDrawable(R.mipmap.kongxinyuann);
        // setCompoundDrawables draws with the drawable's own bounds, so they are set here to its
        // minimum size; without them the row markers would not show.
        emptyDrawable.setBounds(0, 0, emptyDrawable.getMinimumWidth(), emptyDrawable.getMinimumHeight());
        filledDrawable = getResources().getDrawable(R.mipmap.kongxinyuanp);
        filledDrawable.setBounds(0, 0, filledDrawable.getMinimumWidth(), filledDrawable.getMinimumHeight());
        mIssueTitle.setText(R.string.issue_vote);
        // Sending stays disabled until the title watcher below sees at least one character.
        mIssue.setEnabled(false);
        mShowRedpackage.setVisibility(View.GONE);
        mBtnBack.setOnClickListener(clickListener);
        mIssue.setOnClickListener(clickListener);
        mAddOption.setOnClickListener(clickListener);
        mAddRed.setOnClickListener(clickListener);
        // These two starting rows match optionCount's initial value of 2.
        mOptionLayout.addView(createOptionView(1));
        mOptionLayout.addView(createOptionView(2));
        mVoteTitle.setHorizontallyScrolling(false);
        mVoteTitle.setMaxLines(Integer.MAX_VALUE);
        mVoteTitle.setFocusable(true);
        mVoteTitle.setFocusableInTouchMode(true);
        mVoteTitle.requestFocus();
        mVoteTitle.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                if (s.length() > 0) {
                    mIssue.setImageResource(R.mipmap.sendp);
                    mIssue.setEnabled(true);
                } else {
                    mIssue.setImageResource(R.mipmap.send);
                    mIssue.setEnabled(false);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
        optionTexts = new ArrayList<>();
    }

    @Override
    public void getExtrasData(Bundle bundle) {

    }

    //接收投票的红包设置
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void updateRedInfo(EventMessage<RedPackageParameter> eventMessage) {
        if (eventMessage.tag.equals(VOTE_TYPE)) {
            if (eventMessage.content == null) return;
            redPackage = eventMessage.content;
            mShowRedpackage.setVisibility(View.VISIBLE);
            // Type 1 shows the pin icon, and any other type hides it.
            if (redPackage.getRedPackageType() == 1) {
                mIconPin.setVisibility(View.VISIBLE);
            } else {
                mIconPin.setVisibility(View.GONE);
            }
            // For example, a total of 10 and 5 spreads shows "10", the yuan text, "/5" and then
            // the spread text.
            mSpreadTimeAndSum.setText(redPackage.getTotalAmoun() + getString(R.string.yuan) + "/" +
                    redPackage.getExpectSpreads() + getString(R.string.spreadstatistics));
        }
    }

    //获取控件数据
    @Override
    public String getUid() {
        // Despite its name, returns the trimmed vote title.
        return mVoteTitle.getText().toString().trim();
    }

    @Override
    public void showIssueResult(IssueResult result) {
        // The hint message is posted only when the result reports a positive daily reward cap.
        if (result.getOneDayMaxRewards() > 0) {
            EventBus.getDefault().post(new EventMessage("showHint", result));
        }
        ToastUtil.show(getString(R.string.issue_success));
        EventBus.getDefault().post(new EventMessage("issueFinish", true));
    }

    @Override
    public void showNoNetWork() {
        ToastUtil.show(getString(R.string.nonetwork));
    }

    @Override
    public void handleError(Object... objects) {
        // Expects at least two arguments with a String message in the second; the first is not
        // read.
        ToastUtil.show((String) objects[1]);
        EventBus.getDefault().post(new EventMessage("issueFinish", true));
    }

    @Override
    public void repeatLogin() {
        // The screen closes once the vote is sent, so the home screen beneath asks instead.
        if (isFinishing()) {
            EventBus.getDefault().post(new EventMessage("repeatLogin", null));
            return;
        }
        // Kept in the field so that onKeyDown can consume the back key while this dialog shows.
        reloginDialog = ReloginDialog.show(this);
        reloginDialog.show();
    }

    /**
     * 退出确认对话框
     */
    private void showExitDialog() {
        LayoutInflater inflater = LayoutInflater.from(this);
        View view = inflater.inflate(R.layout.layout_dialog_delpic, null);
        TextView confirm = (TextView) view.findViewById(R.id.confirm);
        TextView cancel = (TextView) view.findViewById(R.id.cancel);
        TextView delType = (TextView) view.findViewById(R.id.exit_type);
        delType.setText(R.string.giveup_issue);
        // Both buttons go to the shared listener, which tells them apart by id.
        confirm.setOnClickListener(clickListener);
        cancel.setOnClickListener(clickListener);
        exitDialog = new AlertDialog.Builder(this, R.style.dialog).create();
        exitDialog.show();
        // The custom view is set after show(), replacing the dialog's default content.
        exitDialog.setContentView(view);
    }

    /**
     * 创建一个选项条目
     *
     * @param index 选项的编号
     */
    private View createOptionView(int index) {
        View view = LayoutInflater.from(this).inflate(R.layout.layout_vote_issue_item, null);
        final EditText optionEt = (EditText) view.findViewById(R.id.vote_option);
        final ImageView delOption = (ImageView) view.findViewById(R.id.del_option);
        // The hint's number is how the delete button later finds this row, so it must equal the
        // row's 1-based position in mOptionLayout.
        optionEt.setHint(getResources().getString(R.string.input_vote_option, index + ""));
        optionEt.setFocusable(true);
        optionEt.setFocusableInTouchMode(true);
        optionEt.requestFocus();

        optionEt.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Swaps the left marker between filled and empty as the option gains or loses
                // text.
                if (s.length() > 0) {
                    optionEt.setCompoundDrawables(filledDrawable, null, null, null);
                } else {
                    optionEt.setCompoundDrawables(emptyDrawable, null, null, null);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

        delOption.setOnClickListener(new SafeClickListener() {
            @Override
            public void onSingleClick(View v) {
                // Maps the hint digit to a child index; for example, a hint containing "3" removes
                // index 2. Only digits 1 to 5 are handled, matching the five-row cap in the add
                // case.
                if (optionEt.getHint().toString().contains("1"))
                    mOptionLayout.removeViewAt(0);
                else if (optionEt.getHint().toString().contains("2"))
                    mOptionLayout.removeViewAt(1);
                else if (optionEt.getHint().toString().contains("3"))
                    mOptionLayout.removeViewAt(2);
                else if (optionEt.getHint().toString().contains("4"))
                    mOptionLayout.removeViewAt(3);
                else if (optionEt.getHint().toString().contains("5"))
                    mOptionLayout.removeViewAt(4);
                // Keeps the counter equal to the row count, so the next added row gets the next
                // number.
                optionCount--;
                // A delete always leaves room under the five-row cap, so adding is allowed again.
                mAddOption.setVisibility(View.VISIBLE);
                // Renumbers the remaining hints to their new positions. For example, deleting row
                // 2 of 4 turns old rows 3 and 4 into 2 and 3, which keeps the digit lookup above
                // correct.
                for (int i = 0; i < mOptionLayout.getChildCount(); i++) {
                    EditText vote_option = (EditText) mOptionLayout.getChildAt(i).findViewById(R.id.vote_option);
                    vote_option.setHint(getResources().getString(R.string.input_vote_option, (i + 1) + ""));//重新编号
                }
                // Once only two rows remain, every delete icon is hidden, so rows cannot be
                // deleted below two this way.
                if (mOptionLayout.getChildCount() <= 2) {//最后剩下两个给当前的条目的删除图标隐藏
                    for (int i = 0; i < mOptionLayout.getChildCount(); i++) {
                        ImageView del_option = (ImageView) mOptionLayout.getChildAt(i).findViewById(R.id.del_option);
                        del_option.setVisibility(View.GONE);
                    }
                }
            }
        });
        return view;
    }

    SafeClickListener clickListener = new SafeClickListener
            () {
        @Override
        public void onSingleClick(View v) {
            // One listener serves the toolbar, the add buttons and both exit dialog buttons,
            // dispatched by view id.
            switch (v.getId()) {
                case R.id.btn_back:
                    showExitDialog();
                    break;
                case R.id.add_redpackage:
                    Bundle bundle = new Bundle();
                    // This event type is the tag that updateRedInfo later matches.
                    bundle.putString("eventType", "vote");
                    startNewActivity(AddRedPackageActivity.class, bundle);
                    break;
                case R.id.add_vote_option: //添加选项
                    optionCount++;
                    // Checked before adding: with four rows, the fifth is added and the add button
                    // is hidden, so at most five rows exist.
                    if (mOptionLayout.getChildCount() >= 4)
                        mAddOption.setVisibility(View.GONE);
                    // The new row's hint uses the counter already raised above; for example, the
                    // third row gets 3.
                    mOptionLayout.addView(createOptionView(optionCount));
                    // With more than two rows, every row may be deleted, so all delete icons are
                    // shown.
                    if (mOptionLayout.getChildCount() > 2) {
                        for (int i = 0; i < mOptionLayout.getChildCount(); i++) {
                            ImageView del_option = (ImageView) mOptionLayout.getChildAt(i).findViewById(R.id.del_option);
                            del_option.setVisibility(View.VISIBLE);
                        }
                    }
                    break;
                case R.id.cancel:
                    exitDialog.dismiss();
                    break;
                case R.id.confirm: //确定取消发起
                    exitDialog.dismiss();
                    closeWithAnim();
                    break;
                case R.id.btn_issue: //发起投票
                    //添加编辑框里的数据
                    optionTexts.clear();
                    for (int i = 0; i < mOptionLayout.getChildCount(); i++) {
                        EditText editText = (EditText) mOptionLayout.getChildAt(i).findViewById(R.id.vote_option);
                        editText.setHorizontallyScrolling(false);
                        editText.setMaxLines(Integer.MAX_VALUE);
                        // Blank rows are skipped, so two filled rows out of five are enough to
                        // send.
                        if (!TextUtils.isEmpty(editText.getText().toString().trim()))//跳过空选项
                            optionTexts.add(editText.getText().toString().trim());
                    }
                    // Fewer than two filled options stops the send with a toast and leaves the
                    // screen open.
                    if (optionTexts == null || optionTexts.size() < 2) {
                        ToastUtil.show("请输入至少两个选项");
                        return;
                    }
                    // The presenter makes the request, and the screen finishes without waiting, so
                    // the result callbacks may arrive after the screen has finished.
                    presenter.issueVote(optionTexts, redPackage);
                    finish();
                    // Follows finish() with no enter animation and the issue exit animation for
                    // the screen leaving.
                    overridePendingTransition(0, R.anim.issue_exit_anim);
                    // False marks that sending has started; true is posted later by the result or
                    // error callback.
                    EventBus.getDefault().post(new EventMessage("issueFinish", false));
                    break;
            }
        }
    };

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            // While the relogin dialog is showing, the back key is consumed and does nothing.
            if (reloginDialog != null && reloginDialog.isShowing()) {//如果该对话框正在显示
                return true;
            } else {
                // Back opens the give-up dialog instead of reaching the default handling in super.
                showExitDialog();
                return false;
            }
        }
        return super.onKeyDown(keyCode, event);
    }
}

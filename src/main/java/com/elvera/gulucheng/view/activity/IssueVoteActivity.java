/*
 * Lets the user compose a vote: a title field plus a growing list of option rows, each a text box
 * with a delete button. The publish button stays disabled until the title holds non-blank text,
 * and pressing it calls VotePresenter.startIssueVote. getName supplies the formatted title, and
 * the ItemView callbacks onItemClick, update, showLoading and hideLoading handle the outcomes.
 * Each row's text watcher copies its text into the options list and its delete button prunes it,
 * so list positions follow row positions in mOptionLayout. One debounced click listener serves the
 * toolbar, the add-option link and the give-up dialog's buttons.
 */
package com.elvera.gulucheng.view.activity;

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
import com.elvera.gulucheng.bean.EventMessage;
import com.elvera.gulucheng.common.statusBarUtil.StatusBarUtil;
import com.elvera.gulucheng.common.util.DensityUtil;
import com.elvera.gulucheng.common.util.ToastUtil;
import com.elvera.gulucheng.listener.DebouncedClickListener;
import com.elvera.gulucheng.presenter.VotePresenter;
import com.elvera.gulucheng.view.contract.ItemView;
import com.elvera.gulucheng.widgets.LoadingDialog;
import com.elvera.gulucheng.widgets.MyRecyclerView;
import com.elvera.gulucheng.widgets.ReloginDialog;

import org.greenrobot.eventbus.EventBus;

import java.util.ArrayList;
import java.util.List;

/**
 * 发起投票页面
 */
public class IssueVoteActivity extends BaseActivity implements ItemView {

    @Bind(R.id.btn_back)
    ImageView mBtnBack;
    @Bind(R.id.tv_issue_title)
    TextView mIssueTitle;
    @Bind(R.id.recyclerview_issue)
    MyRecyclerView mRvIssue;
    @Bind(R.id.tv_dir_name)
    TextView mDirName;
    @Bind(R.id.iv_dir_arrow)
    ImageView mArrow;
    @Bind(R.id.dir_layout)
    LinearLayout mDirLayout;
    @Bind(R.id.tv_count)
    TextView mPicCount;
    @Bind(R.id.tv_ok)
    TextView mOK;
    @Bind(R.id.picker_ok)
    LinearLayout mPickerOk;
    @Bind(R.id.btn_issue)
    ImageButton mIssue;
    @Bind(R.id.tv_ok1)
    TextView mOK1;
    @Bind(R.id.layout_right)
    RelativeLayout mRightLayout;
    @Bind(R.id.vote_title)
    EditText mVoteTitle;
    @Bind(R.id.add_vote_option)
    TextView mAddOption;
    @Bind(R.id.option_layout)
    LinearLayout mOptionLayout;


    /**
     * Created in initView. update, showLoading and hideLoading dismiss it, and while it shows the
     * back key is swallowed.
     */
    LoadingDialog progressDialog;
    Drawable drawableNormal, drawableSelected;
    /**
     * Text of each option, indexed by its row's position in mOptionLayout. Blank rows before a
     * filled row hold an empty entry; trailing blank rows add none, so this list can be shorter
     * than the row count.
     */
    List<String> options;

    public int optionCount = 2;

    VotePresenter presenter;

    /**
     * Kept so onKeyDown can tell whether the re-login dialog opened by hideLoading is still on
     * screen; it is null until hideLoading first runs.
     */
    private ReloginDialog confirmDialog;

    @Override
    public int getLayoutId() {
        return R.layout.activity_issuevote;
    }

    @Override
    public void handleExtras(Bundle savedInstanceState) {

    }

    @Override
    public void initView() {
        StatusBarUtil.setColor(this, getResources().getColor(R.color.white), 30);
        // Created before any listener is attached, since the publish click calls it directly.
        presenter = new VotePresenter(this,  this);
        progressDialog = LoadingDialog.createLoadingDialog(this);
        drawableNormal = getResources().getDrawable(R.mipmap.kongxinyuann);
        // setBounds gives each icon its minimum size as its drawing area. Without bounds a
        // drawable has an empty rectangle and draws nothing.
        drawableNormal.setBounds(0, 0, drawableNormal.getMinimumWidth(), drawableNormal.getMinimumHeight());
        drawableSelected = getResources().getDrawable(R.mipmap.kongxinyuanp);
        drawableSelected.setBounds(0, 0, drawableSelected.getMinimumWidth(), drawableSelected.getMinimumHeight());


        mIssueTitle.setText(R.string.issue_vote);// 设置标题
        // Publishing starts disabled because the title is empty at this point. In this class only
        // the title watcher below turns it on.
        mIssue.setEnabled(false);

        mBtnBack.setOnClickListener(clickListener);
        mIssue.setOnClickListener(clickListener);
        mAddOption.setOnClickListener(clickListener);

        mVoteTitle.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Trimming keeps the button disabled for a title of only spaces: "  " becomes ""
                // and disables it, while " Lunch " enables it.
                mIssue.setEnabled(!TextUtils.isEmpty(s.toString().trim()));
            }
        });

        // Two rows are created up front with hints numbered 1 and 2, matching the two-option
        // minimum that the delete button keeps.
        mOptionLayout.addView(createOptionView(1));
        mOptionLayout.addView(createOptionView(2));

        // The list is created after the rows are added. This works because it is first touched by
        // a row watcher or a delete click, and both need user input.
        options = new ArrayList<>();

    }

    /**
     * 获取投票名称
     */
    @Override
    public String getName() {
        // The title is trimmed before DensityUtil.formatText processes it, so surrounding spaces
        // never reach that call.
        return DensityUtil.formatText(mVoteTitle.getText().toString().trim());
    }

    /**
     * 提交成功后，提示并发送发布完成事件
     */
    @Override
    public void onItemClick() {
        // Shows the success message, then builds an EventMessage keyed "issueFinish" with the
        // value true.
        ToastUtil.showMessage(getString(R.string.issue_success));
        EventBus.getDefault().c(new EventMessage<>("issueFinish", true));
    }

    @Override
    public void showLoading() {
        // Closes the loading dialog and shows the no-network message.
        progressDialog.dismiss();
        ToastUtil.showMessage(getString(R.string.nonetwork));
    }

    @Override
    public void update(Object... objects) {
        // objects[0] must be a boxed Integer and objects[1] a String; the int cast unboxes the
        // first, so any other type throws. Codes 1, 2 and 3 each dismiss the loading dialog and
        // show the message, and any other code does nothing.
        switch ((int) objects[0]) {
            case 1:
                progressDialog.dismiss();
                ToastUtil.showMessage((String) objects[1]);
                break;
            case 2:
                progressDialog.dismiss();
                ToastUtil.showMessage((String) objects[1]);
                break;
            case 3:
                progressDialog.dismiss();
                ToastUtil.showMessage((String) objects[1]);
                break;
        }
    }

    @Override
    public void hideLoading() {
        // Replaces the loading dialog with the re-login dialog. The reference is kept in
        // confirmDialog for the back-key check.
        progressDialog.dismiss();
        confirmDialog = ReloginDialog.createReloginDialog(this);
        confirmDialog.show();
    }

    AlertDialog giveUpDialog;

    /**
     * Inflates a confirm/cancel layout, relabels its prompt with the give-up text and routes both
     * buttons into clickListener. There, cancel leaves the screen and confirm only closes the
     * dialog. The content view is set after the dialog is shown.
     */
    final void showGiveUpDialog() {
        // 自定义dialog的布局
        View view = LayoutInflater.from(this).inflate(R.layout.layout_dialog_delpic, null);
        TextView ok = (TextView) view.findViewById(R.id.confirm);// 确认
        TextView cancel = (TextView) view.findViewById(R.id.cancel);// 取消
        TextView exitType = (TextView) view.findViewById(R.id.exit_type);
        exitType.setText(R.string.giveup_issue);
        ok.setOnClickListener(clickListener);
        cancel.setOnClickListener(clickListener);
        giveUpDialog = new AlertDialog.Builder(this, R.style.dialog)
                .b();
        giveUpDialog.show();
        giveUpDialog.setContentView(view);
    }

    /**
     * Dispatches on the clicked view's id, so the toolbar buttons, the add-option link and both
     * give-up dialog buttons share this one handler.
     */
    DebouncedClickListener clickListener = new DebouncedClickListener() {
        @Override
        public void onDebouncedClick(View v) {
            switch (v.getId()) {
                case R.id.btn_back:// 返回
                    finishWithExitAnimation();
                    break;
                case R.id.btn_issue:// 发布
                    // 提交参数
                    presenter.startIssueVote();
                    break;
                case R.id.add_vote_option:// 添加选项
                    // The new row's hint number is the row count plus one, taken before adding.
                    // For example, with three rows present the new one reads as option 4.
                    mOptionLayout.addView(createOptionView(mOptionLayout.getChildCount() + 1));
                    break;
                case R.id.cancel:// 放弃提问
                    giveUpDialog.dismiss();
                    IssueVoteActivity.this.finishWithExitAnimation();
                    // The dialog reference is cleared after finishWithExitAnimation is called, so
                    // a later showGiveUpDialog builds a fresh dialog.
                    giveUpDialog = null;
                    break;
                case R.id.confirm:// 继续提问
                    // Continuing only dismisses the dialog; the reference stays set.
                    giveUpDialog.dismiss();
            }
        }
    };


    /**
     * count is used only for the hint text. The returned row is not yet attached; the caller adds
     * it to mOptionLayout, and both listeners rely on that to find the row's position.
     */
    private View createOptionView(int count) {
        final View view = LayoutInflater.from(this).inflate(R.layout.layout_vote_issue_item, null);
        final EditText voteOption = (EditText) view.findViewById(R.id.vote_option);
        ImageView delButton = (ImageView) view.findViewById(R.id.del_option);
        voteOption.setHint(getResources().getString(R.string.input_vote_option, count));
        voteOption.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                String text = voteOption.getText().toString().trim();
                // Blank or whitespace-only text returns early, so clearing a row leaves its last
                // non-blank text in options.
                if (TextUtils.isEmpty(text)) return;
                // Text is written at the row's current position if the list already reaches it.
                // Otherwise the list is padded with empty entries up to that position and the
                // text is appended there.
                while (options.size() < mOptionLayout.indexOfChild(view))
                    options.add("");
                // Example: rows sit at positions 0, 1 and 2 and the list is empty. Typing "Red" in
                // row 2 first pads the list to ["", ""] and then appends, giving ["", "", "Red"].
                // Editing row 0 afterwards overwrites its "" in place.
                if (options.size() > mOptionLayout.indexOfChild(view))
                    options.set(mOptionLayout.indexOfChild(view), text);
                else
                    options.add(text);
            }
        });
        delButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // 想要删除没有输入的选项
                if (TextUtils.isEmpty(voteOption.getText().toString().trim())) {
                    // A blank row is removed at once, before the two-row minimum is checked, and
                    // its entry in options, if any, is dropped.
                    int blankIndex = mOptionLayout.indexOfChild(view);
                    // The position is read before the row is removed, because a detached row
                    // reports -1 from indexOfChild.
                    mOptionLayout.removeView(view);
                    // The bounds check covers rows that never got an entry, such as trailing blank
                    // rows. Removing an entry shifts later entries down by one, in step with the
                    // rows below moving up in the layout.
                    if (blankIndex >= 0 && blankIndex < options.size()) {
                        options.remove(blankIndex);
                    }
                    return;
                }
                // 最少2个选项
                if (mOptionLayout.getChildCount() <= 2) {
                    ToastUtil.showMessage(getResources().getString(R.string.vote_option_least));
                    return;
                }
                // As for blank rows, the index is taken before removeView detaches the row.
                int index = mOptionLayout.indexOfChild(view);
                // 移除选项界面
                mOptionLayout.removeView(view);
                // 移除选项内容
                if (index >= 0 && index < options.size()) {
                    options.remove(index);
                }
            }
        });

        return view;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // While the loading dialog or the re-login dialog is showing, the back key is consumed and
        // nothing else happens. Otherwise the give-up dialog opens, and false is returned without
        // calling super.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if (progressDialog.isShowing() || (confirmDialog != null && confirmDialog.isShowing())) {
                return true;
            } else {
                showGiveUpDialog();
                return false;
            }
        }
        // Keys other than back get the default handling.
        return super.onKeyDown(keyCode, event);
    }
}

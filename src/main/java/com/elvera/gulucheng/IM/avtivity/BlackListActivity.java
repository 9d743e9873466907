/*
 * Shows the user's blocked contacts in a list and lets one be taken off the block list. initView
 * creates a presenter that loads the list and reports back through the ConversationView methods,
 * which switch between the loading spinner, the list, the empty view and the error view; tapping
 * the error view retries the load. Tapping a row opens a confirm dialog; confirming calls the chat
 * SDK on a worker thread and posts the outcome to a Handler, which dismisses the progress dialog
 * and removes the row on success. onDestroy notifies and detaches the presenter.
 */
package com.elvera.gulucheng.IM.avtivity;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;

import com.hyphenate.chat.EMClient;
import com.hyphenate.exceptions.HyphenateException;
import com.elvera.gulucheng.IM.adapter.BlacklistAdapter;
import com.elvera.gulucheng.IM.contacts.BlacklistPresenter;
import com.elvera.gulucheng.IM.model.Conversation;
import com.elvera.gulucheng.IM.view.ConversationView;
import com.elvera.gulucheng.R;
import com.elvera.gulucheng.base.BaseActivity;
import com.elvera.gulucheng.common.listener.SafeClickListener;
import com.elvera.gulucheng.common.utils.ToastUtil;
import com.elvera.gulucheng.common.utils.statusBarUtil.StatusBarUtil;
import com.elvera.gulucheng.common.view.CircleProgressView;
import com.elvera.gulucheng.common.view.LoadingDialog;
import com.elvera.gulucheng.common.view.ReloginDialog;

import java.util.List;

/**
 * 黑名单
 */

public class BlackListActivity extends BaseActivity implements ConversationView{

    @Bind(R.id.btn_back)
    ImageButton mBtnBack;
    @Bind(R.id.black_list)
    RecyclerView mBlackList;
    @Bind(R.id.loading_img)
    CircleProgressView mLoadingImg;
    @Bind(R.id.noData_layout)
    LinearLayout mNoData;
    @Bind(R.id.loading_err)
    LinearLayout mLoadingErr;
    private LinearLayoutManager layoutManager;
    private BlacklistAdapter adapter;
    private BlacklistPresenter presenter;
    private LoadingDialog progressDialog;
    private ReloginDialog reloginDialog;
    private AlertDialog dialog;
    /**
     * Created while the activity is constructed, so it handles messages on the main thread; the
     * worker in showRemoveDialog sends what 0 with the removed Conversation in obj, or what 1 when
     * the SDK call threw.
     */
    private Handler handler= new Handler(){
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            //刷新UI操作
            progressDialog.dismiss();
            // Example: a successful removal sends what 0, and the adapter drops that
            // conversation's row; sendEmptyMessage(1) lands in the else branch and only shows the
            // failure toast, leaving the list unchanged.
            if (msg.what == 0) {
                adapter.removeConversation((Conversation) msg.obj);
            } else {
                ToastUtil.show("操作失败，请稍后再试");
            }
        }
    };

    @Override
    public void initView() {
        StatusBarUtil.setColor(this, getResources().getColor(R.color.app_main_color), 30);
        presenter = new BlacklistPresenter(this, this);
        presenter.loadBlacklist();
        progressDialog = LoadingDialog.show(this);
        layoutManager = new LinearLayoutManager(this);
        mBlackList.setLayoutManager(layoutManager);
        adapter = new BlacklistAdapter(this);
        mBlackList.setAdapter(adapter);
        // A row tap only opens the confirm dialog; nothing is removed until the user confirms
        // there.
        adapter.setOnItemClickListener(new BlacklistAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(Conversation conversation, int position) {
                showRemoveDialog(conversation);
            }
        });

        mBtnBack.setOnClickListener(new SafeClickListener() {
            @Override
            public void onSingleClick(View v) {
                closeWithAnim();
            }
        });

        // Retry restarts the load and swaps the error view back for the spinner, so a second
        // failure shows the error view again through showNoNetWork or handleError.
        mLoadingErr.setOnClickListener(new SafeClickListener() {
            @Override
            public void onSingleClick(View v) {
                presenter.loadBlacklist();
                mLoadingImg.setVisibility(View.VISIBLE);
                mLoadingErr.setVisibility(View.GONE);
            }
        });
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_blacklist;
    }

    @Override
    public void getExtrasData(Bundle extras) {

    }

    /**
     * 显示列表
     * @param conversations
     */
    @Override
    public void showBlacklist(List<Conversation> conversations){
        // Hides the spinner and the empty view and makes the list visible before handing the
        // conversations to the adapter.
        mLoadingImg.setVisibility(View.GONE);
        mNoData.setVisibility(View.GONE);
        mBlackList.setVisibility(View.VISIBLE);
        adapter.addConversations(conversations);
    }

    @Override
    public void onBlacklistEmpty() {
        // Only swaps the spinner for the empty view; the list's visibility is left as it was.
        mLoadingImg.setVisibility(View.GONE);
        mNoData.setVisibility(View.VISIBLE);
    }

    @Override
    public void showNoNetWork() {
        mLoadingImg.setVisibility(View.GONE);
        mLoadingErr.setVisibility(View.VISIBLE);
        ToastUtil.show(getString(R.string.Network_error));
    }

    @Override
    public void handleError(Object... args) {
        // Expects the message text in args[1]: args needs at least two entries and that entry must
        // be a String, or the index or the cast fails.
        mLoadingImg.setVisibility(View.GONE);
        mLoadingErr.setVisibility(View.VISIBLE);
        ToastUtil.show((String) args[1]);
    }

    @Override
    public void repeatLogin() {
        mLoadingImg.setVisibility(View.GONE);
        // Kept in a field so onKeyDown can ignore Back while this dialog is showing.
        reloginDialog = ReloginDialog.show(BlackListActivity.this);
        reloginDialog.show();
    }

    @Override
    protected void onDestroy() {
        // Tells the presenter the view is going away, then detaches this activity from it.
        super.onDestroy();
        presenter.onViewDestroy();
        presenter.removeView();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if(keyCode == KeyEvent.KEYCODE_BACK){
            if(reloginDialog != null && reloginDialog.isShowing()){
                return true;
            }else{
                closeWithAnim();
                return false;
            }
        }else{
            return super.onKeyDown(keyCode, event);
        }
    }

    /**
     * Builds a custom confirm dialog for one blocked user. The dialog is kept in the field because
     * the button listeners, created before it exists, dismiss it through that field.
     */
    private void showRemoveDialog(Conversation conversation) {
        View view = LayoutInflater.from(this).inflate(R.layout.layout_dialog_delpic, null);
        TextView confirm = (TextView) view.findViewById(R.id.confirm);
        TextView cancel = (TextView) view.findViewById(R.id.cancel);
        TextView message = (TextView) view.findViewById(R.id.exit_type);
        message.setText(R.string.remove_out_blacklist_hint);
        confirm.setOnClickListener(new SafeClickListener() {
            @Override
            public void onSingleClick(View v) {
                // The blacklist call is synchronous and throws on failure, so it runs off the main
                // thread. On failure the error is reported and the row stays.
                new Thread(){
                    @Override
                    public void run() {
                        super.run();
                        try {
                            EMClient.getInstance().contactManager().removeUserFromBlackList(conversation.getUsername()); //移除黑名单
                            // Passes the conversation in the message so the handler knows which
                            // row to remove.
                            handler.obtainMessage(0, conversation).sendToTarget();
                        } catch (HyphenateException e) {
                            e.printStackTrace();
                            handler.sendEmptyMessage(1);
                        }
                    }
                }.start();
                // Closes the dialog at once without waiting for the worker; the outcome appears
                // later through the handler.
                dialog.dismiss();
            }
        });
        cancel.setOnClickListener(new SafeClickListener() {
            @Override
            public void onSingleClick(View v) {
                dialog.dismiss();
            }
        });
        // Assigned only after both listeners exist; they read the field when clicked, by which
        // time it is set.
        dialog = new AlertDialog.Builder(this, R.style.dialog).create();
        dialog.show();
        dialog.setContentView(view);
    }



}

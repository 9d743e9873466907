/*
 * Shows the user's chat conversations in a RecyclerView and keeps the list current. A
 * ConversationListPresenter loads the conversations and reports back through the ConversationView
 * methods here. Those methods switch between the progress view, the list, the empty layout and the
 * retry layout. Reloads start from several places: startup, retry taps, the chat SDK's message
 * listener, EventBus events, onRestart and deleting a conversation. A search popup filters the
 * adapter as the user types, and a long press on an item offers to delete that conversation.
 */
package com.elvera.gulucheng.IM.avtivity;

import android.annotation.TargetApi;
import android.content.Context;
import android.os.Bundle;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import butterknife.Bind;

import com.hyphenate.EMMessageListener;
import com.hyphenate.chat.EMClient;
import com.hyphenate.chat.EMMessage;
import com.elvera.gulucheng.IM.adapter.ConversationListAdapter;
import com.elvera.gulucheng.IM.contacts.ConversationListPresenter;
import com.elvera.gulucheng.IM.view.ConversationView;
import com.elvera.gulucheng.IM.model.Conversation;
import com.elvera.gulucheng.R;
import com.elvera.gulucheng.base.BaseActivity;
import com.elvera.gulucheng.common.listener.SafeClickListener;
import com.elvera.gulucheng.common.model.EventMessage;
import com.elvera.gulucheng.common.utils.ToastUtil;
import com.elvera.gulucheng.common.utils.statusBarUtil.StatusBarUtil;
import com.elvera.gulucheng.common.view.CircleProgressView;
import com.elvera.gulucheng.common.view.ReloginDialog;
import com.elvera.gulucheng.common.view.SearchPopupWindow;

import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class ConversationListActivity extends BaseActivity implements ConversationView {
    @Bind(R.id.btn_back)
    ImageButton mBtnBack;
    @Bind(R.id.go_contact)
    ImageButton mGoContact;
    @Bind(R.id.sreach)
    ImageButton mSreach;
    @Bind(R.id.conversation_list)
    RecyclerView mConversationList;
    @Bind(R.id.loading_img)
    CircleProgressView mCp;
    @Bind(R.id.space)
    View mSpce;
    @Bind(R.id.noData_layout)
    LinearLayout mNoData;
    @Bind(R.id.loading_err)
    LinearLayout mLoadingErr;

    private ReloginDialog reloginDialog;
    private ConversationListPresenter presenter;
    private ConversationListAdapter adapter;
    private LinearLayoutManager layoutManager;
    private AlertDialog deleteDialog;
    private SearchPopupWindow searchPopup;
    private InputMethodManager inputMethodManager;

    /**
     * Handles clicks on the four views registered in initView. A retry shows progress and hides
     * the retry layout at once. The load's outcome comes back later through showBlacklist,
     * onBlacklistEmpty, showNoNetWork or handleError.
     */
    private SafeClickListener clickListener=new SafeClickListener() {
        @Override
        @TargetApi(19)
        public void onSingleClick(View v) {
            switch (v.getId()) {
                case R.id.loading_err:
                    presenter.loadConversations();
                    mCp.setVisibility(View.VISIBLE);
                    mLoadingErr.setVisibility(View.GONE);
                    break;
                case R.id.btn_back:
                    closeWithAnim();
                    break;
                case R.id.go_contact:
                    startNewActivity(ContactListActivity.class);
                    break;
                // The four-argument showAsDropDown with a gravity exists only from API 19, which
                // is why the method carries TargetApi(19). The window is dimmed to 0.6 here and
                // restored to 1 in the popup's dismiss listener. The keyboard is toggled here and
                // toggled back on dismiss, so each opening has to pair with one dismissal.
                // inputMethodManager is first assigned here and is also used by that dismiss
                // listener.
                case R.id.sreach:
                    //显示搜索框
                    searchPopup.showAsDropDown(mSpce, 0, 0, 5);
                    //修改背景的透明度
                    setWindowAlpha(0.6f);
                    //打开软键盘
                    inputMethodManager = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                    inputMethodManager.toggleSoftInput(0, InputMethodManager.HIDE_NOT_ALWAYS);
                    break;
            }
        }
    };

    /**
     * Added in onResume and removed in onStop, so incoming messages trigger a reload only from
     * resume until the activity stops. Messages that arrive while it is stopped are covered by the
     * reload in onRestart. Only received messages matter to the list, so the other callbacks do
     * nothing.
     */
    EMMessageListener messageListener=new EMMessageListener() {
        @Override
        public void onMessageReceived(List<EMMessage> messages) {
            //收到消息数据发生改变，会话列表界面随之改变
            presenter.loadConversations();
        }

        @Override
        public void onCmdMessageReceived(List<EMMessage> messages) {

        }

        @Override
        public void onMessageRead(List<EMMessage> messages) {

        }

        @Override
        public void onMessageDelivered(List<EMMessage> messages) {

        }

        @Override
        public void onMessageChanged(EMMessage message, Object change) {

        }
    };

    @Override
    public int getLayoutId() {
        return R.layout.activity_conversationlist;
    }

    @Override
    public void getExtrasData(Bundle extras) {

    }

    @Override
    public void initView() {
        //设置状态栏颜色
        StatusBarUtil.setColor(this, getResources().getColor(R.color.app_main_color), 30);
        // The activity is passed as both the context and the ConversationView that receives the
        // load results.
        presenter=new ConversationListPresenter(this,this);
        //加载和初始化会话列表
        presenter.loadConversations();
        //初始化搜索控件
        initSearch();
        layoutManager=new LinearLayoutManager(this);
        mConversationList.setLayoutManager(layoutManager);
        adapter=new ConversationListAdapter(this);
        mConversationList.setAdapter(adapter);


        mBtnBack.setOnClickListener(clickListener);
        mGoContact.setOnClickListener(clickListener);
        mSreach.setOnClickListener(clickListener);
        mLoadingErr.setOnClickListener(clickListener);

        //adapter点击事件
        adapter.setOnItemClickListener(new ConversationListAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(Conversation conversation) {
                // Opens ChatActivity for the tapped conversation. The peer's id, username, photo
                // and nickname go under the keys userId, userName, userPhoto and userNickname.
                Bundle bundle=new Bundle();
                bundle.putInt("userId",conversation.getId());
                bundle.putString("userName",conversation.getUsername());
                bundle.putString("userPhoto",conversation.getPhoto());
                bundle.putString("userNickname",conversation.getNickname());
                startNewActivity(ChatActivity.class,bundle);
            }
        });

        //adapter长按事件
        adapter.setOnItemLongClickListener(new ConversationListAdapter.OnItemLongClickListener() {
            @Override
            public void onItemLongClick(int position, Conversation conversation) {
                //弹出删除对话框
                showDeleteDialog(conversation,position);
            }
        });


    }

    @Override
    public void showNoNetWork() {
        // Replaces the progress view with the retry layout, whose click listener starts a new
        // load.
        mCp.setVisibility(View.GONE);
        mLoadingErr.setVisibility(View.VISIBLE);
        ToastUtil.show(getString(R.string.Network_error));
    }

    @Override
    public void handleError(Object... args) {
        // The message text is read from args[1] and cast to String; args[0] is not used here.
        mCp.setVisibility(View.GONE);
        mLoadingErr.setVisibility(View.VISIBLE);
        ToastUtil.show((String) args[1]);
    }

    @Override
    public void repeatLogin() {
        // While the relogin dialog is showing, onKeyDown swallows the back key, so the user cannot
        // leave the activity around it.
        mCp.setVisibility(View.GONE);
        reloginDialog=ReloginDialog.show(this);
        reloginDialog.show();
    }

    @Override
    public void showBlacklist(List<Conversation> blacklist) {
        // Receives the loaded conversations. It hides progress and the empty layout, shows the
        // list, and hands the entries to the adapter, whose Filter the search popup uses.
        mCp.setVisibility(View.GONE);
        mNoData.setVisibility(View.GONE);
        mConversationList.setVisibility(View.VISIBLE);
        adapter.setConversations(blacklist);
    }

    @Override
    public void onBlacklistEmpty() {
        // Used when the load yields nothing: it shows the noData layout in place of the list and
        // the progress view.
        mConversationList.setVisibility(View.GONE);
        mCp.setVisibility(View.GONE);
        mNoData.setVisibility(View.VISIBLE);
    }

    /**
     * 显示删除弹框
     */
    private void showDeleteDialog(final Conversation conversation, final int position) {
        // A new dialog is built on each long press. It reuses layout_dialog_delpic, with its
        // exit_type text replaced by the delete hint. deleteDialog always holds the newest dialog,
        // and the confirm and cancel handlers dismiss that one.
        View deleteV=LayoutInflater.from(this).inflate(R.layout.layout_dialog_delpic,null);
        TextView confirm= (TextView) deleteV.findViewById(R.id.confirm);
        TextView cancel= (TextView) deleteV.findViewById(R.id.cancel);
        TextView exitType= (TextView) deleteV.findViewById(R.id.exit_type);
        exitType.setText(R.string.del_chat_hint);

        confirm.setOnClickListener(new SafeClickListener() {
            @Override
            public void onSingleClick(View v) {
                // false keeps the stored messages. Only the conversation entry is dropped. The list
                // is then reloaded so the deleted entry drops out.
                EMClient.getInstance().chatManager().deleteConversation(conversation.getUsername(),false);
                presenter.loadConversations();
                deleteDialog.dismiss();
            }
        });
        cancel.setOnClickListener(new SafeClickListener() {
            @Override
            public void onSingleClick(View v) {
                deleteDialog.dismiss();
            }
        });
        // setContentView runs after show() because AlertDialog installs its own layout when it is
        // first shown; a view set earlier would be replaced.
        deleteDialog=new AlertDialog.Builder(this,R.style.dialog).create();
        deleteDialog.show();
        deleteDialog.setContentView(deleteV);
    }

    /**
     * 初始化搜索控件
     */
    private void initSearch() {
        //搜索
        searchPopup=new SearchPopupWindow(this);
        searchPopup.setTextListener(new SearchPopupWindow.SearchTextListener() {
            @Override
            public void onTextChanged2(CharSequence text) {
                // Each change in the search text is passed to the adapter's Filter, so the list
                // narrows as the user types.
                adapter.getFilter().filter(text);
            }
        });
        searchPopup.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                //窗口消失后恢复背景的透明度
                setWindowAlpha(1f);
                //关闭软键盘
                inputMethodManager.toggleSoftInput(0, InputMethodManager.HIDE_NOT_ALWAYS);
            }
        });
    }
    /**
     * Sets the alpha of the whole activity window through its LayoutParams. The value 0.6 dims the
     * window behind the search popup, and 1 restores it.
     */
    public void setWindowAlpha(float alpha){
        WindowManager.LayoutParams lp=getWindow().getAttributes();
        lp.alpha=alpha;
        getWindow().setAttributes(lp);
    }

    /**
     * 会话列表更新
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void updateList(EventMessage msg){
        // Only events tagged updateConversationList are handled. After the reload, an
        // updateMessageHint event with a null payload is posted for subscribers that refresh the
        // message hint.
        if ("updateConversationList".equals(msg.tag)){
            presenter.loadConversations();
            //通知更新消息提示
            EventBus.getDefault().post(new EventMessage("updateMessageHint",null));
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        //添加消息监听
        EMClient.getInstance().chatManager().addMessageListener(messageListener);
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        // Catches up on messages that arrived while the message listener was detached after
        // onStop.
        presenter.loadConversations();
    }

    @Override
    protected void onStop() {
        super.onStop();
        EMClient.getInstance().chatManager().removeMessageListener(messageListener);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        presenter.onViewDestroy();
        presenter.removeView();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // While the relogin dialog is showing, Back is consumed and nothing happens. Otherwise the
        // activity closes with its animation and false is returned. All other keys go to the
        // default handling.
        boolean handled = false;
        if(keyCode == KeyEvent.KEYCODE_BACK ){
            if (reloginDialog != null && reloginDialog.isShowing()) {
                handled = true;
            } else {
                closeWithAnim();
            }
        }else{
            handled = super.onKeyDown(keyCode, event);
        }
            return handled;
    }
}

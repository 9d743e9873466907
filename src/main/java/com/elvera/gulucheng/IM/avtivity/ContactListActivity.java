/*
 * Shows the signed-in user's contacts as a list sorted by the first pinyin letter of each
 * nickname, with letter headers, an alphabet side indexer and a search popup that filters by
 * nickname. ContactPresenter loads the data and calls back into the ConversationView methods here,
 * which switch between the progress, error, no-data and list layouts and pass rows to the inner
 * adapter. A long press opens a choice dialog and then a confirm dialog; confirming deletes the
 * contact or blacklists it through the Hyphenate contact manager on a worker thread. The worker
 * then posts a message to the handler, which removes the row at pendingPosition or shows a failure
 * toast. The adapter keeps two lists: allContacts holds every loaded contact, and contacts holds
 * the rows currently shown, which the search filter can narrow.
 */
package com.elvera.gulucheng.IM.avtivity;

import android.annotation.TargetApi;
import android.content.Context;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v7.app.AlertDialog;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.BaseAdapter;
import android.widget.Filter;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.SectionIndexer;
import android.widget.TextView;

import com.hyphenate.chat.EMClient;
import com.hyphenate.exceptions.HyphenateException;
import com.elvera.gulucheng.IM.model.Conversation;
import com.elvera.gulucheng.IM.contacts.ContactPresenter;
import com.elvera.gulucheng.IM.view.ConversationView;
import com.elvera.gulucheng.R;
import com.elvera.gulucheng.base.BaseActivity;
import com.elvera.gulucheng.common.listener.SafeClickListener;
import com.elvera.gulucheng.common.utils.CharacterParser;
import com.elvera.gulucheng.common.utils.statusBarUtil.StatusBarUtil;
import com.elvera.gulucheng.common.view.AlphabetFastIndexer;
import com.elvera.gulucheng.common.view.CircleProgressView;
import com.elvera.gulucheng.common.view.LoadingDialog;
import com.elvera.gulucheng.common.view.ReloginDialog;
import com.elvera.gulucheng.common.view.SearchPopupWindow;
import com.elvera.gulucheng.user_zone.activity.OtherUserDetailsActivity;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

/**
 * 好友列表
 */

public class ContactListActivity extends BaseActivity implements View.OnClickListener, View.OnLongClickListener ,ConversationView{
    protected ListView listView;
    private LinearLayout errorLayout;
    protected ContactAdapter adapter;
    protected ImageButton backButton,searchButton,blackListButton;
    private SearchPopupWindow searchPopup;
    private InputMethodManager inputMethodManager;
    protected View spaceView;
    protected AlphabetFastIndexer indexer;
    private CharacterParser characterParser;
    /**
     * Row index chosen in the confirm dialog, saved so the handler knows which row to remove once
     * the worker thread reports success.
     */
    private int pendingPosition;
    private LoadingDialog loadingDialog;
    /**
     * Shared by the option dialog and the confirm dialog; each click listener dismisses whichever
     * dialog was assigned most recently.
     */
    private AlertDialog dialog;
    private CircleProgressView progressView;
    private ContactPresenter conversationPresenter;
    private LinearLayout noDataLayout;
    private ReloginDialog repeatLoginDialog;
    private RelativeLayout listLayout;
    /**
     * Created with no Looper argument while the activity is being built on the main thread, so
     * messages from the worker thread are handled on the UI thread, where touching views and the
     * adapter is allowed.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what){
                case 0:
                    loadingDialog.dismiss();
                    // Removes the row by its index in the currently shown list, the index captured
                    // when the user confirmed.
                    adapter.removeContact(pendingPosition);
                  break;
                case 1:
                    loadingDialog.dismiss();
                    com.elvera.gulucheng.common.utils.ToastUtil.show("操作失败，请稍后再试");
                  break;
            }
        }
    };
    @Override
    public void initView() {
        characterParser =CharacterParser.getInstance();

        StatusBarUtil.setColor(ContactListActivity.this, getResources().getColor(R.color.app_main_color), 30);
        // Safe to call before the adapter exists, because the text listener only reads the adapter
        // field when the search text changes.
        initSearchPopup();
        listView = (ListView) findViewById(R.id.main_list);
        backButton = (ImageButton) findViewById(R.id.btn_back);
        searchButton= (ImageButton) findViewById(R.id.sreach);
        blackListButton= (ImageButton) findViewById(R.id.go_black_list);
        spaceView=findViewById(R.id.space);
        noDataLayout= (LinearLayout) findViewById(R.id.noData_layout);
        progressView= (CircleProgressView) findViewById(R.id.loading);
        listLayout= (RelativeLayout) findViewById(R.id.list_layout);
        errorLayout= (LinearLayout) findViewById(R.id.loading_err);
        // The activity serves as both the click and the long-click listener for every row; each
        // row's tag carries its position.
        adapter = new ContactAdapter(this, this, this);
        listView.setAdapter(adapter);
        loadingDialog=LoadingDialog.show(ContactListActivity.this);
        indexer = (AlphabetFastIndexer) findViewById(R.id.listview_indexer);
        indexer.setVerticalPosition(true);
        // The indexer is linked to the ListView and the adapter is a SectionIndexer, which lets
        // the side bar map letters to rows.
        indexer.setListView(listView);
        backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                closeWithAnim();
            }
        });

        searchButton.setOnClickListener(new SafeClickListener() {
            @Override
            @TargetApi(Build.VERSION_CODES.KITKAT)
            public void onSingleClick(View v) {
                // The popup is anchored below spaceView while the rest of the window is dimmed to
                // 60% opacity.
                searchPopup.showAsDropDown(spaceView,0,0,5);
                setWindowAlpha(0.6f);
                // Stored in a field because the popup's dismiss listener toggles the same input
                // method off again. The popup is shown only from here, so the field is set before
                // any dismiss can happen.
                inputMethodManager = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                inputMethodManager.toggleSoftInput(0, InputMethodManager.HIDE_NOT_ALWAYS);
            }
        });
        blackListButton.setOnClickListener(new SafeClickListener() {
            @Override
            public void onSingleClick(View v) {
           startNewActivity(com.elvera.gulucheng.IM.avtivity.BlackListActivity.class);
            }
        });
        errorLayout.setOnClickListener(new SafeClickListener() {
            @Override
            public void onSingleClick(View v) {
                // Retry after an error: the presenter reloads, and its callback later hides the
                // progress view again.
                conversationPresenter.loadContacts();
                progressView.setVisibility(View.VISIBLE);
                errorLayout.setVisibility(View.GONE);
            }
        });
        // Created after the listeners are set up. The error-layout listener reads this field only
        // when clicked, so assigning it later is fine.
        conversationPresenter =new ContactPresenter(ContactListActivity.this,this);
        conversationPresenter.loadContacts();
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_name_list;
    }

    @Override
    public void getExtrasData(Bundle savedInstanceState) {

    }
    /**
     * The popup forwards every text change to the adapter's filter, and restores window opacity
     * and the keyboard when it closes.
     */
    private void initSearchPopup() {
        searchPopup = new SearchPopupWindow(this);
        searchPopup.setTextListener(new SearchPopupWindow.SearchTextListener() {

            @Override
            public void onTextChanged2(CharSequence s) {
                // Filtering runs asynchronously through android.widget.Filter; the visible rows
                // change later, in publishResults.
                adapter.getFilter().filter(s);
            }
        });
        searchPopup.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                setWindowAlpha(1.0f);
                inputMethodManager.toggleSoftInput(0, InputMethodManager.HIDE_NOT_ALWAYS);
            }
        });
    }
    /**
     * Changes the alpha of the whole activity window: 0.6f dims it behind the search popup and
     * 1.0f makes it opaque again.
     */
    public void setWindowAlpha(float alpha){
        WindowManager.LayoutParams params=getWindow().getAttributes();
        params. alpha=alpha;
        getWindow().setAttributes(params);
    }
    @Override
    public void onClick(View v) {
        try {
            // The tag holds the row position set in getView. An out-of-range position makes
            // getContactAt return null, and the resulting exception is caught below and only
            // printed.
            Conversation conversation=adapter.getContactAt((Integer) v.getTag());
         Bundle bundle =new Bundle();
         bundle.putString("userId", String.valueOf(conversation.getId()));
            startNewActivity(OtherUserDetailsActivity.class,bundle);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Called by the presenter when contacts load successfully. setData appends to the adapter's
     * lists, so reloads must clear them first, as onRestart does.
     */
    @Override
    public void showBlacklist(List<Conversation> list) {
     progressView.setVisibility(View.GONE);
     noDataLayout.setVisibility(View.GONE);
     listLayout.setVisibility(View.VISIBLE);
     adapter.setData(list);
    }

    /**
     * Shows only the no-data layout; the list layout's visibility is left as it is.
     */
    @Override
    public void onBlacklistEmpty() {
        progressView.setVisibility(View.GONE);
        noDataLayout.setVisibility(View.VISIBLE);
    }

    @Override
    public void showNoNetWork() {
     progressView.setVisibility(View.GONE);
     errorLayout.setVisibility(View.VISIBLE);
     com.elvera.gulucheng.common.utils.ToastUtil.show(getString(R.string.Network_error));
    }

    /**
     * Expects args[1] to be the message string to toast. Any other type at that index fails the
     * cast.
     */
    @Override
    public void handleError(Object... args) {
      progressView.setVisibility(View.GONE);
      errorLayout.setVisibility(View.VISIBLE);
        com.elvera.gulucheng.common.utils.ToastUtil.show((String) args[1]);
    }

    /**
     * The back-key handler below ignores Back while this dialog is showing.
     */
    @Override
    public void repeatLogin() {
     progressView.setVisibility(View.GONE);
     repeatLoginDialog=ReloginDialog.show(ContactListActivity.this);
     repeatLoginDialog.show();
    }

    /**
     * Returning true consumes the long press, so the row's normal click does not also fire.
     */
    @Override
    public boolean onLongClick(View v) {
        showDeleteDialog((Integer) v.getTag());
        return true;
    }
    /**
     * position is final so both option listeners can pass it on to the confirm dialog.
     */
    private void showDeleteDialog( final int position){
        View view = LayoutInflater.from(this).inflate(R.layout.layout_contact_dialog, null);
        TextView delContactTv=(TextView)view.findViewById(R.id.del_contact);
        TextView addBlackTv=(TextView)view.findViewById(R.id.add_black);
        delContactTv.setOnClickListener(new SafeClickListener() {
            @Override
            public void onSingleClick(View v) {
                dialog.dismiss();
                showConfirmDialog(position,getString(R.string.del_contact_hint),true);
            }
        });
        addBlackTv.setOnClickListener(new SafeClickListener() {
            @Override
            public void onSingleClick(View v) {
                dialog.dismiss();
                showConfirmDialog(position,getString(R.string.add_black),false);
            }
        });
        // show() runs first so the dialog is created; setContentView afterwards puts the inflated
        // layout in place of the dialog's default content.
        dialog=new AlertDialog.Builder(ContactListActivity.this,R.style.dialog).create();
        dialog.show();
        dialog.setContentView(view);
    }
    /**
     * isDelete selects the action: true deletes the contact, false adds it to the blacklist. title
     * is only the text shown in the dialog.
     */
    private void showConfirmDialog(final int position, String title, final boolean isDelete){
        View dialogView = LayoutInflater.from(ContactListActivity.this).inflate(R.layout.layout_dialog_delpic, null);
        TextView confirm=(TextView)dialogView.findViewById(R.id.confirm);
        TextView cancel=(TextView)dialogView.findViewById(R.id.cancel);
        TextView exitTitle=(TextView)dialogView.findViewById(R.id.exit_type);
        exitTitle.setText(title);
        confirm.setOnClickListener(new SafeClickListener() {
            @Override
            public void onSingleClick(View v) {
                loadingDialog.show();
                // Must be stored before the worker starts, because the handler reads it when the
                // success message arrives.
                pendingPosition=position;
                final Conversation contact=adapter.getContactAt(position);
                new Thread(){
                    @Override
                    public void run() {
                        super.run();
                        try {
                            if(isDelete){
                                // The row was looked up on the UI thread before the thread
                                // started, using the position captured when the confirm dialog was built.
                                EMClient.getInstance().contactManager().deleteContact(contact.getUsername());
                            }else{
                                // The second argument is passed to the Hyphenate SDK together with
                                // the username; the list row is removed the same way as for a
                                // delete.
                                EMClient.getInstance().contactManager().addUserToBlackList(contact.getUsername() ,true);
                            }
                            // what 0 means success and what 1 means failure. Only
                            // HyphenateException is caught, so other exceptions send no message at
                            // all.
                            handler.sendEmptyMessage(0);
                        } catch (HyphenateException e) {
                            e.printStackTrace();
                            handler.sendEmptyMessage(1);
                        }
                    }
                }.start();
                // Closes the confirm dialog right away; the loading dialog stays up until the
                // handler gets a result.
                dialog.dismiss();
            }
        });
        cancel.setOnClickListener(new SafeClickListener() {
            @Override
            public void onSingleClick(View v) {
                dialog.dismiss();
            }
        });
        dialog=new AlertDialog.Builder(ContactListActivity.this,R.style.dialog).create();
        dialog.show();
        dialog.setContentView(dialogView);
    }

    /**
     * Reloads contacts when the user returns, for example from the blacklist or a user's detail
     * page. The lists are cleared first because setData appends rather than replaces.
     */
    @Override
    protected void onRestart() {
        super.onRestart();
        adapter.clearContacts();
        conversationPresenter.loadContacts();
    }

    /**
     * Sorts the list in place by the first letter, with every "#" entry placed after all letter
     * entries. For example, first letters "#", "B", "A" end up as "A", "B", "#".
     */
    public void sortContacts(List<Conversation> Conversations){
        Collections.sort(Conversations, new Comparator() {
            @Override
            public int compare(Object lhs, Object rhs) {
                Conversation contact1 = (Conversation) lhs;
                Conversation contact2 = (Conversation) rhs;
                if ("#".equals(contact1.getFirstLetter())) {
                    return "#".equals(contact2.getFirstLetter()) ? 0 : 1;
                } else if ("#".equals(contact2.getFirstLetter())) {
                    return -1;
                }

                // Two letter entries compare as plain strings; single uppercase letters therefore
                // sort alphabetically.
                return contact1.getFirstLetter().compareTo(contact2.getFirstLetter());
            }
        });

    }
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            // While the re-login dialog is open, Back is swallowed so the user cannot leave the
            // page around it.
            if (repeatLoginDialog != null && repeatLoginDialog.isShowing()) {
                return true;
            }
            closeWithAnim();
            return false;
        } else {
            return super.onKeyDown(keyCode, event);
        }
    }
    /**
     * Works as the row source for the ListView and as the section source for the alphabet indexer.
     * contacts and allContacts are kept in the same sorted order.
     */
    private  class ContactAdapter extends BaseAdapter implements SectionIndexer {

        /**
         * The rows shown right now; after a search this holds only the matches.
         */
        private List<Conversation> contacts = new ArrayList<Conversation>();
        private String[] sections;
        private ContactFilter filter;
        private Context context;//上下文
        private View.OnClickListener clickListener;
        /**
         * Every loaded contact. Access is synchronized because the filter reads it on its worker
         * thread.
         */
        private List<Conversation> allContacts = new ArrayList<Conversation>();
        private View.OnLongClickListener longClickListener;

        public ContactAdapter(Context context, View.OnClickListener clickListener, View.OnLongClickListener longclickListener) {

            this.context = context.getApplicationContext();
            this.clickListener = clickListener;
            this.longClickListener = longclickListener;
        }

        /**
         * A null list adds nothing but still resets the sections and refreshes the view. The items
         * are tagged with letters before the same objects are added to both lists.
         */
        public void setData(List<Conversation> list) {

            if (list != null) {
                for (int i = 0; i < list.size(); i++) {

                    String pinyin = characterParser.toPinyin(list.get(i).getNickname());

                    // Only the first pinyin character counts: a pinyin starting with "z" gives
                    // "Z", and one starting with a digit such as "3" gives "#".
                    String sortString = pinyin.substring(0, 1).toUpperCase();
                    if (sortString.matches("[A-Z]")) {
                        list.get(i).setFirstLetter(sortString.toUpperCase());
                    } else {
                        list.get(i).setFirstLetter("#");

                    }

                }
                contacts.addAll(list);
                // Both lists are sorted after the new items are appended, so rows stay grouped by
                // letter even when several loads add to the lists.
                sortContacts(contacts);
                synchronized (allContacts) {
                    allContacts.addAll(list);
                    sortContacts(allContacts);
                }

            }
            // Clearing the cached sections makes the next section query rebuild them from the new
            // rows.
            sections = null;
            notifyDataSetChanged();
        }


        /**
         * Recomputes letters for the shown rows only, then rebuilds sections. The filter calls
         * this after it replaces the shown rows.
         */
        public void refreshFirstLetters(){
            for (int i = 0; i < contacts.size(); i++) {

                String pinyin = characterParser.toPinyin(contacts.get(i).getNickname());

                String sortString = pinyin.substring(0, 1).toUpperCase();
                if (sortString.matches("[A-Z]")) {
                    contacts.get(i).setFirstLetter(sortString.toUpperCase());
                } else {
                    contacts.get(i).setFirstLetter("#");

                }

            }
            sections = null;
            notifyDataSetChanged();
        }
        @Override
        public Object getItem(int position) {
            return getContactAt(position);
        }


        /**
         * The row at the index is removed from the shown list, and the same contact from the full list.
         */
        public void removeContact(int position) {
            // Removes the object from the full list as well, so the contact does not come back
            // when the search is cleared.
            Conversation removed = contacts.remove(position);
            synchronized (allContacts) {
                allContacts.remove(removed);
            }
            sections = null;
            notifyDataSetChanged();
        }

        /**
         * Neither list is refreshed here; the following load calls setData, which rebuilds
         * sections and notifies the view.
         */
        public void clearContacts() {
            contacts.clear();
            synchronized (allContacts) {
                allContacts.clear();
            }
        }

        /**
         * Reads the phoneticize field rather than the first letter set by setData. It returns ""
         * when the list is empty or that field is null or empty.
         */
        public String getFirstLetterAt(int pos) {
            if (contacts.size() > 0) {
                String phoneticize = contacts.get(pos).getPhoneticize();
                if (phoneticize != null && phoneticize.length() > 0) {
                    try {
                        return phoneticize.substring(0, 1).toUpperCase();
                    } catch (IndexOutOfBoundsException e) {
                        e.printStackTrace();
                    }
                }
            }
            return "";
        }

        @Override
        public int getCount() {
            return contacts.size();
        }

        /**
         * 获取用户名
         */
        public String getNicknameAt(int position) {
            return position < 0 || position >= contacts.size() ? null : contacts.get(position).getNickname();
        }

        /**
         * 获取用户
         */
        public Conversation getContactAt(int position) {
            // Returns null instead of throwing for positions outside the shown list.
            return position < 0 || position >= contacts.size() ? null : contacts.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        /**
         * The filter is created once and keeps a reference to the allContacts list itself.
         */
        public Filter getFilter() {
            // Built once, so the same filter instance, and its reference to allContacts, is reused
            // by every search.
            if (filter == null) {
                filter = new ContactFilter(allContacts);
            }
            return filter;
        }


        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            ViewHolder holder;
            // Row views are inflated and their listeners attached only once. Recycled views just
            // get a new position tag and new data.
            if (convertView == null) {
                convertView = View.inflate(context, R.layout.name_list_item, null);
                holder = new ViewHolder();
                holder.headLetterView = (TextView) convertView.findViewById(R.id.head_letter);
                holder.avatarView = (ImageView) convertView.findViewById(R.id.icon_left);
                holder.nameView = (TextView) convertView.findViewById(R.id.item_cnname);
                holder.group = convertView.findViewById(R.id.content_group);

                holder.genderView = (ImageView) convertView.findViewById(R.id.item_gender);
                holder.group.setOnClickListener(clickListener);
                holder.group.setOnLongClickListener(longClickListener);
                convertView.setTag(holder);
            } else {
                holder = (ViewHolder) convertView.getTag();
            }
            // Updated on every bind, because a recycled view may now show a different row than the
            // one it was built for.
            holder.group.setTag(position);

            Conversation contact= contacts.get(position);

            // The letter header shows only on the first row of each section. For rows with letters
            // A, A, B: row 0 is in section 0, which starts at 0, so "A" shows; row 1 is in section
            // 0 too but the section starts at 0, so its header is hidden; row 2 starts section 1,
            // so "B" shows.
            int section = getSectionForPosition(position);
            if (position == getPositionForSection(section)) {
                holder.headLetterView.setText(contact.getFirstLetter());
                holder.headLetterView.setVisibility(View.VISIBLE);
            } else {
                holder.headLetterView.setVisibility(View.GONE);
            }

            // A gender value of 1 shows the male icon; every other value, including unknown, shows
            // the female icon.
            if (contact.getGender() == 1) {
                holder.genderView.setImageResource(R.mipmap.squre_man);
            } else {
                holder.genderView.setImageResource(R.mipmap.square_woman);
            }


            // An empty or null photo gets the default avatar; otherwise the loader fetches the URL
            // and uses the default as its placeholder.
            if(TextUtils.isEmpty(contact.getPhoto())) {
                holder.avatarView.setImageResource(R.mipmap.default_photo);
            }else {
                holder.avatarView.setVisibility(View.VISIBLE);
                com.elvera.gulucheng.imagepicker.loader.ImageLoader.getInstance().loadImage(ContactListActivity.this, contact.getPhoto(), holder.avatarView, R.mipmap.default_photo);
            }
            holder.nameView.setText(contact.getNickname());
            return convertView;
        }

        private class ViewHolder {
            TextView headLetterView;
            ImageView avatarView,genderView;
            TextView nameView;
            View group;
        }

        @Override
        public Object[] getSections() {
            // Sections are built on first use and kept until the data changes.
            if (sections == null) {
                buildSections();
            }
            return sections;
        }

        /**
         * Returns -1 when there are no rows, the index is negative or past the last section, or no
         * row has that letter. Otherwise it returns the first row with the section's letter, found
         * by a linear scan.
         */
        @Override
        public int getPositionForSection(int sectionIndex) {
            if(contacts == null || contacts.isEmpty()) {
                return -1;
            }
            if (sectionIndex < 0) {
                return -1;
            }
            if(sections == null) {
                buildSections();
            }
            if(sectionIndex >= sections.length) {
                return -1;
            }
            String str = sections[sectionIndex];
            for (int i = 0; i < contacts.size(); i++) {
                if (contacts.get(i).getFirstLetter().equals(str)) {
                    return i;
                }
            }

            return -1;
        }

        /**
         * A row with a null or non-letter first letter is treated as "#". The section index is
         * then found by a linear search of the sections array.
         */
        @Override
        public int getSectionForPosition(int position) {
            if(contacts == null || contacts.isEmpty() || position < 0 || position >= contacts.size()) {
                return -1;
            }
            if(sections == null) {
                buildSections();
            }

            Character firstChar = null;
            Conversation c = contacts.get(position);
            if( c.getFirstLetter() != null ) {
                firstChar = c.getFirstLetter().charAt(0);
            }
            if (firstChar == null || !Character.isLetter(firstChar)) {
                firstChar = '#';
            }
            return indexOfSection(firstChar.toString());
        }
        /**
         * Returns -1 when the letter has no section, for example if sections were built before the
         * row's letter was set.
         */
        private int indexOfSection(String section) {
            for (int i = 0; i < sections.length; i++) {
                if (TextUtils.equals(sections[i], section)) {
                    return i;
                }
            }
            return -1;
        }

        /**
         * Collects each distinct letter once, in row order, skipping rows whose letter is null.
         * Sorted rows with letters A, A, B, # give sections ["A", "B", "#"].
         */
        private void buildSections() {
            List<String> letters = new ArrayList<String>();
            Character last = null;
            if(contacts != null && !contacts.isEmpty()) {
                for (Conversation contact : contacts) {
                    if( contact.getFirstLetter() == null ) continue;
                    Character first = contact.getFirstLetter().charAt(0);
                    if (!Character.isLetter(first)) {
                        first = '#';
                    }
                    // The check against last skips the contains() search for runs of the same
                    // letter in a row; contains() still catches letters that appear again later.
                    if (!first.equals(last)) {
                        if(!letters.contains(first.toString())) {
                            letters.add(first.toString());
                        }
                        last = first;
                    }
                }
            }
            // Copies into a String[] because the other section methods compare entries as strings.
            Object[] sectionObjects = letters.toArray();
            sections = new String[sectionObjects.length];
            System.arraycopy(sectionObjects, 0, sections, 0, sections.length);
        }
        /**
         * Matches nicknames against the search text. It reads from the list passed in, which is
         * the adapter's allContacts.
         */
        private class ContactFilter extends Filter {
            List<Conversation> source;

            public ContactFilter(List<Conversation> source) {

                this.source = source;
            }

            @Override
            protected FilterResults performFiltering(CharSequence constraint) {

                FilterResults results = new FilterResults();
                // If no list was given, an empty list is used, so a search then finds nothing.
                if (source == null) {
                    source = new ArrayList<>();
                }

                // Empty text returns the full list object itself rather than a copy, so
                // publishResults shows every contact again.
                if (TextUtils.isEmpty(constraint) || constraint.length() == 0) {

                    results.values = allContacts;
                    results.count = allContacts.size();
                } else {
                    String keyWord = constraint.toString();

                    // Copies under the same lock used by setData and removeContact, so the loop
                    // reads a fixed list while the UI thread may change allContacts.
                    List<Conversation> snapshot;
                    synchronized (source) {
                        snapshot = new ArrayList<>(source);
                    }
                    int count = snapshot.size();
                    List<Conversation> newValues = new ArrayList<>();

                    for (int i = 0; i < count; i++) {

                        Conversation item = snapshot.get(i);

                        String name = item.getNickname();
                        // Matching is case-sensitive and looks for a substring anywhere in the
                        // nickname: the keyword "li" matches "Xiao li".
                        if (name.contains(keyWord)) {

                            newValues.add(item);

                        } else {

                            // Also accepts a nickname when one of its space-separated words starts
                            // with the keyword.
                            String split[] = name.split(" ");
                            for (String s : split) {
                                if (s.startsWith(keyWord)) {
                                    newValues.add(item);
                                    break;
                                }
                            }
                        }

                    }


                    // Matches keep the sorted order of allContacts, so the shown rows stay grouped
                    // by letter without another sort.
                    results.values = newValues;
                    results.count = newValues.size();
                }
                return results;
            }

            /**
             * Runs on the UI thread and replaces the shown rows with the result list.
             */
            @Override
            protected void publishResults(CharSequence constraint, FilterResults results) {

                contacts.clear();
                if (results.values != null) {
                    contacts.addAll((Collection<? extends Conversation>) results.values);
                }
                // With empty text and no results, the full list is added again; when allContacts
                // is itself empty this adds nothing.
                if (results.count <= 0 && TextUtils.isEmpty(constraint)) {
                    contacts.addAll(allContacts);
                }
                // Recomputes letters, resets sections and notifies the ListView, so headers and
                // the indexer match the filtered rows.
                refreshFirstLetters();

            }

        }
    }
}

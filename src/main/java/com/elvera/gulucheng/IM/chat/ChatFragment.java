/*
 * Customises the chat screen from the chat UI library: it registers itself as the fragment's
 * helper, adds a picture item to the extension menu, and shows a copy/delete dialog when a message
 * bubble is long-pressed. Tapping the picture item opens a multi-select image grid, and
 * onActivityResult then sends each chosen image as a message. It also turns a returned video path
 * into a JPEG thumbnail file plus a video message. A nested row provider gives text messages
 * flagged as voice or video calls their own row types, but supplies no row views of its own.
 */
package com.elvera.gulucheng.IM.chat;

import android.app.Activity;
import android.content.ClipData;
import android.content.Intent;
import android.graphics.Bitmap;
import android.media.ThumbnailUtils;
import android.os.Bundle;
import android.support.v7.app.AlertDialog;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.hyphenate.chat.EMMessage;
import com.hyphenate.chat.EMTextMessageBody;
import com.hyphenate.easeui.ui.EaseChatFragment;
import com.hyphenate.easeui.widget.chatrow.EaseChatRow;
import com.hyphenate.easeui.widget.chatrow.EaseCustomChatRowProvider;
import com.hyphenate.util.EasyUtils;
import com.hyphenate.util.PathUtil;
import com.elvera.gulucheng.R;
import com.elvera.gulucheng.common.listener.SafeClickListener;
import com.elvera.gulucheng.common.utils.ToastUtil;
import com.elvera.gulucheng.home.activity.MainActivity;
import com.elvera.gulucheng.imagepicker.activity.ImageGridActivity;
import com.elvera.gulucheng.imagepicker.util.ImagePicker;
import com.elvera.gulucheng.imagepicker.model.ImageItem;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;

public class ChatFragment extends EaseChatFragment implements EaseChatFragment.EaseChatFragmentHelper {
    /**
     * Request code for the image grid; onActivityResult acts on it only when the result code is
     * also 1004.
     */
    private static final int REQUEST_IMAGE_PICKER = 13;
    static final int ITEM_PICTURE = 20;
    private static final int REQUEST_LOCATION = 14;
    private static final int REQUEST_VIDEO_PICK = 11;

    /**
     * Holds the same value as REQUEST_VIDEO_PICK; onActivityResult switches on this constant to
     * read the returned extras "dur" and "path".
     */
    private static final int REQUEST_VIDEO = 11;
    protected static final int REQUEST_IMAGE = 13;
    /**
     * Holds the message menu dialog so the listeners built in showMessageMenu can dismiss it; each
     * long press replaces it with a new dialog.
     */
    private AlertDialog dialog;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return super.onCreateView(inflater, container, savedInstanceState);
    }

    @Override
    protected void setUpView() {
        // Set before super.setUpView() runs, so the helper is already in place during the base
        // class setup.
        setChatFragmentListener(this);
        super.setUpView();

        // set click listener
        titleBar.setLeftLayoutClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // If EasyUtils reports a single activity, MainActivity is started before
                // onBackPressed, so closing the chat still leaves a screen behind it.
                if (EasyUtils.isSingleActivity(getActivity())) {
                    Intent intent = new Intent(getActivity(), MainActivity.class);
                    startActivity(intent);
                }
                onBackPressed();
            }
        });
    }


    @Override
    protected void registerExtendMenuItem() {
        super.registerExtendMenuItem();

        // Added after the items the base class registers; its id ITEM_PICTURE is the value
        // onExtendMenuItemClick switches on.
        inputMenu.registerExtendMenuItem(
                R.string.attach_picture, R.drawable.ease_chat_image_selector, ITEM_PICTURE, extendMenuItemClickListener);

    }

    /**
     * 消息长按菜单
     */
    private void showMessageMenu(EMMessage message){
        // Inflated with no parent because the view only becomes the dialog's content later,
        // through setContentView.
        View view = LayoutInflater.from(getActivity()).inflate(R.layout.layout_chatmessage_dialog, null);
        TextView copyMessage = (TextView) view.findViewById(R.id.copy_message);
        TextView delMessage = (TextView) view.findViewById(R.id.del_message);
        View line = view.findViewById(R.id.line);

        // Only text messages have text to copy, so for other types the copy action and its divider
        // are hidden and only delete remains.
        if (message.getType() != EMMessage.Type.TXT) {
            copyMessage.setVisibility(View.GONE);
            line.setVisibility(View.GONE);
        }

        copyMessage.setOnClickListener(new SafeClickListener() {
            @Override
            public void onSingleClick(View v) {
                // Copies the body text of contextMenuMessage as an unlabeled plain-text clip, then
                // confirms with a toast and closes the menu.
                ClipData clip = ClipData.newPlainText(null, ((EMTextMessageBody) contextMenuMessage.getBody()).getMessage()) ;
                clipboard.setPrimaryClip(clip);
                ToastUtil.show(getString(R.string.copy_success));
                dialog.dismiss();
            }
        });

        delMessage.setOnClickListener(new SafeClickListener() {
            @Override
            public void onSingleClick(View v) {
                // Removes the message from the local conversation and refreshes the list so its
                // row disappears, then closes the menu.
                conversation.removeMessage(contextMenuMessage.getMsgId());
                messageList.refresh();
                dialog.dismiss();
            }
        });

        dialog = new AlertDialog.Builder(getActivity(), R.style.dialog).create();
        // setContentView is called after show(), so the inflated menu layout replaces the dialog's
        // default content.
        dialog.show();
        dialog.setContentView(view);
    }

    @Override
    public void onSetMessageAttributes(EMMessage message) {

    }

    @Override
    public void onEnterToChatDetails() {

    }

    @Override
    public void onAvatarClick(String username) {

    }

    @Override
    public void onAvatarLongClick(String username) {

    }

    @Override
    public boolean onMessageBubbleClick(EMMessage message) {
        return false;
    }

    @Override
    public void onMessageBubbleLongClick(EMMessage message) {
        // A long press on any message type opens the menu; for non-text messages the menu offers
        // only delete.
        showMessageMenu(message);
    }

    @Override
    public boolean onExtendMenuItemClick(int itemId, View view) {

        switch (itemId) {
            case ITEM_PICTURE:
                // The picker is a shared singleton, so these settings are applied again on every
                // open: up to 9 images, multi-select on, cropping off.
                ImagePicker.getInstance().setSelectLimit(9);
                ImagePicker.getInstance().setMultiMode(true);
                ImagePicker.getInstance().setCrop(false);
                startActivityForResult(new Intent(getActivity(), ImageGridActivity.class), REQUEST_IMAGE_PICKER);
                break;
            default:
                break;
        }
        // Returns false for every item id, including the picture item.
        return false;
    }

    @Override
    public EaseCustomChatRowProvider onSetCustomChatRowProvider() {
        return new CustomChatRowProvider();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // First pass: only RESULT_OK results are handled here, and only returned videos.
        if (resultCode == Activity.RESULT_OK) {
            switch (requestCode) {
                case REQUEST_VIDEO: // 发送本地视频
                    if (data != null) {
                        int duration = data.getIntExtra("dur", 0);
                        String videoPath = data.getStringExtra("path");
                        // The thumbnail file goes in the SDK image directory and is named with the
                        // current millisecond time, so each video gets a separate file.
                        File file = new File(PathUtil.getInstance().getImagePath(), "thvideo" + System.currentTimeMillis());
                        try {
                            FileOutputStream fos = new FileOutputStream(file);
                            // If no thumbnail can be made, compress throws on the null bitmap; the
                            // catch below then only logs it, and no video message is sent.
                            Bitmap ThumbBitmap = ThumbnailUtils.createVideoThumbnail(videoPath, 3);
                            ThumbBitmap.compress(Bitmap.CompressFormat.JPEG, 100, fos);
                            fos.close();
                            // Sent only after the JPEG has been written and the stream closed, so
                            // the message points to a finished thumbnail file.
                            sendVideoMessage(videoPath, file.getAbsolutePath(), duration);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }

                    }
                    break;
            }
        }
        // Second pass ignores RESULT_OK and switches on the raw result code, so image picks are
        // handled only when that code is 1004.
        switch (resultCode) {
            case 1004:
                switch (requestCode) {
                    case REQUEST_IMAGE_PICKER:
                        // Each selected ImageItem path is sent as a separate image message, in
                        // list order.
                        ArrayList<ImageItem> images = (ArrayList<ImageItem>) data.getSerializableExtra("extra_result_items");
                        for (ImageItem item : images) {
                            sendImageMessage(item.path);
                        }
                        break;
                    default:
                        break;
                }
                break;
            default:
                break;
        }
    }

    /**
     * Maps call-flagged text messages to row types 1 to 4 and every other message to 0;
     * getCustomChatRow returns null, so no custom view is built.
     */
    private final class CustomChatRowProvider implements EaseCustomChatRowProvider {
        @Override
        public int getCustomChatRowTypeCount() {
            //here the number is the message type in EMMessage::Type
            //which is used to count the number of different chat row
            return 10;
        }

        @Override
        public int getCustomChatRowType(EMMessage message) {
            if(message.getType() == EMMessage.Type.TXT){
                //voice call
                if(message.getBooleanAttribute("is_voice_call", false)){
                    // A received text message with is_voice_call set gives ROW_VOICE_RECEIVE (2);
                    // a sent one gives ROW_VOICE_SEND (1).
                    return message.direct() == EMMessage.Direct.RECEIVE ? ROW_VOICE_RECEIVE : ROW_VOICE_SEND;
                }
                //video call
                if(message.getBooleanAttribute("is_video_call", false)){
                    // The voice flag is checked first, so a message with both flags set is treated
                    // as a voice call.
                    return message.direct() == EMMessage.Direct.RECEIVE ? ROW_VIDEO_RECEIVE : ROW_VIDEO_SEND;
                }
            }
            return 0;
        }

        @Override
        public EaseChatRow getCustomChatRow(EMMessage message, int position, BaseAdapter adapter) {
            //here process getting chat row itself by message and position
            //you can use an EaseChatRow subclass to represent the chat row
            return null;
        }
    }

    /**
     * Custom row type ids returned by CustomChatRowProvider; they fall within the 10 types that
     * getCustomChatRowTypeCount declares.
     */
    private static final int ROW_VOICE_SEND = 1;
    private static final int ROW_VOICE_RECEIVE = 2;
    private static final int ROW_VIDEO_SEND = 3;
    private static final int ROW_VIDEO_RECEIVE = 4;
}

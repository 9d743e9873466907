/*
 * Builds the non-cancelable dialog shown when a red packet is received. It picks a layout and
 * texts from an event type code and forwards a tap on the confirm button to the listener held by
 * that dialog. The static create method picks one of three layouts: for type 0, a business-styled
 * layout or a user-photo layout chosen by the apply flag; for types 4 and 5, one shared invite
 * layout. Each button handler reads the listener only when tapped, so setListener may be called
 * after create.
 */
package com.elvera.gulucheng.redpackage.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.elvera.gulucheng.R;
import com.elvera.gulucheng.common.listener.SafeClickListener;
import com.elvera.gulucheng.imagepicker.loader.ImageLoader;

/**
 * 获得红包对话框
 */
public class RedPackageDialog extends Dialog {

    /**
     * Each dialog keeps its own listener, so setListener only sets the listener for that dialog.
     */
    private ActionListener listener;


    public RedPackageDialog(Context context){
        super(context);
    }

    public RedPackageDialog(Context context, int theme) {
        super(context, theme);
    }

    /**
     * 创建对话框
     *
     * @param bizLogo       {广告商logo或用户头像}
     * @param bizName       {广告商名称}
     * @param apply         {是否展示广告商样式}
     * @param isReceiveEmpty{红包已领完}
     * @param eventType      {事件类型，0、4、5有对应布局}
     */
    public static RedPackageDialog create(Activity context,
                                          String bizLogo, String bizName, boolean apply, boolean isReceiveEmpty, int eventType){

        // Every call builds a new dialog with its own content view.
        final RedPackageDialog instance = new RedPackageDialog(context, R.style.dialog);
        View contentView = null;
        // The label lets the business branch leave the whole switch early, so the user-photo
        // layout code after the if runs only when apply is false.
        consume:
        switch (eventType){
            case 0:



                // With apply true the logo is loaded as a plain image with a default image
                // fallback; the other branch loads it as a circular photo with a default photo
                // fallback.
                if(apply){
                    contentView = LayoutInflater.from(context).inflate(R.layout.layout_receive_red_biz_dialog, null);
                    ImageView bizIv = (ImageView)contentView.findViewById(R.id.biz_logo);
                    TextView tv1 = (TextView)contentView.findViewById(R.id.redpackage_biz);
                    TextView tv2 = (TextView)contentView.findViewById(R.id.get_redpackage);
                    ImageLoader.getInstance().displayImage(context,
                            bizLogo,bizIv, R.mipmap.default_image);
                    // isReceiveEmpty swaps both texts. The title uses the empty-packet string
                    // instead of the give string, each formatted with bizName, and the button
                    // shows the keep-spreading string instead of the receive string.
                    tv1.setText(!isReceiveEmpty?context.getString(R.string.giveRedPackage, bizName) :context.getString(R.string.redPackageEmpty, bizName));
                    tv2.setText(!isReceiveEmpty?context.getString(R.string.receiveRedPackage): context.getString(R.string.goOnSpread));
                    tv2.setOnClickListener(new SafeClickListener() {
                        @Override
                        public void onSingleClick(View v) {
                            // A tap before setListener, or after setting null, does nothing.
                            if(instance.listener!=null){
                                instance.listener.onClick();
                            }
                        }
                    });
                    break consume;
                }
                contentView = LayoutInflater.from(context).inflate(R.layout.layout_receive_red_dialog, null);
                ImageView ivBizPic = (ImageView)contentView.findViewById(R.id.user_photo);
                TextView textView = (TextView)contentView.findViewById(R.id.redPackage_holder);
                TextView tv2 = (TextView)contentView.findViewById(R.id.get_redpackage);

                ImageLoader.getInstance().displayCircleImage(context,
                        bizLogo,ivBizPic, R.mipmap.default_photo);
                textView.setText(!isReceiveEmpty?context.getString(R.string.giveRedPackage, bizName): context.getString(R.string.redPackageEmpty,bizName));
                tv2.setText(!isReceiveEmpty?context.getString(R.string.receiveRedPackage): context.getString(R.string.goOnSpread));
                tv2.setOnClickListener(new SafeClickListener() {
                    @Override
                    public void onSingleClick(View v) {
                        if(instance.listener!=null){
                            instance.listener.onClick();
                        }
                    }
                });
                break ;
            case 4:
            case 5:
                contentView = LayoutInflater.from(context).inflate(R.layout.layout_receiver_invite_red_dialog, null);
                TextView tvt1 = (TextView)contentView.findViewById(R.id.text1);
                TextView tvt2 = (TextView)contentView.findViewById(R.id.text2);
                TextView tv3 = (TextView)contentView.findViewById(R.id.get_redpackage);

                // Type 4 shows the thank-you and friend-invite strings, and type 5 shows the
                // welcome and registration-success strings. Neither uses bizLogo, bizName, apply
                // or isReceiveEmpty.
                tvt1.setText(eventType==4?
                        context.getString(R.string.thanksForInvite):
                        context.getString(R.string.welcomeToCW));
                tvt2.setText(eventType==4?
                        context.getString(R.string.yourFriendInvite):
                        context.getString(R.string.regSuccess));
                tv3.setOnClickListener(new SafeClickListener() {
                    @Override
                    public void onSingleClick(View v) {
                        if(instance.listener!=null){
                            instance.listener.onClick();
                        }
                    }
                });
                break ;
            default:
                break;
        }

        instance.setContentView(contentView);
        // Back presses and outside touches cannot dismiss the dialog, so closing it is left to
        // code run from the listener or the caller.
        instance.setCancelable(false);
        return instance;
    }

    /**
     * One argument-free callback serves all three layouts, so the handler cannot tell which
     * layout's button was tapped.
     */
    public  interface ActionListener{
        void onClick();
    }

    /**
     * Replaces any earlier listener on this dialog.
     */
    public void setListener(ActionListener l){
        listener = l;
    }
}

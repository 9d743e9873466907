/*
 * Shows the update prompt and, on confirm, starts DownloadService with the APK address from
 * MyApplication.updateInfo and the file name chuanwa.apk; cancelling does nothing.
 */
package com.elvera.gulucheng.update_version;

import android.content.Context;
import android.content.Intent;

import com.elvera.gulucheng.MyApplication;
import com.elvera.gulucheng.R;
import com.elvera.gulucheng.common.view.MessageDialog;

public class UpdateAppDialog {
    public static void showUpdateDialog(final Context context){
        MessageDialog updateDialog = MessageDialog.show(context,context.getString(R.string.update_hint),
                "传蛙发现新版本，为了不影响您的使用，请及时更新!",
                context.getString(R.string.update_hint),
                context.getString(R.string.cancleupdate));
        updateDialog.setClickListener(new MessageDialog.DialogClickListener() {
            @Override
            public void onConfirmClick() {
                Intent intent = new Intent(context, DownloadService.class);
                // Reads the shared updateInfo filled by CheckUpdateUtil, so that check must have
                // succeeded before the user confirms.
                intent.putExtra("url", MyApplication.updateInfo.getApkurl());
                intent.putExtra("fileName", "chuanwa.apk");
                context.startService(intent);
            }

            @Override
            public void onCancelClick() {

            }
        });
        updateDialog.show();
    }

}

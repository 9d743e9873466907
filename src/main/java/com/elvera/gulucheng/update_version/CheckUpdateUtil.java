/*
 * Checks for a newer app version off the main thread and tells a listener on the thread that
 * created the object. checkUpdateApp starts a worker thread that fetches the update_url resource
 * with GET and parses the body into the shared MyApplication.updateInfo. It then compares
 * versions, and when an update is due it posts an empty message to mHandler. mHandler's
 * handleMessage calls the listener.
 */
package com.elvera.gulucheng.update_version;

import android.content.Context;
import android.os.Handler;
import android.os.Message;

import com.elvera.gulucheng.MyApplication;
import com.elvera.gulucheng.R;
import com.elvera.gulucheng.common.utils.DensityUtils;

import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

public class CheckUpdateUtil {
	private Context mContext;
	private UpdateAppListener mUpdateAppListener;
	public interface UpdateAppListener {//检测app版本的接口
		public void onUpdateApp();//需要更新
	}
	public CheckUpdateUtil(Context context, UpdateAppListener listener) {
		mContext = context;
		mUpdateAppListener = listener;
	}

	public void checkUpdateApp() {
		new Thread() {
			@Override
			public void run() {
				Message msg = Message.obtain();
					HttpURLConnection conn = null;
					try {
						URL url = new URL(mContext.getString(R.string.update_url));
						conn = (HttpURLConnection) url
								.openConnection();
						conn.setConnectTimeout(10000);
						conn.setRequestMethod("GET");
						conn.connect();
						// Only a 200 response is parsed. Any other status ends the check without
						// touching updateInfo or the listener.
						if (conn.getResponseCode() == 200) {
							InputStream in = conn.getInputStream();
							try {
								MyApplication.updateInfo = UpdateAppInfoParser
										.getUpdateInfo(in);
							} finally {
								in.close();
							}
							// Prompts only when the installed version code is lower than the
							// remote one and neither is 0. For example, installed 5 and remote 7
							// notify, while installed 7 and remote 7, or a 0 on either side, do
							// not.
							if (DensityUtils.getVersionCode(mContext,
									mContext.getPackageName()) < MyApplication.updateInfo
									.getVersion()
									&& DensityUtils.getVersionCode(mContext,
											mContext.getPackageName()) != 0
									&& MyApplication.updateInfo.getVersion() !=0) {
								mHandler.sendEmptyMessage(0);

							}
						}
					} catch (Exception e) {
						e.printStackTrace();
					} finally {
						if (conn != null) {
							conn.disconnect();
						}
					}
			}
		}.start();

	}
	/**
	 * A Handler built without a Looper binds to the looper of the thread constructing
	 * CheckUpdateUtil. That thread must therefore have a looper, and onUpdateApp runs there rather
	 * than on the worker.
	 */
	private Handler mHandler = new Handler(){
		@Override
		public void handleMessage(Message message) {
			super.handleMessage(message);
			if (mUpdateAppListener!=null){
				mUpdateAppListener.onUpdateApp();
			}
		}
	};
}

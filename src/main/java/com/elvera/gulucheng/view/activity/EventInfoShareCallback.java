/*
 * Tells the user how a Umeng share ended: a success toast on result, a failure toast plus a log
 * line on error, and nothing on cancel.
 */
package com.elvera.gulucheng.view.activity;

import com.elvera.gulucheng.R;
import com.elvera.gulucheng.common.util.LogUtil;
import com.elvera.gulucheng.common.util.ToastUtil;
import com.umeng.socialize.UMShareListener;

class EventInfoShareCallback implements UMShareListener {
	final EventInfoActivity activity;


	EventInfoShareCallback(EventInfoActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onResult(com.umeng.socialize.b.a_2 platform) {
		ToastUtil.showMessage(activity.getString(R.string.sharesuccess));
	}

	@Override
	public void onCancel(com.umeng.socialize.b.a_2 platform) {

	}

	@Override
	public void onError(com.umeng.socialize.b.a_2 platform, Throwable throwable) {
		ToastUtil.showMessage(activity.getString(R.string.sharefail));
		// getMessage may be null, which string concatenation prints as "null".
		LogUtil.info("MNC", "===========" + throwable.getMessage() + "=====");
	}
}

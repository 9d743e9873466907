/*
 * Wraps each position passed to b in an EventMessage tagged "position" and hands it to the c_2
 * call chain.
 */
package com.elvera.gulucheng.view.activity;

import android.support.v4.view.ViewPager;

import com.elvera.gulucheng.bean.EventMessage;

class ImageZoomPageChangeListener extends ViewPager.h {
    final ImageZoomActivity activity;

    ImageZoomPageChangeListener(ImageZoomActivity activity) {
        this.activity = activity;
    }

    @Override
    public void b(int position) {
        org.greenrobot.eventbus.c_2.a().c(new EventMessage<Integer>("position", position));
    }
}

/*
 * Uploads a list of files through EventPicUploadApi together with the value of view.getSelected(),
 * and ImageUploadCallback routes the result back to the same SelectableView.
 */
package com.elvera.gulucheng.presenter;

import android.content.Context;

import com.elvera.gulucheng.bean.Result;
import com.elvera.gulucheng.common.util.NetworkUtil;
import com.elvera.gulucheng.repository.EventPicUploadApi;
import com.elvera.gulucheng.view.contract.SelectableView;

import java.io.File;
import java.util.List;

/**
 * 图片上传的Presenter
 */
public class ImageUploadPresenter extends BasePresenter {

    SelectableView view;

    private Context context;

    private EventPicUploadApi uploadModel;

    public ImageUploadPresenter(Context context, SelectableView view) {
        this.context = context;
        this.view = view;
        uploadModel = new EventPicUploadApi(context);
    }

    /**
     * When offline, only showLoading is called and no files are sent. This method does not check
     * files for null or emptiness before passing the list on.
     */
    public void uploadImages(List<File> files) {
        if (!NetworkUtil.isConnected(context)) {
            view.showLoading();
            return;
        }

        c.b_2<Result<Integer>> call = uploadModel.uploadEventPics(view.getSelected(), files, new ImageUploadCallback(this));
        addCall(call);
    }
}

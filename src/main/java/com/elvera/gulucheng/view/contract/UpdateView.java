/*
 * View contract supplying download URL, version and file name, with download start and finish
 * callbacks.
 */
package com.elvera.gulucheng.view.contract;

public interface UpdateView extends BaseView {
    String getDownloadUrl();
    String getVersion();
    String getFileName();
    void onDownloadStart();
    void onDownloadFinish();
}

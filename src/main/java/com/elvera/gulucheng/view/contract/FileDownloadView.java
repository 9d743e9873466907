/*
 * View contract that supplies a URL and target File, with start and completion callbacks.
 */
package com.elvera.gulucheng.view.contract;

import java.io.File;

public interface FileDownloadView extends BaseView {
    String getUrl();
    File getFile();
    void onStart();
    void onComplete();
}

/*
 * Receives the wallet summary once WalletInfoPresenter gets a usable reply.
 */
package com.elvera.gulucheng.wallet.view;

import com.elvera.gulucheng.base.BaseView;
import com.elvera.gulucheng.wallet.model.WalletInfo;

public interface WalletInfoView extends BaseView {
    void showWalletInfo(WalletInfo walletInfo);
}

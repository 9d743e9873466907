/*
 * Lets a presenter read an account value and write back a result string.
 */
package com.elvera.gulucheng.trade.b;

import com.elvera.gulucheng.base.BaseView;

public interface PayAccountView extends BaseView{
	String getAccount();
	void setAccount(String message);
}

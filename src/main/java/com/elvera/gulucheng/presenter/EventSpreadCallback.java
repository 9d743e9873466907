/*
 * Turns the reply to EventSpreadPresenter.loadSpreadList into calls on the presenter's
 * EventCycleView. Failures give error 1 or 2, and success gives showCycles with the spread list
 * and total count.
 */
package com.elvera.gulucheng.presenter;

import com.elvera.gulucheng.bean.EventCycle;
import com.elvera.gulucheng.bean.EventSpreadList;
import com.elvera.gulucheng.bean.Result;
import com.elvera.gulucheng.common.util.LogUtil;

import java.util.List;

class EventSpreadCallback implements c.d_2<Result<EventSpreadList>> {
    final EventSpreadPresenter owner;
    
    EventSpreadCallback(EventSpreadPresenter owner) {
        this.owner = owner;
    }
    
    @Override
    public void a(c.b_2<Result<EventSpreadList>> call, c.u<Result<EventSpreadList>> response) {
        if (owner.view == null) return;
        if (response.a() != 200) {
            // When response.a() is not 200, response.b() is logged before error 1 is shown.
            LogUtil.info("MNC", "================.." + response.b());
            owner.view.showError(1, "抱歉!发生未知的错误，请稍后在试");
        } else {
            // The raw Result type is used here, so getData must be cast back to EventSpreadList
            // before reading the list and the count.
            Result result = response.c();
            if (result.getCode() != 200) {
                owner.view.showError(2,"获取信息失败，请稍后再试");
                LogUtil.error("MNC","-----------------Message:"+result.getMessage());
            }else {
                List<EventCycle> recommendList = ((EventSpreadList)result.getData()).getSpreadList();
                int count = ((EventSpreadList)result.getData()).getSpreadCount();
                owner.view.showCycles(recommendList,count);
            }
        }
    }
    
    @Override
    public void a(c.b_2<Result<EventSpreadList>> call, Throwable throwable) {
        // If detachView has run, view is null and the failure is ignored, including its log line.
        if (owner.view == null) return;
        owner.view.showError(1, "抱歉!发生未知的错误，请稍后在试");
        LogUtil.error("MNC","-----------------Message:"+throwable.getMessage());
    }
}

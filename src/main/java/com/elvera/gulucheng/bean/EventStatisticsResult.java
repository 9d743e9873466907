/*
 * Groups statistics for one event id: a spread rate plus two lists of EventCyclesStatistics, one
 * for showings and one for forwards. Nothing here computes spreadRate from the lists; it is
 * whatever value the setter received.
 */
package com.elvera.gulucheng.bean;

import java.util.List;

public class EventStatisticsResult {
    /**
     * No range is enforced on the rate, so readers must know whether the producer stored a
     * fraction or a percentage.
     */
    private double spreadRate;
    private int eid;
    /**
     * 事件被所有人浏览进入我的好友人数明细列表
     */
    private List<EventCyclesStatistics> allShowList;
    /**
     * 事件被转发给好友明细列表
     */
    private List<EventCyclesStatistics> spreadList;

    public double getSpreadRate() {
        return spreadRate;
    }

    public void setSpreadRate(double spreadRate) {
        this.spreadRate = spreadRate;
    }

    public int getEid() {
        return eid;
    }

    public void setEid(int eid) {
        this.eid = eid;
    }

    public List<EventCyclesStatistics> getAllShowList() {
        return allShowList;
    }

    public void setAllShowList(List<EventCyclesStatistics> allShowList) {
        this.allShowList = allShowList;
    }

    public List<EventCyclesStatistics> getSpreadList() {
        return spreadList;
    }

    public void setSpreadList(List<EventCyclesStatistics> spreadList) {
        this.spreadList = spreadList;
    }
}

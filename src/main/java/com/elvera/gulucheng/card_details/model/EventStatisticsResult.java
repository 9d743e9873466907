/*
 * Holds chart data for one event: a spread rate, the event id, and two lists of
 * EventCyclesStatistics entries named allShowList and spreadList. Getters and setters pass values
 * straight through with no checks.
 */
package com.elvera.gulucheng.card_details.model;

import java.util.List;

/**
 * 图表对象
 */
public class EventStatisticsResult {
    /**
     * Stored as given; no range is enforced on the rate.
     */
    private double spreadRate;
    private int eid;
    private List<EventCyclesStatistics> allShowList;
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

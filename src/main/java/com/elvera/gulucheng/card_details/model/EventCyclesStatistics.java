package com.elvera.gulucheng.card_details.model;

/**
 * Count of one day (createDay = yyyyMMdd).
 */
public class EventCyclesStatistics {

    private int createDay;
    private int num;

    public int getCreateDay() {
        return createDay;
    }

    public int getNum() {
        return num;
    }
}

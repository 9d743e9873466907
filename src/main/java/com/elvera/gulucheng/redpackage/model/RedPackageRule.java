/*
 * Holds two lower bounds for a red packet, one for the total amount and one for the average
 * amount. It only stores them, and no comparison against them happens in this class.
 */
package com.elvera.gulucheng.redpackage.model;

/**
 * @function 红包规则
 */
public class RedPackageRule {
    //总金额最小值
    private double redPackageMinTotalAmount;
    //平均金额最小值
    private double redPackageMinAvgAmount;

    public double getRedPackageMinTotalAmount() {
        return redPackageMinTotalAmount;
    }

    public void setRedPackageMinTotalAmount(double redPackageMinTotalAmount) {
        this.redPackageMinTotalAmount = redPackageMinTotalAmount;
    }

    public double getRedPackageMinAvgAmount() {
        return redPackageMinAvgAmount;
    }

    public void setRedPackageMinAvgAmount(double redPackageMinAvgAmount) {
        this.redPackageMinAvgAmount = redPackageMinAvgAmount;
    }
}

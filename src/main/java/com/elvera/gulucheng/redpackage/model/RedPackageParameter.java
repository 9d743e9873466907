/*
 * Carries the values entered when packing a red packet: its type, total amount, expected spread
 * count and a reward-use flag. It implements Serializable so it can be passed in serialized form.
 */
package com.elvera.gulucheng.redpackage.model;

import java.io.Serializable;

/**
 * @function {装红包界面的参数}
 */
public class RedPackageParameter  implements Serializable {
    //红包类型
    private int redPackageType;
    //总金额
    private Double totalAmoun;
    //预估传播次数
    private int expectSpreads;
    //是否使用悬赏金
    private int useReward;

    public int getRedPackageType() {
        return redPackageType;
    }

    public void setRedPackageType(int redPackageType) {
        this.redPackageType = redPackageType;
    }

    /**
     * totalAmoun is a boxed Double that starts as null, so unboxing it before it is set throws
     * NullPointerException.
     */
    public Double getTotalAmoun() {
        return totalAmoun;
    }

    public void setTotalAmoun(Double totalAmoun) {
        this.totalAmoun = totalAmoun;
    }

    public int getExpectSpreads() {
        return expectSpreads;
    }

    public void setExpectSpreads(int expectSpreads) {
        this.expectSpreads = expectSpreads;
    }

    public int getUseReward() {
        return useReward;
    }

    public void setUseReward(int useReward) {
        this.useReward = useReward;
    }
}

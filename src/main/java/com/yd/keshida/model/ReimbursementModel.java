/*
 * Mutable holder for one expense line; its getters and setters read and store its three String
 * fields unchanged.
 */
package com.yd.keshida.model;

/** An expense line being entered: amount, category and details. */
public class ReimbursementModel {
    /**
     * The amount is text, so sums need parsing, and an unset value is null.
     */
    private String money;
    private String name;
    private String detailed;

    public String getMoney() {
        return money;
    }

    public void setMoney(String money) {
        this.money = money;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getDetailed() {
        return detailed;
    }

    public void setDetailed(String detailed) {
        this.detailed = detailed;
    }
}

/*
 * Flat, immutable row for the settlement list. Each row is one service item of one order, so a row
 * keeps its order number next to the item's name, its quantity and its unit price. The quantity
 * and unit price are stored as strings.
 */
package com.zalvofen.youshifuwu.modelSettledManage.entity;

/**
 * 结算管理列表的条目（一个订单的一个服务项目）
 */
public class SettledManageCustomObject {

    private int id;
    private String order_number;
    private String number;
    private String unit_price;
    private String name;

    /**
     * Values are stored exactly as given. Nothing here checks that number or unit_price hold
     * numeric text.
     */
    public SettledManageCustomObject(int id, String order_number, String number, String unit_price, String name) {
        this.id = id;
        this.order_number = order_number;
        this.number = number;
        this.unit_price = unit_price;
        this.name = name;
    }

    public int getId() {
        return id;
    }

    public String getOrder_number() {
        return order_number;
    }

    public String getNumber() {
        return number;
    }

    public String getUnit_price() {
        return unit_price;
    }

    public String getName() {
        return name;
    }
}

package com.dorbevo.network.base.bean.entity;

/**
 * Reply payload that no caller reads; Gson fills nothing in it.
 */
public class OrdersResult {
}

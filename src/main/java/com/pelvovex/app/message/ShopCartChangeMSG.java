package com.pelvovex.app.message;

/**
 * EventBus event of the shopping cart: "计算预订单" to recompute the total, "删除商铺" after a store emptied.
 */
public class ShopCartChangeMSG {
    private String msg;

    public ShopCartChangeMSG(String msg) {
        this.msg = msg;
    }

    public String getMsg() {
        return msg;
    }
}

package com.raldaro.shoppingguide.dao.contract;

import com.raldaro.shoppingguide.model.db.Foot_Goods_Local;

import java.util.List;

/**
 * 浏览足迹（表 foot_goods_local，每个商品id一行）
 */
public interface FootGoodsHelper {

    /** where、orderBy 原样作为子句（如 "overdue=0"、"browsing_time DESC"），空串表示不加。 */
    List<Foot_Goods_Local> query(String where, String orderBy);

    /** 写入一条足迹；同一商品id的旧记录被替换。 */
    void insert(Foot_Goods_Local goods);

    /** where 原样作为条件子句，空串表示全部。 */
    void delete(String where);
}

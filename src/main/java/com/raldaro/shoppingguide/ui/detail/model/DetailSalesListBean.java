/*
 * Wraps a list of DetailSalesBean entries. The package-private field is also reachable without the
 * accessors from this package.
 */
package com.raldaro.shoppingguide.ui.detail.model;

import com.raldaro.shoppingguide.ui.detail.bean.DetailSalesBean;

import java.util.List;

public class DetailSalesListBean {

    List<DetailSalesBean> sales;

    public List<DetailSalesBean> getSales() {
        return sales;
    }

    public void setSales(List<DetailSalesBean> sales) {
        this.sales = sales;
    }
}

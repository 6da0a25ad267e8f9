/*
 * Carries one reply: an int code, a text msg and a list of DataBean rows, each a product with
 * brand, model and a count. The class only stores values; it neither checks code nor filters rows,
 * so callers decide what a given code means.
 */
package com.yd.keshida.model;

import java.util.List;

/** The inventory query response (Gson): code, message and the inventory rows. */
public class BrandBean {
    private int code;
    private String msg;
    /**
     * Stays null unless set, so iterate only after a null check.
     */
    private List<DataBean> data;

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public List<DataBean> getData() {
        return data;
    }

    public void setData(List<DataBean> data) {
        this.data = data;
    }

    /** One inventory row: product name, brand, model and quantity. */
    public static class DataBean {
        private String product;
        private String brand;
        private String model;
        /**
         * A count as int; left at 0 when not set.
         */
        private int num;

        public String getProduct() {
            return product;
        }

        public void setProduct(String product) {
            this.product = product;
        }

        public String getBrand() {
            return brand;
        }

        public void setBrand(String brand) {
            this.brand = brand;
        }

        public String getModel() {
            return model;
        }

        public void setModel(String model) {
            this.model = model;
        }

        public int getNum() {
            return num;
        }

        public void setNum(int num) {
            this.num = num;
        }
    }
}

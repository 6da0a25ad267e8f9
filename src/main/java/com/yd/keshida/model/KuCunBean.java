/*
 * Carries one reply of int code, text msg and a list of DataBean entries, each an id, a cate_name
 * and a click flag. Only storage is done here.
 */
package com.yd.keshida.model;

import java.util.List;

/** The warehouse list response (Gson): code, message and the warehouses. */
public class KuCunBean {
    private int code;
    private String msg;
    /**
     * Null until set.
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

    /** One warehouse: id, name and whether it is picked in the list. */
    public static class DataBean {
        private int id;
        private String cate_name;
        /**
         * A plain boolean that starts false; setClick touches one entry only, so any rule such as
         * one picked entry at a time must be kept by callers.
         */
        private boolean click;

        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
        }

        public String getCate_name() {
            return cate_name;
        }

        public void setCate_name(String cate_name) {
            this.cate_name = cate_name;
        }

        public boolean isClick() {
            return click;
        }

        public void setClick(boolean click) {
            this.click = click;
        }
    }
}

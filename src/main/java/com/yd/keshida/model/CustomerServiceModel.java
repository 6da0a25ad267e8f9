/*
 * Wraps a list of ServerBean contacts, each a name and a mobile string; the list is stored and
 * returned by reference, and is null until set.
 */
package com.yd.keshida.model;

import java.util.List;

/** The customer service contacts. */
public class CustomerServiceModel {
    private List<ServerBean> server;

    public List<ServerBean> getServer() {
        return server;
    }

    public void setServer(List<ServerBean> server) {
        this.server = server;
    }

    /** One service contact: name and phone number. */
    public static class ServerBean {
        private String name;
        /**
         * Kept as text, so leading zeros or a plus sign survive.
         */
        private String mobile;

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getMobile() {
            return mobile;
        }

        public void setMobile(String mobile) {
            this.mobile = mobile;
        }
    }
}

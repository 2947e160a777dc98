package com.belvalin.android.module.entity;

import java.util.List;

/**
 * A group of test accounts under one title, as the test account list shows them.
 */
public class TestAccountBean {
    private String title;
    private List<AccountsBean> accounts;

    public String getTitle() {
        return title;
    }

    public List<AccountsBean> getAccounts() {
        return accounts;
    }

    /**
     * One account: what the list shows (name) and what the login page receives (phone, password).
     */
    public static class AccountsBean {
        private String name;
        private String phone;
        private String password;

        public String getName() {
            return name;
        }

        public String getPhone() {
            return phone;
        }

        public String getPassword() {
            return password;
        }
    }
}

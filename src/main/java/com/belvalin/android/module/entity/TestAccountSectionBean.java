/*
 * Wraps either a TestAccountBean.AccountsBean item or a header string, so both kinds fit in one
 * SectionEntity list.
 */
package com.belvalin.android.module.entity;

import com.chad.library.adapter.base.entity.SectionEntity;

public class TestAccountSectionBean extends SectionEntity<TestAccountBean.AccountsBean> {
    public TestAccountSectionBean(TestAccountBean.AccountsBean accountsBean) {
        super(accountsBean);
    }

    public TestAccountSectionBean(boolean isHeader, String header) {
        super(isHeader, header);
    }
}

/*
 * Plain data for a page header: a type, a left item, a right item and a title view, with each
 * nested bean exposing only getters. LeftBean inherits every RightBean field and adds backUrl, so
 * code that handles a RightBean can take the left item as well. TitleViewBean carries title text
 * or search box settings, and its SearchMethodsBean holds two callback names, one for the start
 * and one for the end of editing.
 */
package com.belvalin.android.module.entity;

/**
 * A page's setHeader data: the left and right items and the title (or search box) view.
 */
public class HeaderEntity {
    /**
     * The only field here with a setter, so the header type can be changed after the object is
     * filled.
     */
    private String type;
    private LeftBean left;
    private RightBean right;
    private TitleViewBean titleView;

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public LeftBean getLeft() {
        return left;
    }

    public RightBean getRight() {
        return right;
    }

    public TitleViewBean getTitleView() {
        return titleView;
    }

    /**
     * The left item: the right item's fields plus the page to go back to.
     */
    public static class LeftBean extends RightBean {
        /**
         * Only the left item carries this; a plain RightBean has no such field.
         */
        private String backUrl;

        public String getBackUrl() {
            return backUrl;
        }
    }

    public static class RightBean {
        private String type;
        private String title;
        private String imgName;
        private String imgUrl;
        private String callBackMethod;
        /**
         * A primitive, so an absent value reads as false.
         */
        private boolean mark;

        public String getType() {
            return type;
        }

        public String getTitle() {
            return title;
        }

        public String getImgName() {
            return imgName;
        }

        public String getImgUrl() {
            return imgUrl;
        }

        public String getCallBackMethod() {
            return callBackMethod;
        }

        public boolean isMark() {
            return mark;
        }
    }

    public static class TitleViewBean {
        private String type;
        private String title;
        private String placeholder;
        private String searchText;
        private String callBackMethod;
        /**
         * May be null when the title view carries no search settings; callers check it before
         * reading the two names.
         */
        private SearchMethodsBean searchMethods;

        public String getType() {
            return type;
        }

        public String getTitle() {
            return title;
        }

        public String getPlaceholder() {
            return placeholder;
        }

        public String getSearchText() {
            return searchText;
        }

        public String getCallBackMethod() {
            return callBackMethod;
        }

        public SearchMethodsBean getSearchMethods() {
            return searchMethods;
        }

        public static class SearchMethodsBean {
            private String editingdidbegin;
            private String editingdidend;

            public String getEditingdidbegin() {
                return editingdidbegin;
            }

            public String getEditingdidend() {
                return editingdidend;
            }
        }
    }
}

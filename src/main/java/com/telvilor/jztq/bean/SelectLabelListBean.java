/*
 * Models the filter options, where data holds four separate lists. Every entry type wraps a single
 * string except PageBean, which pairs an id with a title.
 */
package com.telvilor.jztq.bean;

import java.util.List;

/**
 * The filter rows: categories (pageList), genres, regions and years, each led by its "all"
 * choice.
 */
public class SelectLabelListBean extends BaseBean {
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        /**
         * Only categories carry an id; genres, regions and years are known by their text alone.
         */
        private List<PageBean> pageList;
        private List<ClassBean> classList;
        /**
         * The regions arrive under the key addList and are read through getAddList as AddressBean
         * entries.
         */
        private List<AddressBean> addList;
        private List<YearBean> yearList;

        public List<PageBean> getPageList() {
            return pageList;
        }

        public List<ClassBean> getClassList() {
            return classList;
        }

        public List<AddressBean> getAddList() {
            return addList;
        }

        public List<YearBean> getYearList() {
            return yearList;
        }
    }

    public static class PageBean {
        private String id;
        private String title;

        public String getId() {
            return id;
        }

        public String getTitle() {
            return title;
        }
    }

    public static class ClassBean {
        private String classTitle;

        public String getClassTitle() {
            return classTitle;
        }
    }

    public static class AddressBean {
        private String address;

        public String getAddress() {
            return address;
        }
    }

    public static class YearBean {
        /**
         * It is a string rather than an int, so non-numeric entries such as the leading "all"
         * choice can share the list with the years.
         */
        private String year;

        public String getYear() {
            return year;
        }
    }
}

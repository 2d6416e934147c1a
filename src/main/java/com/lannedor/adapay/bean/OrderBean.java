/*
 * Describes a filter menu as a list of groups, each with a title and its options. Options are
 * built in code through the Info constructor, and only their flag can change afterwards, so
 * selection state lives on the Info objects themselves.
 */
package com.lannedor.adapay.bean;

import java.util.List;

/**
 * 筛选菜单（标题及选项）
 */
public class OrderBean {
    private List<Data> list;

    public List<Data> getList() {
        return list;
    }

    public void setList(List<Data> list) {
        this.list = list;
    }

    public static class Data {
        private String title;
        private List<Info> infolist;

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public List<Info> getInfolist() {
            return infolist;
        }

        public void setInfolist(List<Info> infolist) {
            this.infolist = infolist;
        }

        public static class Info {
            private String name;
            /**
             * The only option field that can change after construction, through setFlag().
             */
            private boolean flag;
            /**
             * Fixed at construction and stored apart from name, so two options may share a label
             * yet carry different status values.
             */
            private String status;

            public Info(String name, boolean flag, String status) {
                this.name = name;
                this.flag = flag;
                this.status = status;
            }

            public String getName() {
                return name;
            }

            public boolean isFlag() {
                return flag;
            }

            public void setFlag(boolean flag) {
                this.flag = flag;
            }

            public String getStatus() {
                return status;
            }
        }
    }
}

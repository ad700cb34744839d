/*
 * Wraps a response whose data holds one grouping value typed as Object, so its actual shape
 * depends on what was stored and callers must check or cast it.
 */
package com.telvilor.jztq.bean;

import java.io.Serializable;

public class GroupingBean extends BaseBean implements Serializable{

    private Grouping data;

    public Grouping getData() {
        return data;
    }

    public void setData(Grouping data) {
        this.data = data;
    }

    public static class Grouping implements Serializable {
        private Object grouping;

        public Object getGrouping() {
            return grouping;
        }

        public void setGrouping(Object grouping) {
            this.grouping = grouping;
        }
    }


}

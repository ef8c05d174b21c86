/*
 * Holds a statistics table as a list of column names and a list of ChartInfo rows. Both lists
 * start empty, and the setters, which return this for chaining, may replace them with any list.
 */
package com.syrorix.pms.core.model.statistics;

import java.io.Serializable;
import java.util.ArrayList;

public class StatisticsInfo implements Serializable {

    public static final long serialVersionUID = -8094914856053847506L;

    public ArrayList<String>    columns = new ArrayList<>();
    public ArrayList<ChartInfo> rows    = new ArrayList<>();

    public ArrayList<String> getColumns() {
        return columns;
    }

    public ArrayList<ChartInfo> getRows() {
        return rows;
    }

    public StatisticsInfo setColumns(ArrayList<String> columns) {
        this.columns = columns;
        return this;
    }

    public StatisticsInfo setRows(ArrayList<ChartInfo> rows) {
        this.rows = rows;
        return this;
    }
}

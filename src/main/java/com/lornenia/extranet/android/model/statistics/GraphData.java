/*
 * Bundles what one chart needs to draw: labels matched by index with float values, a total with
 * its type, a chart type and an array of colors. Only the constructor sets the fields. The getters
 * return the same arrays rather than copies, so changing a returned array changes this object.
 */
package com.lornenia.extranet.android.model.statistics;

public class GraphData {

    public String[] mGraphLabels;
    public float[] mGraphValues;
    public double mGraphTotalValue;
    public String mGraphTotalType;
    public String mGraphType;
    private int[] graphColors;

    public GraphData(String[] graphLabels, float[] graphValues, float graphTotalValue, String graphTotalType, String graphType, int[] graphColors) {
        this.mGraphLabels = graphLabels;
        this.mGraphValues = graphValues;
        // The float total is widened to the double field, so it keeps only float precision.
        this.mGraphTotalValue = graphTotalValue;
        this.mGraphTotalType = graphTotalType;
        this.mGraphType = graphType;
        this.graphColors = graphColors;
    }

    public String[] getGraphLabels() {
        return mGraphLabels;
    }

    public float[] getGraphValues() {
        return mGraphValues;
    }

    public double getGraphTotalValue() {
        return mGraphTotalValue;
    }

    public String getGraphTotalType() {
        return mGraphTotalType;
    }

    public String getGraphType() {
        return mGraphType;
    }

}

package com.cynelio.omipay.bean;

/**
 * One point of the statistics line chart (statistics/transaction_summary detail): day label, amount and count.
 */
public class LineChartBean {

    private String x_value;
    private float y_value;
    private int z_value;

    public String getX_value() {
        return x_value;
    }

    public void setX_value(String x_value) {
        this.x_value = x_value;
    }

    public float getY_value() {
        return y_value;
    }

    public void setY_value(float y_value) {
        this.y_value = y_value;
    }

    public void setZ_value(int z_value) {
        this.z_value = z_value;
    }
}

/*
 * Flat holder of four rate and date strings. Each starts empty, so getters return a non-null value
 * unless a setter stores null. Unlike the other entry classes it has no code/message envelope.
 */
package com.example.cjn.myapplication.Entry;

public class AT_HeTong_Entry {


    //基准利率
    private String lprBaseRate = "";
    /**
     * Kept as text like the rate fields; nothing here parses it.
     */
    private String lprDate = "";
    //执行利率
    private String lprExecuteRate = "";
    //浮动利率
    private String lprFloatRate = "";

    public String getLprBaseRate() {
        return lprBaseRate;
    }

    public void setLprBaseRate(String lprBaseRate) {
        this.lprBaseRate = lprBaseRate;
    }

    public String getLprDate() {
        return lprDate;
    }

    public void setLprDate(String lprDate) {
        this.lprDate = lprDate;
    }

    public String getLprExecuteRate() {
        return lprExecuteRate;
    }

    public void setLprExecuteRate(String lprExecuteRate) {
        this.lprExecuteRate = lprExecuteRate;
    }

    public String getLprFloatRate() {
        return lprFloatRate;
    }

    public void setLprFloatRate(String lprFloatRate) {
        this.lprFloatRate = lprFloatRate;
    }
}

package com.app.ui;

/**
 * One server location: its country code and its number in the server list.
 */
public class CountryItem {
    public String code;
    public int number;

    public CountryItem(String code, int number) {
        this.code = code;
        this.number = number;
    }
}

/*
 * Six public String fields holding amounts, times and show ids as text.
 */
package com.privifen.ldx.bean;

public class ShowStoreMoneyBean {
    public String puguangMoney;
    public String puguangTime;
    public String showIds;
    public String showMoney;
    public String showPointMoney;
    public String showPointTime;
}

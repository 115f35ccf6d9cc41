package com.privifen.ldx.widge.area;

public class Area {
    public String city_id;
    public String name;
}

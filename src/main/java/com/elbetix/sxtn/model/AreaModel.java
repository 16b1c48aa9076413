package com.elbetix.sxtn.model;

/**
 * A province, city or district as the address picker hands it on.
 */
public class AreaModel {
    private Integer id;
    private String name;

    public Integer getId() {
        return id;
    }

    public void setId(Integer id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }
}

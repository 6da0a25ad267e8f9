/*
 * Plain data holder for one product line: five String fields, each with a getter and a setter that
 * read or store it as is, with no checks or conversion.
 */
package com.yd.keshida.model;

/** A product of an order: brand, model, quantity, serial number and supply unit. */
public class ProductModel {
    private String brand_name;
    private String model;
    /**
     * The quantity is kept as text, so any counting or arithmetic must parse it first, and it is
     * null until set.
     */
    private String number;
    private String serial_number;
    private String supply_unit;

    public String getBrand_name() {
        return brand_name;
    }

    public void setBrand_name(String brand_name) {
        this.brand_name = brand_name;
    }

    public String getModel() {
        return model;
    }

    public void setModel(String model) {
        this.model = model;
    }

    public String getNumber() {
        return number;
    }

    public void setNumber(String number) {
        this.number = number;
    }

    public String getSerial_number() {
        return serial_number;
    }

    public void setSerial_number(String serial_number) {
        this.serial_number = serial_number;
    }

    public String getSupply_unit() {
        return supply_unit;
    }

    public void setSupply_unit(String supply_unit) {
        this.supply_unit = supply_unit;
    }
}

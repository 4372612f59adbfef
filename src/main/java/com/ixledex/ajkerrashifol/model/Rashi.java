/*
 * Holds one horoscope entry as four strings: an id, a sign name, a date and the reading text. Each
 * is set by the constructor and can be changed by its setter, and the class implements
 * Serializable so a whole entry can go through Java serialization.
 */
package com.ixledex.ajkerrashifol.model;

import java.io.Serializable;

public class Rashi implements Serializable {

    /**
     * Fields have package access, so code in this package can reach them without the accessors.
     */
    String rashiId;
    String rashiName;
    String rashiDate;
    String rashiText;

    public Rashi(String rashiId, String rashiName, String rashiDate, String rashiText) {
        this.rashiId = rashiId;
        this.rashiName = rashiName;
        this.rashiDate = rashiDate;
        this.rashiText = rashiText;
    }

    public String getRashiName() {
        return rashiName;
    }

    public String getRashiId() {
        return rashiId;
    }

    public void setRashiId(String rashiId) {
        this.rashiId = rashiId;
    }

    public void setRashiName(String rashiName) {
        this.rashiName = rashiName;
    }


    public String getRashiDate() {
        return rashiDate;
    }

    public void setRashiDate(String rashiDate) {
        this.rashiDate = rashiDate;
    }


    public String getRashiText() {
        return rashiText;
    }

    public void setRashiText(String rashiText) {
        this.rashiText = rashiText;
    }
}

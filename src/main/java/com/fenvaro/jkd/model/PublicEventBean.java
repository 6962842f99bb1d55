/*
 * Carries an event key and an optional value; the one-argument constructor leaves eventValue null.
 */
package com.fenvaro.jkd.model;

public class PublicEventBean {

    public String eventKey;
    public String eventValue;

    public PublicEventBean(String eventKey, String eventValue) {
        this.eventKey = eventKey;
        this.eventValue = eventValue;
    }

    public PublicEventBean(String eventKey) {
        this.eventKey = eventKey;
    }

}

package com.alroro.data;

import javax.xml.bind.annotation.XmlAttribute;

/**
 * The Ref element inside Site, CardType and What. It carries only the referenced object's ID, as
 * an attribute.
 */
public class AlroroRef {

    private String id;

    @XmlAttribute(name = "ID")
    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    @Override
    public String toString() {
        return "Ref [id=" + id + "]";
    }
}

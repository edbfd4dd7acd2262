package com.alroro.data.filter;

import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlValue;

/**
 * One filter argument, written as an anyType element such as
 * {@code <anyType xsi:type="xsd:string">Jordan</anyType>}. Both prefixes must be declared by the
 * enclosing FilterExpression.
 */
public class AlroroAnyType {
    private String type;
    private String value;
    
    @XmlAttribute(name = "xsi:type")
    public String getType() {
        return type;
    }
    
    public void setType(String type) {
        this.type = type;
    }
    
    @XmlValue
    public String getValue() {
        return value;
    }
    
    public void setValue(String value) {
        this.value = value;
    }
}

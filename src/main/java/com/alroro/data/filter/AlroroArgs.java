/*
 * JAXB-bound holder for a list of AlroroAnyType values, each written or read as its own anyType
 * element.
 */
package com.alroro.data.filter;

import java.util.List;

import javax.xml.bind.annotation.XmlElement;

public class AlroroArgs {
    private List<AlroroAnyType> types;
    
    @XmlElement(name = "anyType")
    public List<AlroroAnyType> getTypes() {
        return types;
    }
    
    public void setTypes(List<AlroroAnyType> types) {
        this.types = types;
    }
}

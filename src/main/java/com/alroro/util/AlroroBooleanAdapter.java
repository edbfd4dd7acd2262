/*
 * Converts XML text to Boolean: any case of "true" gives true, other non-null text false. Writes
 * back capitalised "True" or "False"; null passes through both ways.
 */
package com.alroro.util;

import java.util.Objects;

import javax.xml.bind.annotation.adapters.XmlAdapter;

public class AlroroBooleanAdapter extends XmlAdapter<String, Boolean> {
    @Override
    public Boolean unmarshal(String booleanString) throws Exception {
        return Objects.isNull(booleanString) ? null : booleanString.equalsIgnoreCase("true");
    }
    
    @Override
    public String marshal(Boolean bool) throws Exception {
        return Objects.isNull(bool) ? null : bool ? "True" : "False";
    }
}

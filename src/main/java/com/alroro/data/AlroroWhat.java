package com.alroro.data;

import javax.xml.bind.annotation.XmlElement;

/**
 * Wrapper matching the nested What/Ref structure. The reference itself lives in AlroroRef.
 */
public class AlroroWhat {

    private AlroroRef ref;

    @XmlElement(name = "Ref")
    public AlroroRef getRef() {
        return ref;
    }

    public void setRef(AlroroRef ref) {
        this.ref = ref;
    }

    @Override
    public String toString() {
        return "What [ref=" + ref + "]";
    }
}

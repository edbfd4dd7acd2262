package com.alroro.data;

import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlRootElement;

// Represents the save acknowledgement returned by Alroro on attempting to save an object to the
// database: the id and the address of the saved object, given as attributes.

@XmlRootElement(name = "DBWrite")
public class AlroroDBWrite {

    private String savedObjectId;
    private String savedObjectAddress;

    /**
     * This is a root element, so a reply body can be unmarshalled straight into this class. Both
     * values come from attributes, not child elements, and a getter returns null when its
     * attribute is omitted.
     */
    @XmlAttribute(name = "SavedObjectID")
    public String getSavedObjectId() {
        return savedObjectId;
    }

    public void setSavedObjectId(String savedObjectId) {
        this.savedObjectId = savedObjectId;
    }

    @XmlAttribute(name = "SavedObjectAddress")
    public String getSavedObjectAddress() {
        return savedObjectAddress;
    }

    public void setSavedObjectAddress(String savedObjectAddress) {
        this.savedObjectAddress = savedObjectAddress;
    }

    @Override
    public String toString() {
        return "DBWrite [savedObjectId=" + savedObjectId + ", savedObjectAddress=" + savedObjectAddress + "]";
    }
}

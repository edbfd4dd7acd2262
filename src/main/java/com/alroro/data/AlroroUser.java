package com.alroro.data;

import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlRootElement;

/**
 * A User element, posted to be written and read back in query results. The ID appears twice: as
 * the ID attribute (mmIdAttribute) and as the ID element (mmId). A new user carries neither, and an
 * update carries both.
 */
@XmlRootElement(name = "User")
public class AlroroUser {

    private String mmIdAttribute;
    private String mmId;
    private String firstName;
    private String secondName;
    private String notes;

    private AlroroCards cards;
    private AlroroPermissions permissions;

    @XmlAttribute(name = "ID")
    public String getMmIdAttribute() {
        return mmIdAttribute;
    }

    public void setMmIdAttribute(String mmIdAttribute) {
        this.mmIdAttribute = mmIdAttribute;
    }

    @XmlElement(name = "ID")
    public String getMmId() {
        return mmId;
    }

    public void setMmId(String mmId) {
        this.mmId = mmId;
    }

    @XmlElement(name = "FirstName")
    public String getFirstName() {
        return firstName;
    }

    public void setFirstName(String firstName) {
        this.firstName = firstName;
    }

    @XmlElement(name = "SecondName")
    public String getSecondName() {
        return secondName;
    }

    public void setSecondName(String secondName) {
        this.secondName = secondName;
    }

    @XmlElement(name = "Notes")
    public String getNotes() {
        return notes;
    }

    public void setNotes(String notes) {
        this.notes = notes;
    }

    @XmlElement(name = "Cards")
    public AlroroCards getCards() {
        return cards;
    }

    public void setCards(AlroroCards cards) {
        this.cards = cards;
    }

    @XmlElement(name = "Permissions")
    public AlroroPermissions getPermissions() {
        return permissions;
    }

    public void setPermissions(AlroroPermissions permissions) {
        this.permissions = permissions;
    }

    /**
     * Cards and permissions print through their own toString methods.
     */
    @Override
    public String toString() {
        return "User [mmIdAttribute=" + mmIdAttribute + ", mmId=" + mmId + ", firstName=" + firstName
                + ", secondName=" + secondName + ", notes=" + notes + ", cards=" + cards + ", permissions="
                + permissions + "]";
    }
}

/*
 * Holds one card record mapped to and from XML by JAXB, which binds each property through its
 * annotated getter and matching setter rather than through the private fields. Timestamps pass
 * through AlroroLocalDateTimeAdapter and the Active Directory flag through AlroroBooleanAdapter.
 * Site and card type are reached through wrapper objects that each hold a single Ref. The class
 * has no root-element annotation, so it is bound only when nested, as each Card of AlroroCards is.
 */
package com.alroro.data;

import com.alroro.util.AlroroBooleanAdapter;
import com.alroro.util.AlroroLocalDateTimeAdapter;

import java.time.LocalDateTime;

import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.adapters.XmlJavaTypeAdapter;

/**
 * Every property is a getter/setter pair. JAXB reads the annotation on the getter and fills the
 * value through the setter when unmarshalling.
 */
public class AlroroCard {

    private String id;
    private String name;
    private String notes;
    /**
     * The five LocalDateTime fields stay null when their element is absent, since the setter is
     * then never called.
     */
    private LocalDateTime creationDate;
    private LocalDateTime modifiedDate;
    private LocalDateTime lastUsed;
    private String state;
    private Boolean managedByActiveDirectory;
    private LocalDateTime startDateTime;
    private LocalDateTime expiryDateTime;
    /**
     * Both card numbers are plain Strings with no adapter, so the text is stored exactly as read,
     * leading zeros included, and nothing checks that cardNumberNumeric holds only digits.
     */
    private String cardNumber;
    private String cardNumberNumeric;

    /**
     * Site and card type sit one level deeper than the scalar fields. The reference is in the Ref
     * inside each wrapper, so either the wrapper or its ref may be null.
     */
    private AlroroSite site;
    private AlroroCardType cardType;

    /**
     * Element names are case-sensitive and must match the XML exactly, for example ID here, not
     * Id.
     */
    @XmlElement(name = "ID")
    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    @XmlElement(name = "Name")
    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    @XmlElement(name = "Notes")
    public String getNotes() {
        return notes;
    }

    public void setNotes(String notes) {
        this.notes = notes;
    }

    @XmlJavaTypeAdapter(value = AlroroLocalDateTimeAdapter.class)
    @XmlElement(name = "CreationDate")
    public LocalDateTime getCreationDate() {
        return creationDate;
    }

    public void setCreationDate(LocalDateTime creationDate) {
        this.creationDate = creationDate;
    }

    @XmlJavaTypeAdapter(value = AlroroLocalDateTimeAdapter.class)
    @XmlElement(name = "ModifiedDate")
    public LocalDateTime getModifiedDate() {
        return modifiedDate;
    }

    public void setModifiedDate(LocalDateTime modifiedDate) {
        this.modifiedDate = modifiedDate;
    }

    @XmlJavaTypeAdapter(value = AlroroLocalDateTimeAdapter.class)
    @XmlElement(name = "LastUsed")
    public LocalDateTime getLastUsed() {
        return lastUsed;
    }

    public void setLastUsed(LocalDateTime lastUsed) {
        this.lastUsed = lastUsed;
    }

    @XmlElement(name = "State")
    public String getState() {
        return state;
    }

    public void setState(String state) {
        this.state = state;
    }

    /**
     * This is a boxed Boolean, so an absent element leaves null rather than false, and unboxing it
     * throws NullPointerException.
     */
    @XmlJavaTypeAdapter(value = AlroroBooleanAdapter.class)
    @XmlElement(name = "ManagedByActiveDirectory")
    public Boolean getManagedByActiveDirectory() {
        return managedByActiveDirectory;
    }

    public void setManagedByActiveDirectory(Boolean managedByActiveDirectory) {
        this.managedByActiveDirectory = managedByActiveDirectory;
    }

    @XmlJavaTypeAdapter(value = AlroroLocalDateTimeAdapter.class)
    @XmlElement(name = "StartDateTime")
    public LocalDateTime getStartDateTime() {
        return startDateTime;
    }

    public void setStartDateTime(LocalDateTime startDateTime) {
        this.startDateTime = startDateTime;
    }

    @XmlJavaTypeAdapter(value = AlroroLocalDateTimeAdapter.class)
    @XmlElement(name = "ExpiryDateTime")
    public LocalDateTime getExpiryDateTime() {
        return expiryDateTime;
    }

    public void setExpiryDateTime(LocalDateTime expiryDateTime) {
        this.expiryDateTime = expiryDateTime;
    }

    @XmlElement(name = "CardNumber")
    public String getCardNumber() {
        return cardNumber;
    }

    public void setCardNumber(String cardNumber) {
        this.cardNumber = cardNumber;
    }

    @XmlElement(name = "CardNumberNumeric")
    public String getCardNumberNumeric() {
        return cardNumberNumeric;
    }

    public void setCardNumberNumeric(String cardNumberNumeric) {
        this.cardNumberNumeric = cardNumberNumeric;
    }

    @XmlElement(name = "Site")
    public AlroroSite getSite() {
        return site;
    }

    public void setSite(AlroroSite site) {
        this.site = site;
    }

    @XmlElement(name = "CardType")
    public AlroroCardType getCardType() {
        return cardType;
    }

    public void setCardType(AlroroCardType cardType) {
        this.cardType = cardType;
    }

    /**
     * Site and card type print through their own toString, giving output such as site=Site
     * [ref=...]. Unset values appear as the text null.
     */
    @Override
    public String toString() {
        return "Card [id=" + id + ", name=" + name + ", notes=" + notes + ", creationDate=" + creationDate
                + ", modifiedDate=" + modifiedDate + ", lastUsed=" + lastUsed + ", state=" + state
                + ", managedByActiveDirectory=" + managedByActiveDirectory + ", startDateTime=" + startDateTime
                + ", expiryDateTime=" + expiryDateTime + ", cardNumber=" + cardNumber + ", cardNumberNumeric="
                + cardNumberNumeric + ", site=" + site + ", cardType=" + cardType + "]";
    }
}

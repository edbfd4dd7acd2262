/*
 * Holds one permission grant as a flat set of yes/no flags, a validity window and the What
 * reference to the object it applies to. Each flag and date reaches its field through an adapter
 * named on the getter, while the id and What pass through unconverted.
 */
package com.alroro.data;

import com.alroro.util.AlroroBooleanAdapter;
import com.alroro.util.AlroroLocalDateTimeAdapter;

import java.time.LocalDateTime;

import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.adapters.XmlJavaTypeAdapter;

/**
 * One UserPermission element, mapped by JAXB through its getters as in AlroroCard. The flags
 * are independent nullable properties. This class never combines deny, invert or expired into a
 * single result, so callers decide how they interact.
 */
public class AlroroUserPermission {

    /**
     * The id is a plain String with no adapter, so JAXB stores the ID text as read, or leaves null
     * when the element is missing.
     */
    private String id;
    /**
     * Every flag is a boxed Boolean read through AlroroBooleanAdapter. An absent element stays
     * null, which is neither true nor false, and auto-unboxing it throws NullPointerException.
     */
    private Boolean deny;
    private Boolean invert;
    private Boolean arm;
    private Boolean disarm;
    private Boolean grantAccess;
    private Boolean doorEntryPermitted;
    private Boolean doorExitPermitted;
    private Boolean twoBadgeControl;
    /**
     * expired is stored separately from expiryDateTime and is never recomputed from the dates, so
     * the two can disagree if only one is set.
     */
    private Boolean expired;
    private Boolean managedByActiveDirectory;
    /**
     * startDateTime and expiryDateTime form the validity window. Neither setter checks that start
     * comes before expiry, and either may be null when its element is absent.
     */
    private LocalDateTime startDateTime;
    private LocalDateTime expiryDateTime;

    /**
     * Points at the target object through the Ref inside AlroroWhat, and stays null when the What
     * element is absent.
     */
    private AlroroWhat what;

    @XmlElement(name = "ID")
    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    /**
     * Each Boolean getter carries AlroroBooleanAdapter, which converts the element text in both
     * directions. A new flag needs the same two annotations on its getter and a matching setter in
     * order to be read.
     */
    @XmlJavaTypeAdapter(value = AlroroBooleanAdapter.class)
    @XmlElement(name = "Deny")
    public Boolean getDeny() {
        return deny;
    }

    public void setDeny(Boolean deny) {
        this.deny = deny;
    }

    @XmlJavaTypeAdapter(value = AlroroBooleanAdapter.class)
    @XmlElement(name = "Invert")
    public Boolean getInvert() {
        return invert;
    }

    public void setInvert(Boolean invert) {
        this.invert = invert;
    }

    @XmlJavaTypeAdapter(value = AlroroBooleanAdapter.class)
    @XmlElement(name = "Arm")
    public Boolean getArm() {
        return arm;
    }

    public void setArm(Boolean arm) {
        this.arm = arm;
    }

    @XmlJavaTypeAdapter(value = AlroroBooleanAdapter.class)
    @XmlElement(name = "Disarm")
    public Boolean getDisarm() {
        return disarm;
    }

    public void setDisarm(Boolean disarm) {
        this.disarm = disarm;
    }

    @XmlJavaTypeAdapter(value = AlroroBooleanAdapter.class)
    @XmlElement(name = "GrantAccess")
    public Boolean getGrantAccess() {
        return grantAccess;
    }

    public void setGrantAccess(Boolean grantAccess) {
        this.grantAccess = grantAccess;
    }

    /**
     * Entry and exit are separate flags, so a permission can allow one direction while the other
     * is false or null.
     */
    @XmlJavaTypeAdapter(value = AlroroBooleanAdapter.class)
    @XmlElement(name = "DoorEntryPermitted")
    public Boolean getDoorEntryPermitted() {
        return doorEntryPermitted;
    }

    public void setDoorEntryPermitted(Boolean doorEntryPermitted) {
        this.doorEntryPermitted = doorEntryPermitted;
    }

    @XmlJavaTypeAdapter(value = AlroroBooleanAdapter.class)
    @XmlElement(name = "DoorExitPermitted")
    public Boolean getDoorExitPermitted() {
        return doorExitPermitted;
    }

    public void setDoorExitPermitted(Boolean doorExitPermitted) {
        this.doorExitPermitted = doorExitPermitted;
    }

    @XmlJavaTypeAdapter(value = AlroroBooleanAdapter.class)
    @XmlElement(name = "TwoBadgeControl")
    public Boolean getTwoBadgeControl() {
        return twoBadgeControl;
    }

    public void setTwoBadgeControl(Boolean twoBadgeControl) {
        this.twoBadgeControl = twoBadgeControl;
    }

    @XmlJavaTypeAdapter(value = AlroroBooleanAdapter.class)
    @XmlElement(name = "Expired")
    public Boolean getExpired() {
        return expired;
    }

    public void setExpired(Boolean expired) {
        this.expired = expired;
    }

    @XmlJavaTypeAdapter(value = AlroroBooleanAdapter.class)
    @XmlElement(name = "ManagedByActiveDirectory")
    public Boolean getManagedByActiveDirectory() {
        return managedByActiveDirectory;
    }

    public void setManagedByActiveDirectory(Boolean managedByActiveDirectory) {
        this.managedByActiveDirectory = managedByActiveDirectory;
    }

    /**
     * Uses the same date adapter as AlroroCard, so both classes read timestamps through one
     * conversion.
     */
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

    @XmlElement(name = "What")
    public AlroroWhat getWhat() {
        return what;
    }

    public void setWhat(AlroroWhat what) {
        this.what = what;
    }

    /**
     * Prints every field in declaration order, with What nested as What [ref=...]. Null flags show
     * as null, which tells an absent element apart from false.
     */
    @Override
    public String toString() {
        return "UserPermission [id=" + id + ", deny=" + deny + ", invert=" + invert + ", arm=" + arm + ", disarm="
                + disarm + ", grantAccess=" + grantAccess + ", doorEntryPermitted=" + doorEntryPermitted
                + ", doorExitPermitted=" + doorExitPermitted + ", twoBadgeControl=" + twoBadgeControl + ", expired="
                + expired + ", managedByActiveDirectory=" + managedByActiveDirectory + ", startDateTime="
                + startDateTime + ", expiryDateTime=" + expiryDateTime + ", what=" + what + "]";
    }
}

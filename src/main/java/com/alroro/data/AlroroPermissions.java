/*
 * Collects the UserPermission elements found directly under the enclosing element into a list, one
 * AlroroUserPermission each, in document order, with no wrapper element between them.
 */
package com.alroro.data;

import java.util.List;

import javax.xml.bind.annotation.XmlElement;

public class AlroroPermissions {

    /**
     * Null, not an empty list, when no UserPermission element appears.
     */
    private List<AlroroUserPermission> userPermissions;

    @XmlElement(name = "UserPermission")
    public List<AlroroUserPermission> getUserPermissions() {
        return userPermissions;
    }

    public void setUserPermissions(List<AlroroUserPermission> userPermissions) {
        this.userPermissions = userPermissions;
    }

    @Override
    public String toString() {
        return "Permissions [userPermissions=" + userPermissions + "]";
    }
}

/*
 * Root of a Results response, so JAXB can unmarshal it directly. Each User child becomes one
 * AlroroUser in users, kept in document order.
 */
package com.alroro.data;

import java.util.List;

import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlRootElement;

@XmlRootElement(name = "Results")
public class AlroroResults {

    private List<AlroroUser> users;

    @XmlElement(name = "User")
    public List<AlroroUser> getUsers() {
        return users;
    }

    public void setUsers(List<AlroroUser> users) {
        this.users = users;
    }
}

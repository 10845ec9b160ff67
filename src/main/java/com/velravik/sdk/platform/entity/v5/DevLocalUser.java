/*
 * Serializable record of a device-local user name, a linked name and a description. Its identity
 * is the local name alone: equals, hashCode and compareTo all look only at localName.
 */
package com.velravik.sdk.platform.entity.v5;

import java.io.Serializable;

public class DevLocalUser implements Serializable,Comparable<DevLocalUser> {
    String localName;
    String danaName;
    String desc;

    public String getLocalName() {
        return localName;
    }

    public String getDanaName() {
        return danaName;
    }

    public String getDesc() {
        return desc;
    }

    public void setLocalName(String localName) {
        this.localName = localName;
    }

    public void setDanaName(String danaName) {
        this.danaName = danaName;
    }

    public void setDesc(String desc) {
        this.desc = desc;
    }

    @Override
    public int hashCode() {
        return localName != null ? localName.hashCode() : 0;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        // Comparing classes with getClass means an instance of a subclass never equals a
        // DevLocalUser, even when both have the same localName.
        if (o == null || getClass() != o.getClass()) {
            return false;
        }

        DevLocalUser localUser = (DevLocalUser) o;

        return localName != null ? localName.equals(localUser.localName) : localUser.localName == null;
    }

    @Override
    public String toString() {
        return "LocalUser{" +
               "localName='" + localName + '\'' +
               ", danaName='" + danaName + '\'' +
               ", user_desc=" + desc +
               '}';
    }

    /**
     * Sorts by localName with null names last. A user named b compared with one whose name is null
     * gives -1, so b comes first; two null names compare as 0; a null argument gives -1.
     */
    @Override
    public int compareTo(DevLocalUser localUser) {
        if (localUser == null) return -1;
        if (localName == null) return localUser.getLocalName() == null ? 0 : 1;
        return localUser.getLocalName() == null ? -1 : localName.compareTo(localUser.getLocalName());
    }
}

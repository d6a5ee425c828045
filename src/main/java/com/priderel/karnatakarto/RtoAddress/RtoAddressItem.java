/*
 * Plain data holder for one office's contact record, filled from a JSON entry by the activity and
 * read back by the adapter when a row is bound.
 */
package com.priderel.karnatakarto.RtoAddress;

public class RtoAddressItem {
    /**
     * No setter checks its input, so each value is stored and later shown exactly as given.
     */
    String office;
    String code;
    String address;
    String phone;
    String email;
    String mobile;

    public String getOffice() {
        return office;
    }

    public void setOffice(String office) {
        this.office = office;
    }

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public String getEmail() {
        return email;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public String getMobile() {
        return mobile;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }
}

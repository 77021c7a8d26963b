package com.fenvivan.aarthiscansandlabs.beans;

/**
 * A customer account user or a family member under it (Gson fills it from the
 * customer-record and member-list replies). member_id 999 marks the account user itself.
 */
public class MemberBean {

    int id;
    String userName;
    String patient_name;
    int register_id;
    int user_id;
    int status;
    int member_id;
    String mobileNo;
    String mailID;
    String age;
    String dob;
    String gender;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getUserName() {
        return userName;
    }

    public String getPatient_name() {
        return patient_name;
    }

    public void setPatient_name(String patient_name) {
        this.patient_name = patient_name;
    }

    public int getRegister_id() {
        return register_id;
    }

    public void setRegister_id(int register_id) {
        this.register_id = register_id;
    }

    public void setUser_id(int user_id) {
        this.user_id = user_id;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public int getMember_id() {
        return member_id;
    }

    public void setMember_id(int member_id) {
        this.member_id = member_id;
    }

    public String getMobileNo() {
        return mobileNo;
    }

    public String getMailID() {
        return mailID;
    }

    public String getAge() {
        return age;
    }

    public String getDob() {
        return dob;
    }

    public String getGender() {
        return gender;
    }
}

package com.fenvivan.aarthiscansandlabs.beans;

/**
 * One order as the backend lists it (Gson fills it from the JSON names of its fields),
 * also carried between screens through preferences and intents. newTests, totalTest, test_code,
 * test_amount, lead_source, doorNo, streetName, pincode, location and button_PaymentStatus are set
 * on the device.
 */
public class TeamBean {

    int id;
    String name;
    String phone_no;
    String secondary_ph_no;
    String email_id;
    String address;
    String place;
    String city;
    String landmark;
    String age;
    String dob;
    String gender;
    String status;
    String flag;
    String reason;
    String sch_date;
    String sch_slot;
    String test;
    String user_category;
    String branch;
    String order_type;
    String order_amount;
    String payment_amt;
    String payment_type;
    String payment_status;
    String pos_amt;
    String cash_amt;
    String no_tubes;
    String serial_no;
    String description;
    String hc_charge;
    String prandial;
    String hamount;
    String pamount;
    String damount;
    String ref_doctor;
    String ref_name;
    String reference_id;
    String referral_form;
    String order_lat;
    String order_lng;
    String test_tubename;
    String fasting;
    String newTests;
    String totalTest;
    String test_code;
    String test_amount;
    String lead_source;
    String doorNo;
    String streetName;
    String pincode;
    String location;
    String button_PaymentStatus = "";

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getPhone_no() {
        return phone_no;
    }

    public void setPhone_no(String phone_no) {
        this.phone_no = phone_no;
    }

    public String getSecondary_ph_no() {
        return secondary_ph_no;
    }

    public String getEmail_id() {
        return email_id;
    }

    public void setEmail_id(String email_id) {
        this.email_id = email_id;
    }

    public String getAddress() {
        return address;
    }

    public String getPlace() {
        return place;
    }

    public String getCity() {
        return city;
    }

    public String getLandmark() {
        return landmark;
    }

    public void setLandmark(String landmark) {
        this.landmark = landmark;
    }

    public String getAge() {
        return age;
    }

    public void setAge(String age) {
        this.age = age;
    }

    public String getDob() {
        return dob;
    }

    public void setDob(String dob) {
        this.dob = dob;
    }

    public String getGender() {
        return gender;
    }

    public void setGender(String gender) {
        this.gender = gender;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public String getFlag() {
        return flag;
    }

    public String getReason() {
        return reason;
    }

    public void setReason(String reason) {
        this.reason = reason;
    }

    public String getSch_date() {
        return sch_date;
    }

    public void setSch_date(String sch_date) {
        this.sch_date = sch_date;
    }

    public String getSch_slot() {
        return sch_slot;
    }

    public void setSch_slot(String sch_slot) {
        this.sch_slot = sch_slot;
    }

    public String getTest() {
        return test;
    }

    public void setTest(String test) {
        this.test = test;
    }

    public String getUser_category() {
        return user_category;
    }

    public void setUser_category(String user_category) {
        this.user_category = user_category;
    }

    public String getBranch() {
        return branch;
    }

    public String getOrder_type() {
        return order_type;
    }

    public void setOrder_type(String order_type) {
        this.order_type = order_type;
    }

    public String getOrder_amount() {
        return order_amount;
    }

    public void setOrder_amount(String order_amount) {
        this.order_amount = order_amount;
    }

    public String getPayment_amt() {
        return payment_amt;
    }

    public void setPayment_amt(String payment_amt) {
        this.payment_amt = payment_amt;
    }

    public String getPayment_type() {
        return payment_type;
    }

    public String getPayment_status() {
        return payment_status;
    }

    public String getPos_amt() {
        return pos_amt;
    }

    public void setPos_amt(String pos_amt) {
        this.pos_amt = pos_amt;
    }

    public String getCash_amt() {
        return cash_amt;
    }

    public void setCash_amt(String cash_amt) {
        this.cash_amt = cash_amt;
    }

    public String getNo_tubes() {
        return no_tubes;
    }

    public void setNo_tubes(String no_tubes) {
        this.no_tubes = no_tubes;
    }

    public String getSerial_no() {
        return serial_no;
    }

    public void setSerial_no(String serial_no) {
        this.serial_no = serial_no;
    }

    public String getDescription() {
        return description;
    }

    public String getHc_charge() {
        return hc_charge;
    }

    public void setHc_charge(String hc_charge) {
        this.hc_charge = hc_charge;
    }

    public String getPrandial() {
        return prandial;
    }

    public String getHamount() {
        return hamount;
    }

    public String getPamount() {
        return pamount;
    }

    public String getDamount() {
        return damount;
    }

    public String getRef_doctor() {
        return ref_doctor;
    }

    public void setRef_doctor(String ref_doctor) {
        this.ref_doctor = ref_doctor;
    }

    public String getRef_name() {
        return ref_name;
    }

    public String getReference_id() {
        return reference_id;
    }

    public void setReference_id(String reference_id) {
        this.reference_id = reference_id;
    }

    public String getReferral_form() {
        return referral_form;
    }

    public String getOrder_lat() {
        return order_lat;
    }

    public String getOrder_lng() {
        return order_lng;
    }

    public String getTest_tubename() {
        return test_tubename;
    }

    public String getFasting() {
        return fasting;
    }

    public String getNewTests() {
        return newTests;
    }

    public void setNewTests(String newTests) {
        this.newTests = newTests;
    }

    public String getTotalTest() {
        return totalTest;
    }

    public void setTotalTest(String totalTest) {
        this.totalTest = totalTest;
    }

    public String getTest_code() {
        return test_code;
    }

    public void setTest_code(String test_code) {
        this.test_code = test_code;
    }

    public String getTest_amount() {
        return test_amount;
    }

    public void setTest_amount(String test_amount) {
        this.test_amount = test_amount;
    }

    public void setLead_source(String lead_source) {
        this.lead_source = lead_source;
    }

    public String getDoorNo() {
        return doorNo;
    }

    public void setDoorNo(String doorNo) {
        this.doorNo = doorNo;
    }

    public String getStreetName() {
        return streetName;
    }

    public void setStreetName(String streetName) {
        this.streetName = streetName;
    }

    public String getPincode() {
        return pincode;
    }

    public void setPincode(String pincode) {
        this.pincode = pincode;
    }

    public String getLocation() {
        return location;
    }

    public void setLocation(String location) {
        this.location = location;
    }

    public String getButton_PaymentStatus() {
        return button_PaymentStatus;
    }

    public void setButton_PaymentStatus(String button_PaymentStatus) {
        this.button_PaymentStatus = button_PaymentStatus;
    }
}

/*
 * Holds one invoice-delivery record (invoice number, date and amount, item count, quantity,
 * customer details, address lines, contact, delivery date, delivery employee id and status) and
 * lets Android pass it between components as a Parcelable. writeToParcel flattens the fields in a
 * fixed order. The Parcel constructor, reached through CREATOR, reads them back in that same
 * order. The three Integer fields travel as plain ints and the rest travel as strings.
 */
package com.fenvivan.aarthiscansandlabs.beans;

import android.os.Parcel;
import android.os.Parcelable;

public class NotificationBean implements Parcelable {

    /**
     * id, noOfitem and qty are boxed Integers here but cross the Parcel as primitive ints.
     */
    private Integer id;
    private String invoiceNo;
    private String invoiceDate;
    private String invoiceAmount;
    private Integer noOfitem;
    private Integer qty;
    private String customerCode;
    private String customerName;
    private String address1;
    private String address2;
    private String citypincode;
    private String contactno;
    private String deliverydate;
    private String deliveryboyEmployeeId;
    private String deliveryStatus;

    public NotificationBean() {
    }

    /**
     * Reads fields in exactly the order writeToParcel wrote them. Parcel values carry no names, so
     * changing the order on one side only shifts every later value: swapping the two address reads
     * would put address2's text into address1.
     */
    protected NotificationBean(Parcel in) {
        // readInt returns a primitive that is boxed on assignment, so after a round trip id,
        // noOfitem and qty always hold a number.
        id = in.readInt();
        invoiceNo = in.readString();
        invoiceDate = in.readString();
        invoiceAmount = in.readString();
        noOfitem = in.readInt();
        qty = in.readInt();
        customerCode = in.readString();
        customerName = in.readString();
        address1 = in.readString();
        address2 = in.readString();
        citypincode = in.readString();
        contactno = in.readString();
        deliverydate = in.readString();
        deliveryboyEmployeeId = in.readString();
        deliveryStatus = in.readString();
    }

    /**
     * This order is the wire format: int id, then invoiceNo, invoiceDate and invoiceAmount, then
     * int noOfitem and int qty, then nine strings ending with deliveryStatus, for 15 values in
     * all.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(id);
        dest.writeString(invoiceNo);
        dest.writeString(invoiceDate);
        dest.writeString(invoiceAmount);
        dest.writeInt(noOfitem);
        dest.writeInt(qty);
        dest.writeString(customerCode);
        dest.writeString(customerName);
        dest.writeString(address1);
        dest.writeString(address2);
        dest.writeString(citypincode);
        dest.writeString(contactno);
        dest.writeString(deliverydate);
        dest.writeString(deliveryboyEmployeeId);
        dest.writeString(deliveryStatus);
    }

    /**
     * Returning 0 declares that the flattened form holds no file descriptors.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Returns the same CREATOR instance. The Android framework finds that field by its name, not
     * through this getter.
     */
    public static Creator<NotificationBean> getCREATOR() {
        return CREATOR;
    }

    public String getDeliveryStatus() {
        return deliveryStatus;
    }

    public void setDeliveryStatus(String deliveryStatus) {
        this.deliveryStatus = deliveryStatus;
    }

    /**
     * Android expects a public static final field with exactly this name on every Parcelable.
     * createFromParcel delegates to the protected Parcel constructor, and newArray lets the
     * framework allocate typed arrays when unparcelling lists.
     */
    public static final Creator<NotificationBean> CREATOR = new Creator<NotificationBean>() {
        @Override
        public NotificationBean createFromParcel(Parcel in) {
            return new NotificationBean(in);
        }

        @Override
        public NotificationBean[] newArray(int size) {
            return new NotificationBean[size];
        }
    };

    public String getAddress1() {
        return address1;
    }

    public void setAddress1(String address1) {
        this.address1 = address1;
    }

    public String getAddress2() {
        return address2;
    }

    public void setAddress2(String address2) {
        this.address2 = address2;
    }

    public String getCitypincode() {
        return citypincode;
    }

    public void setCitypincode(String citypincode) {
        this.citypincode = citypincode;
    }

    public String getContactno() {
        return contactno;
    }

    public void setContactno(String contactno) {
        this.contactno = contactno;
    }

    public String getCustomerCode() {
        return customerCode;
    }

    public void setCustomerCode(String customerCode) {
        this.customerCode = customerCode;
    }

    public String getCustomerName() {
        return customerName;
    }

    public void setCustomerName(String customerName) {
        this.customerName = customerName;
    }

    public String getDeliveryboyEmployeeId() {
        return deliveryboyEmployeeId;
    }

    public void setDeliveryboyEmployeeId(String deliveryboyEmployeeId) {
        this.deliveryboyEmployeeId = deliveryboyEmployeeId;
    }

    public String getDeliverydate() {
        return deliverydate;
    }

    public void setDeliverydate(String deliverydate) {
        this.deliverydate = deliverydate;
    }

    public Integer getId() {
        return id;
    }

    public void setId(Integer id) {
        this.id = id;
    }

    public String getInvoiceAmount() {
        return invoiceAmount;
    }

    public void setInvoiceAmount(String invoiceAmount) {
        this.invoiceAmount = invoiceAmount;
    }

    public String getInvoiceDate() {
        return invoiceDate;
    }

    public void setInvoiceDate(String invoiceDate) {
        this.invoiceDate = invoiceDate;
    }

    public String getInvoiceNo() {
        return invoiceNo;
    }

    public void setInvoiceNo(String invoiceNo) {
        this.invoiceNo = invoiceNo;
    }

    public Integer getNoOfitem() {
        return noOfitem;
    }

    public void setNoOfitem(Integer noOfitem) {
        this.noOfitem = noOfitem;
    }

    public Integer getQty() {
        return qty;
    }

    public void setQty(Integer qty) {
        this.qty = qty;
    }


    /**
     * Parameters come in alphabetical order, not field or Parcel order, and many adjacent ones are
     * Strings, so positional mistakes compile. For example, id is the tenth argument.
     */
    public NotificationBean(String address1, String address2, String citypincode, String contactno, String customerCode,
                            String customerName, String deliveryboyEmployeeId, String deliverydate, String deliveryStatus,
                            Integer id, String invoiceAmount, String invoiceDate, String invoiceNo, Integer noOfitem, Integer qty) {
        this.address1 = address1;
        this.address2 = address2;
        this.citypincode = citypincode;
        this.contactno = contactno;
        this.customerCode = customerCode;
        this.customerName = customerName;
        this.deliveryboyEmployeeId = deliveryboyEmployeeId;
        this.deliverydate = deliverydate;
        this.deliveryStatus = deliveryStatus;
        this.id = id;
        this.invoiceAmount = invoiceAmount;
        this.invoiceDate = invoiceDate;
        this.invoiceNo = invoiceNo;
        this.noOfitem = noOfitem;
        this.qty = qty;
    }
}

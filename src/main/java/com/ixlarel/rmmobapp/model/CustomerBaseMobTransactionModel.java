/*
 * Plain data holder with public string fields for one customer-base record: account and contact
 * details, five category fields, remarks, coordinates, location address and creation time; it has
 * no behaviour.
 */
package com.ixlarel.rmmobapp.model;

public class CustomerBaseMobTransactionModel {
    public String UID;
    public String UserID;
    public String billAccNo;
    public String AccountName;
    public String RM;
    public String SPOCNAME;
    public String Designation;
    public String visit;
    public String bill;
    public String net;
    public String up;
    public String other;
    public String Remarks;
    public String lattitude;
    public String longitude;
    public String LocationAddress;
    public String CreatedDatetime;
    public String CUSTBASEDetails;
}

/*
 * Plain data holder with public string fields for one unpaid-transaction record: account and name,
 * the bc, bkt and aon values, two amounts, eight bucket fields Bucket0 to Bucket7, remarks, IMEI,
 * coordinates, address and creation time.
 */
package com.ixlarel.rmmobapp.model;

public class UnPaidMobTransactionModel {

    public String UID;
    public String UserID;
    public String billAccNo;
    public String CommonName;
    public String bc;
    public String bkt;
    public String aon;
    public String SOCAmt;
    public String CurrentAmt;
    public String Bucket0;
    public String Bucket1;
    public String Bucket2;
    public String Bucket3;
    public String Bucket4;
    public String Bucket5;
    public String Bucket6;
    public String Bucket7;
    public String Remarks;
    public String IMEI;
    public String lattitude;
    public String longitude;
    public String LocationAddress;
    public String CreatedDatetime;
}

package com.ixlarel.rmmobapp.model;

/**
 * One saved unpaid ROB entry, looked up by mobile number. Every field is a string, including the
 * picked calendar date and the coordinates.
 */
public class UnpaidRobModel {
    public String UIDRob;
    public String UserIDRob;
    public String mobNoRob;
    public String CommonNameRob;
    public String zipcodeRob;
    public String addrsRob;
    public String statusRob;
    public String SOCAmtRob;
    public String CurrentAmtRob;
    public String Bucket0Rob;
    public String Bucket1Rob;
    public String Bucket2Rob;
    public String Bucket3Rob;
    public String Bucket4Rob;
    public String Bucket5Rob;
    public String Bucket6Rob;
    public String Bucket7Rob;
    public String fdbckRob;
    public String caldateRob;
    public String RemarksRob;
    public String lattitudeRob;
    public String longitudeRob;
    public String LocationAddressRob;
    public String CreatedDatetimeRob;
}

package com.ixlarel.rmmobapp.model;

/**
 * One saved image entry: its name, path, category and the agent it belongs to.
 */
public class SaveImgMIAModel {
    public String imgNameS;
    public String imgPathS;
    public String imgCategoryS;
    public String agentIdS;
}

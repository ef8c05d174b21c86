/*
 * Defines string constants for project roles and has no behaviour of its own. The groups are job
 * roles, per-platform engineering roles, tester, pc, and a set of upper-case management codes.
 */
package com.syrorix.pms.core.enums;

public class ProjectRole
{
    public static final String art_designer = "art_designer";
    public static final String implementor = "implementor";
    public static final String product_manager = "product_manager";

    public static final String backend = "backend";
    public static final String web = "web";
    public static final String android = "android";
    public static final String ios = "ios";
    public static final String dba = "dba";

    public static final String tester = "tester";

    public static final String PC = "pc";

    /**
     * These upper-case values are separate from the lower-case ones. For example, PM ("PM") and pm
     * ("pm") are different strings, so an exact string comparison treats them as different roles.
     */
    public static final String ADMIN = "ADMIN";
    public static final String SALE = "SALE";
    public static final String TL = "TL";
    public static final String DM = "DM";
    public static final String PM = "PM";
    public static final String APPROVE = "APPROVE";

    public static final String pm = "pm";
}

/*
 * Abstract account entry that holds a type code and a label, and leaves its title, subtitle and
 * detail text to subclasses.
 */
package cn.m4399.common.account;

public abstract class AccountItem {

    protected int type;
    protected String label;

    public AccountItem(int type, String label) {
        this.type = type;
        this.label = label;
    }

    public int getType() {
        return type;
    }

    public abstract String getTitle();
    public abstract String getSubtitle();
    public abstract String getDetail();
}

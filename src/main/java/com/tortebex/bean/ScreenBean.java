package com.tortebex.bean;

/**
 * One option of the station filters: type is the value sent, typeName the label.
 */
public class ScreenBean {
    private String type;
    private String typeName;
    private boolean select;

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getTypeName() {
        return typeName;
    }

    public void setTypeName(String typeName) {
        this.typeName = typeName;
    }

    public boolean isSelect() {
        return select;
    }

    public void setSelect(boolean select) {
        this.select = select;
    }
}

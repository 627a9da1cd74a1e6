/*
 * Holds the details of one injection target: name, type, lexical class name, field name, resource
 * id, description and a required flag, plus the source `Element` when one is available. The two
 * `build` factories differ only in the `Element`: the shorter one passes null, so `getRawType`
 * then returns null. `privateAccess` is never set by a constructor or factory and stays false
 * until `setPrivateAccess` is called. Every other setter returns `this`, so calls can be chained
 * after `build`.
 */
package us.zoom.model;

import javax.lang.model.element.Element;

public class ZmAutowiredInfo {

    /**
     * Defaults to false, because no constructor takes it; `toString` also leaves it out.
     */
    private boolean privateAccess;
    /**
     * Final and set only through the constructor, so it cannot change after creation; it is null
     * for objects made by the first `build`.
     */
    private final Element rawType;
    private String name;
    private String type;
    private String lexicalClassname;
    private String fieldName;
    /**
     * Stored as given, with no range check, so zero or negative ids pass through unchanged.
     */
    private int resId;
    private String description;
    private boolean required;

    public static ZmAutowiredInfo build(String name, String type, String lexicalClassname, String fieldName, int resId, String description, boolean required) {
        return new ZmAutowiredInfo(null, name, type, lexicalClassname, fieldName, resId, description, required);
    }
    public static ZmAutowiredInfo build(Element element, String name, String type, String lexicalClassname, String fieldName, int resId, String description, boolean required) {
        return new ZmAutowiredInfo(element, name, type, lexicalClassname, fieldName, resId, description, required);
    }

    public ZmAutowiredInfo(Element rawType, String name, String type, String lexicalClassname, String fieldName, int resId, String description, boolean required) {
        this.rawType = rawType;
        this.name = name;
        this.type = type;
        this.lexicalClassname = lexicalClassname;
        this.fieldName = fieldName;
        this.resId = resId;
        this.description = description;
        this.required = required;
    }

    public Element getRawType() {
        return rawType;
    }

    public String getName() {
        return name;
    }

    public ZmAutowiredInfo setName(String name) {
        this.name = name;
        return this;
    }

    public String getType() {
        return type;
    }

    public ZmAutowiredInfo setType(String type) {
        this.type = type;
        return this;
    }

    public String getLexicalClassname() {
        return lexicalClassname;
    }

    public ZmAutowiredInfo setLexicalClassname(String lexicalClassname) {
        this.lexicalClassname = lexicalClassname;
        return this;
    }

    public String getFieldName() {
        return fieldName;
    }

    public ZmAutowiredInfo setFieldName(String fieldName) {
        this.fieldName = fieldName;
        return this;
    }

    public int getResId() {
        return resId;
    }

    public ZmAutowiredInfo setResId(int resId) {
        this.resId = resId;
        return this;
    }

    public String getDescription() {
        return description;
    }

    public ZmAutowiredInfo setDescription(String description) {
        this.description = description;
        return this;
    }

    public boolean isRequired() {
        return required;
    }

    public ZmAutowiredInfo setRequired(boolean required) {
        this.required = required;
        return this;
    }

    public boolean isPrivateAccess() {
        return privateAccess;
    }

    /**
     * Returns void, unlike the other setters, so it has to be called as a separate statement
     * rather than in a chain.
     */
    public void setPrivateAccess(boolean privateAccess) {
        this.privateAccess = privateAccess;
    }

    @Override
    public String toString() {
        // Lists every field except `privateAccess`, so two objects that differ only in that flag
        // print the same.
        return "ZmAutowiredInfo{" +
                "rawType=" + rawType +
                ", name='" + name + '\'' +
                ", type='" + type + '\'' +
                ", lexicalClassname='" + lexicalClassname + '\'' +
                ", fieldName='" + fieldName + '\'' +
                ", resId=" + resId +
                ", description='" + description + '\'' +
                ", required=" + required +
                '}';
    }
}

/*
 * Holds a topic label's id, name and int selection flag, all set together by the one constructor.
 * The fields are public as well as reachable through accessors, so code can change them without
 * the setters, and no value is checked or null-normalised.
 */
package com.fensazo.easyaccounting.bean;

public class TopicLabelObject  {
    public TopicLabelObject(int id, String name, int isSelect) {
        this.id = id;
        this.name = name;
        this.isSelect = isSelect;
    }

    public int getId() {
        return id;
    }

    @Override
    public String toString() {
        return "TopicLabelObject{" +
                "id=" + id +
                ", name='" + name + '\'' +
                ", isSelect=" + isSelect +
                '}';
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

    public int getIsSelect() {
        return isSelect;
    }

    public void setIsSelect(int isSelect) {
        this.isSelect = isSelect;
    }

    //话题标签id
    public int id;
    //话题标签名
    public String name;
    //是否选中
    public int isSelect;


}

/*
 * Holds the parsed version flag and column list, each set by the parser through its setter.
 */
package com.eldero.android.product.component.column;

import java.util.List;

/**
 * chancates.do / cates.do 的解析结果：数据版本号和栏目列表
 */
public class ColumnEntity {
    private String flag;
    /**
     * Null until setResource is called; a parser that finds no list leaves it null.
     */
    private List<ResourceBean> resource;

    public String getFlag() {
        return flag;
    }

    public void setFlag(String flag) {
        this.flag = flag;
    }

    public List<ResourceBean> getResource() {
        return resource;
    }

    public void setResource(List<ResourceBean> resource) {
        this.resource = resource;
    }
}

/*
 * Models a product line with a name, a selection flag and child product lines. addItem inserts a
 * child at an index only when isExist finds it non-null, named, and not sharing a name with a
 * current child. setChildList replaces the list without that check.
 */
package com.huawei.hedex.mobile.enterprise.training.learning.entity;

import android.text.TextUtils;

import com.huawei.hedex.mobile.enterprise.training.common.entity.BaseEntity;

import java.util.ArrayList;
import java.util.List;

public class ProductLine extends BaseEntity<ProductLine> {

    private String id;

    private String name;

    private boolean isSelect;

    private List<ProductLine> childList = new ArrayList<ProductLine>();
    
    /**
     * 父节点
     */
    public static final String FLAG_PARENT = "parent";
    public static final String FLAG_ALL = "";

    public void setId(String id) {
        this.id = id;
    }

    public String getId() {
        return id;
    }

    public void setName(String name) {
        this.name = name;
    }

    /**
     * A null name is replaced by "" and stored, so getName never returns null.
     */
    public String getName() {
    	if(name == null){
    		name = "";
    	}
        return name;
    }

    public boolean isSelect() {
        return isSelect;
    }

    public void setSelect(boolean isSelect) {
        this.isSelect = isSelect;
    }


    /**
     * Matches on name only: with children "A" and "B", a new item named "A" counts as existing,
     * and null or empty-named items also count as existing, so they are never added.
     */
    private boolean isExist(ProductLine productLine) {
        boolean exist = false;
        if (productLine == null) {
            exist = true;
        } else {
            String name = productLine.getName();
            if (TextUtils.isEmpty(name)) {
                exist = true;
            } else {
                for (int i = 0; i < childList.size(); i++) {
                    if (name.equals(childList.get(i).getName())) {
                        exist = true;
                        break;
                    }
                }
            }
        }
        return exist;
    }
    
    public void addItem(int groupPosition, ProductLine childItem){
        if(!isExist(childItem)){
        	 // List.add with an index outside 0..size throws IndexOutOfBoundsException; with
        	 // children A and B, adding C at 1 gives A, C, B.
        	 childList.add(groupPosition, childItem);
        }
    }
    
    public int getItemCount(){
        return childList.size();
    }
    
    public List<ProductLine> getItems(){
        return childList;
    }
    
	public void setChildList(List<ProductLine> childList) {
		this.childList = childList;
	}
    
}

/*
 * Serializable bean for one image in the picker: its path identifies it in the selection map,
 * checked tracks whether it is currently picked, and selectable gates whether ImageCheckListener
 * toggles it.
 */
package com.huawei.hedex.mobile.module.image.model;

import java.io.Serializable;

public class ImageItem implements Serializable
{
    private String path;
    
    private String name;
    
    private String title;
    
    /**
     * time and title are only written in this class; no getter exposes them.
     */
    private long time = 0;
    
    private boolean selectable;
    
    /**
     * Starts unchecked; ImageCheckListener flips it on each accepted tap.
     */
    private boolean checked = false;
    
    public String getName()
    {
        return name;
    }
    
    public void setTime(long time)
    {
        this.time = time;
    }
    
    public void setTitle(String title)
    {
        this.title = title;
    }
    
    public void setChecked(boolean checked)
    {
        this.checked = checked;
    }
    
    public String getPath()
    {
        return path;
    }
    
    public void setName(String name)
    {
        this.name = name;
    }
    
    public void setSelectable(boolean selectable)
    {
    
        this.selectable = selectable;
    }
    
    public void setPath(String path)
    {
        this.path = path;
    }
    
    public boolean isChecked()
    {
        return checked;
    }
    
    public boolean isSelectable()
    {
    
        return selectable;
    }
    
}

/*
 * Pairs an image path with an is_default flag. The setter takes any int, so whoever sets the flags
 * must keep the single-default rule noted on the field.
 */
package com.jalrero.mg.nets.bean;

public class ApiImageItem
{

    /**
     * 0 1 只能一个为1
     */
    private int    is_default;
    private String path;

    public int getIs_default()
    {
        return is_default;
    }

    public String getPath()
    {
        return path;
    }

    public void setIs_default(int is_default)
    {
        this.is_default = is_default;
    }

    public void setPath(String path)
    {
        this.path = path;
    }
}

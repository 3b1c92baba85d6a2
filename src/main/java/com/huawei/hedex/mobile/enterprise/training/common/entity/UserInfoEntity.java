/*
 * Holds the signed-in user's name, email, phone and score as parsed from the user info reply.
 */
package com.huawei.hedex.mobile.enterprise.training.common.entity;

/**
 * The signed-in user as the user info request returns it: name, contact and score.
 */
public class UserInfoEntity extends BaseEntity<UserInfoEntity>
{
    private String name;

    private String email;

    private String phone;

    private int scoure;

    public String getName()
    {
        return name;
    }

    public void setName(String name)
    {
        this.name = name;
    }

    /**
     * email and phone have setters only; nothing in this class reads them back.
     */
    public void setEmail(String email)
    {
        this.email = email;
    }

    public void setPhone(String phone)
    {
        this.phone = phone;
    }

    public int getScoure()
    {
        return scoure;
    }

    public void setScoure(int scoure)
    {
        this.scoure = scoure;
    }
}

/*
 * Describes a level: its id, name, icon, description and grade rule, plus next_level as a list of
 * lists of NextLevel rows and a list of PrivilegeIntroduce entries. Only PrivilegeIntroduce is
 * Parcelable, so single privilege entries can be passed between Android components while Level and
 * NextLevel cannot.
 */
package com.jalrero.mg.nets.bean;

import android.os.Parcel;
import android.os.Parcelable;

import com.jalrero.mg.nets.bean.abstact.ApiBeanAbstact;

import java.util.List;

public class ApiLevelBean extends ApiBeanAbstact
{

    public Level data;

    public static class Level
    {
        public String id;
        public String name;
        public String icon_url;
        public String desc;
        public String grade_rule;
        /**
         * Reading this takes two loops, and either the outer list or any inner list is null if it
         * was never assigned.
         */
        public List<List<NextLevel>> next_level;
        public List<PrivilegeIntroduce> privilege_introduce;
    }

    public static class NextLevel
    {
        public int    shop_term_id;
        public int    is_price;
        public String name;
        public int    value;
        public int    next_value;
    }

    public static class PrivilegeIntroduce implements Parcelable
    {
        public String name;
        public String desc;

        protected PrivilegeIntroduce(Parcel in)
        {
            name = in.readString();
            desc = in.readString();
        }

        public static final Creator<PrivilegeIntroduce> CREATOR = new Creator<PrivilegeIntroduce>()
        {
            @Override
            public PrivilegeIntroduce createFromParcel(Parcel in)
            {
                return new PrivilegeIntroduce(in);
            }

            @Override
            public PrivilegeIntroduce[] newArray(int size)
            {
                return new PrivilegeIntroduce[size];
            }
        };

        @Override
        public int describeContents()
        {
            return 0;
        }

        /**
         * Writes name then desc, and the Parcel constructor reads them in that same order.
         * Swapping the order on one side would swap the two values.
         */
        @Override
        public void writeToParcel(Parcel dest, int flags)
        {
            dest.writeString(name);
            dest.writeString(desc);
        }
    }
}

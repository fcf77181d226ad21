/*
 * Holds one delivery address and sends it out in two ways. bindParams turns the non-null fields
 * into a string map keyed by the field names. writeToParcel and the Parcel constructor, reached
 * through CREATOR, copy all twenty fields in one fixed order. Apart from that constructor, other
 * code changes state only through the plain getters and setters, so whatever was set before
 * bindParams or writeToParcel runs is what goes out.
 */
package com.jalrero.mg.nets.bean;

import android.os.Parcel;
import android.os.Parcelable;

import com.jalrero.mg.nets.bean.abstact.ApiBeanAbstact;

import java.util.HashMap;
import java.util.Map;

/**
 * Implementing Parcelable lets an instance be placed in an Intent or Bundle and rebuilt on the
 * other side through CREATOR.
 */
public class ApiAddressBean extends ApiBeanAbstact implements Parcelable
{

    /**
     * Each region keeps its name and its id as separate Strings, and bindParams sends each one
     * only if it is set, so a name can go out without its id or the reverse.
     */
    private String  id;
    private String  province;
    private String  province_id;
    private String  city;
    private String  city_id;
    private String  district;
    private String  district_id;
    private String  town;
    private String  town_id;
    private String  address;
    private String  postcode;
    private String  consignee;
    private String  phone;
    /**
     * Because is_default is a primitive int, it starts at 0 and, unlike the String fields, is
     * always present in the map from bindParams.
     */
    private int     is_default;


    private String   idcard_front;
    private String   idcard_verso;
    private String   idcard_number;

    /**
     * The Parcel code reads and writes this field, but bindParams leaves it out.
     */
    private int      idcard_status;   //身份证认证状态
    private String   order_id;
    /**
     * delivery_method, like idcard_status, travels through the Parcel but is never put into the
     * map from bindParams.
     */
    private String   delivery_method;

    /**
     * This constructor leaves every String null and both ints 0, so calling bindParams on a fresh
     * instance returns only is_default mapped to "0".
     */
    public ApiAddressBean()
    {
    }


    /**
     * Builds a new HashMap on every call. Each String field except delivery_method is copied under
     * its own name only when it is non-null, so null means "leave out". An empty string is not
     * null and is still sent. For example, with only city "A" and phone "1" set and is_default 1,
     * the map holds city, phone and is_default="1".
     */
    public Map<String, String> bindParams()
    {
        Map<String, String> param = new HashMap<>();
        if (this.getId() != null)
            param.put("id", this.getId());
        if (this.getProvince() != null)
            param.put("province", this.getProvince());
        if (this.getProvince_id() != null)
            param.put("province_id", this.getProvince_id());
        if (this.getCity() != null)
            param.put("city", this.getCity());
        if (this.getCity_id() != null)
            param.put("city_id", this.getCity_id());
        if (this.getDistrict() != null)
            param.put("district", this.getDistrict());
        if (this.getDistrict_id() != null)
            param.put("district_id", this.getDistrict_id());
        if (this.getTown() != null)
            param.put("town", this.getTown());
        if (this.getTown_id() != null)
            param.put("town_id", this.getTown_id());
        if (this.getAddress() != null)
            param.put("address", this.getAddress());
        if (this.getPostcode() != null)
            param.put("postcode", this.getPostcode());
        if (this.getPhone() != null)
            param.put("phone", this.getPhone());

        // HashMap keeps no insertion order, so the order of these checks does not change the order
        // in which the map is iterated.
        if (this.getConsignee() != null)
            param.put("consignee", this.getConsignee());
        if (this.getIdcard_front() != null)
            param.put("idcard_front", this.getIdcard_front());
        if (this.getIdcard_verso() != null)
            param.put("idcard_verso", this.getIdcard_verso());
        if (this.getIdcard_number() != null)
            param.put("idcard_number", this.getIdcard_number());

        if (this.getOrder_id() != null)
            param.put("order_id", this.getOrder_id());
        // An int cannot be null, so this entry has no check, and 0 is sent as "0".
        param.put("is_default", String.valueOf(this.getIs_default()));
        return param;
    }

    public String getAddress()
    {
        return address;
    }

    public String getCity()
    {
        return city;
    }

    public String getCity_id()
    {
        return city_id;
    }

    public String getConsignee()
    {
        return consignee;
    }

    public String getDelivery_method()
    {
        return delivery_method;
    }

    public String getDistrict()
    {
        return district;
    }

    public String getDistrict_id()
    {
        return district_id;
    }

    public String getId()
    {
        return id;
    }

    public String getIdcard_front()
    {
        return idcard_front;
    }

    public String getIdcard_number()
    {
        return idcard_number;
    }

    public int getIdcard_status()
    {
        return idcard_status;
    }

    public String getIdcard_verso()
    {
        return idcard_verso;
    }

    public int getIs_default()
    {
        return is_default;
    }

    public String getOrder_id()
    {
        return order_id;
    }

    public String getPhone()
    {
        return phone;
    }

    public String getPostcode()
    {
        return postcode;
    }

    public String getProvince()
    {
        return province;
    }

    public String getProvince_id()
    {
        return province_id;
    }

    public String getTown()
    {
        return town;
    }

    public String getTown_id()
    {
        return town_id;
    }

    public void setAddress(String address)
    {
        this.address = address;
    }

    public void setCity(String city)
    {
        this.city = city;
    }

    public void setCity_id(String city_id)
    {
        this.city_id = city_id;
    }

    public void setConsignee(String consignee)
    {
        this.consignee = consignee;
    }

    public void setDelivery_method(String delivery_method)
    {
        this.delivery_method = delivery_method;
    }

    public void setDistrict(String district)
    {
        this.district = district;
    }

    public void setDistrict_id(String district_id)
    {
        this.district_id = district_id;
    }

    public void setId(String id)
    {
        this.id = id;
    }

    public void setIdcard_front(String idcard_front)
    {
        this.idcard_front = idcard_front;
    }

    public void setIdcard_number(String idcard_number)
    {
        this.idcard_number = idcard_number;
    }

    public void setIdcard_status(int idcard_status)
    {
        this.idcard_status = idcard_status;
    }

    public void setIdcard_verso(String idcard_verso)
    {
        this.idcard_verso = idcard_verso;
    }

    public void setIs_default(int is_default)
    {
        this.is_default = is_default;
    }

    public void setOrder_id(String order_id)
    {
        this.order_id = order_id;
    }

    public void setPhone(String phone)
    {
        this.phone = phone;
    }

    public void setPostcode(String postcode)
    {
        this.postcode = postcode;
    }

    public void setProvince(String province)
    {
        this.province = province;
    }

    public void setProvince_id(String province_id)
    {
        this.province_id = province_id;
    }

    public void setTown(String town)
    {
        this.town = town;
    }

    public void setTown_id(String town_id)
    {
        this.town_id = town_id;
    }

    /**
     * Returning 0 tells Android the parcel holds no file descriptors; only strings and ints are
     * written.
     */
    @Override
    public int describeContents()
    {
        return 0;
    }

    /**
     * Writes thirteen strings, then is_default, three ID card strings, idcard_status, then
     * order_id and delivery_method. writeString accepts null, so unset fields come back as null. A
     * field added here must be read at the same position in the Parcel constructor, or every later
     * read shifts.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags)
    {
        dest.writeString(this.id);
        dest.writeString(this.province);
        dest.writeString(this.province_id);
        dest.writeString(this.city);
        dest.writeString(this.city_id);
        dest.writeString(this.district);
        dest.writeString(this.district_id);
        dest.writeString(this.town);
        dest.writeString(this.town_id);
        dest.writeString(this.address);
        dest.writeString(this.postcode);
        dest.writeString(this.consignee);
        dest.writeString(this.phone);
        dest.writeInt(this.is_default);
        dest.writeString(this.idcard_front);
        dest.writeString(this.idcard_verso);
        dest.writeString(this.idcard_number);
        dest.writeInt(this.idcard_status);
        dest.writeString(this.order_id);
        dest.writeString(this.delivery_method);
    }

    /**
     * Reads fields in exactly the order writeToParcel writes them. The two int reads are values 14
     * and 18 of 20, matching is_default and idcard_status on the write side.
     */
    protected ApiAddressBean(Parcel in)
    {
        this.id = in.readString();
        this.province = in.readString();
        this.province_id = in.readString();
        this.city = in.readString();
        this.city_id = in.readString();
        this.district = in.readString();
        this.district_id = in.readString();
        this.town = in.readString();
        this.town_id = in.readString();
        this.address = in.readString();
        this.postcode = in.readString();
        this.consignee = in.readString();
        this.phone = in.readString();
        this.is_default = in.readInt();
        this.idcard_front = in.readString();
        this.idcard_verso = in.readString();
        this.idcard_number = in.readString();
        this.idcard_status = in.readInt();
        this.order_id = in.readString();
        this.delivery_method = in.readString();
    }

    /**
     * createFromParcel rebuilds an instance through the protected constructor. newArray returns a
     * typed array of the given size whose slots start null.
     */
    public static final Creator<ApiAddressBean> CREATOR = new Creator<ApiAddressBean>()
    {
        @Override
        public ApiAddressBean createFromParcel(Parcel source)
        {
            return new ApiAddressBean(source);
        }

        @Override
        public ApiAddressBean[] newArray(int size)
        {
            return new ApiAddressBean[size];
        }
    };
}

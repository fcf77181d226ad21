/*
 * Holds the result of parsing address text into parts. These are the contact name, phone, street
 * line, postal code and ID card number, plus each region level from province to town as a name
 * paired with an id. All values are strings with plain getters and setters, so any of them may be
 * null when the reply leaves it out.
 */
package com.jalrero.mg.nets.bean;

import com.jalrero.mg.nets.bean.abstact.ApiBeanAbstact;

/**
 * 地址智能识别结果
 */
public class ApiAnalysisAddressBean extends ApiBeanAbstact {
    private Data data;

    public Data getData() {
        return data;
    }

    public void setData(Data data) {
        this.data = data;
    }

    public static class Data {
        private String name;
        /**
         * telephone is a plain string with no format check here.
         */
        private String telephone;
        private String addr;
        /**
         * zip_code and id_card_no are kept as strings, so leading zeros are preserved.
         */
        private String zip_code;
        private String id_card_no;
        /**
         * Each region is carried twice, as a name and as an id. Set each pair together
         * (province/province_id, city/city_id, district/district_id, town/town_id) so the name and
         * the id refer to the same region.
         */
        private String province;
        private String province_id;
        private String city;
        private String city_id;
        private String district;
        private String district_id;
        /**
         * Nothing ties the levels together: a town can be set with no district, so check each
         * level before using it.
         */
        private String town;
        private String town_id;

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getTelephone() {
            return telephone;
        }

        public void setTelephone(String telephone) {
            this.telephone = telephone;
        }

        public String getAddr() {
            return addr;
        }

        public void setAddr(String addr) {
            this.addr = addr;
        }

        public String getZip_code() {
            return zip_code;
        }

        public void setZip_code(String zip_code) {
            this.zip_code = zip_code;
        }

        public String getId_card_no() {
            return id_card_no;
        }

        public void setId_card_no(String id_card_no) {
            this.id_card_no = id_card_no;
        }

        public String getProvince() {
            return province;
        }

        public void setProvince(String province) {
            this.province = province;
        }

        public String getProvince_id() {
            return province_id;
        }

        public void setProvince_id(String province_id) {
            this.province_id = province_id;
        }

        public String getCity() {
            return city;
        }

        public void setCity(String city) {
            this.city = city;
        }

        public String getCity_id() {
            return city_id;
        }

        public void setCity_id(String city_id) {
            this.city_id = city_id;
        }

        public String getDistrict() {
            return district;
        }

        public void setDistrict(String district) {
            this.district = district;
        }

        public String getDistrict_id() {
            return district_id;
        }

        public void setDistrict_id(String district_id) {
            this.district_id = district_id;
        }

        public String getTown() {
            return town;
        }

        public void setTown(String town) {
            this.town = town;
        }

        public String getTown_id() {
            return town_id;
        }

        public void setTown_id(String town_id) {
            this.town_id = town_id;
        }
    }

}

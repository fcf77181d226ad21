/*
 * Holds the school screen's advert data, which starts null, and a Fragment list, which starts
 * empty.
 */
package com.jalrero.mg.merchantschool.model;

import androidx.fragment.app.Fragment;

import com.jalrero.mg.mvp.network.bean.school.ApiSchoolAdvertBean;

import java.util.ArrayList;

public class MerchantSchoolModel {

    public ApiSchoolAdvertBean.Data advert;

    public ArrayList<Fragment> fragments = new ArrayList<>();
}

/*
 * Pairs a share response bean with a list of image path strings.
 */
package com.jalrero.mg.editshare.model;

import com.jalrero.mg.mvp.network.bean.editshare.ApiEditShareBean;

import java.util.ArrayList;

public class ShareEditData {
    public ApiEditShareBean shareBean;

    public ArrayList<String> imagePaths;
}

/*
 * Converts between JSON text and ReqResponse objects through one shared Gson instance, which maps
 * JSON keys to the object's field names.
 */
package com.fenvivan.aarthiscansandlabs.beans;

import com.google.gson.Gson;

public class JSONConverter {

    public static Gson gson = new Gson();

    public static ReqResponse convertJsonToReqResponse(String json){
        return gson.fromJson(json, ReqResponse.class);
    }

    public static String convertReqResponseToJson(ReqResponse rr){
        return gson.toJson(rr);
    }

}

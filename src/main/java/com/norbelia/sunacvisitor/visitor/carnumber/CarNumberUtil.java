/*
 * Holds the fixed list of single-character prefixes offered for car plates, and provides a copy of
 * the list, a membership test and its first entry.
 */
package com.norbelia.sunacvisitor.visitor.carnumber;

import java.util.ArrayList;
import java.util.Arrays;

/**<p>Description:车牌工具类</p>
 */

public class CarNumberUtil {

    private static String[] mCityLists={"京","沪","浙","苏","粤","鲁","晋","冀","豫","川","渝","辽","吉","黑","皖","鄂","湘","赣","闽","陕","甘","宁","蒙","津","贵","云","桂","琼","青","新","藏"};


    public static ArrayList<String> getCityLists(){

        return  new ArrayList<String>(Arrays.asList(mCityLists));
    }

    public static boolean isInList(String s){

        for(String c:mCityLists){
            // s must not be null, since equals is called on it.
            if(s.equals(c)){
                return true;
            }
        }
        return false;
    }

    public static String getFirst(){

        return mCityLists[0];
    }
}

package com.syrorix.im.pinyin;

import android.text.TextUtils;

public class LTPinyinUtil {

    /**
     * Returns {first letter, full toneless pinyin with no separators, first letter of each
     * syllable}.
     */
    public static String[] getPinyin(String src){
        String noSpaceStr = "";
        String firstPy= "";
        String allPy=  "";
        String temp ;
        if(TextUtils.isEmpty(src)){
            return new String[]{" "," "," "};
        }
        String[] fps = LTPinyinHelper.convertToPinyinString(src, ",", LTPinyinFormat.WITHOUT_TONE).split(",");
        for(int i=0;i<fps.length;i++){
            noSpaceStr+=fps[i];
            temp =fps[i];
            // Blank syllables add nothing to the initials but are still concatenated into the full
            // pinyin.
            if(temp!=null&&!TextUtils.equals("",temp.trim())){
                firstPy+=temp.trim().charAt(0);
            }
        }
        allPy+=noSpaceStr;
        return new String[]{String.valueOf(allPy.charAt(0)),allPy,firstPy};
    }
}

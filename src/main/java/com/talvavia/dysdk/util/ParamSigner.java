/*
 * Builds a signature for request parameters by joining them as key=value pairs in ascending key
 * order, separated by &, and digesting that string with Digester.
 */
package com.talvavia.dysdk.util;

import com.talvavia.dysdk.common.crypto.Digester;
import com.talvavia.dysdk.common.crypto.HashAlgorithm;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;
import java.util.Map;

/**
 * 将Map中的参数按key升序拼接后计算签名
 */
public final class ParamSigner {

    /**
     * 对输入map里面的数据计算签名
     * @param map
     * @return 签名，map为空时返回空字符串
     */
    public static String sign(Map<String, String> map) {
        if (map == null || map.size() <= 0) {
            return "";
        }
        StringBuilder sb = new StringBuilder();
        List<String> keys = new ArrayList<String>();
        for (String key : map.keySet()) {
            keys.add(key.trim());
        }
        // String.compareTo orders by UTF-16 code units, so uppercase keys sort before lowercase:
        // {b=2, A=3, a=1} joins as A=3&a=1&b=2.
        Collections.sort(keys, new Comparator() {
            @Override
            public int compare(Object o1, Object o2) {
                return compareStrings((String) o1, (String) o2);
            }

            public int compareStrings(String str1, String str2){
                return str1.compareTo(str2);
            }
        });
        for (String key : keys) {
            sb.append(key + "=" + map.get(key) + "&");
        }
        // Drops the final & so the digested string ends with the last value.
        if(sb.toString().endsWith("&")){
            sb.deleteCharAt(sb.length()-1);
        }
        Digester digester = new Digester(new HashAlgorithm());
        return digester.digest(sb.toString());
    }

}

/*
 * Collects request parameters in an IdentityHashMap, which compares keys by reference, so the same
 * name can appear more than once. Builder adds pairs, and build returns the map it filled.
 */
package com.syrorix.net.model;

import java.util.IdentityHashMap;

public class Parameter extends IdentityHashMap<String,String> {
    public static class Builder{
        public Parameter parameters=null;


        public Builder(){
            parameters=new Parameter();
        }

        /**
         * A null key throws NullPointerException at toCharArray.
         */
        public Builder   put(String key,String value){
            //复制key，使IdentityHashMap可以保存同名参数
            parameters.put(String.copyValueOf(key.toCharArray()),value);
            return  this;
        }

        /**
         *
         * @param index 索引
         */
        public Builder pi(int index){
            // Every call adds a new entry, so pi(1).pi(2) leaves two "pi" parameters. The paging
            // keys "pi"/"ps" and "pageIndex"/"pageSize" are separate names.
            put("pi",String.valueOf(index));
            return this;
        }
        public Builder ps(int size){
            put("ps",String.valueOf(size));
            return this;
        }

        public Builder pageIndex(int index){
            put("pageIndex",String.valueOf(index));
            return this;
        }
        public Builder pageSize(int size){
            put("pageSize",String.valueOf(size));
            return this;
        }

        public Parameter build(){
            return parameters;
        }
    }
}

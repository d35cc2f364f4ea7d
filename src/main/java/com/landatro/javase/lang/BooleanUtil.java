/*
 * Maps a primitive boolean onto the shared Boolean.TRUE or Boolean.FALSE constants.
 */
package com.landatro.javase.lang;

/**
 * 布尔值相关的辅助代码
 */
public class BooleanUtil{
    public static Boolean toBoolean(boolean b){
        return b ? Boolean.TRUE : Boolean.FALSE;
    }
}

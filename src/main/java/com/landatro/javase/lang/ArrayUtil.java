/*
 * Checks for arrays that are null or empty; isInvalid is the exact negation of isValid.
 */
package com.landatro.javase.lang;

/**
 * 数组相关的辅助代码
 */
public class ArrayUtil{
    /**
     * 数组不为null且至少有一个元素
     */
    public static boolean isValid(Object[] array){
        return array != null && array.length > 0;
    }

    public static boolean isInvalid(Object[] array){
        return !isValid(array);
    }
}

/*
 * Declares an empty class with no fields or methods of its own.
 */
package com.raldabex.module.my.data.bean;

public class MyTopupRecordRes {

}

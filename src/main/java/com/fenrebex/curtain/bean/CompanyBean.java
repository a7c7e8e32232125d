/*
 * Declares an empty type with no fields or methods.
 */
package com.fenrebex.curtain.bean;

public class CompanyBean {
}

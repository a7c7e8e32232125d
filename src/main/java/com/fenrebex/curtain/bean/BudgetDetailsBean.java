/*
 * Wraps a payload of unspecified shape as a plain Object, which callers must inspect or cast.
 */
package com.fenrebex.curtain.bean;

public class BudgetDetailsBean {
    private Object data;

    public Object getData() {
        return data;
    }
}

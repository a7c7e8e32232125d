// Backend replacement (stand-in for the app's server, which can't be had): a refused request, answered as {"code":code,"msg":msg}.
package com.fenrebex.curtain.stubserver;

public class Failure extends Exception {

    public final int code;

    public Failure(int code, String msg) {
        super(msg);
        this.code = code;
    }
}

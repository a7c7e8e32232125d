/*
 * Holds the base server address as a reassignable static field.
 */
package com.fenrebex.curtain.config;

public class NetConfig {  
	public static String SERVER_URL = "https://www.calc-service.example/api/curtainCalculator/";
}

/*
 * Holds one public static constant key string.
 */
package com.talteto.lolatino.utilerias;

public class ApiKey {

    public static final String KEY = "YOUR_API_KEY";

}

package app.dialog;

import retrofit2.Retrofit;

/**
 * Holds one Retrofit instance for the whole process; it stays null until something assigns it.
 */
public class ApiClient {

    // shared Retrofit instance
    public static Retrofit retrofit = null;
}

package com.alnolix.pclutilities;

/**
 * A key or trust store file and its password.
 */
public class SslObject {
    private final String path;
    private final String password;

    public SslObject(String path, String password) {
        this.path = path;
        this.password = password;
    }

    public String getPath() {
        return path;
    }

    public String getPassword() {
        return password;
    }
}

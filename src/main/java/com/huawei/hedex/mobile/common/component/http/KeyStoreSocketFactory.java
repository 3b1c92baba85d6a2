/*
 * Builds an Apache HttpClient SSL socket factory whose trust decisions come from the given
 * keystore, which is handed straight to the parent constructor.
 */
package com.huawei.hedex.mobile.common.component.http;

import java.security.KeyManagementException;
import java.security.KeyStore;
import java.security.KeyStoreException;
import java.security.NoSuchAlgorithmException;
import java.security.UnrecoverableKeyException;

import org.apache.http.conn.ssl.SSLSocketFactory;

/**
 * SSL socket factory that trusts the certificates of the given keystore.
 */
public class KeyStoreSocketFactory extends SSLSocketFactory
{
    public KeyStoreSocketFactory(KeyStore truststore)
            throws NoSuchAlgorithmException, KeyManagementException, KeyStoreException, UnrecoverableKeyException
    {
        // Any failure while loading keys or setting up SSL surfaces as one of the declared checked
        // exceptions.
        super(truststore);
    }
}
